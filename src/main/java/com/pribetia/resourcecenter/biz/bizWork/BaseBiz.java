/*
 * Shared base for the request classes. The subclasses here build their Retrofit service once
 * through createService, pass getSessionId into every call and wrap Observables with schedule.
 * context is kept so the stored settings can be read.
 */
package com.pribetia.resourcecenter.biz.bizWork;

import android.content.Context;

import com.pribetia.resourcecenter.common.PreferencesUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 资源中心接口的公共部分：服务地址取自服务器设置（serverUrlBase），登录 key 取自账号
 */
public class BaseBiz {
    protected Context context;

    public BaseBiz(Context context) {
        this.context = context;
    }

    /**
     * A new Retrofit is built on each call and the URL is read at that moment, so a service made
     * in a constructor keeps that address.
     */
    protected <T> T createService(Class<T> serviceClass) {
        String baseUrl = PreferencesUtils.getServerUrlBase(context, "");
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(serviceClass);
    }

    protected String getSessionId() {
        return PreferencesUtils.getAccount(context);
    }

    /**
     * 在 io 线程请求，在主线程回调
     */
    protected <T> Observable<T> schedule(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
