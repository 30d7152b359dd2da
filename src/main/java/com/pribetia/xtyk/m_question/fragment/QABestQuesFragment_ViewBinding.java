/*
 * Binds the views of QABestQuesFragment's layout onto the fragment's fields and sends taps on the
 * time-sort and reply-sort rows to the fragment's onViewClicked. The constructor looks up each
 * view under source by id and casts it to the field's type; a missing or wrongly typed view fails
 * with the quoted description. The two clickable rows are also kept here so that unbind can detach
 * their listeners. unbind may run once: it clears the target, nulls every bound field and then
 * removes the listeners.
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

public class QABestQuesFragment_ViewBinding implements Unbinder {
  private QABestQuesFragment target;

  /**
   * Kept because unbind nulls the fragment's llTimeSort before removing the listener, so this is
   * the only reference left to that view.
   */
  private View llTimeSortView;

  private View llReplySortView;

  @UiThread
  public QABestQuesFragment_ViewBinding(final QABestQuesFragment target, View source) {
    this.target = target;

    View view;
    target.tvQaIndexNum = Utils.findRequiredViewAsType(source, R.id.tv_qa_index_num, "field 'tvQaIndexNum'", TextView.class);
    target.ivTimeSort = Utils.findRequiredViewAsType(source, R.id.iv_time_sort, "field 'ivTimeSort'", ImageView.class);
    target.tvTimeSort = Utils.findRequiredViewAsType(source, R.id.tv_time_sort, "field 'tvTimeSort'", TextView.class);
    // findRequiredView plus castView is used instead of findRequiredViewAsType because the plain
    // View is needed both for the field and for the listener.
    view = Utils.findRequiredView(source, R.id.ll_time_sort, "field 'llTimeSort' and method 'onViewClicked'");
    target.llTimeSort = Utils.castView(view, R.id.ll_time_sort, "field 'llTimeSort'", LinearLayout.class);
    llTimeSortView = view;
    // The debouncing listener drops a click that comes in before the previous click's re-enable
    // has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both sort rows share onViewClicked, and the fragment tells them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    target.ivReplySort = Utils.findRequiredViewAsType(source, R.id.iv_reply_sort, "field 'ivReplySort'", ImageView.class);
    target.tvReplySort = Utils.findRequiredViewAsType(source, R.id.tv_reply_sort, "field 'tvReplySort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_reply_sort, "field 'llReplySort' and method 'onViewClicked'");
    target.llReplySort = Utils.castView(view, R.id.ll_reply_sort, "field 'llReplySort'", LinearLayout.class);
    llReplySortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rcvQaClass = Utils.findRequiredViewAsType(source, R.id.rcv_qa_class, "field 'rcvQaClass'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QABestQuesFragment target = this.target;
    // this.target doubles as the live flag, so a second unbind call fails here instead of nulling
    // fields twice.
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

    // Removing the listeners drops their captured reference to the fragment, so the views no
    // longer keep it reachable.
    llTimeSortView.setOnClickListener(null);
    llTimeSortView = null;
    llReplySortView.setOnClickListener(null);
    llReplySortView = null;
  }
}
