package com.pribetia.xtyk.bean;

import java.io.Serializable;

public class GradeInfoEntity implements Serializable {
    private String gradeTermName;

    public String getGradeTermName() {
        return gradeTermName;
    }

    public void setGradeTermName(String gradeTermName) {
        this.gradeTermName = gradeTermName;
    }
}
