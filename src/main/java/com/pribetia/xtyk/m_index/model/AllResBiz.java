/*
 * Requests one page of recommended resources for the current user through HomeService and reports
 * once to the listener. onSuccess fires when the status is 2xx and the body reports success,
 * onFail with the body's message on a business failure, and a bare onFail on a non-2xx status or
 * network error.
 */
package com.pribetia.xtyk.m_index.model;

import android.content.Context;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.biz.retrofit.bizImpl.BaseBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.m_index.bean.MyRecommendResEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllResBiz extends BaseBiz implements IAllResBiz {
    private HomeService homeService = createService(HomeService.class);

    public AllResBiz(Context context) {
        super(context);
    }

    @Override
    public void getAllRecommendRes(int pageSize, int pageNum, final OnCommonRetrofitListener<MyRecommendResEntity> listener) {
        // Retrofit leaves the null flagRefresh out of the form, and pageNum is passed before
        // pageSize to match the service's pageNo, pageSize order.
        homeService.getAllRecommendResList(null, pageNum, pageSize, PreferencesUtils.getAccount(LoginUserMsgApplication
                .getInstance())).enqueue(new Callback<MyRecommendResEntity>() {
            @Override
            public void onResponse(Call<MyRecommendResEntity> call, Response<MyRecommendResEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body());
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<MyRecommendResEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }


}
