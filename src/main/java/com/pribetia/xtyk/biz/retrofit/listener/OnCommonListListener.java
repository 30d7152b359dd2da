/*
 * Generic callback delivering a T on success; failure comes with or without an error string.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

public interface OnCommonListListener<T> {

    void onSuccess(T listInfo);

    void onFail();

    void onFail(String errorInfo);

}
