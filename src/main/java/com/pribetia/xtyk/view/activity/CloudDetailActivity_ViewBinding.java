/*
 * Attaches CloudDetailActivity's three @BindView fields to views found under its window, and nulls
 * them on unbind. It is created by ButterKnife.bind in onCreate, which must follow setContentView.
 */
package com.pribetia.xtyk.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.widget.LVCircularJump;

public class CloudDetailActivity_ViewBinding implements Unbinder {
  private CloudDetailActivity target;

  @UiThread
  public CloudDetailActivity_ViewBinding(CloudDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudDetailActivity_ViewBinding(CloudDetailActivity target, View source) {
    this.target = target;

    // The view with id wv_cloud_detail must be an ObserveWebView, or this throws.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_cloud_detail, "field 'mWebView'", ObserveWebView.class);
    target.lvLoadingJump = Utils.findRequiredViewAsType(source, R.id.lv_loading, "field 'lvLoadingJump'", LVCircularJump.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_video_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudDetailActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.lvLoadingJump = null;
    target.ivBack = null;
  }
}
