/*
 * Callbacks for a message list screen: display the list, report generic success or failure, and
 * report how a deletion went.
 */
package com.pribetia.xtyk.view.interface4view;

import com.pribetia.xtyk.bean.retrofit.MyMsgListEntity;

import java.util.List;

public interface IAnswerQuesListView {
    void showList(List<MyMsgListEntity.Data> myMsgListEntity);

    void onFail(String errMsg);

    void onSuccess(String msg);

    void delSuccess(int position);

    void delFail();
}
