/*
 * Connects the four view fields of UnFinishedHomeWorkFragment to views found under the given root,
 * which the fragment passes as its inflated layout, and clears them on unbind.
 */
package com.pribetia.xtyk.m_homework.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.widget.LVCircularJump;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class UnFinishedHomeWorkFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected and rejected with
   * IllegalStateException.
   */
  private UnFinishedHomeWorkFragment target;

  @UiThread
  public UnFinishedHomeWorkFragment_ViewBinding(UnFinishedHomeWorkFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception citing the quoted field name if the id is absent under
    // source or holds a view of another type.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.unfinished_homework_list_frame, "field 'frameLayout'", PtrClassicFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.unfinished_homework_list, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.lv_circular_jump, "field 'loadingView'", LVCircularJump.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.image_empty, "field 'ivEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnFinishedHomeWorkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released while the fragment object lives on.
    target.frameLayout = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.ivEmpty = null;
  }
}
