/*
 * Connects the two views of LiveDocListMiddleFragment to the layout and disconnects them. The
 * constructor looks up each id in the source view and assigns it to the fragment's field;
 * ButterKnife's findRequiredViewAsType throws if a view is missing or has the wrong type. unbind
 * sets both fields back to null and clears its own target, so a second call throws.
 */
package com.pribetia.livecenter.view.fragment.middle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;

public class LiveDocListMiddleFragment_ViewBinding implements Unbinder {
  private LiveDocListMiddleFragment target;

  @UiThread
  public LiveDocListMiddleFragment_ViewBinding(LiveDocListMiddleFragment target, View source) {
    // The target is kept only so that unbind can clear its fields later.
    this.target = target;

    target.rcvLiveDocList = Utils.findRequiredViewAsType(source, R.id.rcv_fragment_live_doc_list, "field 'rcvLiveDocList'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.in_emptyView, "field 'emptyView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDocListMiddleFragment target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvLiveDocList = null;
    target.emptyView = null;
  }
}
