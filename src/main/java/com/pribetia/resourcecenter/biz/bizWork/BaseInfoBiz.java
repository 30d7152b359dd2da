/*
 * Fetches the section, subject and grade lists. Each method only builds a cold Observable, so the
 * request runs on the io thread once someone subscribes, and again on each new subscription.
 */
package com.pribetia.resourcecenter.biz.bizWork;

import android.content.Context;

import com.pribetia.resourcecenter.bean.OrgGradeListEntity;
import com.pribetia.resourcecenter.bean.OrgSubjectCodeListEntity;
import com.pribetia.resourcecenter.bean.SectionListEntity;
import com.pribetia.resourcecenter.biz.service.ResourceCenterService;

import rx.Observable;

/**
 * 学段、学科、年级列表
 */
public class BaseInfoBiz extends BaseBiz {
    private ResourceCenterService service;

    public BaseInfoBiz(Context context) {
        super(context);
        // The service is built once here, so the server address is fixed for this object's
        // lifetime.
        service = createService(ResourceCenterService.class);
    }

    public Observable<SectionListEntity> getSectionList() {
        return schedule(service.getSectionList(getSessionId()));
    }

    public Observable<OrgSubjectCodeListEntity> getSubjectList() {
        return schedule(service.getSubjectList(getSessionId()));
    }

    public Observable<OrgGradeListEntity> getGradeList() {
        return schedule(service.getGradeList(getSessionId()));
    }
}
