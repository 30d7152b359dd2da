/*
 * Declares GET endpoints for the user's points: the balance, daily sign-on, and paged exchange and
 * change records, each passing the session key as a query parameter.
 */
package com.pribetia.xtyk.biz.retrofit.service;

import com.pribetia.xtyk.bean.retrofit.PointExchangeRecordEntity;
import com.pribetia.xtyk.bean.retrofit.PointsEntity;
import com.pribetia.xtyk.bean.retrofit.SignonEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * getExchangeRecord and getPointRecord share PointExchangeRecordEntity; getPointRecord adds an int
 * direction filter before the paging values, and because all three are primitives they are always
 * sent.
 */
public interface PointsService {
    /**
     * 获得用户积分信息
     * */
    @GET("apps/point/org/user")
    Call<PointsEntity> getPoints(@Query("_sessionid4pad_") String sessionId);

    /**
     * 签到
     * */
    @GET("apps/point/org/signon")
    Call<SignonEntity> sign(@Query("_sessionid4pad_") String sessionId);

    /**
     * 获得积分兑换记录
     * */
    @GET("apps/point/convert")
    Call<PointExchangeRecordEntity> getExchangeRecord(@Query("pageNo") int pageNo,
                                                      @Query("pageSize") int pageSize,
                                                      @Query("_sessionid4pad_") String sessionId);

    /**
     * 获得积分操作记录
     * */
    @GET("apps/point/change")
    Call<PointExchangeRecordEntity> getPointRecord(@Query("direction") int direction,
                                                   @Query("pageNo") int pageNo,
                                                   @Query("pageSize") int pageSize,
                                                   @Query("_sessionid4pad_") String sessionId);
}
