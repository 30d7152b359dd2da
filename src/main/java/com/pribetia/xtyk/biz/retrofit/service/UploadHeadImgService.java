/*
 * Declares one form-encoded POST that uploads an avatar image as the string field data, with the
 * session, answering with a RequestResultEntity.
 */
package com.pribetia.xtyk.biz.retrofit.service;

import com.pribetia.xtyk.bean.retrofit.RequestResultEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UploadHeadImgService {

    @FormUrlEncoded
    @POST("/main/user/avatars/upload")
    Call<RequestResultEntity> uploadHeadImg(@Field("data") String data, @Field("_sessionid4pad_") String sessionId);
}
