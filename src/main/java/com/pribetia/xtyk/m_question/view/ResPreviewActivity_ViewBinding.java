/*
 * Looks up the preview screen's back icon, title text, web view and title bar in a view tree,
 * stores them in the activity's fields, and wires back-icon clicks to onViewClicked. Each lookup
 * throws when its id is absent or has another type, so the layout must be set before construction.
 * unbind nulls the fields, detaches the listener, and throws if it is run twice.
 */
package com.pribetia.xtyk.m_question.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.xtyk.R;

public class ResPreviewActivity_ViewBinding implements Unbinder {
  private ResPreviewActivity target;

  private View ivBackView;

  @UiThread
  public ResPreviewActivity_ViewBinding(ResPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResPreviewActivity_ViewBinding(final ResPreviewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept here because unbind nulls target.ivBack but still needs this view to remove its
    // listener.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvResPreviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_res_preview_title, "field 'tvResPreviewTitle'", TextView.class);
    target.wvResPreview = Utils.findRequiredViewAsType(source, R.id.wv_res_preview, "field 'wvResPreview'", ObserveWebView.class);
    // The view under ll_title is cast to RelativeLayout, so the lookup fails if the layout puts a
    // different view type under that id.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResPreviewActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvResPreviewTitle = null;
    target.wvResPreview = null;
    target.rlTitle = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
