/*
 * Sends each account-safety request through the AccountSafeService built by BaseBiz and turns its
 * asynchronous reply into listener calls. Most requests share commonCallback, which reports only
 * success or failure. checkVerificationCode and getAccountInfo hand data on through callbacks of
 * their own. Each call reads the value of PreferencesUtils.getAccount at the moment it is made,
 * except checkVerificationCode, checkIsPhoneNumExist, getVerificationCode and resetPsw, which send
 * none. Nothing is kept between calls. Each request ends in exactly one listener call, made later
 * from Retrofit's callback.
 */
package com.pribetia.xtyk.biz.retrofit.bizImpl;

import android.content.Context;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.bean.retrofit.AccountSafeInfoEntity;
import com.pribetia.xtyk.bean.retrofit.CommonEntity;
import com.pribetia.xtyk.bean.retrofit.LoginUserMsgEntity;
import com.pribetia.xtyk.biz.retrofit.interface4biz.IAccountSafeBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnAccountSafeInfoListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnResetPswUserMsgListener;
import com.pribetia.xtyk.biz.retrofit.service.AccountSafeService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The account-safety requests. A 2xx reply whose body has success true is a success; success
 * false reports bizMsg; any other reply or a network failure reports onFail().
 */
public class AccountSafeBiz extends BaseBiz implements IAccountSafeBiz {

    /**
     * Shared by every request of this biz; each method makes a fresh Call from it, so several
     * requests may be in flight at once.
     */
    private final AccountSafeService service;

    public AccountSafeBiz(Context context) {
        super(context);
        // createService reads the retrofit field that super(context) has just built, so the
        // service can only be made after that call returns.
        service = createService(AccountSafeService.class);
    }

    /** The answer of a request that hands no data on. */
    private Callback<CommonEntity> commonCallback(final OnCommonListener listener) {
        // A new callback per request, closing over that request's listener.
        return new Callback<CommonEntity>() {
            @Override
            public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
                // A 2xx reply may still have a null body, as for 204, so the null test comes
                // before isSuccess(). For example, a 200 reply with success false and a bizMsg
                // gives onFail(bizMsg). A 500 reply gives onFail() with no message, because the
                // error body is never read.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess();
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<CommonEntity> call, Throwable t) {
                // Retrofit also lands here when Gson can't turn the body into a CommonEntity, so a
                // malformed reply reports onFail() just like a lost connection.
                listener.onFail();
            }
        };
    }

    @Override
    public void checkPassword(Context context, String password, OnCommonListener listener) {
        // The password goes out with the account value read now, not at construction, so an
        // account changed since the biz was built is the one used.
        service.checkPassword(password, PreferencesUtils.getAccount(context)).enqueue(commonCallback(listener));
    }

    @Override
    public void bindingMobile(Context context, String mobile, String code, OnCommonListener listener) {
        service.bindingMobile(mobile, code, PreferencesUtils.getAccount(context)).enqueue(commonCallback(listener));
    }

    @Override
    public void unBundlingPhone(Context context, OnCommonListener listener) {
        service.unBundlingPhone(PreferencesUtils.getAccount(context)).enqueue(commonCallback(listener));
    }

    @Override
    public void bindingMail(Context context, String mail, OnCommonListener listener) {
        service.bindingMail(mail, PreferencesUtils.getAccount(context)).enqueue(commonCallback(listener));
    }

    @Override
    public void sendMail(Context context, String mail, OnCommonListener listener) {
        service.sendMail(mail, PreferencesUtils.getAccount(context)).enqueue(commonCallback(listener));
    }

    @Override
    public void checkMail(Context context, String mail, OnCommonListener listener) {
        service.checkMail(mail, PreferencesUtils.getAccount(context)).enqueue(commonCallback(listener));
    }

    @Override
    public void unBundlingMail(Context context, OnCommonListener listener) {
        service.unBundlingMail(PreferencesUtils.getAccount(context)).enqueue(commonCallback(listener));
    }

    @Override
    public void sendVerificationCode(Context context, String phone, OnCommonListener listener) {
        service.sendVerificationCode(phone, PreferencesUtils.getAccount(context)).enqueue(commonCallback(listener));
    }

    @Override
    public void checkVerificationCode(Context context, String phone, String code, final OnResetPswUserMsgListener listener) {
        service.checkVerificationCode(phone, code).enqueue(new Callback<LoginUserMsgEntity>() {
            @Override
            public void onResponse(Call<LoginUserMsgEntity> call, Response<LoginUserMsgEntity> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess()) {
                        LoginUserMsgEntity.DataBean data = response.body().data;
                        // A success reply without data still counts as success: both codes are
                        // then passed on as null, so the listener must accept nulls.
                        listener.onSuccess(data == null ? null : data.getUserCode(), data == null ? null : data.getOrgCode());
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<LoginUserMsgEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    @Override
    public void checkIsPhoneNumExist(Context context, String phone, OnCommonListener listener) {
        // The context parameter is unused here, as it is in getVerificationCode and resetPsw;
        // these requests send only the phone number (plus code and password for resetPsw) and no
        // account value.
        service.checkIsPhoneNumExist(phone).enqueue(commonCallback(listener));
    }

    @Override
    public void getVerificationCode(Context context, String phone, OnCommonListener listener) {
        service.getVerificationCode(phone).enqueue(commonCallback(listener));
    }

    @Override
    public void resetPsw(Context context, String phone, String code, String password, OnCommonListener listener) {
        service.resetPsw(phone, code, password).enqueue(commonCallback(listener));
    }

    @Override
    public void getAccountInfo(Context context, final OnAccountSafeInfoListener listener) {
        service.getAccountInfo(PreferencesUtils.getAccount(context)).enqueue(new Callback<AccountSafeInfoEntity>() {
            @Override
            public void onResponse(Call<AccountSafeInfoEntity> call, Response<AccountSafeInfoEntity> response) {
                // Unlike most requests here, success false is folded into the plain onFail(), so
                // bizMsg is never passed on for this one.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    listener.onSuccess(response.body().getData());
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<AccountSafeInfoEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }
}
