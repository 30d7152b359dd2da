/*
 * Wraps four LiveBiz requests, each an RxJava Observable, and maps each to a success and failure
 * pair on one ILiveCheckView. Every request treats a thrown error, a null answer and an answer
 * without the success flag the same way, calling the failure method with no message. The three
 * checks pass the answer's data on even when it is null; only getLiveCourseInfo also requires data
 * before reporting success.
 */
package com.pribetia.livecenter.network.presenter;

import android.content.Context;

import com.pribetia.livecenter.bean.LiveCourseInfoEntity;
import com.pribetia.livecenter.bean.LivePlaybackCourseInfoEntity;
import com.pribetia.livecenter.network.biz.LiveBiz;
import com.pribetia.livecenter.network.interface4view.ILiveCheckView;

import rx.Observer;

/**
 * Checks whether the student may enter a live album, its pre-study or its exercise, for a jump
 * from outside the app, and fetches the lecture shown in the jump dialog.
 */
public class LiveCheckPresenter {
    private LiveBiz liveBiz;
    private ILiveCheckView iLiveCheckView;

    public LiveCheckPresenter(Context context, ILiveCheckView iLiveCheckView) {
        this.liveBiz = new LiveBiz(context);
        this.iLiveCheckView = iLiveCheckView;
    }

    /**
     * Success carries the album's LiveCourseInfoEntity data; failure carries nothing.
     */
    public void checkLiveRange(String liveCode) {
        liveBiz.checkLiveRange(liveCode).subscribe(new Observer<LiveCourseInfoEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Any error from the request lands here and is reported like a refused check, so
                // the view cannot tell the two apart.
                iLiveCheckView.onCheckLiveRangeFail();
            }

            @Override
            public void onNext(LiveCourseInfoEntity entity) {
                if (entity != null && entity.isSuccess()) {
                    iLiveCheckView.onCheckLiveRangeSuccess(entity.getData());
                } else {
                    iLiveCheckView.onCheckLiveRangeFail();
                }
            }
        });
    }

    /**
     * Pre-study access is checked by lecture code, not album code, and success carries the
     * lecture's playback details.
     */
    public void checkLivePreStudyAuth(String liveCourseCode) {
        liveBiz.checkLivePreStudyAuth(liveCourseCode).subscribe(new Observer<LivePlaybackCourseInfoEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                iLiveCheckView.onCheckLivePreStudyFail();
            }

            @Override
            public void onNext(LivePlaybackCourseInfoEntity entity) {
                if (entity != null && entity.isSuccess()) {
                    iLiveCheckView.onCheckLivePreStudySuccess(entity.getData());
                } else {
                    iLiveCheckView.onCheckLivePreStudyFail();
                }
            }
        });
    }

    /**
     * Same shape as the pre-study check, but against the exercise permission and its own callback
     * pair.
     */
    public void checkLiveExerciseAuth(String liveCourseCode) {
        liveBiz.checkLiveExerciseAuth(liveCourseCode).subscribe(new Observer<LivePlaybackCourseInfoEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                iLiveCheckView.onCheckLiveExerciseFail();
            }

            @Override
            public void onNext(LivePlaybackCourseInfoEntity entity) {
                if (entity != null && entity.isSuccess()) {
                    iLiveCheckView.onCheckLiveExerciseSuccess(entity.getData());
                } else {
                    iLiveCheckView.onCheckLiveExerciseFail();
                }
            }
        });
    }

    /**
     * Reads the lecture through LiveBiz's playback info request, the same answer type as the two
     * checks above.
     */
    public void getLiveCourseInfo(String liveCourseCode) {
        liveBiz.getLivePlaybackCourseInfo(liveCourseCode).subscribe(new Observer<LivePlaybackCourseInfoEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                iLiveCheckView.onGetLiveCourseInfoFail();
            }

            @Override
            public void onNext(LivePlaybackCourseInfoEntity entity) {
                // The extra data check means a successful answer with no data is reported as a
                // failure, which the checks above do not do.
                if (entity != null && entity.isSuccess() && entity.getData() != null) {
                    iLiveCheckView.onGetLiveCourseInfo(entity.getData());
                } else {
                    iLiveCheckView.onGetLiveCourseInfoFail();
                }
            }
        });
    }
}
