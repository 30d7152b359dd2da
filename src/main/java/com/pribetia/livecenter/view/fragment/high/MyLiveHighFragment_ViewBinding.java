/*
 * Binds the list and the swipe-refresh layout of MyLiveHighFragment from the root view passed in,
 * and nulls both on unbind.
 */
package com.pribetia.livecenter.view.fragment.high;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;

public class MyLiveHighFragment_ViewBinding implements Unbinder {
  private MyLiveHighFragment target;

  @UiThread
  public MyLiveHighFragment_ViewBinding(final MyLiveHighFragment target, View source) {
    this.target = target;
    // Lookups run in field order, and a missing id or wrong view type makes the constructor throw
    // before it returns.
    target.rcvFamousList = Utils.findRequiredViewAsType(source, R.id.rcv_famous_list, "field 'rcvFamousList'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLiveHighFragment target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvFamousList = null;
    target.swipeRefresh = null;
  }
}
