/*
 * Binds the list view of a RelevantResourceHighFragment. The constructor looks the view up by id
 * in the given root and stores it on the target's field, and unbind clears that field again. A
 * binding can be cleared only once.
 */
package com.pribetia.resourcecenter.view.fragment.high;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.resourcecenter.R;

public class RelevantResourceHighFragment_ViewBinding implements Unbinder {
  private RelevantResourceHighFragment target;

  @UiThread
  public RelevantResourceHighFragment_ViewBinding(RelevantResourceHighFragment target, View source) {
    this.target = target;

    target.rcvResourceList = Utils.findRequiredViewAsType(source, R.id.rcv_share_resource, "field 'rcvResourceList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelevantResourceHighFragment target = this.target;
    // The target is nulled on the first unbind, so a second call reaches this check and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvResourceList = null;
  }
}
