/*
 * Callbacks for a view that receives section, subject and grade lists, each through its own
 * method, plus one failure callback with a message.
 */
package com.pribetia.resourcecenter.view.interface4view;

import com.pribetia.resourcecenter.bean.OrgGradeListEntity;
import com.pribetia.resourcecenter.bean.OrgSubjectCodeListEntity;
import com.pribetia.resourcecenter.bean.SectionListEntity;

import java.util.List;

/**
 * 学段、学科、年级列表
 */
public interface IBaseInfoView {
    void onGetSectionList(List<SectionListEntity.DataBean> sectionList);

    void onGetSubjectList(List<OrgSubjectCodeListEntity.DataBean> subjectList);

    void onGetGradeList(List<OrgGradeListEntity.DataBean> gradeList);

    /**
     * Shared by all three requests, so it does not say which list failed.
     */
    void onGetBaseInfoFail(String msg);
}
