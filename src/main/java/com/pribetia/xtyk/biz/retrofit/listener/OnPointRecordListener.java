/*
 * Generic callback: success delivers a T, and failure carries no details.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

public interface OnPointRecordListener<T> {

    void onSuccess(T info);

    void onFail();

}
