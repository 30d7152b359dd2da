/*
 * Callback delivering a HomeworkPreferenceEntity on success, or a failure signal that carries no
 * details.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

import com.pribetia.xtyk.bean.retrofit.HomeworkPreferenceEntity;

public interface OnHomeworkPreferenceListener {

    void onSuccess(HomeworkPreferenceEntity homeworkPreferenceEntity);

    void onFail();

}
