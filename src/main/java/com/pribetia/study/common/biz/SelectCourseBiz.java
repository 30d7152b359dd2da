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
 * The live courses that can be chosen, page by page, by state and order.
 */
public class SelectCourseBiz extends BaseBiz {
    private final Service service = createService(Service.class);

    public SelectCourseBiz(Context context) {
        super(context);
    }

    public Observable<CourseSelectPageEntity> getLiveCanlder(String pageNum, String pageSize, String courseStatus, String order) {
        return service.getSelectCoursePage(pageNum, pageSize, courseStatus, order, PreferencesUtils.getAccount(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    interface Service {
        @FormUrlEncoded
        @POST("/live/getAllLivePage")
        Observable<CourseSelectPageEntity> getSelectCoursePage(@Field("pageNum") String pageNum,
                                                               @Field("pageSize") String pageSize,
                                                               @Field("courseStatus") String courseStatus,
                                                               @Field("order") String order,
                                                               @Field("_sessionid4pad_") String sessionId);
    }
}
