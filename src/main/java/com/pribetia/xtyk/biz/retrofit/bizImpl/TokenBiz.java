/*
 * Sends a token together with the stored account to the server and turns the asynchronous reply
 * into listener callbacks. The constructor builds the Retrofit service once through BaseBiz's
 * createService. checkToken enqueues the call and routes each outcome to one listener method.
 * Business success delivers the data, a business failure passes the server's message, and an HTTP
 * error, empty body or transport failure gives a bare onFail().
 */
package com.pribetia.xtyk.biz.retrofit.bizImpl;

import android.content.Context;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.bean.retrofit.TokenCheckEntity;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.biz.retrofit.service.LoginUserMsgService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Checks a jump token (copied from another app) against the server, which answers with what it
 * opens.
 */
public class TokenBiz extends BaseBiz {

    /**
     * Created once in the constructor through BaseBiz and reused for every token check.
     */
    private final LoginUserMsgService service;

    public TokenBiz(Context context) {
        super(context);
        service = createService(LoginUserMsgService.class);
    }

    /**
     * Returns at once, and the result arrives later through the listener. The account is read from
     * preferences at call time and sent alongside the token.
     */
    public void checkToken(String token, final OnCommonRetrofitListener<TokenCheckEntity.TokenData> listener) {
        service.checkSysToken(token, PreferencesUtils.getAccount(mContext)).enqueue(new Callback<TokenCheckEntity>() {
            @Override
            public void onResponse(Call<TokenCheckEntity> call, Response<TokenCheckEntity> response) {
                // An HTTP error status or an empty body is treated like a network failure, so the
                // listener gets no message to show.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body().getData());
                    } else {
                        // A body that parses but reports no success carries the server's own
                        // reason, which is passed on to the listener.
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<TokenCheckEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }
}
