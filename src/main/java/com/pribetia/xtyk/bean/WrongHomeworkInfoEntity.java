package com.pribetia.xtyk.bean;

import java.io.Serializable;

public class WrongHomeworkInfoEntity implements Serializable {
    private String termCode;
    private String gradeCode;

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
}
