/*
 * Mutable holder for the filters and sort order of one resource list request. Callers fill it
 * through setters, and ResourceCenterBiz.getResourceList reads every getter into a single service
 * call.
 */
package com.pribetia.resourcecenter.bean;

/**
 * 资源列表的筛选条件
 */
public class CenterListFilterConfig {
    /**
     * Each String filter starts null until its setter runs, so one instance can be reused by
     * changing single fields between loads.
     */
    private String sectionCode;
    private String gradeCode;
    private String subjectCode;
    private String shareLevel;
    /**
     * Passed to the request exactly as set; no splitting or joining of codes is done here.
     */
    private String tbcCodes;
    private String kpCodes;
    private String resTypeL1;
    private String resTypeL2;
    /**
     * This is a primitive int, so it defaults to 0 and is always sent with the request even if
     * never set.
     */
    private int sortType;
    private String type;

    public String getSectionCode() {
        return sectionCode;
    }

    public void setSectionCode(String sectionCode) {
        this.sectionCode = sectionCode;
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

    public String getShareLevel() {
        return shareLevel;
    }

    public void setShareLevel(String shareLevel) {
        this.shareLevel = shareLevel;
    }

    public String getTbcCodes() {
        return tbcCodes;
    }

    public void setTbcCodes(String tbcCodes) {
        this.tbcCodes = tbcCodes;
    }

    public String getKpCodes() {
        return kpCodes;
    }

    public void setKpCodes(String kpCodes) {
        this.kpCodes = kpCodes;
    }

    public String getResTypeL1() {
        return resTypeL1;
    }

    public void setResTypeL1(String resTypeL1) {
        this.resTypeL1 = resTypeL1;
    }

    public String getResTypeL2() {
        return resTypeL2;
    }

    public void setResTypeL2(String resTypeL2) {
        this.resTypeL2 = resTypeL2;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
