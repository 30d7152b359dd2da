/*
 * Declares the Retrofit form-POST endpoints for the user's questions, recommended resources and
 * pending tasks, and for marking a question read. Each method returns a Call that does nothing
 * until it is executed or enqueued, as HomeBiz, AllQaBiz and AllResBiz do. Every request carries
 * the _sessionid4pad_ field.
 */
package com.pribetia.xtyk.m_index.model;

import com.pribetia.xtyk.bean.retrofit.CommonEntity;
import com.pribetia.xtyk.m_index.bean.MyAllNeedFinishTaskEntity;
import com.pribetia.xtyk.m_index.bean.MyQaEntity;
import com.pribetia.xtyk.m_index.bean.MyRecentNeedFinishTaskEntity;
import com.pribetia.xtyk.m_index.bean.MyRecommendResEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HomeService {
    //查询我的问题
    @POST("student/home/phone/hot/answer")
    @FormUrlEncoded
    Call<MyQaEntity> getMyQaList(@Field("_sessionid4pad_") String sessionId);

    //查询资源
    @POST("student/home/phone/res")
    @FormUrlEncoded
    Call<MyRecommendResEntity> getRecommendResList(@Field("flagRefresh") String refresh,
                                                   @Field("count") String count,
                                                   @Field("_sessionid4pad_") String sessionId);

    //获取最近需要完成的任务
    @POST("/student/home/phone/task")
    @FormUrlEncoded
    Call<MyRecentNeedFinishTaskEntity> getRecentNeedFinishTask(@Field("_sessionid4pad_") String sessionId);

    //获取所有待完成任务列表
    @POST("/student/home/phone/unFinished/task")
    @FormUrlEncoded
    Call<MyAllNeedFinishTaskEntity> getAllNeedFinishTask(@Field("_sessionid4pad_") String sessionId);

    //查询所有我的问题
    @POST("/student/home/phone/hot/answer/page")
    @FormUrlEncoded
    Call<MyQaEntity> getAllMyQaList(@Field("pageNo") int pageNo,
                                    @Field("pageSize") int pageSize,
                                    @Field("_sessionid4pad_") String sessionId);

    //查询所有推荐资源
    @POST("/student/home/phone/res/page")
    @FormUrlEncoded
    Call<MyRecommendResEntity> getAllRecommendResList(@Field("flagRefresh") String refresh,
                                                      @Field("pageNo") int pageNo,
                                                      @Field("pageSize") int pageSize,
                                                      @Field("_sessionid4pad_") String sessionId);

    //将问题标记为已读
    @POST("/apps/doubt/answer/flagReaded/update")
    @FormUrlEncoded
    Call<CommonEntity> setQaHasRead(@Field("doubtId") int doubtId, @Field("_sessionid4pad_") String sessionId);
}
