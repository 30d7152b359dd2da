/*
 * Callback passing two Strings, add and cumulative, on success; failure uses onFailed.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

public interface OnPointListener {

    void onSuccess(String add, String cumulative);

    void onFailed();

}
