/*
 * Finds LiveCourseAlbumFragment's RecyclerView and SwipeRefreshLayout by id inside the inflated
 * view and writes them into the fragment's package-visible fields. unbind sets both fields back to
 * null. findRequiredViewAsType fails with the quoted field name when a view is missing or has the
 * wrong type.
 */
package com.pribetia.study.views.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.study.R;

public class LiveCourseAlbumFragment_ViewBinding implements Unbinder {
  private LiveCourseAlbumFragment target;

  @UiThread
  public LiveCourseAlbumFragment_ViewBinding(LiveCourseAlbumFragment target, View source) {
    this.target = target;

    target.rcvCourseAlbumCourseList = Utils.findRequiredViewAsType(source, R.id.rcv_course_album_course_list, "field 'rcvCourseAlbumCourseList'", RecyclerView.class);
    target.srlCourseAlbumCourseList = Utils.findRequiredViewAsType(source, R.id.srl_course_album_course_list, "field 'srlCourseAlbumCourseList'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCourseAlbumFragment target = this.target;
    // target is set to null on the first unbind, so a second call always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvCourseAlbumCourseList = null;
    target.srlCourseAlbumCourseList = null;
  }
}
