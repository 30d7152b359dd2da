/*
 * Fetches live-course questions through QABiz in two ways: the speaker's own list, and a page of
 * all questions. Each outcome goes to the view. Both calls treat a reply as successful only when
 * isSuccess is true.
 */
package com.pribetia.askquestions.presenter;

import android.content.Context;

import com.pribetia.askquestions.entity.bean.LiveDoubtListEntity;
import com.pribetia.askquestions.entity.biz.QABiz;
import com.pribetia.askquestions.views.iCallView.ILiveQuestionView;

import rx.Observer;

/**
 * Loads the questions of a live course, the speaker's and the students', for ILiveQuestionView.
 */
public class LiveDoubtPresenter {
    private ILiveQuestionView mView;
    private QABiz mQABiz;

    public LiveDoubtPresenter(ILiveQuestionView view, Context context) {
        this.mView = view;
        this.mQABiz = new QABiz(context);
    }

    public void onGetTeacherLiveDoubt(String liveCourseCode, String speakerCode) {
        // QABiz takes the speaker code first and the course code second, the reverse of this
        // method's parameters.
        mQABiz.getTeacherLiveDoubt(speakerCode, liveCourseCode).subscribe(new Observer<LiveDoubtListEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // This failure callback takes no message, so a thrown error and an unsuccessful
                // reply reach the view the same way.
                mView.onGetTeacherLiveQuestionFail();
            }

            @Override
            public void onNext(LiveDoubtListEntity entity) {
                if (entity.isSuccess()) {
                    mView.onGetLiveTeacherList(entity);
                } else {
                    mView.onGetTeacherLiveQuestionFail();
                }
            }
        });
    }

    /**
     * isLoadMore is handed back unchanged with the reply. The presenter keeps no paging state, so
     * callers track page and pageSize themselves.
     */
    public void onGetLiveDoubtList(String liveCourseCode, int page, int pageSize, final boolean isLoadMore) {
        mQABiz.getLiveDoubt(liveCourseCode, page, pageSize).subscribe(new Observer<LiveDoubtListEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.onGetLiveQuestionFail(e.getMessage());
            }

            @Override
            public void onNext(LiveDoubtListEntity entity) {
                if (entity.isSuccess()) {
                    mView.onGetLiveQuestionList(isLoadMore, entity);
                } else {
                    mView.onGetLiveQuestionFail(entity.getBizMsg());
                }
            }
        });
    }
}
