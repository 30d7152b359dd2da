/*
 * Binds the fragment's resource-list RecyclerView from the given view when constructed, and clears
 * that field again on unbind; the binder holds its target only until the first unbind.
 */
package com.pribetia.resourcecenter.view.fragment.primary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.resourcecenter.R;

public class RelevantResourcePrimaryFragment_ViewBinding implements Unbinder {
  private RelevantResourcePrimaryFragment target;

  @UiThread
  public RelevantResourcePrimaryFragment_ViewBinding(RelevantResourcePrimaryFragment target,
      View source) {
    this.target = target;

    target.rcvResourceList = Utils.findRequiredViewAsType(source, R.id.rcv_share_resource, "field 'rcvResourceList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelevantResourcePrimaryFragment target = this.target;
    // A second unbind fails here because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvResourceList = null;
  }
}
