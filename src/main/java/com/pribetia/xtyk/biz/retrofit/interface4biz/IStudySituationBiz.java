/*
 * Declares loading subjects for a long class id, homework preference by an rsId string, and lesson
 * preference. The OnSubjectListListener here comes from biz.retrofit.listener, not the
 * m_synccourse one used by ICourseListBiz.
 */
package com.pribetia.xtyk.biz.retrofit.interface4biz;

import android.content.Context;

import com.pribetia.xtyk.biz.retrofit.listener.OnCommonListListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnLessonPreferenceListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnSubjectListListener;

public interface IStudySituationBiz {
    /**
     * This listener and the one in getHomeworkPreference are used without type arguments.
     */
    void getSubjectList(Context context, long classId, OnSubjectListListener listener);
    void getHomeworkPreference(Context context,String rsId,OnCommonListListener listener);
    void getLessonPreference(Context context, OnLessonPreferenceListener listener);
}
