/*
 * Sends one playback log record through LiveBiz and ignores the outcome: all three observer
 * callbacks are empty, so neither success nor failure reaches the caller.
 */
package com.pribetia.livecenter.network.presenter;

import android.content.Context;

import com.pribetia.livecenter.bean.NoDataResponseEntity;
import com.pribetia.livecenter.network.biz.LiveBiz;

import rx.Observer;

public class LiveLogPresenter {

    private LiveBiz liveBiz;
    public LiveLogPresenter(Context context){
        liveBiz = new LiveBiz(context);
    }

    /**
     * The call returns right after subscribing, and the caller gets no signal whether the log was
     * stored.
     */
    public void saveLivePlayLog(String uuid, String phoneId, int pageDefinNum, int playTime, String sourceId){
        liveBiz.saveLivePlayLog(uuid, phoneId, pageDefinNum, playTime, sourceId).subscribe(
                new Observer<NoDataResponseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(NoDataResponseEntity noDataResponseEntity) {

                    }
                }
        );
    }
}
