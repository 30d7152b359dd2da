package com.pribetia.xtyk.bean;

import java.io.Serializable;

public class ChapterKnowledgePointCodeNameBean implements Serializable {
    private String code;
    private String fullName;

    public ChapterKnowledgePointCodeNameBean() {
    }

    public ChapterKnowledgePointCodeNameBean(String code, String fullName) {
        this.code = code;
        this.fullName = fullName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}
