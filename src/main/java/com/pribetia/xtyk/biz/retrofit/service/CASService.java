package com.pribetia.xtyk.biz.retrofit.service;

import com.pribetia.xtyk.bean.retrofit.CASResponseEntity;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The user-centre sign-in: the credentials go as a JSON body.
 */
public interface CASService {

    @POST("/api/login")
    Call<CASResponseEntity> doCASLogin(@Body RequestBody requestBody);
}
