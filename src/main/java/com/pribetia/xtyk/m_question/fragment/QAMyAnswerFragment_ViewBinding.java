/*
 * Looks up QAMyAnswerFragment's SwipeRefreshLayout, RecyclerView and the TextView tvQuesNum in the
 * fragment's root view and writes them into its fields; unbind drops the fragment reference and
 * sets those fields back to null.
 */
package com.pribetia.xtyk.m_question.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

/**
 * Binds the views of QAMyAnswerFragment to its fields.
 */
public class QAMyAnswerFragment_ViewBinding implements Unbinder {
  private QAMyAnswerFragment target;

  @UiThread
  public QAMyAnswerFragment_ViewBinding(final QAMyAnswerFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view has another type, and the
    // quoted field name goes into that error message.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.rcvQaMyAnswer = Utils.findRequiredViewAsType(source, R.id.rcv_qa_my_answer, "field 'rcvQaMyAnswer'", RecyclerView.class);
    target.tvQuesNum = Utils.findRequiredViewAsType(source, R.id.tv_ques_num, "field 'tvQuesNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QAMyAnswerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a later call finds null and stops at the check
    // above.
    this.target = null;

    target.swipeRefresh = null;
    target.rcvQaMyAnswer = null;
    target.tvQuesNum = null;
  }
}
