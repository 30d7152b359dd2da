/*
 * Lists the question-and-answer operations of a business layer: loading chapters and subjects;
 * saving, closing, pressing and deleting questions; saving, updating and deleting answers;
 * scheduling a delete; and adding uploaded files. No method returns a result. Each reports back
 * through the listener it is given, so callers handle both outcomes there. Only saveAnswer and
 * updateAnswer take a Context.
 */
package com.pribetia.askquestions.entity.interface4biz;

import android.content.Context;

import com.pribetia.xtyk.bean.retrofit.CommonEntity;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;

public interface IQuestionBiz {
    /**
     * Several methods take the raw OnCommonRetrofitListener type, so the compiler does not check
     * the result type delivered to them.
     */
    void getResTxtBookChapter(String sectionCode, String gradeCode, String subjectCode, OnCommonRetrofitListener listener);

    void getSubjectList(OnCommonRetrofitListener listener);

    void saveQuestion(String sourceType, String sectionCode, String subjectCode, String resTypeL1, String resCode,
                      String resName, String resScreenshotTime, String linkPath, String chapterCodes,
                      String questionContent, OnCommonRetrofitListener<CommonEntity> listener);

    void saveAnswer(Context context, String doubtId, String doubtAnswerId, String comment, String attachmentIds,
                    String flagAnonymous, String schoolCode, OnCommonRetrofitListener<CommonEntity> listener);

    void scheduleDelete(String doubtId, String scheduleTime, OnCommonRetrofitListener listener);

    void deleteQuestion(String doubtId, OnCommonRetrofitListener listener);

    void closeQuestion(String doubtId, OnCommonRetrofitListener listener);

    void pressQuestion(String doubtId, OnCommonRetrofitListener<CommonEntity> listener);

    void fileUploadAdd(String fileUrl, OnCommonRetrofitListener<Boolean> listener);

    void updateAnswer(Context context, String doubtAnswerId, String comment, String attachmentIds,
                      OnCommonRetrofitListener<CommonEntity> listener);

    void deleteAnswer(String answerId, OnCommonRetrofitListener<CommonEntity> listener);
}
