package com.pribetia.xtyk.m_question.view;

/**
 * What LockPresenter reports about the answer lock of a question.
 */
public interface IQuickAnswerView {

    void getLockSuccess();

    void getLockFailed();

    void releaseLockSuccess();

    void releaseLockFailed();
}
