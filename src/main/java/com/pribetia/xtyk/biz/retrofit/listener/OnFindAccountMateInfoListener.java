/*
 * Callback whose success passes a boolean flag alongside a FindAccountMateInfoEntity, so onSuccess
 * can still report false; failure may carry a message.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

import com.pribetia.xtyk.bean.FindAccountMateInfoEntity;

public interface OnFindAccountMateInfoListener {

    void onSuccess(boolean isSuc, FindAccountMateInfoEntity mData);

    void onFail();

    void onFail(String info);

}
