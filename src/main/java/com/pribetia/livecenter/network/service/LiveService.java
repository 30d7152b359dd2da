package com.pribetia.livecenter.network.service;

import com.pribetia.livecenter.bean.CommonDataEntity;
import com.pribetia.livecenter.bean.CommonEntity;
import com.pribetia.livecenter.bean.CurrentLiveInfoEntity;
import com.pribetia.livecenter.bean.GradeEntity;
import com.pribetia.livecenter.bean.LiveAlbumEntity;
import com.pribetia.livecenter.bean.LiveCourseDoubtListEntity;
import com.pribetia.livecenter.bean.LiveCourseInfoEntity;
import com.pribetia.livecenter.bean.LiveCourseListEntity;
import com.pribetia.livecenter.bean.LiveCourseResListEntity;
import com.pribetia.livecenter.bean.LiveExerciseListEntity;
import com.pribetia.livecenter.bean.LivePlanEntity;
import com.pribetia.livecenter.bean.LivePlaybackCourseInfoEntity;
import com.pribetia.livecenter.bean.LivePlaybackDiscussListEntity;
import com.pribetia.livecenter.bean.LivePlaybackListEntity;
import com.pribetia.livecenter.bean.LivePreStudyInfoEntity;
import com.pribetia.livecenter.bean.LiveReportListEntity;
import com.pribetia.livecenter.bean.NoDataResponseEntity;
import com.pribetia.livecenter.bean.TokenCheckEntity;
import com.pribetia.livecenter.bean.YearTermEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 直播相关请求
 */
public interface LiveService {

    /**
     * 获取年份学期
     *
     * @param sessionId sessionID
     */
    @FormUrlEncoded
    @POST("/orgCommon/org/yearTermList")
    Observable<YearTermEntity> getYearTerm(@Field("_sessionid4pad_") String sessionId);

    /**
     * 获取学段（年级）
     *
     * @param sessionId sessionID
     */
    @FormUrlEncoded
    @POST("resorg/common/graderel/list")
    Observable<GradeEntity> getGrade(@Field("_sessionid4pad_") String sessionId);

    /**
     * 获取我的直播列表
     *
     * @param yearTermCode 年份学期编码
     * @param liveStatus   直播状态
     * @param keyword      关键词
     * @param pageNo       页码
     * @param pageSize     页面大小
     * @param sessionId    sessionID
     */
    @GET("/live/student/getLivePage")
    Call<LiveAlbumEntity> getMyLiveSubjectList(@Query("yearTermCode") String yearTermCode,
                                               @Query("liveStatus") int liveStatus,
                                               @Query("keyword") String keyword,
                                               @Query("pageNo") int pageNo,
                                               @Query("pageSize") int pageSize,
                                               @Query("_sessionid4pad_") String sessionId);

    /**
     * 获取直播详情
     *
     * @param liveCode  直播系列的code
     * @param sessionId sessionID
     */
    @FormUrlEncoded
    @POST("live/student/getLiveInfo")
    Call<LiveCourseInfoEntity> getLiveCourseInfo(@Field("liveCode") String liveCode,
                                                 @Field("_sessionid4pad_") String sessionId);

    /**
     * 学校优课的获取直播详情
     *
     * @param liveCode  直播系列的code
     * @param sessionId sessionID
     */
    @FormUrlEncoded
    @POST("live/myLive/getLiveInfo")
    Call<LiveCourseInfoEntity> getXtykLiveCourseInfo(@Field("liveCode") String liveCode,
                                                 @Field("_sessionid4pad_") String sessionId);

    /**
     * 获取课表
     *
     * @param sessionId sessionID
     * @param pageNum   页码
     * @param pageSize  页面大小
     */
    @GET("/live/student/getLiveCourseNoticePage")
    Call<LivePlanEntity> getLivePlan(@Query("_sessionid4pad_") String sessionId,
                                     @Query("pageNum") int pageNum,
                                     @Query("pageSize") int pageSize);

    /**
     * （预约）直播
     *
     * @param liveCode  直播编码
     * @param sessionId sessionID
     */
    @FormUrlEncoded
    @POST("live/student/saveLiveSignInfo")
    Call<CommonDataEntity> signCourseLive(@Field("liveCode") String liveCode,
                                          @Field("_sessionid4pad_") String sessionId);

    /**
     * 取消（预约）直播
     *
     * @param liveCode  直播编码
     * @param sessionId sessionID
     */
    @FormUrlEncoded
    @POST("live/student/cancelLiveSignInfo")
    Call<CommonDataEntity> cancelCourseLive(@Field("liveCode") String liveCode,
                                            @Field("_sessionid4pad_") String sessionId);

    /**
     * 去课前测试
     */
    @GET("/live/student/getPrevStudyTaskList")
    Call<LivePlanEntity> getLiveBeforeClassTask(@Query("_sessionid4pad_") String sessionId);

