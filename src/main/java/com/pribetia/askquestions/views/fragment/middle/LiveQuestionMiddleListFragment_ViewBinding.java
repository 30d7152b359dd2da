/*
 * Connects LiveQuestionMiddleListFragment's five bound view fields to views in the inflated layout
 * and clears them on unbind. The constructor looks up each view by id and type; unbind nulls the
 * fields so the fragment no longer holds the old views.
 */
package com.pribetia.askquestions.views.fragment.middle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.askquestions.R;

public class LiveQuestionMiddleListFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound. It becomes null after unbind, which marks the bindings as
   * cleared.
   */
  private LiveQuestionMiddleListFragment target;

  @UiThread
  public LiveQuestionMiddleListFragment_ViewBinding(LiveQuestionMiddleListFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted field description goes into that error message.
    target.mRlEmptyView = Utils.findRequiredViewAsType(source, R.id.in_emptyView, "field 'mRlEmptyView'", RelativeLayout.class);
    target.asksRcvTeacherLiveDoubtList = Utils.findRequiredViewAsType(source, R.id.asks_rcv_teacher_live_doubt_list, "field 'asksRcvTeacherLiveDoubtList'", RecyclerView.class);
    target.asksRcvLiveDoubtList = Utils.findRequiredViewAsType(source, R.id.asks_rcv_live_doubt_list, "field 'asksRcvLiveDoubtList'", RecyclerView.class);
    target.tvEmptyInfo = Utils.findRequiredViewAsType(source, R.id.tv_empty_info, "field 'tvEmptyInfo'", TextView.class);
    target.ivEmptyView = Utils.findRequiredViewAsType(source, R.id.iv_empty_view, "field 'ivEmptyView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveQuestionMiddleListFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so a later unbind call fails the check
    // above.
    this.target = null;

    target.mRlEmptyView = null;
    target.asksRcvTeacherLiveDoubtList = null;
    target.asksRcvLiveDoubtList = null;
    target.tvEmptyInfo = null;
    target.ivEmptyView = null;
  }
}
