/*
 * Generic callback: success carries a T, and failure may carry an error string.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

public interface OnCommonRetrofitListener<T> {

    void onSuccess(T info);

    void onFail();

    void onFail(String error);

}
