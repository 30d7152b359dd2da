/*
 * Performs the CAS login by posting the user name and password as a JSON body and reporting either
 * the CAS user or a fixed Chinese error message to the listener. The request uses a dedicated
 * OkHttp client and Retrofit instance built at field initialization. A status of "S" counts as
 * success and clears the stored login-error record, and any other business reply records a login
 * error for that user name. The client applies KeywordInterceptor and then an interceptor that may
 * add an env header to every request.
 */
package com.pribetia.xtyk.biz.retrofit.bizImpl;

import com.pribetia.xtyk.BuildConfig;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.bean.retrofit.CASResponseEntity;
import com.pribetia.xtyk.biz.retrofit.KeywordInterceptor;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.biz.retrofit.service.CASService;
import com.pribetia.xtyk.common.ErrorRecordUtil;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CASBiz {
    private static Logger logger = LoggerFactory.getLogger(CASBiz.class);
    public static final int ERROR_CODE_BIZ = 1001;
    public static final int ERROR_CODE_NETWORK = 1002;

    /**
     * Interceptors run in the order added, so KeywordInterceptor sees each request before the env
     * header is attached; only the connect timeout is set, to 20000 ms, and the other timeouts
     * keep OkHttp defaults.
     */
    OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .addInterceptor(new KeywordInterceptor())
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request.Builder builder = chain.request().newBuilder();
                    // Builds with IS_GREEN set send env: green on every request from this client;
                    // other builds send the request unchanged.
                    if (BuildConfig.IS_GREEN) {
                        builder.addHeader("env", "green");
                    }
                    return chain.proceed(builder.build());
                }
            })
            .connectTimeout(20000L, TimeUnit.MILLISECONDS).build();
    /**
     * Uses its own fixed base URL rather than the stored server URL that ConfigBiz reads, so login
     * goes to the same host whatever the server setting is.
     */
    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("https://api.usercenter.example")
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build();
    CASService casService = retrofit.create(CASService.class);

    public void doCASLogin(final String userName, String password, final OnCommonRetrofitListener<CASResponseEntity.CASUser> responseListener) {
        // 通过 JsonObject 构造请求体，保证用户名和密码被正确转义
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("username", userName);
        jsonObject.addProperty("password", password);
        String json = jsonObject.toString();
        // The body goes out as UTF-8 JSON, for example {"username":"a","password":"b"}.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        casService.doCASLogin(requestBody).enqueue(new Callback<CASResponseEntity>() {
            @Override
            public void onResponse(Call<CASResponseEntity> call, retrofit2.Response<CASResponseEntity> response) {
                if (response.isSuccessful()) {
                    // The null checks keep an empty or status-less reply on the failure path; for
                    // example, status "F" and a missing status both record an error and report the
                    // contact-admin message.
                    if (response.body() != null && response.body().getStatus() != null && response.body().getStatus().equals("S")) {
                        // A successful login wipes the stored login-error record for the
                        // application.
                        ErrorRecordUtil.clearLoginError(LoginUserMsgApplication.getInstance());
                        responseListener.onSuccess(response.body().getData());
                    } else {
                        ErrorRecordUtil.recordLoginError(LoginUserMsgApplication.getInstance(), userName);
                        responseListener.onFail("统一登录身份认证异常，请联系基础库运维管理人员！");
                    }
                } else {
                    // An HTTP error status reports the same message as a business failure but
                    // records no login error.
                    responseListener.onFail("统一登录身份认证异常，请联系基础库运维管理人员！");
                }
            }

            @Override
            public void onFailure(Call<CASResponseEntity> call, Throwable t) {
                // Transport failures such as a timeout or no network get a message asking the user
                // to check the network and retry, and they record no error.
                responseListener.onFail("统一登录身份认证异常，请先检查网络并重试！");
            }
        });
    }
}
