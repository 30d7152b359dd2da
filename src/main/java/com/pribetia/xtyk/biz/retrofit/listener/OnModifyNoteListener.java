/*
 * Minimal callback with a no-argument success method and a no-argument failure method.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

public interface OnModifyNoteListener {

    void onSuccess();

    void onFail();

}
