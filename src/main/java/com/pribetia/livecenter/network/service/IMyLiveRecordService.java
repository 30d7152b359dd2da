/*
 * Declares two Retrofit GET requests that return RxJava Observables. The session id travels in the
 * `_sessionid4pad_` query parameter on both requests. The list request pages its results with
 * pageNo and pageSize.
 */
package com.pribetia.livecenter.network.service;

import com.pribetia.livecenter.bean.MyLiveRecordEntity;
import com.pribetia.livecenter.bean.SubjectEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 我的直播：点播页面
 */

public interface IMyLiveRecordService {

    /**
     * 回放课程列表
     *
     * @param viewStatus  回放视频观看状态
     * @param liveRange   学段
     * @param subjectCode 科目编码
     * @param pageNo      页数
     * @param pageSize    页面大小
     * @param sessionId   会话id
     */
    @GET("/live/student/getLiveCourseForRecordPage")
    Observable<MyLiveRecordEntity> getMyLiveRecordList(@Query("viewStatus") String viewStatus,
                                                       @Query("liveRange") String liveRange,
                                                       @Query("subjectCode") String subjectCode,
                                                       @Query("pageNo") int pageNo,
                                                       @Query("pageSize") int pageSize,
                                                       @Query("_sessionid4pad_") String sessionId);

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path. The
     * slash-prefixed request above is resolved from the host root instead.
     */
    @GET("resorg/common/sectionsubjectrel/list")
    Observable<SubjectEntity> getSubjectList(@Query("_sessionid4pad_") String sessionId);
}
