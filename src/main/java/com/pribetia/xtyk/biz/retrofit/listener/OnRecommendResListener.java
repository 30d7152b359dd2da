/*
 * Generic callback: success delivers a T; failure is signalled without details.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

public interface OnRecommendResListener<T> {

    void onSuccess(T info);

    void onFail();

}
