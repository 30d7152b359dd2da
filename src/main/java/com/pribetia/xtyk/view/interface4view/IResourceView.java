/*
 * Two-way contract for the main resource list that declares every method of IMyResourceView
 * without extending it. On top of the filter config, nav buttons, reload, append and completion
 * hooks, it takes a doc type with version, test info, a sort-type click and a generic failure.
 */
package com.pribetia.xtyk.view.interface4view;

import android.view.View;

import com.pribetia.xtyk.bean.NavButtonEntity;
import com.pribetia.xtyk.bean.ResourceEntity;
import com.pribetia.xtyk.bean.ResourceFilterConfig;
import com.pribetia.xtyk.bean.retrofit.TestInfoEntity;

import java.util.List;

public interface IResourceView {

    void loadNavButtons(List<NavButtonEntity> courseNavButtonEntityList, boolean isReset);
    void reloadResList(List<ResourceEntity> courseEntityArrayList);
    void loadMoreResource(List<ResourceEntity> courseEntityArrayList);
    void onLoadMoreComplete();
    void onRefreshComplete();
    void onRefreshFail();
    void clickLeftNav();

    ResourceFilterConfig getResourceFilterConfig();
    void clickPopCheck(View view);

    void setDocType(int docType, String version);
    void setTestInfo(TestInfoEntity.DataBean dataBean);

    void clickSortType(View view);

    void onFail();

    void startLoadingView();
    void stopLoadingView();

    //获取用户扫描资源返回的Id
    void onGetScanTaskResInfoSuccess(String taskResId);
    /**
     * Failure counterpart of the scan lookup above, with the error message.
     */
    void onGetScanTaskResInfoFail(String errMsg);
}
