/*
 * Declares three GETs for the study situation, each taking the `_sessionid4pad_` query: lesson
 * preference, homework preference for one course, and the subject list of a stage.
 */
package com.pribetia.xtyk.biz.retrofit.service;

import com.pribetia.xtyk.bean.retrofit.HomeworkPreferenceEntity;
import com.pribetia.xtyk.bean.retrofit.LessonPreferenceEntity;
import com.pribetia.xtyk.bean.retrofit.SubjectListEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The study situation: lesson and homework statistics per subject.
 */
public interface StudySituationService {

    @GET("/course/student/situation/lesson")
    Call<LessonPreferenceEntity> getLessonPreference(@Query("_sessionid4pad_") String sessionId);

    @GET("/course/student/situation/homework")
    Call<HomeworkPreferenceEntity> getHomeworkPreference(@Query("_sessionid4pad_") String sessionId, @Query("courseId") String courseId);

    /**
     * stageId is a primitive long, so it is always sent and cannot be left out.
     */
    @GET("/course/student/situation/subject")
    Call<SubjectListEntity> getSubjects(@Query("_sessionid4pad_") String sessionId, @Query("stageId") long stageId);
}
