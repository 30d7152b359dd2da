/*
 * Forwards phone and mail binding actions from a screen to an account-safety business object, and
 * turns each asynchronous result back into a call on the screen. The constructor stores the view
 * and builds one AccountSafeBiz from the given context. Every public method passes its arguments
 * straight to the matching biz method along with an anonymous listener. Each kind of success maps
 * to its own view method, such as onBindingSuccess or sendMailSuccess, while failures mostly go to
 * the view's shared onFail, with or without a message. The presenter keeps no state between calls,
 * so the screen decides the order, for example requesting a code before binding.
 */
package com.pribetia.xtyk.presenter;

import android.content.Context;

import com.pribetia.xtyk.biz.retrofit.bizImpl.AccountSafeBiz;
import com.pribetia.xtyk.biz.retrofit.interface4biz.IAccountSafeBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnResetPswUserMsgListener;
import com.pribetia.xtyk.view.interface4view.IMobileBindingView;

/**
 * 绑定手机，更改绑定手机、绑定邮箱以及更改绑定邮箱逻辑处理类
 */

public class MobileBindingPresenter {
    /**
     * Receives every result. It must be non-null, because every callback calls it without a check.
     */
    private IMobileBindingView iMobileBindingView;
    private IAccountSafeBiz iAccountSafeBiz;

    public MobileBindingPresenter(Context context, IMobileBindingView iMobileBindingView) {
        this.iMobileBindingView = iMobileBindingView;
        // Built from the constructor's context. Each method also passes its own context to the biz
        // call, so the two contexts may differ.
        iAccountSafeBiz = new AccountSafeBiz(context);
    }

    /**
     * 获取验证码
     *
     * @param context
     * @param mobile
     */
    public void getVerificationCode(Context context, String mobile) {
        // This code request and sendVerificationCode both report success through the same
        // onSuccess, so the callback alone does not tell the view which request finished.
        iAccountSafeBiz.getVerificationCode(context, mobile, new OnCommonListener() {
            @Override
            public void onSuccess() {
                iMobileBindingView.onSuccess();
            }

            @Override
            public void onFail() {
                iMobileBindingView.onFail();
            }

            @Override
            public void onFail(String msg) {
                iMobileBindingView.onFail(msg);
            }
        });
    }

    /**
     * 绑定手机
     *
     * @param context
     * @param mobile
     * @param code
     */
    public void bindingMobile(Context context, String mobile, String code) {
        // A successful binding has its own callback, onBindingSuccess, separate from the generic
        // onSuccess used for code requests.
        iAccountSafeBiz.bindingMobile(context, mobile, code, new OnCommonListener() {
            @Override
            public void onSuccess() {
                iMobileBindingView.onBindingSuccess();
            }

            @Override
            public void onFail() {
                iMobileBindingView.onFail();
            }

            @Override
            public void onFail(String msg) {
                iMobileBindingView.onFail(msg);
            }
        });
    }
    /**
     * 绑定邮箱
     *
     * @param context
     * @param mail
     */
    public void bindingMail(Context context, String mail) {
        iAccountSafeBiz.bindingMail(context, mail, new OnCommonListener() {
            @Override
            public void onSuccess() {
                iMobileBindingView.onBindingMailSuccess();
            }

            @Override
            public void onFail() {
                iMobileBindingView.onFail();
            }

            @Override
            public void onFail(String msg) {
                iMobileBindingView.onFail(msg);
            }
        });
    }
    /**
     * 检查手机号是否已被注册，更改绑定
     *
     * @param context
     * @param mobile
     */
    public void checkIsPhoneNumExist(Context context, String mobile) {
        // Here success means the number is already registered. A failure that carries a message is
        // read as the number not being registered, not as an error, and goes to phoneNumNotExist.
        iAccountSafeBiz.checkIsPhoneNumExist(context, mobile, new OnCommonListener() {
            @Override
            public void onSuccess() {
                iMobileBindingView.phoneNumIsExist();
            }

            @Override
            public void onFail() {
                // Only a failure without a message reaches the generic onFail in this check.
                iMobileBindingView.onFail();
            }

            @Override
            public void onFail(String msg) {
                iMobileBindingView.phoneNumNotExist(msg);
            }
        });
    }

    /**
     * 更改绑定验证码相关的获取验证码
     *
     * @param context
     * @param mobile
     */
    public void sendVerificationCode(Context context, String mobile) {
        iAccountSafeBiz.sendVerificationCode(context, mobile, new OnCommonListener() {
            @Override
            public void onSuccess() {
                iMobileBindingView.onSuccess();
            }

            @Override
            public void onFail() {
                iMobileBindingView.onFail();
            }

            @Override
            public void onFail(String msg) {
                iMobileBindingView.onFail(msg);
            }
        });
    }

    /**
     * 校验手机验证码
     *
     * @param context
     * @param mobile
     * @param code
     */
    public void checkVerificationCode(Context context, String mobile, final String code) {
        // The listener's success carries a user id and an access token, and both reach the view
        // unchanged. The code is only passed along to the biz.
        iAccountSafeBiz.checkVerificationCode(context, mobile, code, new OnResetPswUserMsgListener() {
            @Override
            public void onSuccess(String userId, String accessToken) {
                iMobileBindingView.checkVerificationCodeSuccess(userId, accessToken);
            }

            @Override
            public void onFail() {
                iMobileBindingView.onFail();
            }

            @Override
            public void onFail(String msg) {
                iMobileBindingView.onFail(msg);
            }
        });
    }

    /**
     * 检查邮箱是否已被注册，更改绑定
     *
     * @param context
     * @param mail
     */
    public void checkMail(Context context, String mail) {
        iAccountSafeBiz.checkMail(context, mail, new OnCommonListener() {
            @Override
            public void onSuccess() {
                // Success means the mail passed the check. Both kinds of failure take the generic
                // onFail path.
                iMobileBindingView.checkMailSuccess();
            }

            @Override
            public void onFail() {
                iMobileBindingView.onFail();
            }

            @Override
            public void onFail(String msg) {
                iMobileBindingView.onFail(msg);
            }
        });
    }

    /**
     * 发送邮箱验证码
     *
     * @param context
     * @param mail
     */
    public void sendMail(Context context, String mail) {
        iAccountSafeBiz.sendMail(context, mail, new OnCommonListener() {
            @Override
            public void onSuccess() {
                // Mail sending has its own success callback, unlike the phone code requests, which
                // share onSuccess.
                iMobileBindingView.sendMailSuccess();
            }

            @Override
            public void onFail() {
                iMobileBindingView.onFail();
            }

            @Override
            public void onFail(String msg) {
                iMobileBindingView.onFail(msg);
            }
        });
    }
}
