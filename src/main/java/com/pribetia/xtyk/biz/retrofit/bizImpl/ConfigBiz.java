/*
 * Fetches a named configuration entry from the server whose base URL is stored in preferences. The
 * class builds its own OkHttp client, with KeywordInterceptor and an env-header interceptor, and
 * its constructor builds its own Retrofit instance. getConfig queues the request and hands the raw
 * body to the listener.
 */
package com.pribetia.xtyk.biz.retrofit.bizImpl;

import android.content.Context;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.BuildConfig;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.bean.retrofit.ConfigEntity;
import com.pribetia.xtyk.biz.retrofit.KeywordInterceptor;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.biz.retrofit.service.LoginUserMsgService;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ConfigBiz {

    protected Context mContext;
    /**
     * Same interceptor order and 20000 ms connect timeout as CASBiz; builds with IS_GREEN set add
     * env: green to every request.
     */
    OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .addInterceptor(new KeywordInterceptor())
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request.Builder builder = chain.request().newBuilder();
                    if (BuildConfig.IS_GREEN) {
                        builder.addHeader("env", "green");
                    }
                    return chain.proceed(builder.build());
                }
            })
            .connectTimeout(20000L, TimeUnit.MILLISECONDS).build();
    protected Retrofit retrofit;
    LoginUserMsgService service;

    public ConfigBiz() {
        // The base URL is read only here, with an empty default; if the stored value is missing or
        // not a valid URL, Retrofit rejects it and the constructor throws, and a later change of
        // server URL needs a new ConfigBiz.
        retrofit = new Retrofit.Builder()
                .baseUrl(PreferencesUtils.getServerUrlBase(LoginUserMsgApplication.getInstance(), ""))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        service = retrofit.create(LoginUserMsgService.class);
    }

    public void getConfig(String name, final OnCommonRetrofitListener<ConfigEntity> listener) {
        Call<ConfigEntity> call = service.getConfig(name);
        call.enqueue(new Callback<ConfigEntity>() {
            @Override
            public void onResponse(Call<ConfigEntity> call, retrofit2.Response<ConfigEntity> response) {
                if (response.isSuccessful()) {
                    // Any successful HTTP status passes the body straight through with no
                    // business-flag check, so the listener has to inspect the ConfigEntity itself.
                    listener.onSuccess(response.body());
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<ConfigEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }
}
