/*
 * Binds CommonPicturePreviewActivity's three views and routes iv_back clicks to onViewClicked.
 * Unbind clears the fields and removes the click listener. The listener holds the target, so
 * removing it avoids keeping the activity reachable through the view.
 */
package com.pribetia.xtyk.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;
import com.github.chrisbanes.photoview.PhotoView;

public class CommonPicturePreviewActivity_ViewBinding implements Unbinder {
  private CommonPicturePreviewActivity target;

  private View ivBackView;

  @UiThread
  public CommonPicturePreviewActivity_ViewBinding(CommonPicturePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonPicturePreviewActivity_ViewBinding(final CommonPicturePreviewActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, so the same view is cast and wired.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener drops a click that arrives too soon after the previous
    // one, so a double tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonPicturePreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.photoView = null;

    // Detaches the listener that captured target before dropping the saved view reference.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
