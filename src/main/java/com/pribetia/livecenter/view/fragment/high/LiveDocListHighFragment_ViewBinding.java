/*
 * Fills the two view fields of a LiveDocListHighFragment from a root view passed in, and clears
 * them on unbind. Each lookup throws if the id is missing or the view has another type.
 */
package com.pribetia.livecenter.view.fragment.high;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;

public class LiveDocListHighFragment_ViewBinding implements Unbinder {
  private LiveDocListHighFragment target;

  /**
   * Only this two-argument constructor exists, so the caller must supply the fragment's inflated
   * root as source.
   */
  @UiThread
  public LiveDocListHighFragment_ViewBinding(final LiveDocListHighFragment target, View source) {
    this.target = target;
    target.rcvLiveDocList = Utils.findRequiredViewAsType(source, R.id.rcv_live_doc_list, "field 'rcvLiveDocList'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDocListHighFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvLiveDocList = null;
    target.emptyView = null;
  }
}
