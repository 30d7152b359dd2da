package com.pribetia.study.common.interfaceCall;

import com.pribetia.study.entity.CourseSelectPageEntity;

/**
 * 1v1课程选课报告view
 */

public interface IGetSelectCourseView {
    /**
     * 失败
     * @param msg
     */
    void onFailed(String msg);

    /**
     * 获取选课报告
     * @param result
     */
    void onGetSelectCourseSuc(boolean fromMyOrder, CourseSelectPageEntity result);
}
