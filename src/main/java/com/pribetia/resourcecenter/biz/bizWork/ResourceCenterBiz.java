/*
 * Turns each resource-center action into one ResourceCenterService call, with the stored account
 * value as the last argument, wrapped by schedule. It covers filter data for lists, paged lists
 * and search, detail lookups by type, comments, like and favorite toggles, and browse counting.
 * Nothing is sent until the returned Observable is subscribed.
 */
package com.pribetia.resourcecenter.biz.bizWork;

import android.content.Context;

import com.pribetia.resourcecenter.bean.CenterListFilterConfig;
import com.pribetia.resourcecenter.bean.CommonEntity;
import com.pribetia.resourcecenter.bean.DocInfoEntity;
import com.pribetia.resourcecenter.bean.LivePlaybackDiscussListEntity;
import com.pribetia.resourcecenter.bean.ResKnowledgePointEntity;
import com.pribetia.resourcecenter.bean.ResTxtBookChapterEntity;
import com.pribetia.resourcecenter.bean.ResTypeL2Entity;
import com.pribetia.resourcecenter.bean.ResourceListEntity;
import com.pribetia.resourcecenter.bean.ResourcePackageDetailEntity;
import com.pribetia.resourcecenter.bean.TestInfoEntity;
import com.pribetia.resourcecenter.bean.VideoInfoEntity;
import com.pribetia.resourcecenter.biz.interface4Biz.IResourceCenterBiz;
import com.pribetia.resourcecenter.biz.service.ResourceCenterService;

import rx.Observable;

/**
 * 资源中心的接口调用：每个方法返回在 io 线程请求、在主线程回调的 Observable
 */
public class ResourceCenterBiz extends BaseBiz implements IResourceCenterBiz {
    private ResourceCenterService service;

    public ResourceCenterBiz(Context context) {
        super(context);
        // There is one service per instance, so later changes to the server setting need a new
        // ResourceCenterBiz.
        service = createService(ResourceCenterService.class);
    }

    @Override
    public Observable<ResTypeL2Entity> getResTypeL2List() {
        return schedule(service.getResTypeL2List(getSessionId()));
    }

    /**
     * This takes the same three codes as getResKpList; the reply groups chapters under each
     * textbook.
     */
    public Observable<ResTxtBookChapterEntity> getResTxtBookChapter(String sectionCode, String gradeCode, String subjectCode) {
        return schedule(service.getResTxtBookChapter(sectionCode, gradeCode, subjectCode, getSessionId()));
    }

    public Observable<ResKnowledgePointEntity> getResKpList(String sectionCode, String gradeCode, String subjectCode) {
        return schedule(service.getResKpList(sectionCode, gradeCode, subjectCode, getSessionId()));
    }

    /**
     * range: "shared" 共享资源，"my" 我的资源和收藏
     */
    public Observable<ResourceListEntity> getResourceList(String range, CenterListFilterConfig config, int pageNo, int pageSize) {
        // config must be non-null because every getter is called on it. Its fields are passed in
        // the service's order, not the config's: shareLevel follows kpCodes, and sortType comes
        // before resTypeL1. Keep both signatures in step.
        return schedule(service.getResourceList(range, config.getSectionCode(), config.getGradeCode(),
                config.getSubjectCode(), config.getTbcCodes(), config.getKpCodes(), config.getShareLevel(),
                config.getSortType(), config.getResTypeL1(), config.getResTypeL2(), config.getType(),
                pageNo, pageSize, getSessionId()));
    }

    /**
     * This sends a page size but no page number.
     */
    public Observable<ResourceListEntity> getRelevantResourceList(String resCode, int pageSize) {
        return schedule(service.getRelevantResourceList(resCode, pageSize, getSessionId()));
    }

    /**
     * Paged like getResourceList but filtered only by the keyword, with the same
     * ResourceListEntity reply.
     */
    public Observable<ResourceListEntity> searchResource(String keyword, int pageNo, int pageSize) {
        return schedule(service.searchResource(keyword, pageNo, pageSize, getSessionId()));
    }

    public Observable<ResourcePackageDetailEntity> getPackageDetail(String resCode) {
        return schedule(service.getPackageDetail(resCode, getSessionId()));
    }

    /**
     * resTypeL1 is a String here while the like and favorite methods take an int, so a
     * ResourceEntity value must be converted first, for example with String.valueOf.
     */
    public Observable<LivePlaybackDiscussListEntity> getDiscussList(String resTypeL1, String resCode, int pageNo, int pageSize) {
        return schedule(service.getDiscussList(resTypeL1, resCode, pageNo, pageSize, getSessionId()));
    }

    /**
     * repliedCommentId is a String although PlaybackDiscussDetail.commentId is an int, so the id
     * is converted before calling.
     */
    public Observable<CommonEntity> saveDiscuss(String resTypeL1, String resCode, String repliedCommentId, String comment) {
        return schedule(service.saveDiscuss(resTypeL1, resCode, repliedCommentId, comment, getSessionId()));
    }

    @Override
    public Observable<CommonEntity> checkRes(String resCode) {
        // The reply has only the common fields, so the answer is read from isSuccess, bizCode and
        // bizMsg.
        return schedule(service.checkRes(resCode, getSessionId()));
    }

    /**
     * The detail lookups each return their own bean type. getDocInfo and getVideoInfo are keyed by
     * resCode, while getTestInfo is keyed by testCode.
     */
    @Override
    public Observable<DocInfoEntity> getDocInfo(String resCode) {
        return schedule(service.getDocInfo(resCode, getSessionId()));
    }

    @Override
    public Observable<TestInfoEntity> getTestInfo(String testCode) {
        return schedule(service.getTestInfo(testCode, getSessionId()));
    }

    @Override
    public Observable<VideoInfoEntity> getVideoInfo(String resCode) {
        return schedule(service.getVideoInfo(resCode, getSessionId()));
    }

    @Override
    public Observable<CommonEntity> goodResource(int resTypeL1, String resCode) {
        // The four toggles differ only in the action string sent to operateResource: good,
        // goodCancel, favorite and favoriteCancel. For example, favoriteResource(1, code) sends
        // "favorite" with 1 and code.
        return schedule(service.operateResource("good", resTypeL1, resCode, getSessionId()));
    }

    @Override
    public Observable<CommonEntity> cancelGoodResource(int resTypeL1, String resCode) {
        return schedule(service.operateResource("goodCancel", resTypeL1, resCode, getSessionId()));
    }

    @Override
    public Observable<CommonEntity> favoriteResource(int resTypeL1, String resCode) {
        return schedule(service.operateResource("favorite", resTypeL1, resCode, getSessionId()));
    }

    @Override
    public Observable<CommonEntity> cancelFavoriteResource(int resTypeL1, String resCode) {
        return schedule(service.operateResource("favoriteCancel", resTypeL1, resCode, getSessionId()));
    }

    @Override
    public Observable<CommonEntity> addResBrowseCount(int resTypeL1, String resCode, String userLogId) {
        // userLogId is passed through unchanged, and the count is sent only once the returned
        // Observable is subscribed.
        return schedule(service.addResBrowseCount(resTypeL1, resCode, userLogId, getSessionId()));
    }
}
