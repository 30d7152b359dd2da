/*
 * Declares form-POST endpoints for a student's honor medals: the medal list, the display types,
 * recording a view, and whether the honor entry is shown, each sending only the session key.
 */
package com.pribetia.xtyk.biz.retrofit.service;

import com.pribetia.xtyk.bean.MedalHonnerEnterEntity;
import com.pribetia.xtyk.bean.MedalListEntity;
import com.pribetia.xtyk.bean.MedalTypeEntity;
import com.pribetia.xtyk.bean.retrofit.CommonEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MyMedalService {
    /**
     * @param sessionId sessionId
     */

    @FormUrlEncoded
    @POST("/activity/student/get/honor/list")
    Call<MedalListEntity> getMedalList(@Field("_sessionid4pad_") String sessionId);

    @FormUrlEncoded
    @POST("/activity/student/honor/show")
    Call<MedalTypeEntity> getMedalType(@Field("_sessionid4pad_") String sessionId);

    /**
     * Returns only a CommonEntity status; the form body holds just the session key.
     */
    @FormUrlEncoded
    @POST("/activity/student/add/view/record")
    Call<CommonEntity> postCheckRecord(@Field("_sessionid4pad_") String sessionId);

    @FormUrlEncoded
    @POST("/activity/questionnaire/honor/enter")
    Call<MedalHonnerEnterEntity> isShowHonnerEnter(@Field("_sessionid4pad_")String sessionId);
}
