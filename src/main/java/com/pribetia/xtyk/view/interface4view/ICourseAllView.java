/*
 * Callbacks for a paged course list: reloadList and loadMore deliver rows with their page number,
 * plus refresh and load-more completion, failure, empty state and loading-view toggles.
 */
package com.pribetia.xtyk.view.interface4view;

import com.pribetia.xtyk.bean.CourseEntity;

import java.util.ArrayList;

public interface ICourseAllView {
    void startLoadingView();

    void stopLoadingView();

    void onRefreshComplete();

    void onLoadMoreComplete();

    void onRefreshFail();

    void isEmptyView();

    void reloadList(ArrayList<CourseEntity> courseEntityArrayList, int page);

    void loadMore(ArrayList<CourseEntity> courseEntityArrayList, int page);
}
