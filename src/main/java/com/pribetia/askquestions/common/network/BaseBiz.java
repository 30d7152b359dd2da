package com.pribetia.askquestions.common.network;

import android.content.Context;

import com.pribetia.utils.PreferencesUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the biz classes: builds Retrofit on the base URL of the server setting. With rx, the
 * services may also return Observables.
 */
public class BaseBiz {
    protected Context mContext;
    protected Retrofit retrofit;

    public BaseBiz(Context context) {
        this(context, false);
    }

    public BaseBiz(Context context, boolean rx) {
        mContext = context;
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(PreferencesUtils.getServerUrlBase(context, ""))
                .addConverterFactory(GsonConverterFactory.create());
        if (rx) {
            builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        }
        retrofit = builder.build();
    }

    protected <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }
}
