/*
 * Callback contract for the ask-question screen: chapter and subject lists arrive on success, and
 * each failing load or save reports through an onFail or onSaveFailed overload, with or without a
 * message.
 */
package com.pribetia.xtyk.m_question.view;

import com.pribetia.xtyk.bean.SubjectFilterEntity;
import com.pribetia.xtyk.widget.TreeView.bean.TxtBookChapterBean;

import java.util.ArrayList;

/**
 * What QuestionPresenter reports to the ask-a-question screen.
 */
public interface IAskQuestionView {

    void onGetChapter(ArrayList<TxtBookChapterBean> bookChapterBeanList);

    void onGetSubjectList(ArrayList<SubjectFilterEntity.DataBean> datas);

    void onFail();

    void onFail(String msg);

    void onSaveSuccess();

    void onSaveFailed();

    void onSaveFailed(String msg);
}
