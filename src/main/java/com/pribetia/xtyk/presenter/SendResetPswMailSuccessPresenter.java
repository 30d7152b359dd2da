/*
 * Sends the mail through AccountSafeBiz and maps its three outcomes one to one onto the view.
 */
package com.pribetia.xtyk.presenter;

import android.content.Context;

import com.pribetia.xtyk.biz.retrofit.bizImpl.AccountSafeBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonListener;
import com.pribetia.xtyk.view.interface4view.ISendResetPswMailSuccessView;

/**
 * Sends the password-reset mail again.
 */
public class SendResetPswMailSuccessPresenter {

    private final AccountSafeBiz accountSafeBiz;
    private final ISendResetPswMailSuccessView view;

    public SendResetPswMailSuccessPresenter(Context context, ISendResetPswMailSuccessView view) {
        this.view = view;
        accountSafeBiz = new AccountSafeBiz(context);
    }

    /**
     * The address passes through unchecked. A failure without text calls onFail(), and one with
     * text calls onFail(errorInfo), so the view can tell a default message from a given one.
     */
    public void sendMail(Context context, String mail) {
        accountSafeBiz.sendMail(context, mail, new OnCommonListener() {
            @Override
            public void onSuccess() {
                view.sendMailSuccess();
            }

            @Override
            public void onFail() {
                view.onFail();
            }

            @Override
            public void onFail(String errorInfo) {
                view.onFail(errorInfo);
            }
        });
    }
}
