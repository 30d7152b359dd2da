/*
 * Fetches the live-course report list through LiveBiz and forwards it to an ILiveReportListView.
 * Every failure reaches the view as a single message string.
 */
package com.pribetia.livecenter.network.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.livecenter.bean.LiveReportListEntity;
import com.pribetia.livecenter.network.biz.LiveBiz;
import com.pribetia.livecenter.network.interface4view.ILiveReportListView;

import rx.Observer;

public class LiveReportListPresenter {

    private LiveBiz liveBiz;
    private Context context;
    private ILiveReportListView iLiveReportListView;
    public LiveReportListPresenter(Context context, ILiveReportListView iLiveReportListView){
        liveBiz = new LiveBiz(context);
        this.context = context;
        this.iLiveReportListView = iLiveReportListView;
    }

    public void getLiveCourseReportList(){
        liveBiz.getLiveCourseReportList().subscribe(new Observer<LiveReportListEntity>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                iLiveReportListView.onGetLiveReportListFail("获取报告列表失败");
            }

            @Override
            public void onNext(LiveReportListEntity liveReportListEntity) {
                // There are three outcomes. Success passes the data. A refused response with a
                // non-empty server message passes that message. A null response, an empty message
                // or a network error falls back to the fixed text.
                if (liveReportListEntity != null && liveReportListEntity.isSuccess()){
                    iLiveReportListView.onGetLiveReportList(liveReportListEntity.getData());
                }else if(liveReportListEntity != null && !TextUtils.isEmpty(liveReportListEntity.getBizMsg())){
                    iLiveReportListView.onGetLiveReportListFail(liveReportListEntity.getBizMsg());
                }else {
                    iLiveReportListView.onGetLiveReportListFail("获取报告列表失败");
                }
            }
        });
    }
}
