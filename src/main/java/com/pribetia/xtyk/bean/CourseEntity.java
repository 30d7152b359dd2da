/*
 * Holds one lesson of a course: subject code, lesson id and class-lesson id as ints, the lesson
 * and subject names, and a study end time. All members are plain getters and setters with no
 * checks, and the int fields stay 0 when never set.
 */
package com.pribetia.xtyk.bean;

import java.io.Serializable;

public class CourseEntity implements Serializable {
    private int subjectCode;
    private int lessonId;
    private int classLessonId;
    private String lessonName;
    private String subjectName;
    /**
     * Kept as text; no format is checked or parsed here, so comparing or ordering times is up to
     * the reader.
     */
    private String studyTimeEnd;

    public int getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(int subjectCode) {
        this.subjectCode = subjectCode;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public int getClassLessonId() {
        return classLessonId;
    }

    public void setClassLessonId(int classLessonId) {
        this.classLessonId = classLessonId;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getStudyTimeEnd() {
        return studyTimeEnd;
    }

    public void setStudyTimeEnd(String studyTimeEnd) {
        this.studyTimeEnd = studyTimeEnd;
    }
}
