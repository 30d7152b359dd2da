/*
 * Declares the Retrofit endpoints of the question module, each a form-encoded POST whose method
 * returns an unexecuted Call for the caller to run synchronously or asynchronously. Every request
 * sends the session as the _sessionid4pad_ form field alongside its own fields. Retrofit writes
 * the fields in parameter order and uses the @Field names, not the Java parameter names. Responses
 * are converted into the declared entity types by the converter the Retrofit instance is built
 * with.
 */
package com.pribetia.xtyk.m_question.entity.service;

import com.pribetia.xtyk.bean.SubjectFilterEntity;
import com.pribetia.xtyk.bean.retrofit.CommonEntity;
import com.pribetia.xtyk.bean.retrofit.ResTxtBookChapterEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Paths with a leading slash resolve from the host root of the Retrofit base URL and drop any path
 * the base URL has. Paths without one, such as the subject list, chapter list, answer delete and
 * scheduleDelete, are appended to the base URL's path.
 */
public interface QuestionService {

    /**
     * 查询满足条件的科目列表
     * @param _sessionid4pad_
     * @return 科目列表
     */
    @FormUrlEncoded
    @POST("resorg/common/subjectrel/list")
    public Call<SubjectFilterEntity> getSubjectList(@Field("_sessionid4pad_") String _sessionid4pad_);

    /**
     * 获取年级/章节
     * @param _sessionid4pad_
     * @return 年级/章节
     */
    @FormUrlEncoded
    @POST("resorg/common/textbookchapter/list")
    public Call<ResTxtBookChapterEntity> getResTxtBookChapter(@Field("sectionCode") String sectionCode,
                                                              @Field("gradeCode") String gradeCode,
                                                              @Field("subjectCode") String subjectCode,
                                                              @Field("_sessionid4pad_") String _sessionid4pad_);

    /**
     * The attachments form key is spelled attachements here, and Retrofit sends that exact key;
     * sourceType and chapterCodeStr are extra fields that IQuestionBiz.saveQuestion does not take
     * as parameters.
     */
    @FormUrlEncoded
    @POST("/apps/doubt/save")
   public Call<CommonEntity> saveQuestion(@Field("_sessionid4pad_") String _sessionid4pad_,
                                                  @Field("courseCode") String courseCode,
                                                  @Field("lessonCode") String lessonCode,
                                                  @Field("releateRes") String releateRes,
                                                  @Field("kpCode") String kpCode,
                                                  @Field("chapterCode") String chapterCode,
                                                  @Field("sectionCode") String sectionCode,
                                                  @Field("gradeCode") String gradeCode,
                                                  @Field("subjectCode") String subjectCode,
                                                  @Field("questionContent") String questionContent,
                                                  @Field("attachements") String attachements,
                                                  @Field("sourceType") String sourceType,
                                                  @Field("chapterCodeStr") String chapterCodeStr);

    @FormUrlEncoded
    @POST("/apps/doubt/answer/save")
    public Call<CommonEntity> saveAnswer(@Field("_sessionid4pad_") String _sessionid4pad_,
                                                  @Field("doubtId") String doubtId,
                                                  @Field("doubtAnswerId") String doubtAnswerId,
                                                  @Field("repliedUserCode") String repliedUserCode,
                                                  @Field("comment") String comment,
                                                  @Field("attachments") String attachements,
                                                  @Field("flagAnonymous") String flagAnonymous);

    /**
     * Identifies the answer by answerId alone and sends the same attachments key as saveAnswer.
     */
    @FormUrlEncoded
    @POST("/apps/doubt/answer/update")
    public Call<CommonEntity> updateAnswer(@Field("_sessionid4pad_") String _sessionid4pad_,
                                                 @Field("answerId") String answerId,
                                                 @Field("comment") String comment,
                                                 @Field("attachments") String attachements);

    /**
     * deleteQuestion, pressQuestion and closeQuestion share one shape: the session plus the
     * question's doubtId, each posted to its own path.
     */
    @FormUrlEncoded
    @POST("/apps/doubt/delete")
    public Call<CommonEntity> deleteQuestion(@Field("_sessionid4pad_") String _sessionid4pad_,
                                             @Field("doubtId") String doubtId);

    @FormUrlEncoded
    @POST("apps/doubt/answer/delete")
    public Call<CommonEntity> deleteAnswer(@Field("_sessionid4pad_") String _sessionid4pad_,
                                           @Field("answerId") String answerId);

    @FormUrlEncoded
    @POST("/apps/doubt/press")
    public Call<CommonEntity> pressQuestion(@Field("_sessionid4pad_") String _sessionid4pad_,
                                            @Field("doubtId") String doubtId);

    @FormUrlEncoded
    @POST("/apps/doubt/close")
    public Call<CommonEntity> closeQuestion(@Field("_sessionid4pad_") String _sessionid4pad_,
                                            @Field("doubtId") String doubtId);

    /**
     * Deletes an answer by answerId like deleteAnswer, but under a different path and with an
     * added platformCode field.
     */
    @FormUrlEncoded
    @POST("apps/public/studentDoubt/answer/delete")
    public Call<CommonEntity> scheduleDelete(@Field("_sessionid4pad_") String _sessionid4pad_,
                                             @Field("answerId") String answerId,
                                             @Field("platformCode") String platformCode);

    /**
     * Here the session is the last field rather than the first; fileExerciseExerciseVo is sent as
     * one already-serialized string.
     */
    @FormUrlEncoded
    @POST("/exercise/file/upload/add/list")
    public Call<CommonEntity> fileUploadAdd(@Field("fileExerciseExerciseVo") String fileExerciseExerciseVo,
                                                   @Field("_sessionid4pad_") String _sessionid4pad_);
}
