/*
 * Generic callback passing a T plus an int page size on success, or failure.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

public interface OnHomeworkListListener<T> {

    void onSuccess(T listInfo, int pageSize);

    void onFail();

}
