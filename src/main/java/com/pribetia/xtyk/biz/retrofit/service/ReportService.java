package com.pribetia.xtyk.biz.retrofit.service;

import com.pribetia.xtyk.bean.retrofit.CommonEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The parameter order differs from the javadoc: defendantUserCode comes before tipsDesc. All six
 * are Strings, so swapping two of them at a call site still compiles and sends the wrong data.
 */
public interface ReportService {
    /**
     *
     * @param sessionId  Session id
     * @param tipsModule tipsModule
     * @param tipsContentId tipsContentId
     * @param tipsContent tipsContent
     * @param tipsDesc tipsDesc
     * @param defendantUserCode defendantUserCode
     * @return Call<CommonEntity> Call<CommonEntity>
     */

    @FormUrlEncoded
    @POST("/main/sensitiveWordTips/saveTips")
    Call<CommonEntity> report(@Field("tipsModule") String tipsModule,
                                                      @Field("tipsContentId") String tipsContentId,
                                                      @Field("tipsContent") String tipsContent,
                                                      @Field("defendantUserCode") String defendantUserCode,
                                                      @Field("tipsDesc") String tipsDesc,
                                                      @Field("_sessionid4pad_") String sessionId);
}
