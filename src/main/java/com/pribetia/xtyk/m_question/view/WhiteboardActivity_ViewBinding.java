/*
 * Fills and clears the two view fields of WhiteboardActivity. The constructors look up each view
 * by id under a root view and fail if a view is missing or has the wrong type. unbind nulls both
 * fields and throws if it is called a second time.
 */
package com.pribetia.xtyk.m_question.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.widget.LVCircularJump;

public class WhiteboardActivity_ViewBinding implements Unbinder {
  private WhiteboardActivity target;

  @UiThread
  public WhiteboardActivity_ViewBinding(WhiteboardActivity target) {
    // Uses the whole window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WhiteboardActivity_ViewBinding(WhiteboardActivity target, View source) {
    this.target = target;

    target.wvWhiteBoard = Utils.findRequiredViewAsType(source, R.id.wv_whiteboard, "field 'wvWhiteBoard'", ObserveWebView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.lv_loading, "field 'loading'", LVCircularJump.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhiteboardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvWhiteBoard = null;
    target.loading = null;
  }
}
