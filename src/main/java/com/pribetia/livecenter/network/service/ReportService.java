/*
 * Declares the Retrofit call that posts a report as a URL-encoded form to the sensitive-word tips
 * endpoint and returns the server's answer as a CommonEntity.
 */
package com.pribetia.livecenter.network.service;

import com.pribetia.livecenter.bean.CommonEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 举报
 */
public interface ReportService {

    @FormUrlEncoded
    @POST("/main/sensitiveWordTips/saveTips")
    Call<CommonEntity> report(@Field("tipsModule") String tipsModule,
                              @Field("tipsContentId") String tipsContentId,
                              @Field("tipsContent") String tipsContent,
                              @Field("defendantUserCode") String defendantUserCode,
                              @Field("tipsDesc") String tipsDesc,
                              @Field("_sessionid4pad_") String sessionId);
}
