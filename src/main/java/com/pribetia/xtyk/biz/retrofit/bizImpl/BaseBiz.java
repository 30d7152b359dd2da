package com.pribetia.xtyk.biz.retrofit.bizImpl;

import android.content.Context;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.BuildConfig;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.biz.retrofit.KeywordInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The base of the main module's biz classes: one Retrofit per biz, aimed at the server base URL of
 * the settings (PreferencesUtils.getServerUrlBase, written at start from the server config), or at
 * the URL a subclass hands in. Services answer through Call (enqueue) or rx Observable.
 */
public class BaseBiz {

    protected Context mContext;
    protected Retrofit retrofit;

    public BaseBiz(Context context) {
        this(context, PreferencesUtils.getServerUrlBase(context, ""));
    }

    public BaseBiz(Context context, String baseUrl) {
        mContext = context;
        retrofit = buildRetrofit(baseUrl);
    }

    /**
     * Builds the biz without a caller's Context; the settings are read through the application.
     */
    public BaseBiz(boolean withoutContext) {
        this(LoginUserMsgApplication.getInstance());
    }

    protected <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }

    static Retrofit buildRetrofit(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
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
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();
    }
}
