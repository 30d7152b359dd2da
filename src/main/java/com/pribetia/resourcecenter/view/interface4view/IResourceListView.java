/*
 * Callbacks for paged resource lists and for a related-resource list.
 */
package com.pribetia.resourcecenter.view.interface4view;

import com.pribetia.resourcecenter.bean.ResourceListEntity;

/**
 * 资源列表
 */
public interface IResourceListView {
    void onGetResourceList(boolean isLoadMore, ResourceListEntity entity);

    void onGetResourceListFail(String msg);

    /**
     * Failure of a load-more page, kept apart from onGetResourceListFail and carrying no message.
     */
    void onLoadMoreFail();

    /**
     * Related-resource results have no paging flag and no failure callback of their own.
     */
    void onGetRelevantResourceList(ResourceListEntity entity);
}
