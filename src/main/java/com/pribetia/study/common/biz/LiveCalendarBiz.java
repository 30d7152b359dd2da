/*
 * Wraps three form-encoded POSTs, each built by Retrofit from the nested Service interface. Every
 * public method appends the value of PreferencesUtils.getAccount for mContext as _sessionid4pad_.
 * It returns an Observable whose request runs on the io scheduler and delivers on the Android main
 * thread. Nothing is sent until subscription, and each subscription sends again.
 */
package com.pribetia.study.common.biz;

import android.content.Context;

import com.pribetia.livecenter.network.biz.BaseBiz;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.study.entity.LiveCanlderEntity;
import com.pribetia.study.entity.LiveCourseListEntity;
import com.pribetia.study.entity.LiveMyCourseEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The live-course calendar: the days with lives, the lives of a day and the user's own lives.
 */
public class LiveCalendarBiz extends BaseBiz {
    /**
     * This is a field initializer, so createService runs after the BaseBiz constructor returns.
     */
    private final Service service = createService(Service.class);

    public LiveCalendarBiz(Context context) {
        super(context);
    }

    public Observable<LiveCanlderEntity> getLiveCanlder(String startTime, String endTime) {
        // The account is read when this method runs, not at subscription; startTime and endTime
        // pass through unchecked.
        return service.getLiveCanlder(startTime, endTime, PreferencesUtils.getAccount(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The lives of one day; the callers hand the day as yyyyMMdd.
     */
    public Observable<LiveCourseListEntity> getLiveCourseList(String day) {
        // The day is sent as the date field, unchanged and unchecked.
        return service.getLiveCourseList(day, PreferencesUtils.getAccount(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The page goes out as pageNum; the lesson page in LiveCourseInfoBiz names the same value
     * pageNo.
     */
    public Observable<LiveMyCourseEntity> getLivePage(int pageNum, int pageSize) {
        return service.getLivePage(pageNum, pageSize, PreferencesUtils.getAccount(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Retrofit sends the annotation names, not the Java parameter names.
     */
    interface Service {
        @FormUrlEncoded
        @POST("/live/student/getLiveCalendar")
        Observable<LiveCanlderEntity> getLiveCanlder(@Field("startTime") String startTime,
                                                     @Field("endTime") String endTime,
                                                     @Field("_sessionid4pad_") String sessionId);

        @FormUrlEncoded
        @POST("/live/student/getLiveCourseList")
        Observable<LiveCourseListEntity> getLiveCourseList(@Field("date") String day,
                                                           @Field("_sessionid4pad_") String sessionId);

        @FormUrlEncoded
        @POST("/live/student/getMyLivePage")
        Observable<LiveMyCourseEntity> getLivePage(@Field("pageNum") int pageNum,
                                                   @Field("pageSize") int pageSize,
                                                   @Field("_sessionid4pad_") String sessionId);
    }
}
