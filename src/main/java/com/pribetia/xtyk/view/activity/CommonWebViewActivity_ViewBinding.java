/*
 * Binds CommonWebViewActivity's three views and routes iv_back clicks to onViewClicked. Unbind
 * clears the fields and detaches the listener that captured the activity. It is created by
 * ButterKnife.bind in onCreate, after setContentView.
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

import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.xtyk.R;

public class CommonWebViewActivity_ViewBinding implements Unbinder {
  private CommonWebViewActivity target;

  private View ivBackView;

  @UiThread
  public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonWebViewActivity_ViewBinding(final CommonWebViewActivity target, View source) {
    this.target = target;

    View view;
    // The same iv_back view becomes both the ivBack field and the click target, and ivBackView
    // keeps it so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debouncing drops a click that arrives too soon after the previous one, so a rapid double tap
    // calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvCommonWebViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_webView_title, "field 'tvCommonWebViewTitle'", TextView.class);
    // The view with id wv_common must be an ObserveWebView, or the lookup throws.
    target.wvCommon = Utils.findRequiredViewAsType(source, R.id.wv_common, "field 'wvCommon'", ObserveWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvCommonWebViewTitle = null;
    target.wvCommon = null;

    // Removes the listener holding the activity before dropping the saved view reference.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
