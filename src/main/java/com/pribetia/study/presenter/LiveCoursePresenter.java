/*
 * Pages through the live courses of an album, and loads one live course's information, through
 * LiveCourseInfoBiz, reporting to an ILiveCourseListView. Both methods route a successful entity
 * to the view and an unsuccessful one to onFailed with its getBizMsg() text. A stream error goes
 * to onFailed with an empty string, and a null entity is dropped without any callback. The
 * loadMore flag is never sent to the biz; it is captured and returned with the list so the view
 * knows which kind of request the list answers.
 */
package com.pribetia.study.presenter;

import android.content.Context;

import com.pribetia.study.common.biz.LiveCourseInfoBiz;
import com.pribetia.study.common.interfaceCall.ILiveCourseListView;
import com.pribetia.study.entity.LiveCourseInfoEntity;
import com.pribetia.study.entity.LiveCourseListInfoEntity;

import rx.Observer;

public class LiveCoursePresenter {
    private Context context;
    private ILiveCourseListView mILiveCourseListView;
    private LiveCourseInfoBiz mLiveCourseInfoBiz;

    public LiveCoursePresenter(Context context, ILiveCourseListView mILiveCourseListView) {
        this.context = context;
        this.mILiveCourseListView = mILiveCourseListView;
        this.mLiveCourseInfoBiz = new LiveCourseInfoBiz(context);
    }

    /**
     * loadMore is final so that the anonymous Observer can capture it. For example, a call with
     * loadMore true and pageNum 2 delivers that page together with true to onGetLiveCourseList.
     */
    public void onGetLiveCourseAlbumList(final boolean loadMore, String liveAlbumId, int pageNum, int pageSize) {
        mLiveCourseInfoBiz
                .getLiveCourseList(liveAlbumId, pageNum, pageSize)
                .subscribe(new Observer<LiveCourseListInfoEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mILiveCourseListView.onFailed("");
                    }

                    @Override
                    public void onNext(LiveCourseListInfoEntity entity) {
                        if (null == entity) {
                            return;
                        }

                        if (entity.isSuccess()) {
                            mILiveCourseListView.onGetLiveCourseList(loadMore, entity);
                        } else {
                            mILiveCourseListView.onFailed(entity.getBizMsg());
                        }
                    }
                });
    }

    /**
     * The handling matches onGetLiveInfo in LiveCourseDetailPresenter, but results go to the list
     * view.
     */
    public void onGetLiveInfo(String liveId) {
        mLiveCourseInfoBiz
                .getLiveInfo(liveId)
                .subscribe(new Observer<LiveCourseInfoEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mILiveCourseListView.onFailed("");
                    }

                    @Override
                    public void onNext(LiveCourseInfoEntity entity) {
                        if (null == entity) {
                            return;
                        }
                        if (entity.isSuccess()) {
                            mILiveCourseListView.onGetLiveInfo(entity);
                        } else {
                            mILiveCourseListView.onFailed(entity.getBizMsg());
                        }
                    }
                });

    }
}
