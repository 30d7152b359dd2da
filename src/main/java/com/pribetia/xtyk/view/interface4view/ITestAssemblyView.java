/*
 * Declares the callbacks through which a test-assembly screen receives its data: grade, subject,
 * test-structure and knowledge-point question types, chapters, knowledge points and difficulties,
 * then the assembled result. Both question-type callbacks take the same structure-question bean
 * list, so an implementer tells them apart only by which method is called.
 */
package com.pribetia.xtyk.view.interface4view;

import com.pribetia.xtyk.bean.retrofit.AssemblyCreateEntity;
import com.pribetia.xtyk.bean.retrofit.DifficultyListEntity;
import com.pribetia.xtyk.bean.retrofit.KPAndTCQuestionTypeEntity;
import com.pribetia.xtyk.bean.retrofit.OrgGradeListEntity;
import com.pribetia.xtyk.bean.retrofit.OrgSubjectListEntity;
import com.pribetia.xtyk.widget.TreeView.bean.TxtBookChapterBean;

import java.util.List;

public interface ITestAssemblyView {

    /** 显示错误页 **/
    void onFail(String msg);

    /**
     * Failure callback without a message, next to the message-carrying overload; an implementer
     * must handle both.
     */
    void onFail();

    /** 获取年级列表 **/
    void onGetGrade(List<OrgGradeListEntity.DataBean> grade);

    /** 获取科目列表 **/
    void onGetSubject(List<OrgSubjectListEntity.DataBean> subject);

    /** 获取试卷结构类型 **/
    void onGetTCQuestionType(List<KPAndTCQuestionTypeEntity.DataBean.StrctureQustionVosBean> type);

    /** 获取知识点类型 **/
    void onGetKPQuestionType(List<KPAndTCQuestionTypeEntity.DataBean.StrctureQustionVosBean> type);

    /** 获取章节列表 **/
    void onGetChapter(List<TxtBookChapterBean> chapter);

    /** 获取知识点列表 **/
    void onGetKnowledgePoint(List<TxtBookChapterBean> knowledgePoint);

    /** 获取难度列表 **/
    void onGetDifficulty(List<DifficultyListEntity.DataBean> difficulty);

    /** 组卷完成 **/
    void onComplete(AssemblyCreateEntity.DataBean data);
}
