/*
 * Callbacks for a related-resource list: a full reload with new entries, or refresh completion or
 * failure.
 */
package com.pribetia.xtyk.view.interface4view;

import com.pribetia.xtyk.bean.ResourceEntity;

import java.util.List;

public interface IRelevantResourceView {
    void onRefreshComplete();

    void onRefreshFail();

    void reloadResourceList(List<ResourceEntity> resourceEntityList);
}
