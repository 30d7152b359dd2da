/*
 * Declares four list queries, each taking a Context and a typed listener whose type argument is
 * the ArrayList the caller receives. Courses, grades and subjects each use their own entity, and
 * lessons use LessonListEntity.LessonBean. The listeners for grades, subjects and lessons come
 * from m_synccourse rather than biz.retrofit.listener.
 */
package com.pribetia.xtyk.biz.retrofit.interface4biz;

import android.content.Context;

import com.pribetia.xtyk.bean.CourseEntity;
import com.pribetia.xtyk.biz.retrofit.listener.OnCourseListListener;
import com.pribetia.xtyk.m_synccourse.OnGradeListListener;
import com.pribetia.xtyk.m_synccourse.OnLessonListListener;
import com.pribetia.xtyk.m_synccourse.OnSubjectListListener;
import com.pribetia.xtyk.m_synccourse.entity.GradeEntity;
import com.pribetia.xtyk.m_synccourse.entity.LessonListEntity;
import com.pribetia.xtyk.m_synccourse.entity.SubjectEntity;

import java.util.ArrayList;

public interface ICourseListBiz {
    /**
     * Paged by page and pageSize, with type, signId, publishStartTime and submitType passed ahead
     * of them.
     */
    void getCourseList(Context context, int type, String signId, String publishStartTime, int submitType, int page, int pageSize, OnCourseListListener<ArrayList<CourseEntity>> listener);
    void getGradeList(Context context, OnGradeListListener<ArrayList<GradeEntity.DataBean>> listener);
    void getSubjectList(Context context, OnSubjectListListener<ArrayList<SubjectEntity.DataBean>> listener);
    /**
     * Grade, subject and semester ids and the start and end times are all strings, while status is
     * an int; page and pageSize sit between them.
     */
    void getLessonList(Context context, String schoolGradeId, String subjectId, String semesterId, int status, int page, int pageSize, String startTime, String endTime, OnLessonListListener<ArrayList<LessonListEntity.LessonBean>> listener);
}
