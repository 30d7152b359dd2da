/*
 * View callbacks for a resource's comments. List results are tagged with isLoadMore, a first load
 * and a later page fail through separate callbacks, and saving has its own outcome callbacks.
 */
package com.pribetia.resourcecenter.biz.interface4Biz;

import com.pribetia.resourcecenter.bean.LivePlaybackDiscussListEntity;

/**
 * 资源评论列表和发表评论
 */
public interface IResourceDiscussView {
    void onGetLiveDiscussList(boolean isLoadMore, LivePlaybackDiscussListEntity entity);

    void onGetLiveDiscussListFail(String msg);

    void onLoadMoreFail();

    void onSaveDiscussSuccess();

    void onSaveDiscussFail(String msg);
}
