package com.pribetia.xtyk.m_question.view;

/**
 * What AnswerQuestionPresenter reports to a screen that saves an answer.
 */
public interface IAnswerQuestionView {

    void onSaveSuccess();

    void onSaveFailed();

    void onSaveFailed(String msg);
}
