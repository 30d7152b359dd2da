/*
 * Assigns LiveQuestionHighListFragment's five view fields from views looked up by id in the given
 * root, and clears them again on unbind.
 */
package com.pribetia.askquestions.views.fragment.high;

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

public class LiveQuestionHighListFragment_ViewBinding implements Unbinder {
  private LiveQuestionHighListFragment target;

  /**
   * Each lookup throws IllegalStateException if the id is missing from the root or the view has
   * another type, so the layout must contain all five views.
   */
  @UiThread
  public LiveQuestionHighListFragment_ViewBinding(LiveQuestionHighListFragment target,
      View source) {
    this.target = target;

    target.mRlEmptyView = Utils.findRequiredViewAsType(source, R.id.in_emptyView, "field 'mRlEmptyView'", RelativeLayout.class);
    target.mAsksRcvTeacherLiveDoubtList = Utils.findRequiredViewAsType(source, R.id.asks_rcv_teacher_live_doubt_list, "field 'mAsksRcvTeacherLiveDoubtList'", RecyclerView.class);
    target.mAsksRcvLiveDoubtList = Utils.findRequiredViewAsType(source, R.id.asks_rcv_live_doubt_list, "field 'mAsksRcvLiveDoubtList'", RecyclerView.class);
    target.tvEmptyInfo = Utils.findRequiredViewAsType(source, R.id.tv_empty_info, "field 'tvEmptyInfo'", TextView.class);
    target.ivEmptyView = Utils.findRequiredViewAsType(source, R.id.iv_empty_view, "field 'ivEmptyView'", ImageView.class);
  }

  /**
   * The target is cleared before the fields, so a second unbind throws instead of running again.
   * Afterwards the fragment holds no references to these views.
   */
  @Override
  @CallSuper
  public void unbind() {
    LiveQuestionHighListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlEmptyView = null;
    target.mAsksRcvTeacherLiveDoubtList = null;
    target.mAsksRcvLiveDoubtList = null;
    target.tvEmptyInfo = null;
    target.ivEmptyView = null;
  }
}
