package com.pribetia.xtyk.biz.retrofit.service;

import com.pribetia.xtyk.bean.retrofit.SearchPlatformEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The platforms (schools) a student may sign in to, by name or by code.
 */
public interface SearchPlatformService {

    @GET("/public/platform/list")
    Call<SearchPlatformEntity> getPlatformList(@Query("platformName") String platformName);

    @GET("/public/platform/listByCode")
    Call<SearchPlatformEntity> getPlatformListByCode(@Query("platformCode") String platformCode);
}
