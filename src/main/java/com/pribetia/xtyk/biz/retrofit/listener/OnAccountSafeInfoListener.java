/*
 * Callback delivering the nested DataBean of an AccountSafeInfoEntity on success, or a bare
 * failure signal.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

import com.pribetia.xtyk.bean.retrofit.AccountSafeInfoEntity;

public interface OnAccountSafeInfoListener {

    void onSuccess(AccountSafeInfoEntity.DataBean dataBean);

    void onFail();

}
