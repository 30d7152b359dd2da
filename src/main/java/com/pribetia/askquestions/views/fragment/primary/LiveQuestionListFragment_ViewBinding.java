/*
 * Connects the five view fields of LiveQuestionListFragment to views found by id under a source
 * view, and clears them again in unbind. Each lookup goes through ButterKnife's
 * Utils.findRequiredViewAsType, which throws when a view is missing or has another type, and the
 * quoted field name appears in that error.
 */
package com.pribetia.askquestions.views.fragment.primary;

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

public class LiveQuestionListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private LiveQuestionListFragment target;

  @UiThread
  public LiveQuestionListFragment_ViewBinding(LiveQuestionListFragment target, View source) {
    this.target = target;

    target.mAsksRcvFragmentLiveList = Utils.findRequiredViewAsType(source, R.id.asks_rcv_live_doubt_list, "field 'mAsksRcvFragmentLiveList'", RecyclerView.class);
    target.mRlEmptyView = Utils.findRequiredViewAsType(source, R.id.in_doubt_emptyView, "field 'mRlEmptyView'", RelativeLayout.class);
    target.asksRcvTeacherLiveDoubtList = Utils.findRequiredViewAsType(source, R.id.asks_rcv_teacher_live_doubt_list, "field 'asksRcvTeacherLiveDoubtList'", RecyclerView.class);
    target.tvEmptyInfo = Utils.findRequiredViewAsType(source, R.id.tv_empty_info, "field 'tvEmptyInfo'", TextView.class);
    target.ivEmptyView = Utils.findRequiredViewAsType(source, R.id.iv_empty_view, "field 'ivEmptyView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveQuestionListFragment target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the bound views.
    target.mAsksRcvFragmentLiveList = null;
    target.mRlEmptyView = null;
    target.asksRcvTeacherLiveDoubtList = null;
    target.tvEmptyInfo = null;
    target.ivEmptyView = null;
  }
}
