/*
 * Binds the five view fields of CourseDocDetailActivity to views looked up by id, and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view. Each
 * lookup fails if the id is missing or the view has another type, and the quoted field name labels
 * that error. unbind nulls target before clearing the fields.
 */
package com.pribetia.xtyk.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.widget.InputView;

public class CourseDocDetailActivity_ViewBinding implements Unbinder {
  private CourseDocDetailActivity target;

  @UiThread
  public CourseDocDetailActivity_ViewBinding(CourseDocDetailActivity target) {
    // Uses the decor view so that lookups cover the whole window content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDocDetailActivity_ViewBinding(CourseDocDetailActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.course_doc_back, "field 'rlBack'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mInputView = Utils.findRequiredViewAsType(source, R.id.m_input_view, "field 'mInputView'", InputView.class);
    target.llAskQuestion = Utils.findRequiredViewAsType(source, R.id.ll_course_ask_question, "field 'llAskQuestion'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDocDetailActivity target = this.target;
    // A second unbind call throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.rlBack = null;
    target.title = null;
    target.mInputView = null;
    target.llAskQuestion = null;
  }
}
