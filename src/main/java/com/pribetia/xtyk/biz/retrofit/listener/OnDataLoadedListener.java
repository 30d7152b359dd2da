/*
 * Generic callback passing the loaded T on success, or a bare failure.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

public interface OnDataLoadedListener<T> {

    void onSuccess(T listEntity);

    void onFail();

}
