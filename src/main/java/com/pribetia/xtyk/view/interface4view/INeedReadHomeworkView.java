/*
 * Callbacks for a paged list of homework to read: rows to reload or append without a page number,
 * completion and failure signals, loading toggles, and setupAdapter to prepare the list.
 */
package com.pribetia.xtyk.view.interface4view;

import com.pribetia.xtyk.bean.HomeWorkEntity;

import java.util.ArrayList;

public interface INeedReadHomeworkView {
    void loadMore(ArrayList<HomeWorkEntity> homeWorkEntityArrayList);

    void reloadList(ArrayList<HomeWorkEntity> HomeWorkEntityArrayList);

    void startLoadingView();

    void stopLoadingView();

    void loadMoreComplete();

    void onRefreshComplete();

    void onRefreshFail();

    void setupAdapter();
}
