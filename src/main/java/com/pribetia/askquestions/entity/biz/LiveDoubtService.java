/*
 * Declares the Retrofit endpoints for live-course questions. Three GET calls register an uploaded
 * picture, audio or video attachment through query parameters. One form-encoded POST saves the
 * question with its codes and attachment ids. Every method takes the session as its last argument
 * and sends it under the _sessionid4pad_ name. Each returns an RxJava Observable that makes the
 * request when subscribed.
 */
package com.pribetia.askquestions.entity.biz;

import com.pribetia.xtyk.bean.retrofit.CommonEntity;
import com.pribetia.askquestions.entity.bean.QAUpdateEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface LiveDoubtService {
    //根据名称 类型 课程号 发布直播答疑提问
    @FormUrlEncoded
    @POST("/live/course/doubt/save")
    Observable<CommonEntity> saveLiveQuestion(@Field("liveCourseCode") String liveCourseCode, @Field("questionContent") String questionContent, @Field("attachmentIds") String attachmentIds,@Field("sectionCode") String sectionCode,@Field("subjectCode") String subjectCode,@Field("gradeCode") String gradeCode,@Field("sourceType") String sourceType,@Field("doubtType") String doubtType,@Field("_sessionid4pad_") String session);

    //图片上传
    @GET("/live/doubt/attachment/upload/picture")
    Observable<QAUpdateEntity> qaLiveUpdatePicture(@Query("attachmentName") String attachmentName, @Query("objectId") String objectId,
                                                   @Query("suffix") String suffix, @Query("attachmentSize") long attachmentSize,
                                                   @Query("picturePath") String picturePath,@Query("_sessionid4pad_") String sessionid4pad);

    //音频上传
    @GET("/live/doubt/attachment/upload/audio")
    Observable<QAUpdateEntity> qaLiveUpdateAudio(@Query("attachmentName") String attachmentName, @Query("objectId") String objectId,
                                                 @Query("suffix") String suffix, @Query("attachmentSize") long attachmentSize,
                                                 @Query("playPath") String playPath, @Query("durationMS") long durationMS,
                                                 @Query("_sessionid4pad_") String session);

    //视频上传
    @GET("/live/doubt/attachment/upload/media")
    Observable<QAUpdateEntity> qaLiveUpdateVideo(@Query("attachmentName") String attachmentName, @Query("objectId") String objectId,
                                                 @Query("suffix") String suffix, @Query("attachmentSize") long attachmentSize,
                                                 @Query("playPath") String playPath, @Query("coverPath") String coverPath,
                                                 @Query("durationMS") long durationMS,@Query("_sessionid4pad_") String session);
}
