/*
 * Binds CourseDetailActivity's six @BindView fields to views in its window, looking each one up by
 * id under the given root and casting it to the field's type. unbind sets those fields back to
 * null and clears the link to the activity, so a second unbind throws IllegalStateException. The
 * popup's text views are looked up in the activity itself, not here.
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
import com.pribetia.xtyk.widget.InputView;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  private CourseDetailActivity target;

  @UiThread
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    // With no root given, the lookup searches the whole window starting at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.course_detail_back, "field 'rlBack'", RelativeLayout.class);
    target.solveQuestion = Utils.findRequiredViewAsType(source, R.id.solve_question, "field 'solveQuestion'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.course_webView, "field 'webView'", WebView.class);
    // shadowBackground is a plain View, so no cast is needed.
    target.shadowBackground = Utils.findRequiredView(source, R.id.shadow_background, "field 'shadowBackground'");
    target.mInputView = Utils.findRequiredViewAsType(source, R.id.m_input_view, "field 'mInputView'", InputView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rlBack = null;
    target.solveQuestion = null;
    target.webView = null;
    target.shadowBackground = null;
    target.mInputView = null;
  }
}
