/*
 * Binds CoursePPTDetailActivity's four view fields by id for ButterKnife and nulls them on unbind;
 * a missing or mismatched view makes findRequiredViewAsType throw with the named field.
 */
package com.pribetia.xtyk.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.xtyk.R;

public class CoursePPTDetailActivity_ViewBinding implements Unbinder {
  private CoursePPTDetailActivity target;

  @UiThread
  public CoursePPTDetailActivity_ViewBinding(CoursePPTDetailActivity target) {
    // Searches the whole decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursePPTDetailActivity_ViewBinding(CoursePPTDetailActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", ObserveWebView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.rlAskQuestion = Utils.findRequiredViewAsType(source, R.id.ll_course_ask_question, "field 'rlAskQuestion'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePPTDetailActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared.
    this.target = null;

    target.mWebView = null;
    target.back = null;
    target.tvTitle = null;
    target.rlAskQuestion = null;
  }
}
