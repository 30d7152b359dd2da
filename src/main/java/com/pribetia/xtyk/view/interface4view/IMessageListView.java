/*
 * Callbacks for a paged message list: setMsgList and loadMore deliver the whole response entity
 * rather than a row list, with refresh, load-more, loading and failure hooks.
 */
package com.pribetia.xtyk.view.interface4view;

import com.pribetia.xtyk.bean.retrofit.MessageListEntity;
import com.pribetia.xtyk.bean.retrofit.MyMsgListEntity;

import java.util.List;

public interface IMessageListView {
    void setMsgList(MessageListEntity messageListEntity);

    void onFail();

    void onFail(String errMsg);

    void onRefreshComplete();

    void onLoadMoreComplete();

    void onRefreshFail();

    void loadMore(MessageListEntity messageListEntity);

    void showLoadingView();

    void hideLoadingView();

    /**
     * Delivers question-answer data together with an entrance type and the message entry it came
     * from.
     */
    void afterGetQA(List<MyMsgListEntity.Data> dataList, int entranceType, MessageListEntity.Data data);

    /**
     * Distinct from failure: the load succeeded but returned nothing.
     */
    void loadSuccessButNull();

    void checkSuccess();
}
