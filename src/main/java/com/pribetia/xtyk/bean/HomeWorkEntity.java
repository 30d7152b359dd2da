/*
 * Carries one homework record as flat fields: identifiers, subject and grade codes, timing values,
 * progress figures, permission-like values and counts. Each getter returns its field and each
 * setter overwrites it with no validation and no derived update, so the fields stay independent;
 * setting deadline, for example, leaves remainTime as it was. Unset fields keep the Java defaults
 * of 0, 0.0f, false or null.
 */
package com.pribetia.xtyk.bean;

import java.io.Serializable;

/**
 * Implements Serializable with no declared serialVersionUID, so the JVM derives one from the class
 * shape; adding, removing or retyping a field makes streams written before the change fail to
 * deserialize.
 */
public class HomeWorkEntity implements Serializable {
    /**
     * Ids are ints whose default is also 0, so an unset id cannot be told apart from a stored 0.
     */
    private int homeworkId;
    private String homeworkName;
    /**
     * Codes are held as Strings next to their names, and nothing here checks that subjectCode and
     * subjectName agree.
     */
    private String subjectCode;
    private String subjectName;
    private String gradeCode;
    private int scenarioType;
    private int exerciseStudentId;
    /**
     * answerDuration and answerDurationTotal are separate ints, and neither setter updates the
     * other, so any relation between them must be kept by the caller.
     */
    private int answerDuration;
    private int answerDurationTotal;
    /**
     * These floats have no range check, so whatever scale the caller uses, such as 0.5 or 50, is
     * stored as given.
     */
    private float answerProgress;
    private float correctRate;
    /**
     * Time values are raw Strings that are never parsed here, so their format is whatever the
     * caller supplied, and comparing two of them needs parsing elsewhere.
     */
    private String startTime;
    private String deadline;
    /**
     * Stored as an int and never recomputed from deadline or the clock, so it goes stale as time
     * passes unless it is set again.
     */
    private int remainTime;
    /**
     * These permission-like values are ints rather than booleans, so any int is accepted and kept,
     * not only 0 or 1.
     */
    private int allowAnswerAfterDeadline;
    private int allowLookAnalysisMinutes;
    private int allowLookAnswerMinutes;
    private String testCode;
    private int testPublishId;
    /**
     * Kept under its name as written; it is an int, separate from the String deadline field.
     */
    private int startDealLine;
    private int publishMode;
    private String submitType;
    private String submitTime;
    private String evaluateFinishTime;
    /**
     * A plain int with no set of allowed values enforced here.
     */
    private int status;
    private int needReviseCount;
    private int wrongQuestionCount;
    /**
     * These flags are ints like the allow fields above, while fileHomework below is a true boolean
     * that defaults to false.
     */
    private int flagRepeat;
    private int flagAllowStudentBrowse;
    private boolean fileHomework;

    public int getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(int homeworkId) {
        this.homeworkId = homeworkId;
    }

    public String getHomeworkName() {
        return homeworkName;
    }

    public void setHomeworkName(String homeworkName) {
        this.homeworkName = homeworkName;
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

    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public int getScenarioType() {
        return scenarioType;
    }

    public void setScenarioType(int scenarioType) {
        this.scenarioType = scenarioType;
    }

    public int getExerciseStudentId() {
        return exerciseStudentId;
    }

    public void setExerciseStudentId(int exerciseStudentId) {
        this.exerciseStudentId = exerciseStudentId;
    }

    public int getAnswerDuration() {
        return answerDuration;
    }

    public void setAnswerDuration(int answerDuration) {
        this.answerDuration = answerDuration;
    }

    public int getAnswerDurationTotal() {
        return answerDurationTotal;
    }

    public void setAnswerDurationTotal(int answerDurationTotal) {
        this.answerDurationTotal = answerDurationTotal;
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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public int getAllowAnswerAfterDeadline() {
        return allowAnswerAfterDeadline;
    }

    public void setAllowAnswerAfterDeadline(int allowAnswerAfterDeadline) {
        this.allowAnswerAfterDeadline = allowAnswerAfterDeadline;
    }

    public int getAllowLookAnalysisMinutes() {
        return allowLookAnalysisMinutes;
    }

    public void setAllowLookAnalysisMinutes(int allowLookAnalysisMinutes) {
        this.allowLookAnalysisMinutes = allowLookAnalysisMinutes;
    }

    public int getAllowLookAnswerMinutes() {
        return allowLookAnswerMinutes;
    }

    public void setAllowLookAnswerMinutes(int allowLookAnswerMinutes) {
        this.allowLookAnswerMinutes = allowLookAnswerMinutes;
    }

    public String getTestCode() {
        return testCode;
    }

    public void setTestCode(String testCode) {
        this.testCode = testCode;
    }

    public int getTestPublishId() {
        return testPublishId;
    }

    public void setTestPublishId(int testPublishId) {
        this.testPublishId = testPublishId;
    }

    public int getStartDealLine() {
        return startDealLine;
    }

    public void setStartDealLine(int startDealLine) {
        this.startDealLine = startDealLine;
    }

    public int getPublishMode() {
        return publishMode;
    }

    public void setPublishMode(int publishMode) {
        this.publishMode = publishMode;
    }

    public String getSubmitType() {
        return submitType;
    }

    public void setSubmitType(String submitType) {
        this.submitType = submitType;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getEvaluateFinishTime() {
        return evaluateFinishTime;
    }

    public void setEvaluateFinishTime(String evaluateFinishTime) {
        this.evaluateFinishTime = evaluateFinishTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getNeedReviseCount() {
        return needReviseCount;
    }

    public void setNeedReviseCount(int needReviseCount) {
        this.needReviseCount = needReviseCount;
    }

    public int getWrongQuestionCount() {
        return wrongQuestionCount;
    }

    public void setWrongQuestionCount(int wrongQuestionCount) {
        this.wrongQuestionCount = wrongQuestionCount;
    }

    public int getFlagRepeat() {
        return flagRepeat;
    }

    public void setFlagRepeat(int flagRepeat) {
        this.flagRepeat = flagRepeat;
    }

    public int getFlagAllowStudentBrowse() {
        return flagAllowStudentBrowse;
    }

    public void setFlagAllowStudentBrowse(int flagAllowStudentBrowse) {
        this.flagAllowStudentBrowse = flagAllowStudentBrowse;
    }

    public boolean isFileHomework() {
        return fileHomework;
    }

    public void setFileHomework(boolean fileHomework) {
        this.fileHomework = fileHomework;
    }
}
