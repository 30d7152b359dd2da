package com.pribetia.xtyk.m_homework.biz;

import com.pribetia.xtyk.m_homework.bean.FileHomeworkListEntity;
import com.pribetia.xtyk.m_homework.bean.FileHomeworkStudentDetailListEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The student's file homework list, and the class's submissions of one file homework. The list
 * fields are named for what the homework lists hand over: the filter's term, grade, test name and
 * subject, the status, then the page and its size.
 */
public interface FileHomeworkListService {
    @FormUrlEncoded
    @POST("/exercise/file/student/list")
    Call<FileHomeworkListEntity> getFileHomeworkList(@Field("_sessionid4pad_") String sessionId
            , @Field("termCode") int termCode
            , @Field("gradeCode") int gradeCode
            , @Field("testName") String testName
            , @Field("subjectCode") String subjectCode
            , @Field("status") int status
            , @Field("startTime") String startTime
            , @Field("endTime") String endTime
            , @Field("pageNo") int pageNo
            , @Field("pageSize") int pageSize
    );

    @FormUrlEncoded
    @POST("/exercise/file/publish/student/list")
    Call<FileHomeworkStudentDetailListEntity> getStudentDetailList(@Field("testPublishId") int testPublishId
            , @Field("sortType") int sortType
            , @Field("_sessionid4pad_") String sessionId
    );
}
