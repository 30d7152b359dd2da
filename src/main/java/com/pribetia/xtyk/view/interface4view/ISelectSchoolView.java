/*
 * Callbacks for choosing a school platform: the refreshed platform list, loading toggles, and
 * failure with a message.
 */
package com.pribetia.xtyk.view.interface4view;

import com.pribetia.xtyk.bean.retrofit.SearchPlatformEntity;

import java.util.List;

public interface ISelectSchoolView {
    void refreshPlatformList(List<SearchPlatformEntity.PlatformEntity> platformList);
    void startLoadingView();
    void stopLoadingView();
    void onFail(String errMsg);
}
