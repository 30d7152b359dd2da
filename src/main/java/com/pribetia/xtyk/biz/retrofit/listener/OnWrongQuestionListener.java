/*
 * Callback delivering a WrongQuestionEntity on success, or a failure signal without details.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

import com.pribetia.xtyk.bean.retrofit.WrongQuestionEntity;

public interface OnWrongQuestionListener {

    void onSuccess(WrongQuestionEntity wrongQuestions);

    void onFail();

}
