package com.pribetia.xtyk.m_question.entity;

import java.io.Serializable;

/**
 * One option of a Q&A filter: the code sent to the server ("" for all) and the name shown.
 */
public class QAFilterEntity implements Serializable {

    private String code;
    private String name;

    public QAFilterEntity(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
