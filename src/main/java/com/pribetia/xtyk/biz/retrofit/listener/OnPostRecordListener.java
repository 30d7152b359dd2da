/*
 * Callback with a no-data isSuccess and an isFailed carrying an error string.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

public interface OnPostRecordListener {

    void isSuccess();

    void isFailed(String errorInfo);

}
