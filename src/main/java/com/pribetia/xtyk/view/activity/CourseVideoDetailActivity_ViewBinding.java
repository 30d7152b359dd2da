/*
 * Binds six views of CourseVideoDetailActivity into its fields and clears them again. The
 * one-argument constructor looks them up in the window's decor view, so it must run after the
 * content view is set. unbind nulls every bound field and may run only once.
 */
package com.pribetia.xtyk.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.widget.InputView;
import com.pribetia.xtyk.widget.LVCircularJump;

/**
 * ButterKnife binding for CourseVideoDetailActivity: puts its views into their fields by id. A missing id or
 * another view type throws.
 */
public class CourseVideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private CourseVideoDetailActivity target;

  @UiThread
  public CourseVideoDetailActivity_ViewBinding(CourseVideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseVideoDetailActivity_ViewBinding(CourseVideoDetailActivity target, View source) {
    this.target = target;

    // The quoted text only names the field in the error message when a lookup fails.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", ObserveWebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.lv_circular_jump, "field 'loadingView'", LVCircularJump.class);
    target.llAskQuestion = Utils.findRequiredViewAsType(source, R.id.ll_course_ask_question, "field 'llAskQuestion'", LinearLayout.class);
    target.mInputView = Utils.findRequiredViewAsType(source, R.id.m_input_view, "field 'mInputView'", InputView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseVideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding no longer holds the activity and a
    // repeat call throws above.
    this.target = null;

    target.mWebView = null;
    target.tvTitle = null;
    target.rlBack = null;
    target.loadingView = null;
    target.llAskQuestion = null;
    target.mInputView = null;
  }
}
