/*
 * Callback passing a whole MessageListEntity on success; failure is reported bare or with an info
 * string.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

import com.pribetia.xtyk.bean.retrofit.MessageListEntity;

public interface OnMessageListListener {

    void onSuccess(MessageListEntity messageListEntity);

    void onFail();

    void onFail(String info);

}
