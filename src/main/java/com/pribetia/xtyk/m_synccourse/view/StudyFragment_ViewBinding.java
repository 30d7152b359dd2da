/*
 * Connects StudyFragment to its inflated layout by assigning nineteen views, found by id in
 * source, to the fragment's package-visible fields. The views cover three button-and-panel groups
 * (course, homework and evaluation), a filter panel, three tab layouts with their view pagers, and
 * keyword text, clear button and search bar views for homework and for course. Each lookup is
 * typed, so a missing id or a widget of a different class fails immediately, naming the field in
 * the error. unbind reverses every assignment and can run only once per binder.
 */
package com.pribetia.xtyk.m_synccourse.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

public class StudyFragment_ViewBinding implements Unbinder {
  private StudyFragment target;

  /**
   * Stores the target first so that unbind can later find and clear the same fragment.
   */
  @UiThread
  public StudyFragment_ViewBinding(StudyFragment target, View source) {
    this.target = target;

    // Field names and ids differ in places, e.g. btnCourse uses btn_teach_course, so a rename must
    // change both the layout id and this line.
    target.btnCourse = Utils.findRequiredViewAsType(source, R.id.btn_teach_course, "field 'btnCourse'", Button.class);
    target.btnHomework = Utils.findRequiredViewAsType(source, R.id.btn_teach_homework, "field 'btnHomework'", Button.class);
    target.btnEvaluate = Utils.findRequiredViewAsType(source, R.id.btn_evaluate, "field 'btnEvaluate'", Button.class);
    target.llTeachCourse = Utils.findRequiredViewAsType(source, R.id.ll_teach_course, "field 'llTeachCourse'", LinearLayout.class);
    target.llTeachHomework = Utils.findRequiredViewAsType(source, R.id.ll_teach_homework, "field 'llTeachHomework'", LinearLayout.class);
    target.llEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_teach_evaluate, "field 'llEvaluate'", LinearLayout.class);
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_teach_filter, "field 'llFilter'", LinearLayout.class);
    // Each tab layout and pager is bound separately by its own id; which tabs drive which pager is
    // decided in StudyFragment, not here.
    target.tlHomework = Utils.findRequiredViewAsType(source, R.id.tl_homework, "field 'tlHomework'", TabLayout.class);
    target.vpCourse = Utils.findRequiredViewAsType(source, R.id.vp_course, "field 'vpCourse'", ViewPager.class);
    target.tlEvaluate = Utils.findRequiredViewAsType(source, R.id.tl_evaluate, "field 'tlEvaluate'", TabLayout.class);
    target.vpEvaluate = Utils.findRequiredViewAsType(source, R.id.vp_evaluate, "field 'vpEvaluate'", ViewPager.class);
    target.tlCourse = Utils.findRequiredViewAsType(source, R.id.tl_course, "field 'tlCourse'", TabLayout.class);
    target.vpHomework = Utils.findRequiredViewAsType(source, R.id.vp_homework, "field 'vpHomework'", ViewPager.class);
    // The homework keyword views use the tv_homework_, rl_homework_ and ll_homework_ ids, while
    // the course set below uses the matching course ids.
    target.mTvCurrentKeyword = Utils.findRequiredViewAsType(source, R.id.tv_homework_search_keyword, "field 'mTvCurrentKeyword'", TextView.class);
    target.mRlClearKeywordBtn = Utils.findRequiredViewAsType(source, R.id.rl_homework_clear_keyword, "field 'mRlClearKeywordBtn'", RelativeLayout.class);
    target.mLlSearchBar = Utils.findRequiredViewAsType(source, R.id.ll_homework_searchView, "field 'mLlSearchBar'", LinearLayout.class);
    target.mCourseKeyword = Utils.findRequiredViewAsType(source, R.id.tv_course_search_keyword, "field 'mCourseKeyword'", TextView.class);
    // The field name is used exactly as declared in StudyFragment; renaming it there requires the
    // same change here and in unbind.
    target.CourseClearBtn = Utils.findRequiredViewAsType(source, R.id.rl_course_clear_keyword, "field 'CourseClearBtn'", RelativeLayout.class);
    target.mCourseSearchBar = Utils.findRequiredViewAsType(source, R.id.ll_course_searchView, "field 'mCourseSearchBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears the target before touching fields, so a repeated call reaches the exception
    // below.
    StudyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here; a new binding must be added to both
    // places.
    target.btnCourse = null;
    target.btnHomework = null;
    target.btnEvaluate = null;
    target.llTeachCourse = null;
    target.llTeachHomework = null;
    target.llEvaluate = null;
    target.llFilter = null;
    target.tlHomework = null;
    target.vpCourse = null;
    target.tlEvaluate = null;
    target.vpEvaluate = null;
    target.tlCourse = null;
    target.vpHomework = null;
    target.mTvCurrentKeyword = null;
    target.mRlClearKeywordBtn = null;
    target.mLlSearchBar = null;
    target.mCourseKeyword = null;
    target.CourseClearBtn = null;
    target.mCourseSearchBar = null;
  }
}
