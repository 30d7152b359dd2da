/*
 * Bundles five string filter values (a lesson name, term, grade, subject and test name) in one
 * mutable serializable bean.
 */
package com.pribetia.xtyk.bean.retrofit;

import java.io.Serializable;

public class HomeworkFilterConfig implements Serializable {
    /**
     * Each field starts as null and each setter stores its argument unchanged; the bean shares
     * term, grade and subject codes with WrongHomeworkConfig but is a separate type.
     */
    private String lessonName;
    private String termCode;
    private String gradeCode;
    private String subjectCode;
    private String testName;

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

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

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }
}
