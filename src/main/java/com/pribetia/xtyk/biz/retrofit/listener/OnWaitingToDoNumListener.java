/*
 * Callback delivering a WaitToDoNumEntity on success rather than separate int values, or a bare
 * failure.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

import com.pribetia.xtyk.bean.retrofit.WaitToDoNumEntity;

public interface OnWaitingToDoNumListener {

    void onSuccess(WaitToDoNumEntity waitToDoNumEntity);

    void onFail();

}
