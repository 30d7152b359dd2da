/*
 * Callback delivering a FindAccountSuccessEntity on success; failure comes either bare or with an
 * error string.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

import com.pribetia.xtyk.bean.retrofit.FindAccountSuccessEntity;

public interface OnFindAccountSuccessListener {

    void onSuccess(FindAccountSuccessEntity accountSafeInfoEntity);

    void onFail();

    void onFail(String errorInfo);

}
