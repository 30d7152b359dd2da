/*
 * Callback passing a List of MyMsgListEntity.Data items on success, or a bare failure.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

import com.pribetia.xtyk.bean.retrofit.MyMsgListEntity;

import java.util.List;

public interface OnMyMsgListListener {

    void onSuccess(List<MyMsgListEntity.Data> list);

    void onFail();

}
