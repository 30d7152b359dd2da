/*
 * Declares one form POST that fetches resource recommendations from the student home path, sending
 * only the session key.
 */
package com.pribetia.xtyk.biz.retrofit.service;

import com.pribetia.xtyk.bean.retrofit.RecommendResEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RecommendResService {
    /**
     * 获取资源推荐
     *
     * @param sessionId {登录key}
     * @return Call<RecommendResEntity>
     */
    @FormUrlEncoded
    @POST("student/home/like")
    Call<RecommendResEntity> getRecommendRes(@Field("_sessionid4pad_") String sessionId

    );
}
