/*
 * Loads the playback resource list and the course info for a live course through LiveBiz and
 * forwards the results to an ILivePlaybackView. The two requests are independent and can be made
 * in either order. The list request reports only success, while the course-info request reports
 * every failure path to the view.
 */
package com.pribetia.livecenter.network.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pribetia.livecenter.bean.LiveCourseResListEntity;
import com.pribetia.livecenter.bean.LivePlaybackCourseInfoEntity;
import com.pribetia.livecenter.network.biz.LiveBiz;
import com.pribetia.livecenter.network.interface4view.ILivePlaybackView;

import rx.Observer;

public class LivePlaybackPresenter {
    private LiveBiz liveBiz;
    private ILivePlaybackView iLivePlaybackView;

    public LivePlaybackPresenter(Context context, ILivePlaybackView iLivePlaybackView){
        this.iLivePlaybackView = iLivePlaybackView;
        liveBiz = new LiveBiz(context);
    }

    /**
     * Only a non-null, successful response reaches the view. A refused response or a network error
     * produces no callback, so the view gets no notice that the list failed to load.
     */
    public void getLivePlaybackList(@NonNull String liveCourseCode){
        liveBiz.getLiveCourseResList(liveCourseCode).subscribe(new Observer<LiveCourseResListEntity>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {

            }
            @Override
            public void onNext(LiveCourseResListEntity liveCourseResListEntity) {
                if (liveCourseResListEntity != null && liveCourseResListEntity.isSuccess()){
                    iLivePlaybackView.onGetLivePlaybackList(liveCourseResListEntity.getData());
                }
            }
        });
    }

    public void getLivePlaybackCourseInfo(String liveCourseCode){
        liveBiz.getLivePlaybackCourseInfo(liveCourseCode).subscribe(
                new Observer<LivePlaybackCourseInfoEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iLivePlaybackView.onGetPlaybackCourseInfoFail("获取直播课信息失败");
                    }

                    @Override
                    public void onNext(LivePlaybackCourseInfoEntity livePlaybackCourseInfoEntity) {
                        // Success also requires non-null data, so onGetPlaybackCourseInfo is only
                        // ever given a non-null payload. A null response, a refused response or
                        // missing data all go to the failure callback with the same fixed message
                        // as a network error.
                        if (livePlaybackCourseInfoEntity != null && livePlaybackCourseInfoEntity.isSuccess() && livePlaybackCourseInfoEntity.getData() != null){
                            iLivePlaybackView.onGetPlaybackCourseInfo(livePlaybackCourseInfoEntity.getData());
                        }else {
                            iLivePlaybackView.onGetPlaybackCourseInfoFail("获取直播课信息失败");
                        }

                    }
                }
        );
    }

}
