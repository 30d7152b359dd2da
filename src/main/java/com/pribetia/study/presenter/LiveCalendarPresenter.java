/*
 * Relays three requests from LiveCalendarBiz to an ILiveCanldarView: calendar entries for a time
 * range, the course list of an album, and a page of the user's own live courses. Each method
 * subscribes an Observer to the Observable that the biz returns. A non-null entity whose
 * isSuccess() is true goes to the matching view callback. An entity with isSuccess() false sends
 * its getBizMsg() text to onFailed, and a stream error sends an empty string to onFailed. The view
 * and the biz are set once at construction, so every callback reaches the same view.
 */
package com.pribetia.study.presenter;

import android.content.Context;

import com.pribetia.study.common.biz.LiveCalendarBiz;
import com.pribetia.study.common.interfaceCall.ILiveCanldarView;
import com.pribetia.study.entity.LiveCanlderEntity;
import com.pribetia.study.entity.LiveCourseListEntity;
import com.pribetia.study.entity.LiveMyCourseEntity;

import rx.Observer;

public class LiveCalendarPresenter {
    private Context context;
    private ILiveCanldarView mILiveCanldarView;
    private LiveCalendarBiz mLiveCalendarBiz;

    /**
     * The context is handed only to the new LiveCalendarBiz; the view is stored for all later
     * callbacks.
     */
    public LiveCalendarPresenter(ILiveCanldarView mILiveCanldarView, Context context) {
        this.mILiveCanldarView = mILiveCanldarView;
        this.mLiveCalendarBiz = new LiveCalendarBiz(context);
    }

    /**
     * startTime and endTime go to getLiveCanlder unchanged, so their format is whatever that biz
     * call expects.
     */
    public void onGetLiveCanldarList(String startTime, String endTime) {
        mLiveCalendarBiz
                .getLiveCanlder(startTime, endTime)
                .subscribe(new Observer<LiveCanlderEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable is not passed on, so the view receives an empty string and
                        // has to supply its own wording.
                        mILiveCanldarView.onFailed("");
                    }

                    @Override
                    public void onNext(LiveCanlderEntity entity) {
                        // A null entity ends the call with no callback, so neither
                        // onGetLiveCanldar nor onFailed reaches the view.
                        if (null == entity) {
                            return;
                        }
                        if (entity.isSuccess()) {
                            mILiveCanldarView.onGetLiveCanldar(entity);
                        }else{
                            // On a business-level failure, the server's message text is passed
                            // through as it is.
                            mILiveCanldarView.onFailed(entity.getBizMsg());
                        }
                    }
                });


    }

    public void onGetLiveCourseList(String albumId) {
        mLiveCalendarBiz
                .getLiveCourseList(albumId)
                .subscribe(new Observer<LiveCourseListEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mILiveCanldarView.onFailed("");

                    }

                    @Override
                    public void onNext(LiveCourseListEntity entity) {
                        if (null == entity) {
                            return;
                        }

                        if (entity.isSuccess()) {
                            mILiveCanldarView.onGetLiveCourseList(entity);
                        }else{
                            mILiveCanldarView.onFailed(entity.getBizMsg());
                        }
                    }
                });
    }

    /**
     * pageNum and pageSize go straight to getLivePage with no bounds check, so the caller does the
     * paging arithmetic.
     */
    public void onGetMyLiveCourse(int pageNum, int pageSize) {
        mLiveCalendarBiz
                .getLivePage(pageNum, pageSize)
                .subscribe(new Observer<LiveMyCourseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mILiveCanldarView.onFailed("");
                    }

                    @Override
                    public void onNext(LiveMyCourseEntity entity) {
                        if (null == entity) {
                            return;
                        }
                        if (entity.isSuccess()) {
                            mILiveCanldarView.onGetLiveMyCourse(entity);
                        } else {
                            mILiveCanldarView.onFailed(entity.getBizMsg());
                        }
                    }
                });
    }
}
