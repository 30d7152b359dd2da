/*
 * Binds the fragment's views from the source view by id and sends clicks on the two sort rows to
 * onViewClicked through debounced listeners. unbind clears every bound field and detaches both
 * listeners, and a second call throws.
 */
package com.pribetia.xtyk.m_question.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

public class QAClassFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear its fields; null after unbinding marks the binding as released.
   */
  private QAClassFragment target;

  /**
   * Keeps the view that got the listener so unbind can remove it later.
   */
  private View view2131822020;

  private View view2131822021;

  @UiThread
  public QAClassFragment_ViewBinding(final QAClassFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so layout and field types must match.
    target.tvQaIndexNum = Utils.findRequiredViewAsType(source, R.id.tv_qa_index_num, "field 'tvQaIndexNum'", TextView.class);
    target.ivTimeSort = Utils.findRequiredViewAsType(source, R.id.iv_time_sort, "field 'ivTimeSort'", ImageView.class);
    target.tvTimeSort = Utils.findRequiredViewAsType(source, R.id.tv_time_sort, "field 'tvTimeSort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time_sort, "field 'llTimeSort' and method 'onViewClicked'");
    target.llTimeSort = Utils.castView(view, R.id.ll_time_sort, "field 'llTimeSort'", LinearLayout.class);
    view2131822020 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not flip the
    // sort order twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivReplySort = Utils.findRequiredViewAsType(source, R.id.iv_reply_sort, "field 'ivReplySort'", ImageView.class);
    target.tvReplySort = Utils.findRequiredViewAsType(source, R.id.tv_reply_sort, "field 'tvReplySort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_reply_sort, "field 'llReplySort' and method 'onViewClicked'");
    target.llReplySort = Utils.castView(view, R.id.ll_reply_sort, "field 'llReplySort'", LinearLayout.class);
    view2131822021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvQaClass = Utils.findRequiredViewAsType(source, R.id.rcv_qa_class, "field 'rcvQaClass'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QAClassFragment target = this.target;
    // A second call throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQaIndexNum = null;
    target.ivTimeSort = null;
    target.tvTimeSort = null;
    target.llTimeSort = null;
    target.ivReplySort = null;
    target.tvReplySort = null;
    target.llReplySort = null;
    target.rcvQaClass = null;
    target.swipeRefresh = null;

    // Detaching the listeners keeps the views from holding on to the fragment after unbinding.
    view2131822020.setOnClickListener(null);
    view2131822020 = null;
    view2131822021.setOnClickListener(null);
    view2131822021 = null;
  }
}
