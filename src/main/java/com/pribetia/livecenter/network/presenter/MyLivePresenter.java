/*
 * Loads the student's live plan, before-class tasks, after-class tasks and a paged list of live
 * albums through MyLiveBiz, and delivers each result to the IMyLiveView. Every request uses a
 * CommonListener whose failure code is ignored, so the view always gets the single FAIL_MESSAGE
 * text. The plan and the two task requests share one onFail(String) callback. The album list uses
 * an overload that also carries isLoadMore.
 */
package com.pribetia.livecenter.network.presenter;

import android.content.Context;

import com.pribetia.livecenter.bean.LiveAlbumEntity;
import com.pribetia.livecenter.bean.LivePlanEntity;
import com.pribetia.livecenter.network.biz.MyLiveBiz;
import com.pribetia.livecenter.network.interface4view.IMyLiveView;
import com.pribetia.livecenter.network.listener.CommonListener;

import java.util.List;

/**
 * The student's own live plan, before- and after-class tasks and live albums.
 */
public class MyLivePresenter {
    /**
     * This text is shown for every failure in this class; no failure code ever reaches the view.
     */
    private static final String FAIL_MESSAGE = "获取信息出错";
    private MyLiveBiz myLiveBiz;
    private IMyLiveView iMyLiveView;

    public MyLivePresenter(Context context, IMyLiveView iMyLiveView) {
        this.myLiveBiz = new MyLiveBiz(context);
        this.iMyLiveView = iMyLiveView;
    }

    public void getLivePlan() {
        myLiveBiz.getLivePlan(new CommonListener<List<LivePlanEntity.LivePlanInfoDetail>>() {
            @Override
            public void onSuccess(List<LivePlanEntity.LivePlanInfoDetail> data) {
                iMyLiveView.onGetMyLivePlan(data);
            }

            @Override
            public void onFail(int code) {
                // The code is dropped. Because the plan and both task requests fail through this
                // same callback, the view can't tell which of them failed.
                iMyLiveView.onFail(FAIL_MESSAGE);
            }
        });
    }

    public void getLiveBeforeClassTask() {
        myLiveBiz.getLiveBeforeClassTask(new CommonListener<List<LivePlanEntity.LivePlanInfoDetail>>() {
            @Override
            public void onSuccess(List<LivePlanEntity.LivePlanInfoDetail> data) {
                iMyLiveView.onGetLiveBeforeClassTask(data);
            }

            @Override
            public void onFail(int code) {
                iMyLiveView.onFail(FAIL_MESSAGE);
            }
        });
    }

    public void getLiveAfterClassTask() {
        myLiveBiz.getLiveAfterClassTask(new CommonListener<List<LivePlanEntity.LivePlanInfoDetail>>() {
            @Override
            public void onSuccess(List<LivePlanEntity.LivePlanInfoDetail> data) {
                iMyLiveView.onGetLiveAfterClassTask(data);
            }

            @Override
            public void onFail(int code) {
                iMyLiveView.onFail(FAIL_MESSAGE);
            }
        });
    }

    /**
     * requestNum is handed back with the page so that the view can drop answers of older requests.
     */
    public void getMyLiveSubjectList(final int requestNum, String yearTermCode, final boolean isLoadMore, int liveStatus,
                                     String keyword, int pageNo, int pageSize) {
        // requestNum comes back only on success. The failure callback carries isLoadMore but not
        // requestNum.
        myLiveBiz.getMyLiveSubjectList(yearTermCode, liveStatus, keyword, pageNo, pageSize, new CommonListener<LiveAlbumEntity>() {
            @Override
            public void onSuccess(LiveAlbumEntity data) {
                // For example, if requests 3 and 4 are both pending and 3 answers last, the view
                // receives requestNum 3 and can compare it with the latest number it issued.
                iMyLiveView.onGetMyLiveSubjectList(isLoadMore, data, requestNum);
            }

            @Override
            public void onFail(int code) {
                // isLoadMore lets the view treat a failed extra page apart from a failed first
                // page.
                iMyLiveView.onFail(isLoadMore, FAIL_MESSAGE);
            }
        });
    }
}
