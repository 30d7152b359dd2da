/*
 * Declares the GETs behind the wrong-question book's filters, each with the session as the
 * `_sessionid4pad_` query. The first three reply in the generic CommonListEntity wrapper, and the
 * subject list has its own entity.
 */
package com.pribetia.xtyk.biz.retrofit.service;

import com.pribetia.xtyk.bean.DifficultyInfoEntity;
import com.pribetia.xtyk.bean.GradeInfoEntity;
import com.pribetia.xtyk.bean.SubjectTypeEntity;
import com.pribetia.xtyk.bean.retrofit.CommonListEntity;
import com.pribetia.xtyk.bean.retrofit.WrongHomeworkListEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The wrong-question book: its grades, subjects, difficulty levels and question types.
 */
public interface WrongHomeworkService {

    @GET("/exercise/student/wrongquestion/difficulty/list")
    Call<CommonListEntity<DifficultyInfoEntity>> getDifficultyLevel(@Query("_sessionid4pad_") String sessionId);

    @GET("/exercise/student/wrongquestion/grade/list")
    Call<CommonListEntity<GradeInfoEntity>> getGradeList(@Query("_sessionid4pad_") String sessionId);

    /**
     * Question types are asked per grade. gradeCode narrows them, and a null gradeCode is left out
     * of the query.
     */
    @GET("/exercise/student/wrongquestion/questiontype/list")
    Call<CommonListEntity<SubjectTypeEntity>> getHomeworkType(@Query("gradeCode") String gradeCode, @Query("_sessionid4pad_") String sessionId);

    /**
     * Takes termCode before gradeCode. WrongHomeworkBiz fills them by position with its categoryId
     * and courseTypeId.
     */
    @GET("/exercise/student/wrongquestion/subject/list")
    Call<WrongHomeworkListEntity> getSubjectList(@Query("termCode") String termCode, @Query("gradeCode") String gradeCode,
                                                 @Query("_sessionid4pad_") String sessionId);
}
