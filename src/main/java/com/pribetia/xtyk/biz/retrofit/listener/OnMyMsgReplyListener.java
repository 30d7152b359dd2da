/*
 * Callback with a no-data success; failure comes bare or with an error message.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

public interface OnMyMsgReplyListener {

    void onSuccess();

    void onFail();

    void onFail(String errorInfo);

}
