/*
 * Finds LiveCourseDocFragment's RecyclerView by id inside the inflated view and stores it in the
 * fragment's field. unbind clears that field and releases the fragment reference.
 */
package com.pribetia.study.views.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.study.R;

public class LiveCourseDocFragment_ViewBinding implements Unbinder {
  private LiveCourseDocFragment target;

  @UiThread
  public LiveCourseDocFragment_ViewBinding(LiveCourseDocFragment target, View source) {
    this.target = target;

    target.rcvCourseAlbumCourseList = Utils.findRequiredViewAsType(source, R.id.rcv_course_album_course_list, "field 'rcvCourseAlbumCourseList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCourseDocFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvCourseAlbumCourseList = null;
  }
}
