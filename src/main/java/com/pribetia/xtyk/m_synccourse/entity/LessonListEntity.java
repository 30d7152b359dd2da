/*
 * Holds one page of lessons from a reply: the outcome fields bizCode, bizMsg and success, a list
 * of LessonBean items, and a paging object borrowed from MyQaEntity. Every field is plain state,
 * written by its setter and read by its getter with no checks or conversion. A caller reading data
 * or page must therefore handle null until a setter has stored a value. LessonBean carries one
 * lesson's ids, names, codes, rates and time bounds, all kept exactly as given.
 */
package com.pribetia.xtyk.m_synccourse.entity;

import com.pribetia.xtyk.m_index.bean.MyQaEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class LessonListEntity implements Serializable {
    private String bizCode;
    private String bizMsg;
    /**
     * A primitive, so it reads false until set, while bizCode and bizMsg stay null.
     */
    private boolean success;
    /**
     * getData returns this same list object, not a copy, so adding to or clearing the returned
     * list changes the entity.
     */
    private ArrayList<LessonBean> data;
    /**
     * Paging reuses MyQaEntity.PageBean rather than a type of its own, so its fields are defined
     * in that class.
     */
    private MyQaEntity.PageBean page;

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public void setBizMsg(String bizMsg) {
        this.bizMsg = bizMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ArrayList<LessonBean> getData() {
        return data;
    }

    public void setData(ArrayList<LessonBean> data) {
        this.data = data;
    }

    public MyQaEntity.PageBean getPage() {
        return page;
    }

    public void setPage(MyQaEntity.PageBean page) {
        this.page = page;
    }


    /**
     * Also Serializable, because serializing a LessonListEntity writes each element of data as
     * well.
     */
    public static class LessonBean implements Serializable {
        /**
         * lessonId and classLessonId are primitives that read 0 until set, so a 0 here cannot be
         * told apart from an id that was never given.
         */
        private int lessonId;
        private int classLessonId;
        private String lessonName;
        private String lessonThumbnailPath;
        private String gradeCode;
        private String gradeName;
        private String termCode;
        private String subjectCode;
        private String subjectName;
        /**
         * Both rates are Strings stored as given; a caller that wants a number must parse them and
         * handle null or non-numeric text.
         */
        private String beforeFinishRate;
        private String afterFinishRate;
        /**
         * The four time bounds are Strings too, and no format is imposed or checked here.
         */
        private String studyTimeBegin;
        private String studyTimeEnd;
        private String afterClassTimeBegin;
        private String afterClassTimeEnd;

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

        public String getLessonThumbnailPath() {
            return lessonThumbnailPath;
        }

        public void setLessonThumbnailPath(String lessonThumbnailPath) {
            this.lessonThumbnailPath = lessonThumbnailPath;
        }

        public String getGradeCode() {
            return gradeCode;
        }

        public void setGradeCode(String gradeCode) {
            this.gradeCode = gradeCode;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public String getTermCode() {
            return termCode;
        }

        public void setTermCode(String termCode) {
            this.termCode = termCode;
        }

        public String getSubjectCode() {
            return subjectCode;
        }

        public void setSubjectCode(String subjectCode) {
            this.subjectCode = subjectCode;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getBeforeFinishRate() {
            return beforeFinishRate;
        }

        public void setBeforeFinishRate(String beforeFinishRate) {
            this.beforeFinishRate = beforeFinishRate;
        }

        public String getAfterFinishRate() {
            return afterFinishRate;
        }

        public void setAfterFinishRate(String afterFinishRate) {
            this.afterFinishRate = afterFinishRate;
        }

        public String getStudyTimeBegin() {
            return studyTimeBegin;
        }

        public void setStudyTimeBegin(String studyTimeBegin) {
            this.studyTimeBegin = studyTimeBegin;
        }

        public String getStudyTimeEnd() {
            return studyTimeEnd;
        }

        public void setStudyTimeEnd(String studyTimeEnd) {
            this.studyTimeEnd = studyTimeEnd;
        }

        public String getAfterClassTimeBegin() {
            return afterClassTimeBegin;
        }

        public void setAfterClassTimeBegin(String afterClassTimeBegin) {
            this.afterClassTimeBegin = afterClassTimeBegin;
        }

        public String getAfterClassTimeEnd() {
            return afterClassTimeEnd;
        }

        public void setAfterClassTimeEnd(String afterClassTimeEnd) {
            this.afterClassTimeEnd = afterClassTimeEnd;
        }
    }
}

