/*
 * Obtains a chat token from a remote token API, using its own OkHttp client and Retrofit instance
 * independent of BaseBiz. Each getToken call builds a fresh nonce and a millisecond timestamp, and
 * signs them with getSignature. It sends all three along with the user id, name and portrait URI.
 * The result goes to the listener, which may be null.
 */
package com.pribetia.xtyk.biz.retrofit.bizImpl;

import com.pribetia.xtyk.bean.RongCloudGetTokenEntity;
import com.pribetia.xtyk.biz.retrofit.interface4biz.IRongCloudApiServiceBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.biz.retrofit.service.RongCloudApiService;
import com.pribetia.xtyk.common.EncryptUtil;
import com.pribetia.xtyk.common.MathUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RongCloudApiServiceBiz implements IRongCloudApiServiceBiz {

    public final static int ERROR_CODE_BIZ = 1001;
    public final static int ERROR_CODE_NETWORK = 1002;


    /**
     * The connect timeout is 20 * 1000 ms, i.e. 20 seconds; other timeouts keep OkHttp's defaults.
     */
    OkHttpClient okHttpClient = new OkHttpClient
            .Builder()
            .connectTimeout(20 * 1000, TimeUnit.MILLISECONDS)
            .build();

    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("https://api.cn.ronghub.com")
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build();

    /**
     * Initialised after retrofit because field initialisers run in textual order. Moving this line
     * above retrofit would call create on a null instance.
     */
    RongCloudApiService rongCloudApiService = retrofit.create(RongCloudApiService.class);

    /**
     * Random nonce from MathUtils.generateRandom with eight-digit bounds, so its decimal string
     * has eight digits when the result stays within them.
     */
    private String getNonce() {
        int value = MathUtils.generateRandom(10000000, 99999999);
        return String.valueOf(value);
    }


    /**
     * Milliseconds since the epoch as a decimal string, which is 13 digits for present-day times.
     */
    private String getTimeStamp() {
        long value = System.currentTimeMillis();
        return String.valueOf(value);
    }

    /**
     * Concatenates a fixed string, the nonce and the timestamp in that order with no separators,
     * then hashes the result with EncryptUtil.sha1Encrypt. Changing the order or adding separators
     * changes the signature.
     */
    private String getSignature(String nonce, String timeStamp) {
        StringBuilder sb = new StringBuilder();
        sb.append(("YOUR_APP_SECRET"));
        sb.append(nonce);
        sb.append(timeStamp);

        return EncryptUtil.sha1Encrypt(sb.toString());
    }

    @Override
    public void getToken(String userId, String name, String portraitUri, final OnCommonRetrofitListener<RongCloudGetTokenEntity> listener) {
        String nonce = getNonce();
        String timestamp = getTimeStamp();
        // The signature is computed from the same nonce and timestamp that are sent with the
        // request, so neither may be regenerated between these steps and the call.
        String signature = getSignature(nonce, timestamp);
        rongCloudApiService.getToken(nonce, timestamp, signature, userId, name, portraitUri).enqueue(new Callback<RongCloudGetTokenEntity>() {
            @Override
            public void onResponse(Call<RongCloudGetTokenEntity> call, Response<RongCloudGetTokenEntity> response) {
                // Any HTTP success hands the raw body to onSuccess with no business check. HTTP
                // errors and transport failures call onFail, and a null listener is skipped in
                // every case.
                if(response.isSuccessful()){
                    if(listener != null){
                        listener.onSuccess(response.body());
                    }
                }else{
                    if(listener != null){
                        listener.onFail();
                    }
                }
            }

            @Override
            public void onFailure(Call<RongCloudGetTokenEntity> call, Throwable t) {
                if(listener != null){
                    listener.onFail();
                }
            }
        });
    }


}
