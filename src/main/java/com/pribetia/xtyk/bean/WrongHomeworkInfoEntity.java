/*
 * Carries term, grade and subject codes plus a subject display name in a mutable serializable
 * bean; it shares its first three fields with WrongHomeworkConfig but has none of that class's
 * other filter fields.
 */
package com.pribetia.xtyk.bean;

import java.io.Serializable;

public class WrongHomeworkInfoEntity implements Serializable {
    /**
     * All four strings default to null and are set without validation.
     */
    private String termCode;
    private String gradeCode;
    private String subjectCode;
    private String subjectName;

    public String getTermCode() {
        return termCode;
    }

    public void setTermCode(String termCode) {
        this.termCode = termCode;
    }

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

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
