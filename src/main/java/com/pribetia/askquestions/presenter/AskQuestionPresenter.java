/*
 * Fetches one page of the user's questions for a live course through QABiz and hands the view
 * either the reply or a failure message.
 */
package com.pribetia.askquestions.presenter;

import android.content.Context;

import com.pribetia.askquestions.entity.bean.MyQuestionEntity;
import com.pribetia.askquestions.entity.biz.QABiz;
import com.pribetia.askquestions.views.iCallView.ILiveMyQueView;

import rx.Observer;

/**
 * Loads my questions in a live course for ILiveMyQueView.
 */
public class AskQuestionPresenter {
    private ILiveMyQueView mView;
    private QABiz mQABiz;

    public AskQuestionPresenter(ILiveMyQueView view, Context context) {
        this.mView = view;
        this.mQABiz = new QABiz(context);
    }

    public void onGetMyQuestionList(String liveCourseCode, int page, int pageSize, final boolean isLoadMore) {
        // No scheduler is chosen here, so the thread these callbacks run on depends on the
        // Observable QABiz returns; isLoadMore is final so the anonymous observer can read it.
        mQABiz.getliveMyDoubtList(liveCourseCode, page, pageSize).subscribe(new Observer<MyQuestionEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.onGetMyQueFail(e.getMessage());
            }

            @Override
            public void onNext(MyQuestionEntity entity) {
                // A delivered reply still counts as a failure unless isSuccess is true, and then
                // its bizMsg goes to the view. Transport errors reach onError instead and pass the
                // exception message, which may be null.
                if (entity.isSuccess()) {
                    mView.onGetMyQueList(isLoadMore, entity);
                } else {
                    mView.onGetMyQueFail(entity.getBizMsg());
                }
            }
        });
    }
}
