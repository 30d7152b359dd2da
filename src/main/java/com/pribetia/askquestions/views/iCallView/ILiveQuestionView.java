/*
 * Receives LiveDoubtListEntity results, paged questions with a load-more flag and a teacher list,
 * plus a failure callback for each.
 */
package com.pribetia.askquestions.views.iCallView;

import com.pribetia.askquestions.entity.bean.LiveDoubtListEntity;

public interface ILiveQuestionView {
    void onGetLiveQuestionList(boolean isLoadMore, LiveDoubtListEntity entity);

    void onGetLiveTeacherList(LiveDoubtListEntity entity);

    void onGetLiveQuestionFail(String error);

    /**
     * Unlike the question failure, the teacher failure carries no message.
     */
    void onGetTeacherLiveQuestionFail();
}
