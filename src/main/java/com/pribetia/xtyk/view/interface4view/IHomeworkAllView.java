/*
 * Callbacks for a paged homework list, shaped like the course list callbacks: reload or append
 * rows with a page number, finish refresh or load-more, and show empty or failure states. DoClick
 * carries an evaluation-check result with the clicked row's position.
 */
package com.pribetia.xtyk.view.interface4view;

import com.pribetia.xtyk.bean.HomeWorkEntity;
import com.pribetia.xtyk.bean.retrofit.CheckEvaluatingEntity;

import java.util.ArrayList;

public interface IHomeworkAllView {
    void startLoadingView();

    void stopLoadingView();

    void onRefreshComplete();

    void onLoadMoreComplete();

    void onRefreshFail();

    void isEmptyView();

    void reloadList(ArrayList<HomeWorkEntity> courseEntityArrayList, int page);

    void loadMore(ArrayList<HomeWorkEntity> courseEntityArrayList, int page);

    void DoClick(CheckEvaluatingEntity checkEvaluatingEntity, int postion);
}