    /**
     * 去课后测试
     */
    @GET("/live/student/getExerciseTaskList")
    Call<LivePlanEntity> getLiveAfterClassTask(@Query("_sessionid4pad_") String sessionId);

    /**
     * 获取所有直播
     */
    @FormUrlEncoded
    @POST("/live/getAllLivePage")
    Observable<LiveAlbumEntity> getLiveAlbum(@Field("yearTermCode") String yearTermCode,
                                             @Field("liveRange") int liveRange,
                                             @Field("liveStatus") int liveStatus,
                                             @Field("sectionCode") String sectionCode,
                                             @Field("subjectCode") String subjectCode,
                                             @Field("gradeCode") String gradeCode,
                                             @Field("keyword") String keyword,
                                             @Field("pageNo") int pageNo,
                                             @Field("pageSize") int pageSize,
                                             @Field("_sessionid4pad_") String sessionId);

    /**
     * 获取直播课程列表
     */
    @FormUrlEncoded
    @POST("live/student/getLiveCoursePage")
    Call<LiveCourseListEntity> getLiveCourseList(@Field("liveCode") String liveCode,
                                                 @Field("pageNo") int pageNo,
                                                 @Field("pageSize") int pageSize,
                                                 @Field("_sessionid4pad_") String sessionId);

    /**
     * 获取paramType映射的token值
     */
    @GET("/main/public/sysTokenMapping/save")
    Observable<TokenCheckEntity> getParamToken(@Query("visitParam") String visitParam);

    /**
     * 获取课堂评价报告
     */
    @FormUrlEncoded
    @POST("/live/wechat/student/getLiveCourseReportList")
    Observable<LiveReportListEntity> getLiveCourseReportList(@Field("_sessionid4pad_") String sessionId);

    /**
     * 回放课程信息
     *
     * @param liveCourseCode 直播课程编码
     * @param sessionId      sessionID
     */
    @FormUrlEncoded
    @POST("/live/myLive/getLiveCourseInfo")
    Observable<LivePlaybackCourseInfoEntity> getLivePlaybackCourseInfo(@Field("liveCourseCode") String liveCourseCode,
                                                                       @Field("_sessionid4pad_") String sessionId);

    /**
     * 获取回放视频列表
     *
     * @param liveCourseCode 直播课程编码
     * @param sessionId      sessionID
     */
    @FormUrlEncoded
    @POST("/live/getFinishedLiveCourseList")
    Observable<LivePlaybackListEntity> getLivePlaybackList(@Field("liveCourseCode") String liveCourseCode,
                                                           @Field("_sessionid4pad_") String sessionId);

    /**
     * 检查直播课程的练习权限
     *
     * @param liveCourseCode 直播课程编码
     * @param sessionId      sessionID
     */
    @FormUrlEncoded
    @POST("/live/myLive/checkLiveCourseExerciseAuth")
    Observable<LivePlaybackCourseInfoEntity> checkLiveExerciseAuth(@Field("liveCourseCode") String liveCourseCode,
                                                                   @Field("_sessionid4pad_") String sessionId);

    /**
     * 检查直播的权限
     *
     * @param liveCode  直播系列编码
     * @param sessionId sessionID
     */
    @FormUrlEncoded
    @POST("/live/myLive/checkLiveRange")
    Observable<LiveCourseInfoEntity> checkLiveRange(@Field("liveCode") String liveCode,
                                                    @Field("_sessionid4pad_") String sessionId);

    /**
     * 保存直播播放日志统计
     */
    @FormUrlEncoded
    @POST("live/operate/saveLiveCoursePlayLog")
    Observable<NoDataResponseEntity> saveLivePlayLog(@Field("liveCourseCode") String liveCourseCode,
                                                     @Field("userCode") String userCode,
                                                     @Field("playType") int playType,
                                                     @Field("operateType") int operateType,
                                                     @Field("userLogId") String userLogId,
                                                     @Field("_sessionid4pad_") String sessionId);

    /**
     * 获取回放课程班级评论信息
     *
     * @param liveCourseCode 直播课程编码
     * @param pageNo         页码
     * @param pageSize       一页数量
     * @param sessionId      sessionID
     */
    @FormUrlEncoded
    @POST("/live/operate/gertLiveCourseRecordCommentList")
    Observable<LivePlaybackDiscussListEntity> getLivePlaybackDiscussList(@Field("liveCourseCode") String liveCourseCode,
                                                                         @Field("pageNo") int pageNo,
                                                                         @Field("pageSize") int pageSize,
                                                                         @Field("_sessionid4pad_") String sessionId);

