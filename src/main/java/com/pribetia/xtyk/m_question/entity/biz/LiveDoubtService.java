/*
 * Declares the Retrofit endpoints for live-course questions. Three GET calls send attachment
 * metadata (name, objectId, suffix, size and paths) as query parameters rather than file content,
 * and one form-encoded POST saves the question itself. Each method returns an RxJava Observable,
 * so a request is made only when it is subscribed. Each also carries the account value as
 * _sessionid4pad_. All paths start with a slash, so they resolve from the host root whatever path
 * the base URL has.
 */
package com.pribetia.xtyk.m_question.entity.biz;

import com.pribetia.xtyk.bean.retrofit.CommonEntity;
import com.pribetia.xtyk.m_question.entity.QAUpdateEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface LiveDoubtService {

    /**
     * 直播上传答疑视频
     * @param attachmentName
     * @param objectId
     * @param suffix
     * @param attachmentSize
     * @param playPath
     * @param coverPath
     * @param durationMS
     * @param session
     * @return
     */
    @GET("/live/doubt/attachment/upload/media")
    Observable<QAUpdateEntity> qaLiveUpdateVideo(@Query("attachmentName") String attachmentName,
                                                   @Query("objectId") String objectId,
                                                   @Query("suffix") String suffix,
                                                   @Query("attachmentSize") long attachmentSize,
                                                   @Query("playPath") String playPath,
                                                   @Query("coverPath") String coverPath,
                                                   @Query("durationMS") long durationMS,
                                                   @Query("_sessionid4pad_") String session);

    /**
     * 直播上传答疑语音
     * @param attachmentName
     * @param objectId
     * @param suffix
     * @param attachmentSize
     * @param playPath
     * @param durationMS
     * @param session
     * @return
     */
    @GET("/live/doubt/attachment/upload/audio")
    Observable<QAUpdateEntity> qaLiveUpdateAudio(@Query("attachmentName") String attachmentName,
                                                   @Query("objectId") String objectId,
                                                   @Query("suffix") String suffix,
                                                   @Query("attachmentSize") long attachmentSize,
                                                   @Query("playPath") String playPath,
                                                   @Query("durationMS") long durationMS,
                                                   @Query("_sessionid4pad_") String session);
    //直播上传答疑图片
    @GET("/live/doubt/attachment/upload/picture")
    Observable<QAUpdateEntity> qaLiveUpdatePicture(@Query("attachmentName") String attachmentName,
                                                     @Query("objectId") String objectId,
                                                     @Query("suffix") String suffix,
                                                     @Query("attachmentSize") long attachmentSize,
                                                     @Query("picturePath") String picturePath,
                                                     @Query("_sessionid4pad_") String session);

    // 提问 提交数据（ 提交图片保存到第三方之后调用此接口）
    @FormUrlEncoded
    @POST("/live/course/doubt/save")
    Observable<CommonEntity> saveLiveQuestion(@Field("liveCourseCode") String liveCourseCode,
                                                @Field("questionContent") String questionContent,
                                                @Field("attachmentIds") String attachmentIds,
                                                @Field("sectionCode") String sectionCode,
                                                @Field("subjectCode") String subjectCode,
                                                @Field("gradeCode") String gradeCode,
                                                @Field("sourceType") String sourceType,
                                                @Field("doubtType") String doubtType,
                                                @Field("_sessionid4pad_") String session);
}
