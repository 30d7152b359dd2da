/*
 * Generic callback used in IWrongHomeBiz signatures: success delivers a T, and failure has no
 * details.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

public interface OnWrongHomeworkListener<T> {

    void onSuccess(T info);

    void onFail();

}
