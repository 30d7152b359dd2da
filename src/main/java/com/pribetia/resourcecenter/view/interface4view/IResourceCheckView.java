/*
 * Pass or fail result of a resource permission check, carrying no data.
 */
package com.pribetia.resourcecenter.view.interface4view;

/**
 * 资源权限校验
 */
public interface IResourceCheckView {
    void onResourceCheckSuccess();

    void onResourceCheckFail();
}
