package com.pribetia.livecenter.network.service;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 直播课课件
 */
public interface LiveDocService {

    /**
     * 课件列表：data 为 [{fid, name, ext, url, size}]
     */
    @FormUrlEncoded
    @POST("/live/getLiveCourseDocList")
    Call<JsonObject> getLiveDocList(@Field("liveCode") String liveCode,
                                    @Field("roomId") String roomId,
                                    @Field("_sessionid4pad_") String sessionId);
}
