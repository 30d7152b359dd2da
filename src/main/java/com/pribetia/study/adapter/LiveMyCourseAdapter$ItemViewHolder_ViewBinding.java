/*
 * Binds the four views of a my-course row into the holder: cover image, name, time range and
 * lesson count. unbind releases them and the stored target. Every lookup is required, so the row
 * layout must carry all four ids with matching view types.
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

public class LiveMyCourseAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private LiveMyCourseAdapter.ItemViewHolder target;

  @UiThread
  public LiveMyCourseAdapter$ItemViewHolder_ViewBinding(LiveMyCourseAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Lookups run in field order. The first missing or mistyped id stops the constructor with an
    // exception, leaving earlier fields already set.
    target.ivCourseCover = Utils.findRequiredViewAsType(source, R.id.iv_course_cover, "field 'ivCourseCover'", ImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvCourseTime'", TextView.class);
    target.tvCourseCount = Utils.findRequiredViewAsType(source, R.id.tv_course_count, "field 'tvCourseCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveMyCourseAdapter.ItemViewHolder target = this.target;
    // target is nulled below, so calling unbind twice always throws on the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCourseCover = null;
    target.tvCourseName = null;
    target.tvCourseTime = null;
    target.tvCourseCount = null;
  }
}
