/*
 * Callback delivering a LessonPreferenceEntity on success, or a failure signal carrying no
 * details.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

import com.pribetia.xtyk.bean.retrofit.LessonPreferenceEntity;

public interface OnLessonPreferenceListener {

    void onSuccess(LessonPreferenceEntity lessonPreferenceEntity);

    void onFail();

}
