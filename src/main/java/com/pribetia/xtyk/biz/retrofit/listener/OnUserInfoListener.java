/*
 * Minimal callback: no-argument onSuccess and onFail, passing no data either way.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

public interface OnUserInfoListener {

    void onSuccess();

    void onFail();

}
