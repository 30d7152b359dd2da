/*
 * Binds a month-schedule row's course name, status label and time TextViews into the holder and
 * releases them in unbind. All three ids must exist in the row layout with TextView types, or the
 * constructor throws.
 */
package com.pribetia.study.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.study.R;

public class MonthLiveCourseListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MonthLiveCourseListAdapter.ItemViewHolder target;

  @UiThread
  public MonthLiveCourseListAdapter$ItemViewHolder_ViewBinding(
      MonthLiveCourseListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Lookups run in order, so a failure on a later id leaves earlier fields already assigned.
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseState = Utils.findRequiredViewAsType(source, R.id.tv_course_state, "field 'tvCourseState'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthLiveCourseListAdapter.ItemViewHolder target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseName = null;
    target.tvCourseState = null;
    target.tvTime = null;
  }
}
