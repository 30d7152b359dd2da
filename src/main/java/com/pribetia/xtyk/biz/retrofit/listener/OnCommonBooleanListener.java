/*
 * Callback reporting a boolean outcome, plus a failure method with or without an error message.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

public interface OnCommonBooleanListener {

    void onBoolean(boolean isSuccess);

    void onFail();

    void onFail(String errorInfo);

}
