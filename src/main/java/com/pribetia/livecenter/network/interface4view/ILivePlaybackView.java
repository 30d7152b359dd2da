/*
 * Two independent result pairs, the playback lecture's details and its playback resource list,
 * each failure carrying a message.
 */
package com.pribetia.livecenter.network.interface4view;

import com.pribetia.livecenter.bean.LiveCourseResListEntity;
import com.pribetia.livecenter.bean.LivePlaybackCourseInfoEntity;

public interface ILivePlaybackView {
    void onGetPlaybackCourseInfo(LivePlaybackCourseInfoEntity.LivePlaybackDetail detail);

    void onGetPlaybackCourseInfoFail(String msg);

    void onGetLivePlaybackList(LiveCourseResListEntity.LiveCourseResDetail detail);

    void onGetLivePlaybackListFail(String msg);
}
