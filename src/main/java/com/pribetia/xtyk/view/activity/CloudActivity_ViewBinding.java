/*
 * Attaches CloudActivity's five @BindView fields to views found under its window, and nulls them
 * on unbind. ButterKnife.bind(this) in onCreate creates this binding, so it must follow
 * setContentView. findRequiredViewAsType throws if an id is missing from the layout or the view
 * has a different type.
 */
package com.pribetia.xtyk.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CloudActivity_ViewBinding implements Unbinder {
  private CloudActivity target;

  @UiThread
  public CloudActivity_ViewBinding(CloudActivity target) {
    // Searches from the decor view, so the content view must already be set or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudActivity_ViewBinding(CloudActivity target, View source) {
    this.target = target;

    // The WebView must be a plain WebView (or a subclass) with id wv_cloud.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_cloud, "field 'mWebView'", WebView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvMultiSelect = Utils.findRequiredViewAsType(source, R.id.tv_multiSelect, "field 'tvMultiSelect'", TextView.class);
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_selectAll, "field 'tvSelectAll'", TextView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_cloud_web, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudActivity target = this.target;
    // Unbinding is one-shot: target is cleared first, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.rlBack = null;
    target.tvMultiSelect = null;
    target.tvSelectAll = null;
    target.ptrClassicFrameLayout = null;
  }
}
