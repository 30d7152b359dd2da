/*
 * Declares a form POST to getToken.json that requests a token for a user id, name and portrait
 * URL.
 */
package com.pribetia.xtyk.biz.retrofit.service;

import com.pribetia.xtyk.bean.RongCloudGetTokenEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface RongCloudApiService {
    @Headers("App-Key: YOUR_RONGCLOUD_APP_KEY")
    @FormUrlEncoded
    @POST("/user/getToken.json")
    Call<RongCloudGetTokenEntity> getToken(@Header("Nonce") String nonce,
                                           @Header("Timestamp") String timestamp,
                                           @Header("Signature") String signature,
                                           @Field("userId") String userId,
                                           @Field("name")String name,
                                           @Field("portraitUri")String portraitUrl);
}
