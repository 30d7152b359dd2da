/*
 * Callbacks that deliver the second-level resource types or a failure message.
 */
package com.pribetia.resourcecenter.view.interface4view;

import com.pribetia.resourcecenter.bean.ResTypeL2Entity;

import java.util.List;

/**
 * 二级资源类型
 */
public interface IResourceTypeView {
    void onGetResourceTypeL2List(List<ResTypeL2Entity.ResTypeL2> list);

    void onGetResourceTypeL2ListFail(String msg);
}
