package com.pribetia.xtyk.m_homework.biz;

import com.pribetia.xtyk.m_homework.bean.NeedReviseEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The questions of a homework that still wait for the student's revision.
 */
public interface ReviseService {
    @GET("/exercise/student/revise/list")
    Call<NeedReviseEntity> getNeedReviseList(@Query("_sessionid4pad_") String sessionId,
                                             @Query("studentTestId") String studentTestId,
                                             @Query("status") String status);
}
