/*
 * Callbacks for a resource-package detail request: the detail on success or a message on failure.
 */
package com.pribetia.resourcecenter.view.interface4view;

import com.pribetia.resourcecenter.bean.ResourcePackageDetailEntity;

/**
 * 资源包详情
 */
public interface IPackageDetailView {
    void onGetPackageDetail(ResourcePackageDetailEntity.PackageDetail packageDetail);

    void onGetPackageDetailFail(String msg);
}
