/*
 * Callbacks for a published course list: updated rows, load-more completion, request failure, and
 * navigation to a course's detail page.
 */
package com.pribetia.xtyk.view.interface4view;

import com.pribetia.xtyk.bean.CourseEntity;

import java.util.ArrayList;

public interface IPublishedCourseView {
    void updateCourseList(ArrayList<CourseEntity> courseEntityArrayList);

    void toCourseDetailPage();

    void loadMoreComplete();

    void requestFail();
}
