/*
 * Binds three text views of a calendar course row to the holder's fields by id in the constructor,
 * and unbind clears those fields; a binding can be unbound only once.
 */
package com.pribetia.study.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.study.R;

public class LiveCalendarCourseAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private LiveCalendarCourseAdapter.ItemViewHolder target;

  @UiThread
  public LiveCalendarCourseAdapter$ItemViewHolder_ViewBinding(LiveCalendarCourseAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, fails here with an exception naming the field.
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseState = Utils.findRequiredViewAsType(source, R.id.tv_course_state, "field 'tvCourseState'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCalendarCourseAdapter.ItemViewHolder target = this.target;
    // The target is nulled before the fields, so a repeated unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseName = null;
    target.tvCourseState = null;
    target.tvTime = null;
  }
}
