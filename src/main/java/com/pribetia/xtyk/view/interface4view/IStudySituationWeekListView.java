/*
 * Delivers homework preference data for a week list, or failure with or without a message.
 */
package com.pribetia.xtyk.view.interface4view;

import com.pribetia.xtyk.bean.retrofit.HomeworkPreferenceEntity;

public interface IStudySituationWeekListView {
    void onSuccess(HomeworkPreferenceEntity homeworkPreferenceEntity);
    void onFail();
    void onFail(String errMsg);
}
