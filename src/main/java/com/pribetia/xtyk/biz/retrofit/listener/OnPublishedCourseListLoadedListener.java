/*
 * Callback delivering an ArrayList of CourseEntity on success, typed concretely as ArrayList, or a
 * bare failure.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

import com.pribetia.xtyk.bean.CourseEntity;

import java.util.ArrayList;

public interface OnPublishedCourseListLoadedListener {

    void onSuccess(ArrayList<CourseEntity> myClassCourseList);

    void onFail();

}
