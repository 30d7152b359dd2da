/*
 * View callbacks for a course list delivered with a reFresh flag, a single course's info, and a
 * failure message.
 */
package com.pribetia.study.common.interfaceCall;

import com.pribetia.study.entity.LiveCourseInfoEntity;
import com.pribetia.study.entity.LiveCourseListInfoEntity;

public interface ILiveCourseListView {
    void onGetLiveCourseList(boolean reFresh, LiveCourseListInfoEntity entity);
    void onFailed(String msg);

    void onGetLiveInfo(LiveCourseInfoEntity result);
}
