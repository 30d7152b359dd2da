/*
 * Callback using loadSuccess with a List of ResourceEntity, or loadFailed without details.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

import com.pribetia.xtyk.bean.ResourceEntity;

import java.util.List;

public interface OnResourceLoadedListener {

    void loadSuccess(List<ResourceEntity> list);

    void loadFailed();

}
