/*
 * Finds the calendar screen's back button, title, title bar, calendar, list and refresh layout
 * inside a root view and assigns them to the activity's fields. A lookup fails with
 * IllegalStateException when a view is missing or has another type. Only the back button gets a
 * debounced click listener, which forwards to onViewClicked. unbind nulls the fields and detaches
 * that listener, and it may run only once.
 */
package com.pribetia.study.views.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.study.R;
import com.haibin.calendarview.CalendarView;

public class LiveCourseCalendarActivity_ViewBinding implements Unbinder {
  private LiveCourseCalendarActivity target;

  private View ivBackView;

  @UiThread
  public LiveCourseCalendarActivity_ViewBinding(LiveCourseCalendarActivity target) {
    // Searches from the window's decor view, so the activity must have set its content view first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveCourseCalendarActivity_ViewBinding(final LiveCourseCalendarActivity target,
      View source) {
    this.target = target;

    View view;
    // Looked up untyped so the same view can be cast into ivBack and also given the listener. It
    // is kept in ivBackView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.srlActivityCourseAlbum = Utils.findRequiredViewAsType(source, R.id.srl_activity_course_album, "field 'srlActivityCourseAlbum'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCourseCalendarActivity target = this.target;
    // Calling unbind again after it has cleared target throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.llTitle = null;
    target.calendarView = null;
    target.recyclerView = null;
    target.srlActivityCourseAlbum = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
