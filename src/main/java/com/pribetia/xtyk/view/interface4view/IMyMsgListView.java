/*
 * Single callback that hands the view a list of message entries to show.
 */
package com.pribetia.xtyk.view.interface4view;

import com.pribetia.xtyk.bean.retrofit.MyMsgListEntity;

import java.util.List;

public interface IMyMsgListView {
    void showList(List<MyMsgListEntity.Data> myMsgListEntity);
}
