/*
 * Attaches the fragment's RecyclerView field to the view with id rcv_share_resource under the
 * given root view, and clears that field again on unbind, which throws if it is called a second
 * time.
 */
package com.pribetia.resourcecenter.view.fragment.middle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.resourcecenter.R;

public class RelevantResourceMiddleFragment_ViewBinding implements Unbinder {
  private RelevantResourceMiddleFragment target;

  @UiThread
  public RelevantResourceMiddleFragment_ViewBinding(RelevantResourceMiddleFragment target,
      View source) {
    this.target = target;

    target.rcvResourceList = Utils.findRequiredViewAsType(source, R.id.rcv_share_resource, "field 'rcvResourceList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelevantResourceMiddleFragment target = this.target;
    // The target reference is cleared before the field, so a repeated unbind fails with this
    // exception instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvResourceList = null;
  }
}
