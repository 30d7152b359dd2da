/*
 * Declares the course endpoints: the paged task list of courses, the paged lessons, and the grade
 * and subject lists used as their filters. Paging goes as pageNo and pageSize form fields. Int
 * fields are always present in the form, while String fields that are null are dropped from the
 * body.
 */
package com.pribetia.xtyk.biz.retrofit.service;

import com.pribetia.xtyk.bean.retrofit.CourseListEntity;
import com.pribetia.xtyk.m_synccourse.entity.GradeEntity;
import com.pribetia.xtyk.m_synccourse.entity.LessonListEntity;
import com.pribetia.xtyk.m_synccourse.entity.SubjectEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Courses and lessons of the student, with the grade and subject filters.
 */
public interface CourseService {

    /**
     * status, pageNo, pageSize and scenarioType are primitives, so they are always sent.
     * subjectCode and courseName drop out when null.
     */
    @FormUrlEncoded
    @POST("/course/student/lesson/task/list")
    Call<CourseListEntity> getCourseList(@Field("_sessionid4pad_") String sessionId
            , @Field("status") int status
            , @Field("subjectCode") String subjectCode
            , @Field("courseName") String courseName
            , @Field("pageNo") int pageNo
            , @Field("pageSize") int pageSize
            , @Field("scenarioType") int scenarioType
    );

    /**
     * Lessons are narrowed by study year, term and subject and scoped to one course and package.
     * lessonType is an int and is therefore always sent.
     */
    @FormUrlEncoded
    @POST("/course/student/lesson/page")
    Call<LessonListEntity> getLessonList(@Field("_sessionid4pad_") String sessionId
            , @Field("studyYear") String studyYear
            , @Field("termCode") String termCode
            , @Field("subjectCode") String subjectCode
            , @Field("lessonType") int lessonType
            , @Field("pageNo") int pageNo
            , @Field("pageSize") int pageSize
            , @Field("courseCode") String courseCode
            , @Field("packageCode") String packageCode
    );

    /**
     * These two are GETs that carry the session as a query value, unlike the form-encoded POSTs
     * above.
     */
    @GET("/course/student/grade/list")
    Call<GradeEntity> getGradeList(@Query("_sessionid4pad_") String sessionId);

    @GET("/course/student/subject/list")
    Call<SubjectEntity> getSubjectList(@Query("_sessionid4pad_") String sessionId);
}
