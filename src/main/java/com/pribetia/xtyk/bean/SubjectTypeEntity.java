package com.pribetia.xtyk.bean;

import java.io.Serializable;

/**
 * A question type of the wrong-question book's filter: its code goes to the page as
 * questionTypeSubjectOrg.
 */
public class SubjectTypeEntity implements Serializable {
    private String questionTypeCode;
    private String questionTypeName;

    public String getQuestionTypeCode() {
        return questionTypeCode;
    }

    public String getQuestionTypeName() {
        return questionTypeName;
    }
}
