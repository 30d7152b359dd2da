/*
 * Binds CourseDiscussDetailActivity's four @BindView fields to views in its window by id, casting
 * each to its field type. unbind nulls those fields and drops the activity reference, so calling
 * it again throws IllegalStateException.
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

public class CourseDiscussDetailActivity_ViewBinding implements Unbinder {
  private CourseDiscussDetailActivity target;

  @UiThread
  public CourseDiscussDetailActivity_ViewBinding(CourseDiscussDetailActivity target) {
    // With no root given, the search starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDiscussDetailActivity_ViewBinding(CourseDiscussDetailActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.homework_detail_back, "field 'rlBack'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mInputView = Utils.findRequiredViewAsType(source, R.id.m_input_view, "field 'mInputView'", InputView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDiscussDetailActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.rlBack = null;
    target.title = null;
    target.mInputView = null;
  }
}
