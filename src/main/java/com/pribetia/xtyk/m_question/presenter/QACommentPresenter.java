/*
 * Runs the comment screen's requests through one QABiz: loading comment details, saving a reply,
 * liking, unliking and deleting an answer. Each outcome is reported to the QACommentActivity
 * passed in. Every request sends an error to the activity's onFail. Every delivered reply reaches
 * its success callback without its success flag being read.
 */
package com.pribetia.xtyk.m_question.presenter;

import com.pribetia.xtyk.bean.retrofit.CommonEntity;
import com.pribetia.xtyk.m_question.entity.QACommentEntity;
import com.pribetia.xtyk.m_question.entity.biz.QABiz;
import com.pribetia.xtyk.m_question.view.QACommentActivity;

import rx.Observer;

public class QACommentPresenter {

    private QACommentActivity qaCommentDialog;
    private QABiz biz;

    public QACommentPresenter(QACommentActivity qaCommentDialog) {
        this.qaCommentDialog = qaCommentDialog;
        biz = new QABiz();
    }

    public void getCommentInfo(int requestId) {
        biz.qaGetCommentDetail(requestId).subscribe(new Observer<QACommentEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                qaCommentDialog.onFail();
            }

            @Override
            public void onNext(QACommentEntity entity) {
                // The data is handed on without checking the reply's success flag. Request errors
                // are reported to the activity through onFail.
                qaCommentDialog.onGetCommentInfo(entity.getData());
            }
        });
    }

    /**
     * answerId is an Integer, so callers may pass null. It and the other arguments go to QABiz
     * unchanged, and any delivered reply calls replySuccess.
     */
    public void qaSaveAnswer(int doubtId, Integer answerId, String content, String filesId, int reward) {
        biz.qaSaveAnswer(doubtId, answerId, content, filesId, reward).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                qaCommentDialog.onFail();
            }

            @Override
            public void onNext(CommonEntity entity) {
                qaCommentDialog.replySuccess();
            }
        });
    }

    public void like(int answerId) {
        biz.qaLike(answerId).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                qaCommentDialog.onFail();
            }

            @Override
            public void onNext(CommonEntity commonEntity) {
                qaCommentDialog.likeSuccess();
            }
        });
    }

    /**
     * Reports through likeSuccess, the same callback that like uses, so the callback alone does
     * not say whether the like was added or removed.
     */
    public void cancelLike(int answerId) {
        biz.qaCancelLike(answerId).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                qaCommentDialog.onFail();
            }

            @Override
            public void onNext(CommonEntity commonEntity) {
                qaCommentDialog.likeSuccess();
            }
        });
    }

    /**
     * isDeleteMySelf is not sent to the server; it is final so the callback can hand it back
     * unchanged to deleteAnswerSuccess.
     */
    public void qaDeleteAnswer(final boolean isDeleteMySelf, int answerId) {
        biz.qaDeleteAnswer(answerId).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                qaCommentDialog.onFail();
            }

            @Override
            public void onNext(CommonEntity commonEntity) {
                qaCommentDialog.deleteAnswerSuccess(isDeleteMySelf);
            }
        });
    }
}
