/*
 * Declares GET endpoints that fetch the signed-in user's profile, with separate teacher and
 * student paths, and a student's study data for a date range; every call carries the session key
 * as a query parameter.
 */
package com.pribetia.xtyk.biz.retrofit.service;

import com.pribetia.xtyk.bean.retrofit.MonthlyStudyDataEntity;
import com.pribetia.xtyk.bean.retrofit.MyInfoEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * startDate and endDate pass through as plain strings, so their format is whatever the caller
 * builds.
 */
public interface MyInfoService {

    /**
     * 查询教师信息
     *
     * @param sessionId {key}
     * @return Call<MyInfoEntity>
     */
    @GET("teacher/personal")
    Call<MyInfoEntity> getTeacherInfo(@Query("_sessionid4pad_") String sessionId
    );

    /**
     * 查询学生信息
     *
     * @param sessionId {key}
     * @return Call<MyInfoEntity>
     */
    @GET("student/personal")
    Call<MyInfoEntity> getStudentInfo(@Query("_sessionid4pad_") String sessionId
    );

    /**
     * 获取月度学习数据
     *
     * @param sessionId {登录key}
     * @return Call<MonthlyStudyDataEntity>
     */
    @GET("student/home/do")
    Call<MonthlyStudyDataEntity> getMonthlyStudyData(@Query("_sessionid4pad_") String sessionId
            , @Query("startDate") String startDate
            , @Query("endDate") String endDate
    );
}
