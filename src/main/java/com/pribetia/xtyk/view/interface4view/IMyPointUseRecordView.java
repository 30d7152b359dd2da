/*
 * Callbacks for a paged list of points spent: rows to replace or append, completion signals for
 * refresh and load-more, a failure signal and loading toggles.
 */
package com.pribetia.xtyk.view.interface4view;

import com.pribetia.xtyk.bean.PointRecordEntity;

import java.util.ArrayList;

public interface IMyPointUseRecordView {
    void startLoadingView();
    void stopLoadingView();
    void onPtrRefreshComplete();
    void onLoadMoreComplete();
    void onRefreshFail();
    void loadMore(ArrayList<PointRecordEntity> pointRecordEntityList);
    void reloadList(ArrayList<PointRecordEntity> pointRecordEntityList);
}
