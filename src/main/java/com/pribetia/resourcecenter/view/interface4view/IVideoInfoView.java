/*
 * Callbacks for a video's detail: the detail on success or a message on failure.
 */
package com.pribetia.resourcecenter.view.interface4view;

import com.pribetia.resourcecenter.bean.VideoInfoEntity;

/**
 * 视频详情
 */
public interface IVideoInfoView {
    void onGetVideoInfo(VideoInfoEntity.VideoDetail videoDetail);

    void onGetVideoInfoFail(String msg);
}
