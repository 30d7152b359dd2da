/*
 * Fills each view field of a HotQaAdapter.ItemViewHolder by looking up its id in the row's source
 * view, and clears those fields again in unbind. The constructor stores the holder as the target.
 * Unbind works once: it nulls the stored target, so a second call fails the null check.
 */
package com.pribetia.xtyk.m_index.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

public class HotQaAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private HotQaAdapter.ItemViewHolder target;

  @UiThread
  public HotQaAdapter$ItemViewHolder_ViewBinding(HotQaAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, and the quoted field name appears in that error.
    target.tvQaTitle = Utils.findRequiredViewAsType(source, R.id.tv_qa_title, "field 'tvQaTitle'", TextView.class);
    target.rcvQaRes = Utils.findRequiredViewAsType(source, R.id.rcv_qa_res, "field 'rcvQaRes'", RecyclerView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvAnswerNum = Utils.findRequiredViewAsType(source, R.id.tv_answer_num, "field 'tvAnswerNum'", TextView.class);
    // vNotice is a plain View, so only a lookup is done and no type check.
    target.vNotice = Utils.findRequiredView(source, R.id.v_notice, "field 'vNotice'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HotQaAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields are nulled makes any later unbind call fail at the
    // check above.
    this.target = null;

    target.tvQaTitle = null;
    target.rcvQaRes = null;
    target.tvSubject = null;
    target.tvDate = null;
    target.tvAnswerNum = null;
    target.vNotice = null;
  }
}
