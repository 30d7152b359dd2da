/*
 * Declares one GET that fetches the sensitive-word list for the session given as the
 * `_sessionid4pad_` query.
 */
package com.pribetia.xtyk.biz.retrofit.service;

import com.pribetia.xtyk.bean.retrofit.SensitiveWordEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SensitiveWordService {

    @GET("/main/common/sensitiveword/list")
    Call<SensitiveWordEntity> getSensitiveWords(@Query("_sessionid4pad_") String sessionId);
}
