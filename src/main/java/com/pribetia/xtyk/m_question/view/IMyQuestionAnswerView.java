/*
 * Callbacks for the Q&A filter screen, one per filter list: grade, section, subject and chapter
 * each arrive through their own method, while a failed load goes to one of the two onFail
 * overloads, one of which carries a message string.
 */
package com.pribetia.xtyk.m_question.view;

import com.pribetia.xtyk.bean.retrofit.OrgGradeListEntity;
import com.pribetia.xtyk.bean.retrofit.OrgSubjectCodeListEntity;
import com.pribetia.xtyk.bean.retrofit.SectionListEntity;
import com.pribetia.xtyk.widget.TreeView.bean.TxtBookChapterBean;

import java.util.List;

/**
 * What MyQuestionAnswerPresenter reports: the grade, section, subject and chapter filter lists.
 */
public interface IMyQuestionAnswerView {

    void onGetGrade(List<OrgGradeListEntity.DataBean> list);

    void onGetSection(List<SectionListEntity.DataBean> list);

    void onGetSubject(List<OrgSubjectCodeListEntity.DataBean> list);

    void onGetChapter(List<TxtBookChapterBean> list);

    void onFail();

    void onFail(String msg);
}
