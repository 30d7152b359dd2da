/*
 * Looks up QAMsgFragment's RecyclerView and SwipeRefreshLayout in a given root view and stores
 * them in the fragment's fields, then clears those fields in unbind. The constructor must be given
 * the fragment's inflated view, since a fragment has no window to search.
 */
package com.pribetia.xtyk.m_question.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

/**
 * Binds the views of QAMsgFragment to its fields.
 */
public class QAMsgFragment_ViewBinding implements Unbinder {
  private QAMsgFragment target;

  @UiThread
  public QAMsgFragment_ViewBinding(final QAMsgFragment target, View source) {
    this.target = target;

    target.rcvQaMsg = Utils.findRequiredViewAsType(source, R.id.rcv_qa_msg, "field 'rcvQaMsg'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QAMsgFragment target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvQaMsg = null;
    target.swipeRefresh = null;
  }
}
