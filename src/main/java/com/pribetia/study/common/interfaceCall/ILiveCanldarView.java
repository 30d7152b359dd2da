/*
 * Callbacks through which results reach a view: each of three success methods receives one entity
 * type, and one failure method receives a message string.
 */
package com.pribetia.study.common.interfaceCall;

import com.pribetia.study.entity.LiveCanlderEntity;
import com.pribetia.study.entity.LiveCourseListEntity;
import com.pribetia.study.entity.LiveMyCourseEntity;

public interface ILiveCanldarView
{
    void onGetLiveMyCourse(LiveMyCourseEntity entity);

    void onGetLiveCanldar(LiveCanlderEntity entity);

    void onFailed(String msg);

    void onGetLiveCourseList(LiveCourseListEntity liveCourseListEntity);
}
