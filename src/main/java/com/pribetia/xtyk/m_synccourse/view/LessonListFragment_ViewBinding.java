/*
 * Connects LessonListFragment to its inflated layout: the constructor looks up six views by id in
 * source and assigns them to the fragment's package-visible fields, and unbind clears them again.
 * A missing view or one of the wrong type fails at lookup, with the field's name in the
 * description. Bindings can be cleared only once.
 */
package com.pribetia.xtyk.m_synccourse.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.widget.LVCircularJump;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class LessonListFragment_ViewBinding implements Unbinder {
  private LessonListFragment target;

  @UiThread
  public LessonListFragment_ViewBinding(LessonListFragment target, View source) {
    this.target = target;

    // Each lookup is typed to the field's class, so a layout change to another widget type fails
    // here, not at first use.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.unfinished_course_list_frame, "field 'frameLayout'", PtrClassicFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.unfinished_course_list, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.lv_circular_jump, "field 'loadingView'", LVCircularJump.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'ivEmpty'", LinearLayout.class);
    target.tvTotalSize = Utils.findRequiredViewAsType(source, R.id.tv_total_size, "field 'tvTotalSize'", TextView.class);
    target.cbUnfinishedOnly = Utils.findRequiredViewAsType(source, R.id.cb_unfinished_only, "field 'cbUnfinishedOnly'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonListFragment target = this.target;
    // A second unbind call throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the fragment from holding the old view tree after unbinding.
    target.frameLayout = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.ivEmpty = null;
    target.tvTotalSize = null;
    target.cbUnfinishedOnly = null;
  }
}
