/*
 * Loads the three filter lists (school sections, subjects and grades) through BaseInfoBiz and
 * hands each one to IBaseInfoView. Each public method subscribes once to its Observable and ends
 * in one of two ways: the matching onGet...List callback with a new list, or onGetBaseInfoFail
 * with a fixed message for that list. All three share the one failure callback, so the view can
 * tell them apart only by the message text. The methods keep no state between calls and can be
 * called in any order.
 */
package com.pribetia.resourcecenter.presenter;

import android.content.Context;

import com.pribetia.resourcecenter.bean.OrgGradeListEntity;
import com.pribetia.resourcecenter.bean.OrgSubjectCodeListEntity;
import com.pribetia.resourcecenter.bean.SectionListEntity;
import com.pribetia.resourcecenter.biz.bizWork.BaseInfoBiz;
import com.pribetia.resourcecenter.view.interface4view.IBaseInfoView;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

public class BaseInfoPresenter {
    private IBaseInfoView iBaseInfoView;
    private BaseInfoBiz baseInfoBiz;

    public BaseInfoPresenter(Context context, IBaseInfoView iBaseInfoView) {
        this.iBaseInfoView = iBaseInfoView;
        baseInfoBiz = new BaseInfoBiz(context);
    }

    /**
     * 获得学段列表
     */
    public void getSectionList() {
        // The Subscription returned here is not kept. onCompleted is empty because the result is
        // handled entirely in onNext or onError.
        baseInfoBiz.getSectionList().subscribe(new Observer<SectionListEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iBaseInfoView.onGetBaseInfoFail("获取学段列表失败");
            }

            @Override
            public void onNext(SectionListEntity sectionListEntity) {
                // A null entity, or one whose isSuccess() is false, is reported the same way as a
                // stream error in onError.
                if (sectionListEntity != null && sectionListEntity.isSuccess()) {
                    // Copying into a new list means a successful response with null data still
                    // reaches the view as an empty list, never as null.
                    List<SectionListEntity.DataBean> dataBeanList = new ArrayList<>();
                    if (sectionListEntity.getData() != null) {
                        dataBeanList.addAll(sectionListEntity.getData());
                    }
                    iBaseInfoView.onGetSectionList(dataBeanList);
                } else {
                    iBaseInfoView.onGetBaseInfoFail("获取学段列表失败");
                }
            }
        });
    }

    /**
     * 获得学科列表
     */
    public void getSubjectList() {
        // Same flow as getSectionList, with the subject entity and onGetSubjectList.
        baseInfoBiz.getSubjectList().subscribe(new Observer<OrgSubjectCodeListEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iBaseInfoView.onGetBaseInfoFail("获取学科列表失败");
            }

            @Override
            public void onNext(OrgSubjectCodeListEntity orgSubjectCodeListEntity) {
                // A null or unsuccessful subject response falls through to the shared failure
                // callback, with the subject message.
                if (orgSubjectCodeListEntity != null && orgSubjectCodeListEntity.isSuccess()) {
                    List<OrgSubjectCodeListEntity.DataBean> dataBeanList = new ArrayList<>();
                    if (orgSubjectCodeListEntity.getData() != null) {
                        dataBeanList.addAll(orgSubjectCodeListEntity.getData());
                    }
                    iBaseInfoView.onGetSubjectList(dataBeanList);
                } else {
                    iBaseInfoView.onGetBaseInfoFail("获取学科列表失败");
                }
            }
        });
    }

    /**
     * 获得年级列表
     */
    public void getGradeList() {
        // Same flow again for grades, ending in onGetGradeList or the grade failure message.
        baseInfoBiz.getGradeList().subscribe(new Observer<OrgGradeListEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iBaseInfoView.onGetBaseInfoFail("获取年级列表失败");
            }

            @Override
            public void onNext(OrgGradeListEntity orgGradeListEntity) {
                if (orgGradeListEntity != null && orgGradeListEntity.isSuccess()) {
                    // As with sections, null grade data becomes an empty list rather than a null
                    // argument.
                    List<OrgGradeListEntity.DataBean> dataBeanList = new ArrayList<>();
                    if (orgGradeListEntity.getData() != null) {
                        dataBeanList.addAll(orgGradeListEntity.getData());
                    }
                    iBaseInfoView.onGetGradeList(dataBeanList);
                } else {
                    iBaseInfoView.onGetBaseInfoFail("获取年级列表失败");
                }
            }
        });
    }
}
