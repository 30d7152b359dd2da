/*
 * View callbacks that deliver live course info or a living course entity on success, and a message
 * on failure.
 */
package com.pribetia.study.common.interfaceCall;

import com.pribetia.study.entity.LiveCourseInfoEntity;
import com.pribetia.study.entity.LivingCourseEntity;

public interface ILiveCourseDetailView
{
    void onGetLiveInfo(LiveCourseInfoEntity liveCourseInfoEntity);

    void onFailed(String msg);

    void onGetLivingCourse(LivingCourseEntity result);
}
