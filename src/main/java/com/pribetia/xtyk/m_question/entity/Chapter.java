/*
 * A textbook chapter with a code, a short name and a full name. fullName can only be set, while
 * code and name can be read.
 */
package com.pribetia.xtyk.m_question.entity;

import java.io.Serializable;

/**
 * A textbook chapter that a question belongs to.
 */
public class Chapter implements Serializable {

    private String code;
    private String name;
    private String fullName;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}
