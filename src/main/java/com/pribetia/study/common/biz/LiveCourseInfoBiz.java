/*
 * Wraps four form-encoded POSTs on one Retrofit proxy: album info, the lesson now live, a page of
 * lessons, and saving a lesson's score. Each public method adds
 * PreferencesUtils.getAccount(mContext) as _sessionid4pad_. It returns an Observable that runs on
 * the io scheduler and delivers on the main thread. Nothing is sent before subscription, and the
 * save is sent again on each subscription.
 */
package com.pribetia.study.common.biz;

import android.content.Context;

import com.pribetia.livecenter.network.biz.BaseBiz;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.study.entity.BaseResponseEntity;
import com.pribetia.study.entity.LiveCourseInfoEntity;
import com.pribetia.study.entity.LiveCourseListInfoEntity;
import com.pribetia.study.entity.LivingCourseEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A live course album: its info, its lessons, the lesson being live, and the rating of a lesson.
 */
public class LiveCourseInfoBiz extends BaseBiz {
    /**
     * A field initializer, so it is created after the BaseBiz constructor has returned; all four
     * methods share it.
     */
    private final Service service = createService(Service.class);

    public LiveCourseInfoBiz(Context context) {
        super(context);
    }

    /**
     * liveId goes out as the liveCode field; getLivingCourseInfo sends it the same way.
     */
    public Observable<LiveCourseInfoEntity> getLiveInfo(String liveId) {
        return service.getLiveInfo(liveId, PreferencesUtils.getAccount(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<LivingCourseEntity> getLivingCourseInfo(String liveId) {
        return service.getLivingCourseInfo(liveId, PreferencesUtils.getAccount(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<LiveCourseListInfoEntity> getLiveCourseList(String liveAlbumId, int pageNum, int pageSize) {
        // liveAlbumId becomes liveCode and pageNum becomes pageNo: with pageNum 2 and pageSize 10,
        // the form carries pageNo=2 and pageSize=10.
        return service.getLiveCourseList(liveAlbumId, pageNum, pageSize, PreferencesUtils.getAccount(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResponseEntity> saveLiveEvaluate(String liveCode, String liveCourseCode, int score, String teacherCommentId) {
        // score is sent as its decimal text, with no range check here; Retrofit leaves a null
        // teacherCommentId out of the form.
        return service.saveLiveEvaluate(liveCode, liveCourseCode, score, teacherCommentId, PreferencesUtils.getAccount(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    interface Service {
        @FormUrlEncoded
        @POST("/live/student/getLiveInfo")
        Observable<LiveCourseInfoEntity> getLiveInfo(@Field("liveCode") String liveId,
                                                     @Field("_sessionid4pad_") String sessionId);

        @FormUrlEncoded
        @POST("/live/student/getLivingCourse")
        Observable<LivingCourseEntity> getLivingCourseInfo(@Field("liveCode") String liveId,
                                                           @Field("_sessionid4pad_") String sessionId);

        @FormUrlEncoded
        @POST("/live/student/getLiveCoursePage")
        Observable<LiveCourseListInfoEntity> getLiveCourseList(@Field("liveCode") String liveAlbumId,
                                                               @Field("pageNo") int pageNum,
                                                               @Field("pageSize") int pageSize,
                                                               @Field("_sessionid4pad_") String sessionId);

        @FormUrlEncoded
        @POST("/live/operate/saveLiveCourseEvaluate")
        Observable<BaseResponseEntity> saveLiveEvaluate(@Field("liveCode") String liveCode,
                                                        @Field("liveCourseCode") String liveCourseCode,
                                                        @Field("score") int score,
                                                        @Field("teacherCommentId") String teacherCommentId,
                                                        @Field("_sessionid4pad_") String sessionId);
    }
}
