/*
 * Generic callback: success delivers a T, and failure reports an int error code instead of a
 * message.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

public interface RetrofitResponseListener<T> {

    void onSuccess(final T t);

    void onFailure(int errorCode);

}
