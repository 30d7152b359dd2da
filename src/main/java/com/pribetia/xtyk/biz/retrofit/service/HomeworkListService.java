/*
 * Declares the homework endpoints: a paged list filtered by subject, keyword, scenario, status and
 * sort order, and a check on one homework. Both are form-encoded and carry the session field.
 */
package com.pribetia.xtyk.biz.retrofit.service;

import com.pribetia.xtyk.bean.retrofit.CheckEvaluatingEntity;
import com.pribetia.xtyk.m_homework.bean.HomeworkListEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The student's homework list, and the check whether a homework is being marked.
 */
public interface HomeworkListService {

    /**
     * All five int fields are always sent. Only the String filters subjectCode and keyword drop
     * out of the form when null.
     */
    @FormUrlEncoded
    @POST("/exercise/student/homework/list")
    Call<HomeworkListEntity> getHomeworkList(@Field("_sessionid4pad_") String sessionId
            , @Field("pageNo") int pageNo
            , @Field("pageSize") int pageSize
            , @Field("subjectCode") String subjectCode
            , @Field("keyword") String keyword
            , @Field("scenarioType") int scenarioType
            , @Field("status") int status
            , @Field("sortType") int sortType
    );

    /**
     * Takes both sessionCode and the homework id. id is a primitive int, so it is always present.
     */
    @FormUrlEncoded
    @POST("/exercise/student/homework/checkEvaluating")
    Call<CheckEvaluatingEntity> checkEvaluating(@Field("_sessionid4pad_") String sessionId
            , @Field("sessionCode") String sessionCode
            , @Field("id") int id
    );
}
