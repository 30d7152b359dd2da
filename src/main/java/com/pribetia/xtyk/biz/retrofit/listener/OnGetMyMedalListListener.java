/*
 * Callback using isSuccess and isFailed: success delivers a list of MedalListEntity DataBean
 * items, and failure delivers a message.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

import com.pribetia.xtyk.bean.MedalListEntity;

import java.util.List;

public interface OnGetMyMedalListListener {

    void isSuccess(List<MedalListEntity.DataBean> listMedals);

    void isFailed(String info);

}
