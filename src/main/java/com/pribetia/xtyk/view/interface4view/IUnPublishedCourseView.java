/*
 * Callbacks for an unpublished-course list: a failed request, a finished load, and new course
 * entries.
 */
package com.pribetia.xtyk.view.interface4view;

import com.pribetia.xtyk.bean.CourseEntity;

import java.util.ArrayList;

public interface IUnPublishedCourseView {
    /**
     * 请求失败
     */
    void requestFail();

    /**
     * 完成请求
     */
    void loadMoreComplete();

    /**
     * 更新课程列表
     */
    void updateCourseList(ArrayList<CourseEntity> courseList);
}
