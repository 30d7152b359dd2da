/*
 * Declares the avatar endpoints as RxJava Observables, so nothing is sent until a subscriber
 * attaches. One lists the avatars offered for the given myLevels value, and the other saves the
 * chosen image.
 */
package com.pribetia.xtyk.biz.retrofit.service;

import com.pribetia.xtyk.bean.HeaderListInfoEntity;
import com.pribetia.xtyk.bean.SaveAvgResEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The avatars a student may choose, and the choice.
 */
public interface HeaderService {

    @FormUrlEncoded
    @POST("/main/user/avatars/list")
    Observable<HeaderListInfoEntity> headerList(@Field("_sessionid4pad_") String sessionId, @Field("myLevels") String myLevels);

    /**
     * avatarsImg names the chosen avatar as a form string, not an uploaded file.
     */
    @FormUrlEncoded
    @POST("/main/user/avatars/save")
    Observable<SaveAvgResEntity> saveAvg(@Field("_sessionid4pad_") String sessionId, @Field("avatarsImg") String avatarsImg);
}
