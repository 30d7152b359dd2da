/*
 * Same shape as OnPointListener except failure is named onFail; success passes add and cumulative
 * Strings.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

public interface OnPointsListener {

    void onSuccess(String add, String cumulative);

    void onFail();

}
