/*
 * Holds the filter for one Q&A list. A Builder sets nine fields, and build copies them into the
 * config. Afterwards subject, chapter, solve flag, resource code and order type can still be
 * changed through setters, while section, grade, class, keyword and range stay as built. Any
 * Builder field left unset is null, or 0 for orderType and range.
 */
package com.pribetia.xtyk.m_question.entity;

import java.io.Serializable;

/**
 * Filter of a Q&A list, sent with each list request. An empty code means no filter on that field;
 * orderType picks the sort column and direction, range the scope of the questions.
 */
public class QAFilterConfig implements Serializable {

    private String sectionCode;
    private String gradeCode;
    private String subjectCode;
    private String chapterCode;
    private String classCode;
    private String keyWord;
    private String flagSolve;
    /**
     * The Builder has no step for this field, so every built config starts with null here until
     * setResourceCode is called.
     */
    private String resourceCode;
    /**
     * Can be changed after build through setOrderType, unlike range.
     */
    private int orderType;
    private int range;

    /**
     * Private, so a config can only come from Builder.build(). Values are copied field by field,
     * so changing the builder after build does not alter this config.
     */
    private QAFilterConfig(Builder builder) {
        sectionCode = builder.sectionCode;
        gradeCode = builder.gradeCode;
        subjectCode = builder.subjectCode;
        chapterCode = builder.chapterCode;
        classCode = builder.classCode;
        keyWord = builder.keyWord;
        flagSolve = builder.flagSolve;
        orderType = builder.orderType;
        range = builder.range;
    }

    public String getSectionCode() {
        return sectionCode;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getChapterCode() {
        return chapterCode;
    }

    public void setChapterCode(String chapterCode) {
        this.chapterCode = chapterCode;
    }

    public String getClassCode() {
        return classCode;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public String getFlagSolve() {
        return flagSolve;
    }

    public void setFlagSolve(String flagSolve) {
        this.flagSolve = flagSolve;
    }

    public String getResourceCode() {
        return resourceCode;
    }

    public void setResourceCode(String resourceCode) {
        this.resourceCode = resourceCode;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Each step stores its argument unchecked and returns the same builder for chaining, so a null
     * code goes into the config as it is.
     */
    public static class Builder {
        private String sectionCode;
        private String gradeCode;
        private String subjectCode;
        private String chapterCode;
        private String classCode;
        private String keyWord;
        private String flagSolve;
        private int orderType;
        private int range;

        public Builder sectionCode(String sectionCode) {
            this.sectionCode = sectionCode;
            return this;
        }

        public Builder gradeCode(String gradeCode) {
            this.gradeCode = gradeCode;
            return this;
        }

        public Builder subjectCode(String subjectCode) {
            this.subjectCode = subjectCode;
            return this;
        }

        public Builder chapterCode(String chapterCode) {
            this.chapterCode = chapterCode;
            return this;
        }

        public Builder classCode(String classCode) {
            this.classCode = classCode;
            return this;
        }

        public Builder keyWord(String keyWord) {
            this.keyWord = keyWord;
            return this;
        }

        public Builder flagSolve(String flagSolve) {
            this.flagSolve = flagSolve;
            return this;
        }

        public Builder orderType(int orderType) {
            this.orderType = orderType;
            return this;
        }

        public Builder range(int range) {
            this.range = range;
            return this;
        }

        /**
         * Can be called more than once; each call returns a new, independent config built from the
         * builder's current values.
         */
        public QAFilterConfig build() {
            return new QAFilterConfig(this);
        }
    }
}
