/*
 * Declares the two endpoints for the student's self tests: a paged, sortable list and the deletion
 * of one test by id.
 */
package com.pribetia.xtyk.biz.retrofit.service;

import com.pribetia.xtyk.bean.retrofit.CommonEntity;
import com.pribetia.xtyk.bean.retrofit.EvaluateListEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The student's self tests.
 */
public interface EvaluateService {

    /**
     * Java names differ from the wire names: subject goes out as subjectCode, and page as pageNo.
     */
    @FormUrlEncoded
    @POST("/exercise/student/evaluate/list")
    Call<EvaluateListEntity> getEvaluateList(@Field("_sessionid4pad_") String sessionId
            , @Field("sessionKey") String sessionKey
            , @Field("subjectCode") String subject
            , @Field("evaluateName") String evaluateName
            , @Field("pageNo") int page
            , @Field("pageSize") int pageSize
            , @Field("sort") int sort
    );

    /**
     * id is a boxed Integer, so a null id leaves the field out of the form rather than failing
     * when the call is built.
     */
    @FormUrlEncoded
    @POST("/exercise/student/evaluate/delete")
    Call<CommonEntity> deleteEvaluate(@Field("_sessionid4pad_") String sessionId, @Field("id") Integer id);
}
