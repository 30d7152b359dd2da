/*
 * Looks up rcvDiscussList by id in the constructor and clears it in unbind; findRequiredViewAsType
 * fails when the view is absent or has another type.
 */
package com.pribetia.livecenter.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;

public class LiveDiscussListFragment_ViewBinding implements Unbinder {
  private LiveDiscussListFragment target;

  @UiThread
  public LiveDiscussListFragment_ViewBinding(LiveDiscussListFragment target, View source) {
    this.target = target;

    target.rcvDiscussList = Utils.findRequiredViewAsType(source, R.id.rcv_fragment_live_playback_discuss_list, "field 'rcvDiscussList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDiscussListFragment target = this.target;
    // target is nulled on the first unbind, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvDiscussList = null;
  }
}
