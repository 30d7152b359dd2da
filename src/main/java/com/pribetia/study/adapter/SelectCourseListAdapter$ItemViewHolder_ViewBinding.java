/*
 * Fills the five view fields of a course-selection row holder from the row's view, then later
 * clears them. Each field is looked up by layout id and expected class, so a missing or wrongly
 * typed view fails while binding. unbind drops the stored holder before clearing its fields, which
 * makes a second call throw instead of passing silently.
 */
package com.pribetia.study.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.study.R;

public class SelectCourseListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is null after unbind, which is how a repeated unbind is detected.
   */
  private SelectCourseListAdapter.ItemViewHolder target;

  @UiThread
  public SelectCourseListAdapter$ItemViewHolder_ViewBinding(
      SelectCourseListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.ivCourseCover = Utils.findRequiredViewAsType(source, R.id.iv_course_cover, "field 'ivCourseCover'", ImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvCourseTime'", TextView.class);
    target.tvCourseCount = Utils.findRequiredViewAsType(source, R.id.tv_course_count, "field 'tvCourseCount'", TextView.class);
    target.tvCoursePirce = Utils.findRequiredViewAsType(source, R.id.tv_course_pirce, "field 'tvCoursePirce'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCourseListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCourseCover = null;
    target.tvCourseName = null;
    target.tvCourseTime = null;
    target.tvCourseCount = null;
    target.tvCoursePirce = null;
  }
}