    /**
     * 保存回放课程班级评论信息
     *
     * @param liveCourseCode   直播课程编码
     * @param repliedCommentId 被回复评论id
     * @param comment          评论内容
     * @param flagAnonymous    是否匿名
     * @param sessionId        sessionID
     */
    @FormUrlEncoded
    @POST("/live/operate/saveLiveCourseRecordComment")
    Observable<CommonDataEntity> saveLivePlaybackDiscuss(@Field("liveCourseCode") String liveCourseCode,
                                                         @Field("repliedCommentId") String repliedCommentId,
                                                         @Field("comment") String comment,
                                                         @Field("flagAnonymous") int flagAnonymous,
                                                         @Field("_sessionid4pad_") String sessionId);

    /**
     * 获取直播课程资源
     *
     * @param liveCourseCode 直播课程编码
     * @param sessionId      sessionID
     */
    @FormUrlEncoded
    @POST("/live/getLiveCourseResList")
    Observable<LiveCourseResListEntity> getLiveCourseResList(@Field("liveCourseCode") String liveCourseCode,
                                                         @Field("_sessionid4pad_") String sessionId);

    /**
     * 获取课后练习列表
     *
     * @param sessionId      sessionID
     */
    @FormUrlEncoded
    @POST("/live/student/getExerciseTaskList")
    Observable<LiveExerciseListEntity> getLiveExerciseList(@Field("_sessionid4pad_") String sessionId);

    /**
     * 获取课前预习列表
     *
     * @param sessionId      sessionID
     */
    @FormUrlEncoded
    @POST("/live/student/getPrevStudyTaskList")
    Observable<LiveExerciseListEntity> getLivePreStudyList(@Field("_sessionid4pad_") String sessionId);

    /**
     * 检查课前预习权限
     *
     * @param liveCourseCode 直播课程编码
     * @param sessionId      sessionID
     */
    @FormUrlEncoded
    @POST("/live/myLive/checkLiveCoursePrevStudyAuth")
    Observable<LivePlaybackCourseInfoEntity> checkLivePreStudyAuth(@Field("liveCourseCode") String liveCourseCode,
                                                                   @Field("_sessionid4pad_") String sessionId);

    /**
     * 获取课前预习信息
     *
     * @param liveCourseCode 直播课程编码
     * @param sessionId      sessionID
     */
    @FormUrlEncoded
    @POST("/live/course/getPrevStudyInfo")
    Observable<LivePreStudyInfoEntity> getPrevStudyInfo(@Field("liveCourseCode") String liveCourseCode,
                                                        @Field("_sessionid4pad_") String sessionId);

    /**
     * 保存课前预习打开列表次数
     *
     * @param type           类型
     * @param liveCourseCode 直播课程编码
     * @param sessionId      sessionID
     */
    @FormUrlEncoded
    @POST("/live/course/savePrevStudyViewLog")
    Observable<CommonEntity> savePrevStudyStatus(@Field("type") int type,
                                                                @Field("liveCourseCode") String liveCourseCode,
                                                                @Field("_sessionid4pad_") String sessionId);

    /**
     * 保存直播课程答疑
     *
     * @param liveCourseCode 直播课程编码
     * @param questionContent 提问内容
     * @param attachmentIds 图片id
     * @param sectionCode 学段编码
     * @param subjectCode 科目编码
     * @param gradeCode 年级编码
     * @param sourceType 来源类别
     * @param sessionId      sessionID
     */
    @FormUrlEncoded
    @POST("/live/course/doubt/save")
    Observable<CommonEntity> saveLiveCourseDoubt(@Field("liveCourseCode") String liveCourseCode,
                                                 @Field("questionContent") String questionContent,
                                                 @Field("attachmentIds") String attachmentIds,
                                                 @Field("sectionCode") String sectionCode,
                                                 @Field("subjectCode") String subjectCode,
                                                 @Field("gradeCode") String gradeCode,
                                                 @Field("sourceType") int sourceType,
                                                 @Field("_sessionid4pad_") String sessionId);

    /**
     * 获取直播课程答疑
     *
     * @param liveCourseCode 直播课程编码
     * @param pageNo 页码
     * @param pageSize 一页数量
     * @param sessionId      sessionID
     */
    @FormUrlEncoded
    @POST("/live/course/doubt/student/page")
    Observable<LiveCourseDoubtListEntity> getLiveCourseDoubtList(@Field("liveCourseCode") String liveCourseCode,
                                                                 @Field("pageNo") int pageNo,
                                                                 @Field("pageSize") int pageSize,
                                                                 @Field("_sessionid4pad_") String sessionId);

    /**
     * 获取进入教室所需消息
     *
     * @param liveCode  直播编码
     * @param sessionId      sessionID
     */
    @GET("/live/getMsgInfo")
    Call<CurrentLiveInfoEntity> getCurrentLiveInfo(@Query("liveCode") String liveCode,
                                             @Query("_sessionid4pad_") String sessionId);

}
