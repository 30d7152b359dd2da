/*
 * Declares requesting a token from a name, user id and head image url, answered with a token
 * entity through the listener.
 */
package com.pribetia.xtyk.biz.retrofit.interface4biz;

import com.pribetia.xtyk.bean.RongCloudGetTokenEntity;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;

public  interface IRongCloudApiServiceBiz {
    void getToken(String name, String userId, String headUrl, OnCommonRetrofitListener<RongCloudGetTokenEntity> listener);
}
