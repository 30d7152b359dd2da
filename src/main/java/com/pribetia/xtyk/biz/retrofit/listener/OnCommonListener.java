/*
 * Result-free callback: success, or failure with or without an error message.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

public interface OnCommonListener {

    void onSuccess();

    void onFail();

    void onFail(String errorInfo);

}
