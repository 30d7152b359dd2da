/*
 * Holds one evaluation record for a student: ids and codes, subject code and name, creation time,
 * an answer count and two float measures, answer progress and correct rate. Every field is a plain
 * getter and setter pair with no checks, so ranges such as whether the rates run from 0 to 1 or
 * from 0 to 100 are not fixed here.
 */
package com.pribetia.xtyk.bean;

import java.io.Serializable;

public class EvaluateInfoEntity implements Serializable {
    private int evaluateId;
    private int evaluateStudentAnswerCount;
    /**
     * A String here, unlike the int subjectCode of CourseEntity, so the two cannot be compared
     * without converting one of them.
     */
    private String subjectCode;
    private String subjectName;
    /**
     * Kept as text and never parsed in this class.
     */
    private String createTime;
    /**
     * Stored as a float with no range check; the scale is whatever the producer of the data uses.
     */
    private float answerProgress;
    private float correctRate;
    private String evaluateCode;
    private String evaluateName;
    private int evaluateStudentId;

    public int getEvaluateId() {
        return evaluateId;
    }

    public void setEvaluateId(int evaluateId) {
        this.evaluateId = evaluateId;
    }

    public int getEvaluateStudentAnswerCount() {
        return evaluateStudentAnswerCount;
    }

    public void setEvaluateStudentAnswerCount(int evaluateStudentAnswerCount) {
        this.evaluateStudentAnswerCount = evaluateStudentAnswerCount;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public float getAnswerProgress() {
        return answerProgress;
    }

    public void setAnswerProgress(float answerProgress) {
        this.answerProgress = answerProgress;
    }

    public float getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(float correctRate) {
        this.correctRate = correctRate;
    }

    public String getEvaluateCode() {
        return evaluateCode;
    }

    public void setEvaluateCode(String evaluateCode) {
        this.evaluateCode = evaluateCode;
    }

    public String getEvaluateName() {
        return evaluateName;
    }

    public void setEvaluateName(String evaluateName) {
        this.evaluateName = evaluateName;
    }

    public int getEvaluateStudentId() {
        return evaluateStudentId;
    }

    public void setEvaluateStudentId(int evaluateStudentId) {
        this.evaluateStudentId = evaluateStudentId;
    }
}
