/*
 * Lecture-list results: a page with its isLoadMore flag, a first-page failure message, or a
 * next-page failure.
 */
package com.pribetia.livecenter.network.interface4view;

import com.pribetia.livecenter.bean.LiveCourseListEntity;

public interface ILiveAlbumCourseListView {
    void onGetLiveCourseList(boolean isLoadMore, LiveCourseListEntity entity);

    void onFail(String msg);

    void loadMoreFail();
}
