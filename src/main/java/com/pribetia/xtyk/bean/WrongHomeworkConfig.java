/*
 * Holds seven string filter values (term, grade, subject, subject type, difficulty, knowledge
 * point and tbcCodes) in one mutable bean that implements Serializable, so the set can be handed
 * on as a single object, for example inside a WrongHomeworkEventClass.
 */
package com.pribetia.xtyk.bean;

import java.io.Serializable;

public class WrongHomeworkConfig implements Serializable {
    /**
     * Every field starts as null, and each setter stores its argument as given with no check for
     * null, empty text or format, so readers must treat any field as possibly absent.
     */
    private String termCode;
    private String gradeCode;
    private String subjectCode;
    private String subjectType;
    private String difficultCode;
    private String knowledgePoint;
    private String tbcCodes;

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

    public String getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public String getDifficultCode() {
        return difficultCode;
    }

    public void setDifficultCode(String difficultCode) {
        this.difficultCode = difficultCode;
    }

    public String getKnowledgePoint() {
        return knowledgePoint;
    }

    public void setKnowledgePoint(String knowledgePoint) {
        this.knowledgePoint = knowledgePoint;
    }

    public String getTbcCodes() {
        return tbcCodes;
    }

    public void setTbcCodes(String tbcCodes) {
        this.tbcCodes = tbcCodes;
    }
}
