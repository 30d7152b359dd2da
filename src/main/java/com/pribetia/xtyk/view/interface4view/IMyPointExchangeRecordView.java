/*
 * Callbacks for a paged point-exchange record list: reloadList and loadMore deliver rows without a
 * page number, plus refresh and load-more completion, failure and loading toggles.
 */
package com.pribetia.xtyk.view.interface4view;

import com.pribetia.xtyk.bean.PointRecordEntity;

import java.util.ArrayList;

public interface IMyPointExchangeRecordView {
    void startLoadingView();
    void stopLoadingView();
    void onPtrRefreshComplete();
    void onLoadMoreComplete();
    void onRefreshFail();
    void loadMore(ArrayList<PointRecordEntity> pointRecordEntityList);
    void reloadList(ArrayList<PointRecordEntity> pointRecordEntityList);
}
