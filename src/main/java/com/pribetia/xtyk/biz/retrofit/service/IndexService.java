/*
 * Declares the home-page endpoints: the signed-in user's details, sign-in by e-card access token,
 * the counts of undone tasks, wrong questions and notes, and a lesson's resource status. Most are
 * keyed by the `_sessionid4pad_` value. The undone count is keyed by userCode, and the e-card
 * sign-in by an access token.
 */
package com.pribetia.xtyk.biz.retrofit.service;

import com.pribetia.xtyk.bean.retrofit.NoteListEntity;
import com.pribetia.xtyk.bean.retrofit.TaskResInfoEntity;
import com.pribetia.xtyk.bean.retrofit.UserInfoEntity;
import com.pribetia.xtyk.bean.retrofit.WaitToDoNumEntity;
import com.pribetia.xtyk.bean.retrofit.WrongQuestionEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The signed-in user's information and the counts shown on the home page.
 */
public interface IndexService {

    @GET("/main/user/loginuser")
    Call<UserInfoEntity> getLoginUserInfo(@Query("_sessionid4pad_") String sessionId);

    /**
     * Answers with the same UserInfoEntity as getLoginUserInfo, so this sign-in yields the user
     * record directly. isRemberPwd and days go out as form fields under exactly these names.
     */
    @FormUrlEncoded
    @POST("/public/ecard/login")
    Call<UserInfoEntity> eCardLoginUser(@Field("access_token") String accessToken
            , @Field("isRemberPwd") boolean isRemberPwd
            , @Field("days") int days
            , @Field("isEcard") boolean isEcard
    );

    /**
     * Sends no session value: the user is named only by userCode, alongside deviceType.
     */
    @GET("/main/user/undone/count")
    Call<WaitToDoNumEntity> getUnDoneMissionNum(@Query("deviceType") int deviceType, @Query("userCode") String userCode);

    /**
     * The wrong-question and note counts share one parameter shape: deviceType, session,
     * courseCode and packageCode.
     */
    @GET("/exercise/student/wrongquestion/count")
    Call<WrongQuestionEntity> getWrongQuestionNum(@Query("deviceType") int deviceType
            , @Query("_sessionid4pad_") String sessionId
            , @Query("courseCode") String courseCode
            , @Query("packageCode") String packageCode
    );

    @GET("/course/student/note/count")
    Call<NoteListEntity> getNoteNum(@Query("deviceType") int deviceType
            , @Query("_sessionid4pad_") String sessionId
            , @Query("courseCode") String courseCode
            , @Query("packageCode") String packageCode
    );

    /**
     * The resource status is asked per lesson within one course and package, with no deviceType.
     */
    @GET("/course/student/lesson/resource/status")
    Call<TaskResInfoEntity> getTaskResInfo(@Query("_sessionid4pad_") String sessionId
            , @Query("lessonCode") String lessonCode
            , @Query("courseCode") String courseCode
            , @Query("packageCode") String packageCode
    );
}
