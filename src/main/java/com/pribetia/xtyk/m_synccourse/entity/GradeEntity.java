/*
 * Holds a grade list response: a success flag with a message, and one DataBean per grade carrying
 * grade, term and study-year codes and names.
 */
package com.pribetia.xtyk.m_synccourse.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The grade list of the sync-course filter: each grade with its term.
 */
public class GradeEntity implements Serializable {
    public boolean success;
    public String bizMsg;
    public ArrayList<DataBean> data;

    /**
     * Also Serializable, since serializing the outer entity serializes each element of data.
     */
    public static class DataBean implements Serializable {
        public String gradeCode;
        public String gradeName;
        public String termCode;
        public String termName;
        public String studyYearCode;

        public String getGradeCode() {
            return gradeCode;
        }

        public String getGradeName() {
            return gradeName;
        }

        public String getTermCode() {
            return termCode;
        }

        public String getTermName() {
            return termName;
        }

        public String getStudyYearCode() {
            return studyYearCode;
        }
    }
}
