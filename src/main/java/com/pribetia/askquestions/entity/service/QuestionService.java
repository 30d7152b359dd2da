/*
 * Describes the HTTP endpoints of the question feature for Retrofit, which builds the
 * implementation from these annotations. Every method is a form-encoded POST whose parameters
 * become form fields under the names given in @Field. Every one sends the session under the same
 * field name. Each returns a Call that does nothing until it is executed or enqueued.
 */
package com.pribetia.askquestions.entity.service;

import com.pribetia.xtyk.bean.SubjectFilterEntity;
import com.pribetia.xtyk.bean.retrofit.CommonEntity;
import com.pribetia.xtyk.bean.retrofit.ResTxtBookChapterEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface QuestionService {
    /**
     * Paths without a leading slash, like this one, resolve relative to the base URL's path. Paths
     * starting with a slash replace that path and keep only the host.
     */
    @FormUrlEncoded
    @POST("resorg/common/textbookchapter/list")
    Call<ResTxtBookChapterEntity> getResTxtBookChapter(@Field("sectionCode") String sectionCode,
                                                       @Field("gradeCode") String gradeCode,
                                                       @Field("subjectCode") String subjectCode,
                                                       @Field("_sessionid4pad_") String session);

    @FormUrlEncoded
    @POST("resorg/common/subjectrel/list")
    Call<SubjectFilterEntity> getSubjectList(@Field("_sessionid4pad_") String session);

    /**
     * Some parameter names differ from the field names sent: chapterCodes goes out as
     * chapterCodeStr. Retrofit leaves out a field whose value is null, so a null argument is not
     * sent at all.
     */
    @FormUrlEncoded
    @POST("/apps/doubt/save")
    Call<CommonEntity> saveQuestion(@Field("_sessionid4pad_") String session,
                                    @Field("sourceType") String sourceType,
                                    @Field("sectionCode") String sectionCode,
                                    @Field("subjectCode") String subjectCode,
                                    @Field("resTypeL1") String resTypeL1,
                                    @Field("resCode") String resCode,
                                    @Field("gradeLevel") String gradeLevel,
                                    @Field("gradeCode") String gradeCode,
                                    @Field("resName") String resName,
                                    @Field("resScreenshotTime") String resScreenshotTime,
                                    @Field("linkPath") String linkPath,
                                    @Field("chapterCodeStr") String chapterCodes,
                                    @Field("questionContent") String questionContent);

    /**
     * attachmentIds is sent under the name attachments, and doubtAnswerId travels as a field
     * separate from doubtId.
     */
    @FormUrlEncoded
    @POST("/apps/doubt/answer/save")
    Call<CommonEntity> saveAnswer(@Field("_sessionid4pad_") String session,
                                  @Field("doubtId") String doubtId,
                                  @Field("doubtAnswerId") String doubtAnswerId,
                                  @Field("comment") String comment,
                                  @Field("attachments") String attachmentIds,
                                  @Field("flagAnonymous") String flagAnonymous,
                                  @Field("schoolCode") String schoolCode);

    /**
     * Unlike the other doubt calls, this path sits under apps/public and has no leading slash, so
     * it resolves against the base URL path.
     */
    @FormUrlEncoded
    @POST("apps/public/studentDoubt/answer/delete")
    Call<CommonEntity> scheduleDelete(@Field("_sessionid4pad_") String session,
                                      @Field("doubtId") String doubtId,
                                      @Field("scheduleTime") String scheduleTime);

    @FormUrlEncoded
    @POST("/apps/doubt/delete")
    Call<CommonEntity> deleteQuestion(@Field("_sessionid4pad_") String session, @Field("doubtId") String doubtId);

    @FormUrlEncoded
    @POST("/apps/doubt/close")
    Call<CommonEntity> closeQuestion(@Field("_sessionid4pad_") String session, @Field("doubtId") String doubtId);

    @FormUrlEncoded
    @POST("/apps/doubt/press")
    Call<CommonEntity> pressQuestion(@Field("_sessionid4pad_") String session, @Field("doubtId") String doubtId);

    /**
     * The session comes last here, as in the two list calls above. Arguments bind by position, so
     * swapping them would send each value under the other name.
     */
    @FormUrlEncoded
    @POST("/exercise/file/upload/add/list")
    Call<CommonEntity> fileUploadAdd(@Field("fileExerciseExerciseVo") String fileUrl,
                                     @Field("_sessionid4pad_") String session);

    /**
     * The answer id is sent as answerId here, while saveAnswer sends it as doubtAnswerId.
     */
    @FormUrlEncoded
    @POST("/apps/doubt/answer/update")
    Call<CommonEntity> updateAnswer(@Field("_sessionid4pad_") String session,
                                    @Field("answerId") String doubtAnswerId,
                                    @Field("comment") String comment,
                                    @Field("attachments") String attachmentIds);

    @FormUrlEncoded
    @POST("apps/doubt/answer/delete")
    Call<CommonEntity> deleteAnswer(@Field("_sessionid4pad_") String session, @Field("answerId") String answerId);
}
