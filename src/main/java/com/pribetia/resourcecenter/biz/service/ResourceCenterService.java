/*
 * Declares the resource-centre HTTP endpoints as a Retrofit interface. Each method maps to a
 * relative path resolved against the client's base URL. Every method carries the session id as
 * _sessionid4pad_: in the query string for GET and in the form body for POST. GET calls put
 * filters and paging in query parameters and resource codes in path segments, and each POST is
 * form-encoded. The range segment of the list endpoint chooses between shared and my resources.
 * All methods except report return an rx Observable; report returns a retrofit2.Call, which sends
 * nothing until the caller executes or enqueues it.
 */
package com.pribetia.resourcecenter.biz.service;

import com.pribetia.resourcecenter.bean.CommonEntity;
import com.pribetia.resourcecenter.bean.DocInfoEntity;
import com.pribetia.resourcecenter.bean.LivePlaybackDiscussListEntity;
import com.pribetia.resourcecenter.bean.OrgGradeListEntity;
import com.pribetia.resourcecenter.bean.OrgSubjectCodeListEntity;
import com.pribetia.resourcecenter.bean.ResKnowledgePointEntity;
import com.pribetia.resourcecenter.bean.ResTxtBookChapterEntity;
import com.pribetia.resourcecenter.bean.ResTypeL2Entity;
import com.pribetia.resourcecenter.bean.ResourceListEntity;
import com.pribetia.resourcecenter.bean.ResourcePackageDetailEntity;
import com.pribetia.resourcecenter.bean.SectionListEntity;
import com.pribetia.resourcecenter.bean.TestInfoEntity;
import com.pribetia.resourcecenter.bean.VideoInfoEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * 资源中心的接口
 */
public interface ResourceCenterService {

    /**
     * Section list for the filters; only the session id is sent.
     */
    @GET("resorg/common/section/list")
    Observable<SectionListEntity> getSectionList(@Query("_sessionid4pad_") String sessionId);

    /**
     * Subject list, fetched with nothing but the session id, like the section and grade lists
     * around it.
     */
    @GET("resorg/common/sectionsubjectrel/list")
    Observable<OrgSubjectCodeListEntity> getSubjectList(@Query("_sessionid4pad_") String sessionId);

    @GET("resorg/common/graderel/list")
    Observable<OrgGradeListEntity> getGradeList(@Query("_sessionid4pad_") String sessionId);

    /**
     * Second-level resource types; DropdownMenuHelper.getResTypeL2List turns such items into
     * dropdown entries that carry each item's first-level type.
     */
    @GET("resorg/common/restypel2/list")
    Observable<ResTypeL2Entity> getResTypeL2List(@Query("_sessionid4pad_") String sessionId);

    /**
     * Chapters are filtered by section, grade and subject codes, which travel as form fields in
     * the POST body rather than in the URL.
     */
    @FormUrlEncoded
    @POST("resorg/common/textbookchapter/list")
    Observable<ResTxtBookChapterEntity> getResTxtBookChapter(@Field("sectionCode") String sectionCode,
                                                             @Field("gradeCode") String gradeCode,
                                                             @Field("subjectCode") String subjectCode,
                                                             @Field("_sessionid4pad_") String sessionId);

    /**
     * Knowledge points take the same three codes as the chapter list, also sent as form fields.
     */
    @FormUrlEncoded
    @POST("resorg/common/knowledgepoint/list")
    Observable<ResKnowledgePointEntity> getResKpList(@Field("sectionCode") String sectionCode,
                                                     @Field("gradeCode") String gradeCode,
                                                     @Field("subjectCode") String subjectCode,
                                                     @Field("_sessionid4pad_") String sessionId);

    /**
     * 共享资源（shared）和我的资源、收藏（my）列表
     */
    @GET("resorg/center/{range}/list")
    Observable<ResourceListEntity> getResourceList(@Path("range") String range,
                                                   @Query("sectionCode") String sectionCode,
                                                   @Query("gradeCode") String gradeCode,
                                                   @Query("subjectCode") String subjectCode,
                                                   @Query("tbcCodes") String tbcCodes,
                                                   @Query("kpCodes") String kpCodes,
                                                   @Query("shareLevel") String shareLevel,
                                                   @Query("sortType") int sortType,
                                                   @Query("resTypeL1") String resTypeL1,
                                                   @Query("resTypeL2") String resTypeL2,
                                                   @Query("type") String type,
                                                   @Query("pageNo") int pageNo,
                                                   @Query("pageSize") int pageSize,
                                                   @Query("_sessionid4pad_") String sessionId);

