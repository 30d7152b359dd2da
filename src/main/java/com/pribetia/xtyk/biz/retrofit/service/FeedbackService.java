/*
 * Declares the feedback endpoints: the list of modules a report can be filed under, and the
 * form-encoded submission.
 */
package com.pribetia.xtyk.biz.retrofit.service;

import com.pribetia.xtyk.bean.retrofit.CommonEntity;
import com.pribetia.xtyk.bean.retrofit.FeedbackModuleListEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FeedbackService {

    @GET("/main/feedback/module/list")
    Call<FeedbackModuleListEntity> getFeedbackModuleList(@Query("_sessionid4pad_") String sessionId);

    /**
     * Only identifiers and text are sent. imgIds goes out as attachIds, and no image bytes travel
     * with this form.
     */
    @FormUrlEncoded
    @POST("/main/feedback/save")
    Call<CommonEntity> submitFeedback(@Field("attachIds") String imgIds, @Field("content") String content,
                                      @Field("moduleId") String moduleId, @Field("_sessionid4pad_") String sessionId);
}
