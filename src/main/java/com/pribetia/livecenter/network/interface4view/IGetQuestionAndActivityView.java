/*
 * Receives the question and activity details of a request, or a failure that carries no message.
 */
package com.pribetia.livecenter.network.interface4view;

import com.pribetia.livecenter.bean.QuestionAndActivityBean;
import java.util.List;

public interface IGetQuestionAndActivityView {
    void onGetQuestionAndActivity(List<QuestionAndActivityBean.QuestionAndActivityDetail> data);

    void onFail();
}
