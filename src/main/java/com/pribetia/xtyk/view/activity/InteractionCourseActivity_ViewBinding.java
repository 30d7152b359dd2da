/*
 * Binds InteractionCourseActivity's web view and loading widget from its layout and clears them on
 * unbind. Lookups start at the window's decor view unless a root is passed, and each one throws if
 * the id is absent or the view has another type. A second unbind() throws, because the first call
 * drops the stored target before it nulls the fields.
 */
package com.pribetia.xtyk.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.widget.LVCircularJump;

public class InteractionCourseActivity_ViewBinding implements Unbinder {
  private InteractionCourseActivity target;

  @UiThread
  public InteractionCourseActivity_ViewBinding(InteractionCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InteractionCourseActivity_ViewBinding(InteractionCourseActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_dialog, "field 'mWebView'", ObserveWebView.class);
    target.lvLoading = Utils.findRequiredViewAsType(source, R.id.lv_loading, "field 'lvLoading'", LVCircularJump.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractionCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.lvLoading = null;
  }
}
