/*
 * Callbacks for a paged list of points earned, shaped like the exchange and use record views: rows
 * to reload or append, completion, failure and loading hooks.
 */
package com.pribetia.xtyk.view.interface4view;

import com.pribetia.xtyk.bean.PointRecordEntity;

import java.util.ArrayList;

public interface IMyPointGetRecordView {
    void startLoadingView();
    void stopLoadingView();
    void onPtrRefreshComplete();
    void onLoadMoreComplete();
    void onRefreshFail();
    void loadMore(ArrayList<PointRecordEntity> pointRecordEntityList);
    void reloadList(ArrayList<PointRecordEntity> pointRecordEntityList);
}
