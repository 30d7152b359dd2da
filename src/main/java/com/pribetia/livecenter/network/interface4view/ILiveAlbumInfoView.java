/*
 * Two independent result pairs, album info and the current lecture; each failure carries a message
 * that LiveCoursePresenter fills with a fixed text when the server gives none.
 */
package com.pribetia.livecenter.network.interface4view;

import com.pribetia.livecenter.bean.CurrentLiveInfoEntity;
import com.pribetia.livecenter.bean.LiveCourseInfoEntity;

public interface ILiveAlbumInfoView {
    void onGetLiveAlbumInfo(LiveCourseInfoEntity.DataBean data);

    void onGetLiveAlbumInfoFail(String msg);

    void onGetCurrentLiveInfo(CurrentLiveInfoEntity.CurrentLiveInfoDetail detail);

    void onGetCurrentLiveInfoFail(String msg);
}
