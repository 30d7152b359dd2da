/*
 * Declares the question-and-answer and message endpoints for lessons: a teacher's question feed,
 * lesson basic info and checks, a paged student question list, replying to, deleting and asking
 * questions, and paged classmate and teacher messages. Lesson ids are ints that @Path substitutes
 * into the URL, while the session key goes as a query parameter on GETs and as a form field on
 * POSTs. The classmate and teacher message calls differ only in the CLASSMATE or TEACHER path
 * segment and share MessageListEntity.
 */
package com.pribetia.xtyk.biz.retrofit.service;

import com.pribetia.xtyk.bean.retrofit.BasicInfoEntity;
import com.pribetia.xtyk.bean.retrofit.CommonEntity;
import com.pribetia.xtyk.bean.retrofit.MessageListEntity;
import com.pribetia.xtyk.bean.retrofit.MyMsgListEntity;
import com.pribetia.xtyk.bean.retrofit.MyMsgReplyEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * askQuestion mixes both styles: lessonId and classLessonId fill the URL, while the session,
 * teaching class, teacher code and content go in the form body. isReply, delItem and askQuestion
 * all return MyMsgReplyEntity. Because pageNo, pageSize, qAId, type and sysVer are primitive ints,
 * they are always sent, as 0 when the caller passes 0. The leading slash in checkLesson's path
 * makes it resolve from the host root rather than under the base path.
 */
public interface MyMsgListService {
    /**
     *
     * @param sessionId {登录key}
     * @return Call<MyMsgListEntity>
     */
    @GET("teacher/home/qa")
    Call<MyMsgListEntity> getList(@Query("_sessionid4pad_") String sessionId);

    /**
     *
     * @return Call<BasicInfoEntity>
     */
    @GET("lesson/my/basic/{lessonId}/{classLessonId}")
    Call<BasicInfoEntity> getBasicInfo(@Path("lessonId") int lessonId,
                                       @Path("classLessonId") int classLessonId,
                                       @Query("_sessionid4pad_") String sessionId
    );

    /**
     *
     * @return Call<CommonEntity>
     */
    @GET("/lesson/teacher/checkClassLesson")
    Call<CommonEntity> checkLesson(@Query("classLessonId") int classLessonId,
                                       @Query("_sessionid4pad_") String sessionId
    );

    /**
     *
     * @return Call<MyMsgListEntity>
     */
    @FormUrlEncoded
    @POST("lesson/my/qa/{classLessonId}/list")
    Call<MyMsgListEntity> getStudentQuestionList(@Path("classLessonId") int classLessonId,
                                                 @Field("_sessionid4pad_") String sessionId,
                                                 @Field("pageNo") int pageNo,
                                                 @Field("pageSize") int pageSize
    );

    /**
     *
     * @return Call<MyMsgReplyEntity>
     */
    @FormUrlEncoded
    @POST("lesson/lessonStatistics/replyQA")
    Call<MyMsgReplyEntity> isReply(@Field("qAId") int qAId,
                                   @Field("answerContent") String answerContent,
                                   @Field("type") int type,
                                   @Field("sysVer") int sysVer,
                                   @Field("_sessionid4pad_") String sessionId
    );

    /**
     *
     * @return Call<MyMsgReplyEntity>
     */
    @FormUrlEncoded
    @POST("lesson/lessonStatistics/deleteQA")
    Call<MyMsgReplyEntity> delItem(@Field("qAId") int qAId,
                                   @Field("_sessionid4pad_")String sessionId);

    /**
     *
     * @return Call<MyMsgReplyEntity>
     */
    @FormUrlEncoded
    @POST("lesson/my/qa/{lessonId}/{classLessonId}/save")
    Call<MyMsgReplyEntity> askQuestion(@Path("lessonId") int lessonId,
                                       @Path("classLessonId") int classLessonId,
                                       @Field("_sessionid4pad_") String sessionId,
                                       @Field("teachingClassCode") String teachingClassCode,
                                       @Field("teacherCode") String teacherCode,
                                       @Field("content") String content
    );
    /**
     * 查询班级同学消息信息
     *
     * @param sessionId {登录key}
     * @return Call<MessageListEntity>
     */
    @GET("message/CLASSMATE/list")
    Call<MessageListEntity> getClassmateMsg(@Query("_sessionid4pad_")String sessionId
    ,@Query("pageNo")int pageNo
            ,@Query("pageSize")int pageSize
    );

    /**
     * 查询老师消息信息
     *
     * @param sessionId {登录key}
     * @return Call<MessageListEntity>
     */
    @GET("message/TEACHER/list")
    Call<MessageListEntity> getTeacherMsg(@Query("_sessionid4pad_")String sessionId
            ,@Query("pageNo")int pageNo
            ,@Query("pageSize")int pageSize
    );
}
