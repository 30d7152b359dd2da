/*
 * Connects ReadHomeWorkFragment's four @BindView fields to views found under a given root view,
 * and clears them again. The constructor looks up each id and checks its type, failing on a
 * missing or mismatched view.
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

public class ReadHomeWorkFragment_ViewBinding implements Unbinder {
  private ReadHomeWorkFragment target;

  @UiThread
  public ReadHomeWorkFragment_ViewBinding(ReadHomeWorkFragment target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.read_homework_list_frame, "field 'frameLayout'", PtrClassicFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.read_homework_list, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.lv_circular_jump, "field 'loadingView'", LVCircularJump.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.image_empty, "field 'ivEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadHomeWorkFragment target = this.target;
    // Nulling the target first makes a second unbind fail, so unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.ivEmpty = null;
  }
}
