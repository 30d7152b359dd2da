/*
 * Binds SelectCourseFragment's view fields to views looked up by id under the given root, and
 * routes both calendar icons to onViewClicked. The constructor uses ButterKnife's required
 * lookups, which throw with the field's name when a view is missing or of the wrong type. The two
 * clickable views are kept in their own fields so unbind can detach their listeners. unbind clears
 * every field set here and the target, and a second call throws.
 */
package com.pribetia.study.views.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.study.R;
import com.pribetia.study.widget.ObservableScrollView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public class SelectCourseFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as released.
   */
  private SelectCourseFragment target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View ivAllCalendarView;

  private View ivCalendarCourseView;

  @UiThread
  public SelectCourseFragment_ViewBinding(final SelectCourseFragment target, View source) {
    this.target = target;

    View view;
    target.imgContent = Utils.findRequiredViewAsType(source, R.id.img_content, "field 'imgContent'", ImageView.class);
    target.tvSelectdate = Utils.findRequiredViewAsType(source, R.id.tv_selectdate, "field 'tvSelectdate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_all_calendar, "field 'ivAllCalendar' and method 'onViewClicked'");
    target.ivAllCalendar = Utils.castView(view, R.id.iv_all_calendar, "field 'ivAllCalendar'", ImageView.class);
    ivAllCalendarView = view;
    // ButterKnife's debouncing listener drops a click that follows another one too closely and
    // passes the clicked view on, so the fragment tells the two icons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMonthCalendar = Utils.findRequiredViewAsType(source, R.id.ll_month_calendar, "field 'llMonthCalendar'", LinearLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.recyCourseList = Utils.findRequiredViewAsType(source, R.id.recy_course_list, "field 'recyCourseList'", RecyclerView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.llCalendarCourse = Utils.findRequiredViewAsType(source, R.id.ll_calendar_course, "field 'llCalendarCourse'", LinearLayout.class);
    target.recyMyCourse = Utils.findRequiredViewAsType(source, R.id.recy_my_course, "field 'recyMyCourse'", RecyclerView.class);
    target.scrollViewActivityCourseAlbum = Utils.findRequiredViewAsType(source, R.id.scroll_view_activity_course_album, "field 'scrollViewActivityCourseAlbum'", ObservableScrollView.class);
    target.srlActivityCourseAlbum = Utils.findRequiredViewAsType(source, R.id.srl_activity_course_album, "field 'srlActivityCourseAlbum'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_calendar_course, "field 'ivCalendarCourse' and method 'onViewClicked'");
    target.ivCalendarCourse = Utils.castView(view, R.id.iv_calendar_course, "field 'ivCalendarCourse'", ImageView.class);
    ivCalendarCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlHeaderContent = Utils.findRequiredViewAsType(source, R.id.rl_header_content, "field 'rlHeaderContent'", RelativeLayout.class);
    target.llHeaderTitle = Utils.findRequiredViewAsType(source, R.id.ll_header_title, "field 'llHeaderTitle'", LinearLayout.class);
    // vTop is declared as a plain View, so it needs no cast.
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCourseFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgContent = null;
    target.tvSelectdate = null;
    target.ivAllCalendar = null;
    target.llMonthCalendar = null;
    target.rlTop = null;
    target.calendarView = null;
    target.recyCourseList = null;
    target.calendarLayout = null;
    target.llCalendarCourse = null;
    target.recyMyCourse = null;
    target.scrollViewActivityCourseAlbum = null;
    target.srlActivityCourseAlbum = null;
    target.ivCalendarCourse = null;
    target.rlHeaderContent = null;
    target.llHeaderTitle = null;
    target.vTop = null;

    // Removing the listeners stops these views from keeping the fragment reachable through the
    // anonymous classes.
    ivAllCalendarView.setOnClickListener(null);
    ivAllCalendarView = null;
    ivCalendarCourseView.setOnClickListener(null);
    ivCalendarCourseView = null;
  }
}
