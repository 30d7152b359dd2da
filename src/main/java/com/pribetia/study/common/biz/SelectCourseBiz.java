package com.pribetia.study.common.biz;

import android.content.Context;

import com.pribetia.livecenter.network.biz.BaseBiz;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.study.entity.CourseSelectPageEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The live courses that can be chosen, page by page, by state and keyword.
 */
public class SelectCourseBiz extends BaseBiz {
    private final Service service = createService(Service.class);

    public SelectCourseBiz(Context context) {
        super(context);
    }

    /**
     * The callers hand a course state (they pass ""), the page, the page size and the search
     * keyword ("" for all), in this order.
     */
    public Observable<CourseSelectPageEntity> getLiveCanlder(String courseStatus, String pageNo, String pageSize, String keyword) {
        return service.getSelectCoursePage(courseStatus, pageNo, pageSize, keyword, PreferencesUtils.getAccount(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    interface Service {
        @FormUrlEncoded
        @POST("/live/getAllLivePage")
        Observable<CourseSelectPageEntity> getSelectCoursePage(@Field("courseStatus") String courseStatus,
                                                               @Field("pageNo") String pageNo,
                                                               @Field("pageSize") String pageSize,
                                                               @Field("keyword") String keyword,
                                                               @Field("_sessionid4pad_") String sessionId);
    }
}
