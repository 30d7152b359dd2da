/*
 * Declares form-POST lookups for teaching metadata: section, grade and subject lists that need
 * only the session key, then textbook chapters and knowledge points filtered by section, grade and
 * subject codes. Every method sends the session as the _sessionid4pad_ form field and returns an
 * unexecuted Call.
 */
package com.pribetia.xtyk.biz.retrofit.service;

import com.pribetia.xtyk.bean.retrofit.OrgGradeListEntity;
import com.pribetia.xtyk.bean.retrofit.OrgSubjectCodeListEntity;
import com.pribetia.xtyk.bean.retrofit.ResKnowledgePointEntity;
import com.pribetia.xtyk.bean.retrofit.ResTxtBookChapterEntity;
import com.pribetia.xtyk.bean.retrofit.SectionListEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * getResTxtBookChapter and getResKnowledgePoint take the same four fields in the same order
 * (sectionCode, gradeCode, subjectCode, then sessionId) and differ only in path and result type,
 * chapters versus a knowledge point tree. Retrofit leaves a null code out of the form body rather
 * than sending it empty.
 */
public interface MyQuestionAnswerService {
    /**
     * @param sessionId 登录key
     * @return Call<SectionListEntity>
     */
    @FormUrlEncoded
    @POST("resorg/common/section/list")
    Call<SectionListEntity> getSectionList(@Field("_sessionid4pad_") String sessionId);

    /**
     * 获取年级列表
     *
     * @param sessionId {登录key}
     * @return Call<OrgGradeListEntity>
     */
    @FormUrlEncoded
    @POST("resorg/common/graderel/list")
    Call<OrgGradeListEntity> getGradeList(@Field("_sessionid4pad_") String sessionId);

    /**
     * 获取组织科目关系列表
     *
     * @param sessionId {登录key}
     * @return Call<OrgSubjectCodeListEntity>
     */
    @FormUrlEncoded
    @POST("resorg/common/sectionsubjectrel/list")
    Call<OrgSubjectCodeListEntity> getSubjectList(@Field("_sessionid4pad_") String sessionId);

    /**
     * 获取教材版本教材章节列表
     *
     * @param sessionId      {登录key}
     * @param sectionCode    {学段}
     * @param gradeCode      {年级}
     * @param subjectCode    {科目}
     * @return Call<ResTxtBookChapterEntity>
     */
    @FormUrlEncoded
    @POST("resorg/common/textbookchapter/list")
    Call<ResTxtBookChapterEntity> getResTxtBookChapter(@Field("sectionCode") String sectionCode
            , @Field("gradeCode") String gradeCode
            , @Field("subjectCode") String subjectCode
            , @Field("_sessionid4pad_") String sessionId
    );

    /**
     * 知识点树形列表
     *
     * @param sectionCode  {}
     * @param gradeCode    {}
     * @param subjectCode  {}
     * @param sessionId    {}
     * @return Call<ResKnowledgePointEntity>
     */
    @FormUrlEncoded
    @POST("resorg/common/knowledgepoint/list")
    Call<ResKnowledgePointEntity> getResKnowledgePoint(@Field("sectionCode") String sectionCode
            , @Field("gradeCode") String gradeCode
            , @Field("subjectCode") String subjectCode
            , @Field("_sessionid4pad_") String sessionId);

}
