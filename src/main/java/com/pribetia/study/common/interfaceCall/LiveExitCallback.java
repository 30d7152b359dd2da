package com.pribetia.study.common.interfaceCall;

import com.baijiahulian.live.ui.LiveSDKWithUI;
import com.pribetia.study.entity.LivingCourseEntity;

/**
 * 发生回调
 */

public interface LiveExitCallback {
    /**
     * 退出直播间
     * @param livingCourseEntity   直播课信息
     * @param mLPRoomExitCallback   直播退出
     */
    void onExitLive(LivingCourseEntity.DataBean livingCourseEntity,
                    LiveSDKWithUI.LPRoomExitCallback mLPRoomExitCallback);
}
