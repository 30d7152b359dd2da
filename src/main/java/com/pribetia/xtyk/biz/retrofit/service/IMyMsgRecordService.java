package com.pribetia.xtyk.biz.retrofit.service;

import com.pribetia.xtyk.bean.retrofit.MyNotViewRecordEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The count of live-course records the student has not viewed.
 */
public interface IMyMsgRecordService {

    @GET("/live/student/record/unview")
    Call<MyNotViewRecordEntity> getLiveCourseUnViewInfo(@Query("_sessionid4pad_") String sessionId);
}
