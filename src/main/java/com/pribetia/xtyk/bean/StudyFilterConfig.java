/*
 * Keeps a grade code and a subject code as Strings with plain accessors; unlike
 * ResourceFilterConfig, it has no paging or other criteria.
 */
package com.pribetia.xtyk.bean;

import java.io.Serializable;

public class StudyFilterConfig implements Serializable {
    private String gradeCode;
    private String subjectCode;

    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }
}
