/*
 * Declares one GET that asks whether the session's account is bound to WeChat, answering with a
 * WxBindInfoEntity.
 */
package com.pribetia.xtyk.biz.retrofit.service;

import com.pribetia.xtyk.bean.WxBindInfoEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CheckWxBindService {

    @GET("/public/user/weixin/checkBinding")
    Call<WxBindInfoEntity> checkWxBind(@Query("_sessionid4pad_") String sessionId);
}
