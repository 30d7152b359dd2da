package com.pribetia.xtyk.m_question.view;

/**
 * What AskLiveDoubtPresenter reports to a screen that asks a question during a live lesson.
 */
public interface ILiveDoubtView {

    void onSaveSuccess();

    void onSaveFailed(String msg);
}
