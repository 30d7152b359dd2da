package com.pribetia.xtyk.m_homework.biz;

import com.pribetia.xtyk.m_homework.bean.FileHomeworkListEntity;
import com.pribetia.xtyk.m_homework.bean.FileHomeworkStudentDetailListEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The student's file homework list, and the class's submissions of one file homework.
 */
public interface FileHomeworkListService {
    @FormUrlEncoded
    @POST("/exercise/file/student/list")
    Call<FileHomeworkListEntity> getFileHomeworkList(@Field("_sessionid4pad_") String sessionId
            , @Field("pageNo") int pageNo
            , @Field("pageSize") int pageSize
            , @Field("subjectCode") String subjectCode
            , @Field("testCode") String testCode
            , @Field("status") int status
            , @Field("startTime") String startTime
            , @Field("endTime") String endTime
            , @Field("publishMode") int publishMode
            , @Field("scenarioType") int scenarioType
    );

    @FormUrlEncoded
    @POST("/exercise/file/publish/student/list")
    Call<FileHomeworkStudentDetailListEntity> getStudentDetailList(@Field("testPublishId") int testPublishId
            , @Field("sortType") int sortType
            , @Field("_sessionid4pad_") String sessionId
    );
}
