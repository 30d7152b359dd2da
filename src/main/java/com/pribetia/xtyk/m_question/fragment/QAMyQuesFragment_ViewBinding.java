/*
 * Connects a QAMyQuesFragment to the views of its layout. The constructor looks up each required
 * view by id under the given root and stores it in the fragment's fields. It also attaches
 * debounced click listeners to the two sort rows, which forward to the fragment's onViewClicked.
 * The constructor must run before the fragment uses these fields, and unbind clears both fields
 * and listeners exactly once.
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

public class QAMyQuesFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private QAMyQuesFragment target;

  /**
   * Kept so unbind can detach the click listener from the ll_time_sort view.
   */
  private View view7f1105c4;

  /**
   * Kept so unbind can detach the click listener from the ll_reply_sort view.
   */
  private View view7f1105c5;

  @UiThread
  public QAMyQuesFragment_ViewBinding(final QAMyQuesFragment target, View source) {
    this.target = target;

    View view;
    target.tvQaIndexNum = Utils.findRequiredViewAsType(source, R.id.tv_qa_index_num, "field 'tvQaIndexNum'", TextView.class);
    target.ivTimeSort = Utils.findRequiredViewAsType(source, R.id.iv_time_sort, "field 'ivTimeSort'", ImageView.class);
    target.tvTimeSort = Utils.findRequiredViewAsType(source, R.id.tv_time_sort, "field 'tvTimeSort'", TextView.class);
    // Fetched as a plain View first so the same object can be cast into the field, remembered for
    // unbind and given the listener; a missing required view makes the lookup throw with the
    // quoted description.
    view = Utils.findRequiredView(source, R.id.ll_time_sort, "field 'llTimeSort' and method 'onViewClicked'");
    target.llTimeSort = Utils.castView(view, R.id.ll_time_sort, "field 'llTimeSort'", LinearLayout.class);
    view7f1105c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both rows call the same onViewClicked, so the fragment tells them apart by the view
        // passed in.
        target.onViewClicked(v);
      }
    });
    target.ivReplySort = Utils.findRequiredViewAsType(source, R.id.iv_reply_sort, "field 'ivReplySort'", ImageView.class);
    target.tvReplySort = Utils.findRequiredViewAsType(source, R.id.tv_reply_sort, "field 'tvReplySort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_reply_sort, "field 'llReplySort' and method 'onViewClicked'");
    target.llReplySort = Utils.castView(view, R.id.ll_reply_sort, "field 'llReplySort'", LinearLayout.class);
    view7f1105c5 = view;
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
    QAMyQuesFragment target = this.target;
    // A second unbind fails here instead of calling into views that were already cleared.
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

    // Detaching the listeners stops the views from holding the fragment through the anonymous
    // classes.
    view7f1105c4.setOnClickListener(null);
    view7f1105c4 = null;
    view7f1105c5.setOnClickListener(null);
    view7f1105c5 = null;
  }
}
