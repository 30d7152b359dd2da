/*
 * Minimal callback: no-argument onSuccess and onFail, carrying no data either way.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

public interface OnMyInfoListener {

    void onSuccess();

    void onFail();

}
