/*
 * Discussion pages with their isLoadMore flag, separate first-page and next-page failures, and the
 * outcome of saving a discussion entry.
 */
package com.pribetia.livecenter.network.interface4view;

import com.pribetia.livecenter.bean.LivePlaybackDiscussListEntity;

public interface ILiveDiscussView {
    void onGetLiveDiscussList(boolean isLoadMore, LivePlaybackDiscussListEntity entity);

    void onGetLiveDiscussListFail(String msg);

    void onLoadMoreFail();

    void onSaveDiscussSuccess();

    void onSaveDiscussFail(String msg);
}
