package com.pribetia.livecenter.common;

import com.baijiahulian.live.ui.LiveSDKWithUI;
import com.pribetia.livecenter.bean.LiveCourseListEntity;

/**
 * Told when the student leaves a live room, with the lecture and the room's exit callback.
 */
public interface LiveExitCallback {
    void onExitLive(LiveCourseListEntity.DataBean bean, LiveSDKWithUI.LPRoomExitCallback callback);
}
