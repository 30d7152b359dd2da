/*
 * Finds the list and the swipe-refresh view in the given root by id and assigns them to
 * MyLiveFragment's bound fields. It fails if either view is missing or has the wrong type. unbind
 * clears both fields.
 */
package com.pribetia.livecenter.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;

public class MyLiveFragment_ViewBinding implements Unbinder {
  private MyLiveFragment target;

  @UiThread
  public MyLiveFragment_ViewBinding(MyLiveFragment target, View source) {
    this.target = target;

    target.rcvFamousList = Utils.findRequiredViewAsType(source, R.id.rcv_live_famous_list, "field 'rcvFamousList'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.srl_live_famous_list, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLiveFragment target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvFamousList = null;
    target.swipeRefresh = null;
  }
}
