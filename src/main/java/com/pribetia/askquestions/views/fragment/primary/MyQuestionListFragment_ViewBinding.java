/*
 * Connects the list, empty-state container, icon and message view of MyQuestionListFragment to
 * their ids and releases them on unbind, following ButterKnife's Unbinder pattern.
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

public class MyQuestionListFragment_ViewBinding implements Unbinder {
  private MyQuestionListFragment target;

  /**
   * The root is the fragment's inflated view; a missing id or wrong view class throws an
   * IllegalStateException naming the field.
   */
  @UiThread
  public MyQuestionListFragment_ViewBinding(MyQuestionListFragment target, View source) {
    this.target = target;

    target.mAsksRcvFragmentLiveList = Utils.findRequiredViewAsType(source, R.id.asks_rcv_fragment_live_list, "field 'mAsksRcvFragmentLiveList'", RecyclerView.class);
    // Uses in_doubt_emptyView for the empty-state container, the same id as the middle binding.
    target.mRlEmptyView = Utils.findRequiredViewAsType(source, R.id.in_doubt_emptyView, "field 'mRlEmptyView'", RelativeLayout.class);
    target.ivEmptyView = Utils.findRequiredViewAsType(source, R.id.iv_empty_view, "field 'ivEmptyView'", ImageView.class);
    target.tvEmptyInfo = Utils.findRequiredViewAsType(source, R.id.tv_empty_info, "field 'tvEmptyInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQuestionListFragment target = this.target;
    // Calling unbind again after it has cleared the target throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null stops the fragment object from holding views once they are
    // unbound.
    target.mAsksRcvFragmentLiveList = null;
    target.mRlEmptyView = null;
    target.ivEmptyView = null;
    target.tvEmptyInfo = null;
  }
}