    /**
     * Relevant resources for one resource code, which fills the path segment; only a page size is
     * sent, with no page number.
     */
    @GET("resorg/center/relevant/{resCode}")
    Observable<ResourceListEntity> getRelevantResourceList(@Path("resCode") String resCode,
                                                           @Query("pageSize") int pageSize,
                                                           @Query("_sessionid4pad_") String sessionId);

    /**
     * Keyword search, paged by pageNo and pageSize; Retrofit URL-encodes the keyword into the
     * query string.
     */
    @GET("resorg/center/search")
    Observable<ResourceListEntity> searchResource(@Query("keyword") String keyword,
                                                  @Query("pageNo") int pageNo,
                                                  @Query("pageSize") int pageSize,
                                                  @Query("_sessionid4pad_") String sessionId);

    /**
     * Checks a resource by code and answers with a plain CommonEntity rather than resource
     * details.
     */
    @GET("resorg/center/check/{resCode}")
    Observable<CommonEntity> checkRes(@Path("resCode") String resCode, @Query("_sessionid4pad_") String sessionId);

    @GET("resorg/doc/{resCode}")
    Observable<DocInfoEntity> getDocInfo(@Path("resCode") String resCode, @Query("_sessionid4pad_") String sessionId);

    /**
     * Test details are keyed by a test code rather than a resource code, though the path slot
     * works the same way.
     */
    @GET("resorg/test/{testCode}")
    Observable<TestInfoEntity> getTestInfo(@Path("testCode") String testCode, @Query("_sessionid4pad_") String sessionId);

    /**
     * Video details come from the media path.
     */
    @GET("resorg/media/{resCode}")
    Observable<VideoInfoEntity> getVideoInfo(@Path("resCode") String resCode, @Query("_sessionid4pad_") String sessionId);

    /**
     * Resource-package details, keyed by the resource code in the path.
     */
    @GET("resorg/package/{resCode}")
    Observable<ResourcePackageDetailEntity> getPackageDetail(@Path("resCode") String resCode,
                                                             @Query("_sessionid4pad_") String sessionId);

    /**
     * 点赞（good）、取消点赞（goodCancel）、收藏（favorite）、取消收藏（favoriteCancel）
     */
    @FormUrlEncoded
    @POST("resorg/operate/{operate}")
    Observable<CommonEntity> operateResource(@Path("operate") String operate,
                                             @Field("resTypeL1") int resTypeL1,
                                             @Field("resCode") String resCode,
                                             @Field("_sessionid4pad_") String sessionId);

    /**
     * Browse count has a fixed operate path, unlike the four like and favourite verbs that share
     * one templated path, and it adds the caller's userLogId.
     */
    @FormUrlEncoded
    @POST("resorg/operate/browse")
    Observable<CommonEntity> addResBrowseCount(@Field("resTypeL1") int resTypeL1,
                                               @Field("resCode") String resCode,
                                               @Field("userLogId") String userLogId,
                                               @Field("_sessionid4pad_") String sessionId);

    /**
     * resTypeL1 is a String here, while the operate calls send an int; form encoding turns both
     * into plain text in the body.
     */
    @FormUrlEncoded
    @POST("resorg/comment/list")
    Observable<LivePlaybackDiscussListEntity> getDiscussList(@Field("resTypeL1") String resTypeL1,
                                                             @Field("resCode") String resCode,
                                                             @Field("pageNo") int pageNo,
                                                             @Field("pageSize") int pageSize,
                                                             @Field("_sessionid4pad_") String sessionId);

    @FormUrlEncoded
    @POST("resorg/comment/save")
    Observable<CommonEntity> saveDiscuss(@Field("resTypeL1") String resTypeL1,
                                         @Field("resCode") String resCode,
                                         @Field("repliedCommentId") String repliedCommentId,
                                         @Field("comment") String comment,
                                         @Field("_sessionid4pad_") String sessionId);

    /**
     * Report sits under a different path root from the resorg endpoints, and its fields mirror
     * IReportBiz.report's parameters plus the session id. It returns a Call, not an Observable, so
     * the request runs only when the caller executes or enqueues it.
     */
    @FormUrlEncoded
    @POST("main/sensitiveWordTips/saveTips")
    retrofit2.Call<CommonEntity> report(@Field("tipsModule") String tipsModule,
                                        @Field("tipsContentId") String tipsContentId,
                                        @Field("tipsContent") String tipsContent,
                                        @Field("defendantUserCode") String defendantUserCode,
                                        @Field("tipsDesc") String tipsDesc,
                                        @Field("_sessionid4pad_") String sessionId);
}
