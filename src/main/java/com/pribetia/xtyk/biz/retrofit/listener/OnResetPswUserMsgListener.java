/*
 * Callback passing two Strings, account and phoneTail, on success; failure optionally carries a
 * message.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

public interface OnResetPswUserMsgListener {

    void onSuccess(String account, String phoneTail);

    void onFail();

    void onFail(String errorInfo);

}
