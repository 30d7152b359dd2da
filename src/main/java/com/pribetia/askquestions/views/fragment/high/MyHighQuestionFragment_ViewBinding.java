/*
 * Binds the list, empty-state container, icon and text of MyHighQuestionFragment by id under a
 * given root, and nulls them on unbind, following ButterKnife's Unbinder pattern.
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

public class MyHighQuestionFragment_ViewBinding implements Unbinder {
  private MyHighQuestionFragment target;

  /**
   * Only the two-argument constructor exists, so the fragment must pass the view it inflated as
   * the root.
   */
  @UiThread
  public MyHighQuestionFragment_ViewBinding(MyHighQuestionFragment target, View source) {
    this.target = target;

    target.mAsksRcvFragmentLiveList = Utils.findRequiredViewAsType(source, R.id.asks_rcv_fragment_live_list, "field 'mAsksRcvFragmentLiveList'", RecyclerView.class);
    target.ivEmptyView = Utils.findRequiredViewAsType(source, R.id.iv_empty_view, "field 'ivEmptyView'", ImageView.class);
    // The empty-state container is looked up by in_emptyView here, whereas the middle and primary
    // bindings use in_doubt_emptyView, so this layout must define the former.
    target.mRlEmptyView = Utils.findRequiredViewAsType(source, R.id.in_emptyView, "field 'mRlEmptyView'", RelativeLayout.class);
    target.tvEmptyInfo = Utils.findRequiredViewAsType(source, R.id.tv_empty_info, "field 'tvEmptyInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHighQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAsksRcvFragmentLiveList = null;
    target.ivEmptyView = null;
    target.mRlEmptyView = null;
    target.tvEmptyInfo = null;
  }
}
