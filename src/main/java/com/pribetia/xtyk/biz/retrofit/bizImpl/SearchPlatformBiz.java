/*
 * Looks up platforms by name or by code, using its own OkHttp client and Retrofit instance
 * independent of BaseBiz. An interceptor on the client adds an env header to every request when
 * BuildConfig.IS_GREEN is set. Both lookups follow the same path: enqueue the call, copy the
 * returned data into a new list, and report the outcome. Success calls onSuccess with that list. A
 * business failure calls onFailure with ERROR_CODE_BIZ, and an HTTP error or transport failure
 * calls onFailure with ERROR_CODE_NETWORK.
 */
package com.pribetia.xtyk.biz.retrofit.bizImpl;

import com.pribetia.xtyk.BuildConfig;
import com.pribetia.xtyk.bean.retrofit.SearchPlatformEntity;
import com.pribetia.xtyk.biz.retrofit.interface4biz.ISearchPlatformBiz;
import com.pribetia.xtyk.biz.retrofit.listener.RetrofitResponseListener;
import com.pribetia.xtyk.biz.retrofit.service.SearchPlatformService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SearchPlatformBiz implements ISearchPlatformBiz {
    /**
     * Codes passed to onFailure: 1001 when the server answers but reports no success, 1002 when
     * the HTTP status is an error or the call itself fails.
     */
    public final static int ERROR_CODE_BIZ = 1001;
    public final static int ERROR_CODE_NETWORK = 1002;

    /**
     * Client shared by both lookups. Its interceptor runs on every request, and its connect
     * timeout is 20 * 1000 ms, i.e. 20 seconds.
     */
    OkHttpClient okHttpClient = new OkHttpClient
            .Builder()
            .addInterceptor(new Interceptor() {
                // Rebuilds each outgoing request so a header can be added. Without IS_GREEN the
                // rebuilt request carries the same headers as the original.
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request.Builder builder = chain.request().newBuilder();
                    if (BuildConfig.IS_GREEN) {
                        builder.addHeader("env", "green");
                    }
                    Request request = builder.build();

                    return chain.proceed(request);
                }
            })
            .connectTimeout(20 * 1000, TimeUnit.MILLISECONDS)
            .build();

    /**
     * Gson converts the JSON body into SearchPlatformEntity. The base URL is fixed here rather
     * than taken from BaseBiz.
     */
    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("http://platform.example:9998")
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build();

    /**
     * Initialised after okHttpClient and retrofit because field initialisers run in textual order.
     * Reordering these fields would use a null instance.
     */
    SearchPlatformService searchPlatformService = retrofit.create(SearchPlatformService.class);

    @Override
    public void getPlatforms(String platformName, final RetrofitResponseListener<List<SearchPlatformEntity.PlatformEntity>> responseListener) {
        // A fresh list for each call, so results of earlier lookups never mix into this one.
        final List<SearchPlatformEntity.PlatformEntity> list = new ArrayList<>();
        searchPlatformService.getPlatformList(platformName).enqueue(new Callback<SearchPlatformEntity>() {
            @Override
            public void onResponse(Call<SearchPlatformEntity> call, retrofit2.Response<SearchPlatformEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        // Null data counts as no matches: the listener still gets onSuccess with
                        // an empty list, not onFailure.
                        if (response.body().getData() != null) {
                            list.addAll(response.body().getData());
                        }
                        responseListener.onSuccess(list);
                    } else {
                        responseListener.onFailure(ERROR_CODE_BIZ);
                    }
                } else {
                    responseListener.onFailure(ERROR_CODE_NETWORK);
                }
            }

            @Override
            public void onFailure(Call<SearchPlatformEntity> call, Throwable t) {
                responseListener.onFailure(ERROR_CODE_NETWORK);
            }
        });
    }

    /**
     * Same flow as getPlatforms, but the argument goes to the service's getPlatformListByCode
     * endpoint instead of getPlatformList.
     */
    @Override
    public void getPlatformsByCode(String platformName, final RetrofitResponseListener<List<SearchPlatformEntity.PlatformEntity>> responseListener) {
        final List<SearchPlatformEntity.PlatformEntity> list = new ArrayList<>();
        searchPlatformService.getPlatformListByCode(platformName).enqueue(new Callback<SearchPlatformEntity>() {
            @Override
            public void onResponse(Call<SearchPlatformEntity> call, retrofit2.Response<SearchPlatformEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        if (response.body().getData() != null) {
                            list.addAll(response.body().getData());
                        }
                        responseListener.onSuccess(list);
                    } else {
                        responseListener.onFailure(ERROR_CODE_BIZ);
                    }
                } else {
                    responseListener.onFailure(ERROR_CODE_NETWORK);
                }
            }

            @Override
            public void onFailure(Call<SearchPlatformEntity> call, Throwable t) {
                responseListener.onFailure(ERROR_CODE_NETWORK);
            }
        });
    }
}
