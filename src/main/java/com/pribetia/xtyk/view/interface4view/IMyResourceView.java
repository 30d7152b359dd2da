/*
 * Two-way contract for a filterable resource list: the caller reads filter settings through
 * getResourceFilterConfig, and pushes back navigation buttons, reloaded or appended resources,
 * completion and failure signals, and loading toggles.
 */
package com.pribetia.xtyk.view.interface4view;

import android.view.View;

import com.pribetia.xtyk.bean.NavButtonEntity;
import com.pribetia.xtyk.bean.ResourceEntity;
import com.pribetia.xtyk.bean.ResourceFilterConfig;

import java.util.List;

public interface IMyResourceView {

    void loadNavButtons(List<NavButtonEntity> courseNavButtonEntityList, boolean isReset);
    void reloadResList(List<ResourceEntity> courseEntityArrayList);
    void loadMoreResource(List<ResourceEntity> courseEntityArrayList);
    void onLoadMoreComplete();
    void onRefreshComplete();
    void onRefreshFail();
    void clickLeftNav();

    ResourceFilterConfig getResourceFilterConfig();
    void clickPopCheck(View view);
    void startLoadingView();
    void stopLoadingView();
}
