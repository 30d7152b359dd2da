package com.pribetia.livecenter.network.biz;

import android.content.Context;

import com.pribetia.utils.PreferencesUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the live centre against the base server of the server setting.
 * Services answer with a Call or with an RxJava Observable.
 */
public class BaseBiz {
    protected Context mContext;
    private final Retrofit retrofit;

    public BaseBiz(Context context) {
        this(context, true);
    }

    /**
     * The form LiveBiz and MyLiveRecordBiz call; the flag changes nothing, both forms build the
     * same client.
     */
    public BaseBiz(Context context, boolean flag) {
        mContext = context;
        String baseUrl = PreferencesUtils.getServerUrlBase(context, "");
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    protected <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }
}
