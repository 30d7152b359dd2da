/*
 * Forwards lock operations on a question to IAnswerQuestionBiz and relays each success or failure
 * to IQuickAnswerView through listener callbacks. modifyLockTime sends no result back to the view.
 */
package com.pribetia.xtyk.m_question.presenter;

import com.pribetia.xtyk.m_question.entity.biz.AnswerQuestionBiz;
import com.pribetia.xtyk.m_question.entity.biz.IAnswerQuestionBiz;
import com.pribetia.xtyk.m_question.listener.OnGetLockListener;
import com.pribetia.xtyk.m_question.listener.OnReleaseLockListener;
import com.pribetia.xtyk.m_question.view.IQuickAnswerView;

/**
 * 获取锁及释放锁的Presenter
 */

public class LockPresenter {

    private IQuickAnswerView iQuickAnswerView;
    private IAnswerQuestionBiz answerQuestionBiz;

    public LockPresenter(IQuickAnswerView iQuickAnswerView){
        this.iQuickAnswerView = iQuickAnswerView;
        answerQuestionBiz = new AnswerQuestionBiz();
    }

    /**
     * Requests the lock. The biz decides whether it succeeded, and this presenter only maps that
     * result to getLockSuccess or getLockFailed.
     */
    public void getLock(String id, String isRead, String lockStatus, String questionId,String reviewCode){
        answerQuestionBiz.getLock(id, isRead, lockStatus, questionId,reviewCode, new OnGetLockListener() {
            @Override
            public void onGetLockSuccess() {
                iQuickAnswerView.getLockSuccess();
            }

            @Override
            public void onGetLockFailed() {
                iQuickAnswerView.getLockFailed();
            }
        });
    }

    /**
     * Releases the lock and passes progress along with it. The outcome goes to releaseLockSuccess
     * or releaseLockFailed.
     */
    public void releaseLock(String id, String lockStatus, String questionId,String progress){
        answerQuestionBiz.releaseLock(id, lockStatus,questionId,progress, new OnReleaseLockListener() {
            @Override
            public void releaseLockSuccess() {
                iQuickAnswerView.releaseLockSuccess();
            }

            @Override
            public void releaseLockFailed() {
                iQuickAnswerView.releaseLockFailed();
            }
        });
    }

    /**
     * No listener is passed, so the view receives no result for this call.
     */
    public void modifyLockTime(String id,String lockStatus){
        answerQuestionBiz.modifyLockTime(id,lockStatus);
    }
}
