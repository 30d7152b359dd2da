/*
 * Delivers the medal list on success, or a failure message.
 */
package com.pribetia.xtyk.view.interface4view;

import com.pribetia.xtyk.bean.MedalListEntity;

import java.util.List;

public interface IMyMedalListView {

    void isFailed(String msg);

    void isSuccess(List<MedalListEntity.DataBean> medalList);

}
