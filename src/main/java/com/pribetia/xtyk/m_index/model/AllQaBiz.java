/*
 * Fetches a page of the current user's questions and marks a question read through HomeService,
 * sending the stored account value as the session field. getAllQa turns each result into one
 * listener call: onSuccess for a 2xx response whose body reports success, onFail with the body's
 * message on a business failure, and a bare onFail on a non-2xx status or network error.
 * setQaHasRead enqueues its request and ignores the outcome.
 */
package com.pribetia.xtyk.m_index.model;

import android.content.Context;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.bean.retrofit.CommonEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.BaseBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.m_index.bean.MyQaEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllQaBiz extends BaseBiz implements IAllQaBiz {
    /**
     * Java runs this initializer after super(context) returns, and both methods share the one
     * service instance.
     */
    HomeService homeService = createService(HomeService.class);

    public AllQaBiz(Context context) {
        super(context);
    }

    @Override
    public void getAllQa(int pageSize, int pageNum, final OnCommonRetrofitListener<MyQaEntity> listener) {
        // pageNum goes first because getAllMyQaList takes pageNo before pageSize, the reverse of
        // this method's parameter order; swapping them would send the page size as the page
        // number.
        homeService.getAllMyQaList(pageNum, pageSize, PreferencesUtils.getAccount(LoginUserMsgApplication
                .getInstance())).enqueue(new Callback<MyQaEntity>() {
            @Override
            public void onResponse(Call<MyQaEntity> call, Response<MyQaEntity> response) {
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
            public void onFailure(Call<MyQaEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    @Override
    public void setQaHasRead(int qaId) {
        homeService.setQaHasRead(qaId, PreferencesUtils.getAccount(LoginUserMsgApplication
                .getInstance())).enqueue(new Callback<CommonEntity>() {
            // the result of marking as read is not needed
            @Override
            public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
            }

            @Override
            public void onFailure(Call<CommonEntity> call, Throwable t) {
            }
        });
    }

}
