/*
 * Connects the answer-question screen's fields to views in its layout and releases them again. The
 * one-argument constructor uses the activity's window decor view as the search root and hands off
 * to the two-argument one. That one looks up each id, checks its type and assigns the view to the
 * activity's package-visible field; a missing id or a wrong type throws with the field name in the
 * message. unbind() must be called at most once per binding instance.
 */
package com.pribetia.xtyk.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class IndexAnswerQuesActivity_ViewBinding implements Unbinder {
  private IndexAnswerQuesActivity target;

  @UiThread
  public IndexAnswerQuesActivity_ViewBinding(IndexAnswerQuesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndexAnswerQuesActivity_ViewBinding(IndexAnswerQuesActivity target, View source) {
    this.target = target;

    target.lvAnswerQues = Utils.findRequiredViewAsType(source, R.id.lv_answerQuestion, "field 'lvAnswerQues'", ListView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.askQuestion = Utils.findRequiredViewAsType(source, R.id.ask_question, "field 'askQuestion'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_ques, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexAnswerQuesActivity target = this.target;
    // A second unbind() lands here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvAnswerQues = null;
    target.rlBack = null;
    target.askQuestion = null;
    target.emptyView = null;
    target.ptrClassicFrameLayout = null;
  }
}
