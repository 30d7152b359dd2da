/*
 * Holds three filter values as strings; the constructor sets all three together, and each setter
 * replaces one on its own.
 */
package com.pribetia.livecenter.bean;


/**
 * Filters of the my-record list.
 */
public class MyLiveRecordFilter {
    /**
     * All three are Strings, liveRange included, and any of them may be null; nothing here checks
     * them.
     */
    private String viewStatus;
    private String liveRange;
    private String subjectCode;

    public String getViewStatus() {
        return viewStatus;
    }

    public void setViewStatus(String viewStatus) {
        this.viewStatus = viewStatus;
    }

    public String getLiveRange() {
        return liveRange;
    }

    public void setLiveRange(String liveRange) {
        this.liveRange = liveRange;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    /**
     * The argument order is view status, range, subject; swapping two of them goes unnoticed
     * because all three share one type.
     */
    public MyLiveRecordFilter(String viewStatus, String liveRange, String subjectCode) {
        this.viewStatus = viewStatus;
        this.liveRange = liveRange;
        this.subjectCode = subjectCode;
    }
}
