/*
 * Loads one live session through LiveCourseInfoBiz and reports to an ILiveCourseDetailView.
 * onGetLiveInfo fetches the course information and onGetlivingCourse fetches the running course,
 * both keyed by the same liveId. Each method sends a result to its success callback, to onFailed
 * with the server's getBizMsg() text, or to onFailed("") on a stream error. The two methods differ
 * only in null handling: a null info result is ignored, while a null living-course result is
 * reported as a failure with a fixed message.
 */
package com.pribetia.study.presenter;

import android.content.Context;

import com.pribetia.study.common.biz.LiveCourseInfoBiz;
import com.pribetia.study.common.interfaceCall.ILiveCourseDetailView;
import com.pribetia.study.entity.LiveCourseInfoEntity;
import com.pribetia.study.entity.LivingCourseEntity;

import rx.Observer;

public class LiveCourseDetailPresenter {
    private Context context;
    private ILiveCourseDetailView mILiveCourseDetailView;
    private LiveCourseInfoBiz mLiveCourseInfoBiz;

    /**
     * Arguments come context first, then view, and the context is kept as well as passed to the
     * biz.
     */
    public LiveCourseDetailPresenter(Context context, ILiveCourseDetailView mILiveCourseDetailView) {
        this.context = context;
        this.mILiveCourseDetailView = mILiveCourseDetailView;
        this.mLiveCourseInfoBiz = new LiveCourseInfoBiz(context);
    }

    public void onGetLiveInfo(String liveId) {
        mLiveCourseInfoBiz
                .getLiveInfo(liveId)
                .subscribe(new Observer<LiveCourseInfoEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mILiveCourseDetailView.onFailed("");
                    }

                    @Override
                    public void onNext(LiveCourseInfoEntity entity) {
                        // A null info entity produces no callback, so the view gets neither a
                        // result nor a failure.
                        if (null == entity) {
                            return;
                        }
                        if (entity.isSuccess()) {
                            mILiveCourseDetailView.onGetLiveInfo(entity);
                        } else {
                            mILiveCourseDetailView.onFailed(entity.getBizMsg());
                        }
                    }
                });

    }

    public void onGetlivingCourse(String liveId) {
        mLiveCourseInfoBiz
                .getLivingCourseInfo(liveId)
                .subscribe(new Observer<LivingCourseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mILiveCourseDetailView.onFailed("");
                    }

                    @Override
                    public void onNext(LivingCourseEntity entity) {
                        // Here a null result becomes onFailed with a fixed message, so the view
                        // always hears back once onNext runs.
                        if (null == entity){
                            mILiveCourseDetailView.onFailed("获取直播信息失败");
                            return;
                        }
                        if (entity.isSuccess()){
                            mILiveCourseDetailView.onGetLivingCourse(entity);
                        }else{
                            mILiveCourseDetailView.onFailed(entity.getBizMsg());
                        }
                    }
                });
    }
}
