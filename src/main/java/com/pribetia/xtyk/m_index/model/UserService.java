/*
 * Declares the Retrofit form-POST endpoints for the student or teacher profile, the user's points,
 * and the paged teacher and classmate message lists, which UserBiz enqueues. Each request sends
 * the stored account value in the _sessionid4pad_ field, whose parameter is named account here.
 */
package com.pribetia.xtyk.m_index.model;

import com.pribetia.xtyk.bean.retrofit.MessageListEntity;
import com.pribetia.xtyk.m_index.bean.UserInfoEntity;
import com.pribetia.xtyk.m_index.bean.UserPointEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * None of these paths has a leading slash, so Retrofit resolves them relative to the base URL's
 * path, and pageNo and pageSize go out as plain form integers.
 */
public interface UserService {
    //学生个人信息
    @POST("student/personal")
    @FormUrlEncoded
    Call<UserInfoEntity> getStudentInfo(@Field("_sessionid4pad_") String account);

    //老师个人信息
    @POST("teacher/personal")
    @FormUrlEncoded
    Call<UserInfoEntity> getTeacherInfo(@Field("_sessionid4pad_") String account);

    //个人积分
    @POST("apps/point/org/user")
    @FormUrlEncoded
    Call<UserPointEntity> getUserPoint(@Field("_sessionid4pad_") String account);

    //老师消息列表
    @POST("message/TEACHER/list")
    @FormUrlEncoded
    Call<MessageListEntity> getTeacherMessage(@Field("pageNo") int pageNo,
                                              @Field("pageSize") int pageSize, @Field("_sessionid4pad_") String
                                                      account);

    //同学消息列表
    @POST("message/CLASSMATE/list")
    @FormUrlEncoded
    Call<MessageListEntity> getMateMessage(@Field("pageNo") int pageNo,
                                           @Field("pageSize") int pageSize, @Field("_sessionid4pad_") String
                                                   account);
}
