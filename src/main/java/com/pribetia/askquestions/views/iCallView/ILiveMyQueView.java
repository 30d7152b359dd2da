/*
 * Receives a loaded MyQuestionEntity page with its load-more flag, or an error message on failure.
 */
package com.pribetia.askquestions.views.iCallView;

import com.pribetia.askquestions.entity.bean.MyQuestionEntity;

public interface ILiveMyQueView {
    void onGetMyQueList(boolean isLoadMore, MyQuestionEntity entity);

    void onGetMyQueFail(String error);
}
