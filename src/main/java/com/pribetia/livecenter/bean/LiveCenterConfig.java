/*
 * Mutable filter holder whose fields are set and read one by one, with no checks or links between
 * them. The two int fields start at zero, and the string codes and the keyword start at null. An
 * untouched filter therefore reads as 0 or null.
 */
package com.pribetia.livecenter.bean;

import java.io.Serializable;

/**
 * Filters of the famous and school live lists.
 */
public class LiveCenterConfig implements Serializable {
    private String yearTermCode;
    private int liveRange;
    /**
     * Unlike the code fields, these ints cannot hold null, so 0 is what an unset range or status
     * reads as.
     */
    private int liveStatus;
    private String sectionCode;
    private String subjectCode;
    private String gradeCode;
    private String keyword;

    public String getYearTermCode() {
        return yearTermCode;
    }

    public void setYearTermCode(String yearTermCode) {
        this.yearTermCode = yearTermCode;
    }

    public int getLiveRange() {
        return liveRange;
    }

    public void setLiveRange(int liveRange) {
        this.liveRange = liveRange;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getSectionCode() {
        return sectionCode;
    }

    public void setSectionCode(String sectionCode) {
        this.sectionCode = sectionCode;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
