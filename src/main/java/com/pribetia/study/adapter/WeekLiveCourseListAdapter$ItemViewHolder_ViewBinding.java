/*
 * Fills the three view fields of a weekly live-lesson row holder from the row's view, then later
 * clears them. Each field is looked up by layout id and expected class, so a missing view fails
 * while binding. unbind drops the stored holder before clearing its fields, so a second call
 * throws.
 */
package com.pribetia.study.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.study.R;

public class WeekLiveCourseListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is null once unbind has run, which is how a repeated call is
   * caught.
   */
  private WeekLiveCourseListAdapter.ItemViewHolder target;

  @UiThread
  public WeekLiveCourseListAdapter$ItemViewHolder_ViewBinding(
      WeekLiveCourseListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseState = Utils.findRequiredViewAsType(source, R.id.tv_course_state, "field 'tvCourseState'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekLiveCourseListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseName = null;
    target.tvCourseState = null;
    target.tvTime = null;
  }
}
