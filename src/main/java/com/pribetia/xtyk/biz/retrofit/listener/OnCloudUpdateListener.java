/*
 * Generic callback with three outcomes: success carrying a T, failure, and a separate onContinue
 * signal.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

public interface OnCloudUpdateListener<T> {

    void onSuccess(T info);

    void onFail();

    void onContinue();

}
