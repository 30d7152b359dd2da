/*
 * One grade-and-term option: GradeListAdapter shows gradeTermName on a row and reports gradeCode
 * and termCode when that row is tapped. All three fields are strings with no checks.
 */
package com.pribetia.xtyk.bean;

import java.io.Serializable;

public class GradeInfoEntity implements Serializable {
    private String gradeCode;
    private String termCode;
    private String gradeTermName;

    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public String getTermCode() {
        return termCode;
    }

    public void setTermCode(String termCode) {
        this.termCode = termCode;
    }

    public String getGradeTermName() {
        return gradeTermName;
    }

    public void setGradeTermName(String gradeTermName) {
        this.gradeTermName = gradeTermName;
    }
}
