/*
 * Result-free callback: success, or onFailed with or without an error string.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

public interface OnLoginUserInfoListener {

    void onSuccess();

    void onFailed();

    void onFailed(String errorInfo);

}
