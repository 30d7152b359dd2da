/*
 * Forwards album, term and grade requests to LiveBiz as RxJava Observables and reports the results
 * to one ILiveAlbumView. The album request remembers the newest request number, so late failures
 * of superseded requests are dropped here, while successful pages carry their number back for the
 * view to judge. Term and grade lists reach the view only on success, and their errors are
 * ignored.
 */
package com.pribetia.livecenter.network.presenter;

import android.content.Context;

import com.pribetia.livecenter.bean.GradeEntity;
import com.pribetia.livecenter.bean.LiveAlbumEntity;
import com.pribetia.livecenter.bean.YearTermEntity;
import com.pribetia.livecenter.network.biz.LiveBiz;
import com.pribetia.livecenter.network.interface4view.ILiveAlbumView;

import rx.Observer;

/**
 * Pages of famous and school live albums, with the term and grade filters.
 */
public class LiveAlbumPresenter {
    private LiveBiz liveBiz;
    private ILiveAlbumView iLiveAlbumView;
    /**
     * volatile, so the number written by getLiveAlbum is seen by callbacks that may run on another
     * thread.
     */
    private volatile int latestRequestNum;

    public LiveAlbumPresenter(Context context, ILiveAlbumView iLiveAlbumView) {
        this.liveBiz = new LiveBiz(context);
        this.iLiveAlbumView = iLiveAlbumView;
    }

    /**
     * requestNum is handed back with the page so that the view can drop answers of older requests.
     */
    public void getLiveAlbum(final int requestNum, String yearTermCode, final boolean isLoadMore, int liveRange, int liveStatus,
                             String sectionCode, String subjectCode, String gradeCode, String keyword, int pageNo, int pageSize) {
        // Set before subscribing, so even an immediate answer sees this request as the newest.
        latestRequestNum = requestNum;
        liveBiz.getLiveAlbum(yearTermCode, liveRange, liveStatus, sectionCode, subjectCode, gradeCode, keyword, pageNo, pageSize)
                .subscribe(new Observer<LiveAlbumEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        fail();
                    }

                    @Override
                    public void onNext(LiveAlbumEntity liveAlbumEntity) {
                        // A null page, or one without the success flag, is treated like a network
                        // error.
                        if (liveAlbumEntity != null && liveAlbumEntity.isSuccess()) {
                            iLiveAlbumView.onGetLiveAlbumList(isLoadMore, liveAlbumEntity, requestNum);
                        } else {
                            fail();
                        }
                    }

                    private void fail() {
                        // Only the newest request may report failure: if request 3 fails after
                        // request 4 was sent, latestRequestNum is 4 and the failure is dropped.
                        if (requestNum != latestRequestNum) {
                            return;
                        }
                        // The flag captured at the call picks the failure callback: next-page
                        // failures go to onLoadMoreFail, first-page ones to
                        // onGetLiveAlbumListFail.
                        if (isLoadMore) {
                            iLiveAlbumView.onLoadMoreFail();
                        } else {
                            iLiveAlbumView.onGetLiveAlbumListFail();
                        }
                    }
                });
    }

    /**
     * A failure leaves the term filter as it is.
     */
    public void getYearTerm() {
        liveBiz.getYearTerm().subscribe(new Observer<YearTermEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(YearTermEntity yearTermEntity) {
                if (yearTermEntity != null && yearTermEntity.isSuccess()) {
                    iLiveAlbumView.onGetYearTermList(yearTermEntity.getData());
                }
            }
        });
    }

    /**
     * As with getYearTerm, errors and unsuccessful answers never reach the view.
     */
    public void getGrade() {
        liveBiz.getGrade().subscribe(new Observer<GradeEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(GradeEntity gradeEntity) {
                if (gradeEntity != null && gradeEntity.isSuccess()) {
                    iLiveAlbumView.onGetGradeList(gradeEntity.getData());
                }
            }
        });
    }
}
