/*
 * Declares a course loader driven by a string options map and a refresh flag, delivering an
 * ArrayList of CourseEntity through OnDataLoadedListener.
 */
package com.pribetia.xtyk.biz.retrofit.interface4biz;

import com.pribetia.xtyk.bean.CourseEntity;
import com.pribetia.xtyk.biz.retrofit.listener.OnDataLoadedListener;

import java.util.ArrayList;
import java.util.HashMap;

public interface IUnPublishedCourseBiz {
    void loadCourseData(HashMap<String,String> options, boolean isRefresh, OnDataLoadedListener<ArrayList<CourseEntity>> listener);
}
