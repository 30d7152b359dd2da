/*
 * Callbacks for paged search results, a search failure with a message, and a separate load-more
 * failure without one.
 */
package com.pribetia.resourcecenter.view.interface4view;

import com.pribetia.resourcecenter.bean.ResourceListEntity;

/**
 * 资源搜索
 */
public interface IResourceSearchView {
    void onGetResourceSearchList(boolean isLoadMore, ResourceListEntity entity);

    void onSearchFail(String msg);

    void loadMoreFail();
}
