/*
 * Declares the one Retrofit form POST that saves a report. It returns a plain Call that the caller
 * must enqueue, and any null String field is left out of the body.
 */
package com.pribetia.askquestions.entity.biz;

import com.pribetia.xtyk.bean.retrofit.CommonEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ReportService {
	/**
	 * The leading slash resolves this path from the host root and ignores any path in the base
	 * URL.
	 */
	@FormUrlEncoded
	@POST("/main/sensitiveWordTips/saveTips")
	Call<CommonEntity> report(@Field("tipsModule") String tipsModule,
									  @Field("tipsContentId") String tipsContentId,
									  @Field("tipsContent") String tipsContent,
									  @Field("defendantUserCode") String defendantUserCode,
									  @Field("tipsDesc") String tipsDesc,
									  @Field("_sessionid4pad_") String sessionid4pad);
}
