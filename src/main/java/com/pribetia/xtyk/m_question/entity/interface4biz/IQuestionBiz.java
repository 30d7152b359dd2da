/*
 * Declares the question-module operations that callers invoke with a completion listener: loading
 * subjects and textbook chapters, saving, deleting, pressing and closing questions, saving,
 * updating and deleting answers, deleting by platform code, and registering uploaded attachments.
 * Unlike the matching QuestionService calls, none of these methods takes a session id.
 */
package com.pribetia.xtyk.m_question.entity.interface4biz;

import android.content.Context;

import com.pribetia.xtyk.bean.retrofit.CommonEntity;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;

public interface IQuestionBiz {

    void getSubjectList(OnCommonRetrofitListener onCommonRetrofitListener);

    void getResTxtBookChapter(String sectionCode, String gradeCode, String subjectCode, OnCommonRetrofitListener onCommonRetrofitListener);

    /**
     * Takes only the ten content values; the QuestionService call of the same name also sends the
     * session id, sourceType and chapterCodeStr.
     */
    void saveQuestion(String courseCode, String lessonCode, String releateRes, String kpCode, String chapterCode,
                      String sectionCode, String gradeCode, String subjectCode, String questionContent, String attachements,
                      OnCommonRetrofitListener<CommonEntity> onCommonRetrofitListener);

    void saveAnswer(Context context, String doubtId, String doubtAnswerId, String repliedUserCode, String comment, String attachments,
                  String flagAnonymous, OnCommonRetrofitListener<CommonEntity> onCommonRetrofitListener);

    void updateAnswer(Context context, String answerId, String comment, String attachments, OnCommonRetrofitListener<CommonEntity> onCommonRetrofitListener);

    void deleteQuestion(String id, OnCommonRetrofitListener onCommonRetrofitListener);

    void deleteAnswer(String id, OnCommonRetrofitListener<CommonEntity> onCommonRetrofitListener);

    void pressQuestion(String id, OnCommonRetrofitListener<CommonEntity> onCommonRetrofitListener);

    void closeQuestion(String id, OnCommonRetrofitListener onCommonRetrofitListener);

    void scheduleDelete(String id, String platformCode, OnCommonRetrofitListener onCommonRetrofitListener);

    /**
     * The listener is typed to Boolean, whereas QuestionService.fileUploadAdd returns a
     * CommonEntity call.
     */
    void fileUploadAdd(String attachments, OnCommonRetrofitListener<Boolean> onCommonRetrofitListener);

}
