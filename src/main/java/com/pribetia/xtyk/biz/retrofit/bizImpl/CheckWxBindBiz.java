/*
 * Asks the server for the Wx binding state of the logged-in account and reports the result to a
 * listener. The account is read from preferences at call time and passed as the request argument.
 * A true success flag yields the whole entity and a false one yields the server's business
 * message. HTTP or transport failures yield onFail() with no message.
 */
package com.pribetia.xtyk.biz.retrofit.bizImpl;

import android.content.Context;

import com.pribetia.resourcecenter.biz.listener.OnCommonRetrofitListener;
import com.pribetia.resourcecenter.common.PreferencesUtils;
import com.pribetia.xtyk.bean.WxBindInfoEntity;
import com.pribetia.xtyk.biz.retrofit.service.CheckWxBindService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 检查微信绑定状态的BIZ
 */

public class CheckWxBindBiz extends BaseBiz {

    /**
     * The listener and PreferencesUtils used here come from the com.pribetia.resourcecenter packages,
     * not the xtyk ones the other biz classes use.
     */
    private Context context;
    /**
     * Created once in the constructor through the inherited createService, so every checkWxBind
     * call on this object shares it.
     */
    private CheckWxBindService service;

    public CheckWxBindBiz(Context context) {
        super(context);
        this.context = context;
        service = createService(CheckWxBindService.class);
    }

    //获取微信绑定信息
    public void checkWxBind(final OnCommonRetrofitListener<WxBindInfoEntity> listener) {
        // The account is read on each call, so this object picks up a change of logged-in account
        // without being rebuilt.
        service.checkWxBind(PreferencesUtils.getAccount(context)).enqueue(new Callback<WxBindInfoEntity>() {

            @Override
            public void onResponse(Call<WxBindInfoEntity> call, Response<WxBindInfoEntity> response) {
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
            public void onFailure(Call<WxBindInfoEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }


}
