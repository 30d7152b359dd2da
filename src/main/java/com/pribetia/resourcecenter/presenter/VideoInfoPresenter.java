/*
 * Loads video details for a resource id through ResourceCenterBiz and passes the entity's data to
 * IVideoInfoView. Success delivers getData(). An unsuccessful response with a non-empty bizMsg
 * fails with that server message. A null response, an empty bizMsg or a stream error fails with a
 * fixed message.
 */
package com.pribetia.resourcecenter.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.resourcecenter.bean.VideoInfoEntity;
import com.pribetia.resourcecenter.biz.bizWork.ResourceCenterBiz;
import com.pribetia.resourcecenter.biz.interface4Biz.IResourceCenterBiz;
import com.pribetia.resourcecenter.view.interface4view.IVideoInfoView;

import rx.Observer;

public class VideoInfoPresenter {
    private IResourceCenterBiz iResourceCenterBiz;
    private IVideoInfoView iVideoInfoView;
    private Context context;

    public VideoInfoPresenter(Context context, IVideoInfoView iVideoInfoView) {
        iResourceCenterBiz = new ResourceCenterBiz(context);
        this.iVideoInfoView = iVideoInfoView;
        this.context = context;
    }

    /**
     * 通过resId获取视频信息
     */
    public void getVideoInfo(String resId) {
        iResourceCenterBiz.getVideoInfo(resId).subscribe(new Observer<VideoInfoEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iVideoInfoView.onGetVideoInfoFail("获取资源信息失败");
            }

            @Override
            public void onNext(VideoInfoEntity videoInfoEntity) {
                // Example: isSuccess() false with bizMsg "x" gives onGetVideoInfoFail("x"). With
                // bizMsg null or "", the fixed message is used, because TextUtils.isEmpty treats
                // both as empty.
                if (videoInfoEntity != null && videoInfoEntity.isSuccess()) {
                    iVideoInfoView.onGetVideoInfo(videoInfoEntity.getData());
                } else if (videoInfoEntity != null && !TextUtils.isEmpty(videoInfoEntity.getBizMsg())) {
                    iVideoInfoView.onGetVideoInfoFail(videoInfoEntity.getBizMsg());
                } else {
                    iVideoInfoView.onGetVideoInfoFail("获取资源信息失败");
                }
            }
        });
    }
}
