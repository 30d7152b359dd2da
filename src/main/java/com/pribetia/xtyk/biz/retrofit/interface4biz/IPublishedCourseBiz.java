/*
 * Declares one loader driven by a string-to-string options map and a refresh flag, reporting
 * through OnPublishedCourseListLoadedListener.
 */
package com.pribetia.xtyk.biz.retrofit.interface4biz;

import com.pribetia.xtyk.biz.retrofit.listener.OnPublishedCourseListLoadedListener;

import java.util.HashMap;

public interface IPublishedCourseBiz {
    public void loadCoursePublishedData(HashMap<String,String> options,boolean refresh,OnPublishedCourseListLoadedListener listener);
}
