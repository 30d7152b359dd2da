/*
 * Declares the shared lookups for grades, sections, subjects, textbook chapters and the student's
 * teaching classes, each keyed by the `_sessionid4pad_` value. The first four return Retrofit
 * Calls. The class list returns an RxJava Observable, so its caller subscribes instead of
 * enqueuing.
 */
package com.pribetia.xtyk.biz.retrofit.service;

import com.pribetia.xtyk.bean.StudentClassEntity;
import com.pribetia.xtyk.bean.retrofit.OrgGradeListEntity;
import com.pribetia.xtyk.bean.retrofit.OrgSubjectCodeListEntity;
import com.pribetia.xtyk.bean.retrofit.ResTxtBookChapterEntity;
import com.pribetia.xtyk.bean.retrofit.SectionListEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Lookups of grades, sections, subjects, textbook chapters and the student's classes.
 */
public interface CommonService {

    @GET("/main/common/grade/list")
    Call<OrgGradeListEntity> getGradeList(@Query("_sessionid4pad_") String sessionId);

    @GET("/main/common/section/list")
    Call<SectionListEntity> getSectionList(@Query("_sessionid4pad_") String sessionId);

    @GET("/main/common/subject/list")
    Call<OrgSubjectCodeListEntity> getSubjectList(@Query("_sessionid4pad_") String sessionId);

    @FormUrlEncoded
    @POST("/res/common/textbook/chapter/list")
    Call<ResTxtBookChapterEntity> getResTxtBookChapter(@Field("schoolLevelCode") String schoolLevelCode
            , @Field("subjectCode") String subjectCode
            , @Field("gradeCode") String gradeCode
            , @Field("_sessionid4pad_") String sessionId
    );

    /**
     * Returning an Observable needs an RxJava call adapter on the Retrofit instance, and the
     * request goes out only on subscription.
     */
    @GET("/main/student/teachingclass/list")
    Observable<StudentClassEntity> getStudentClassList(@Query("_sessionid4pad_") String sessionId);
}
