/*
 * Collects filter and paging settings: section, grade, subject and tbv codes, tbc and kp code
 * strings, a share level, a sort type, resource type strings, a maker organization code, a
 * keyword, a page number and a page size. Each setter overwrites one field with no validation, so
 * a caller can change one criterion and keep the rest. Unset Strings stay null and unset ints stay
 * 0.
 */
package com.pribetia.xtyk.bean;

import java.io.Serializable;

public class ResourceFilterConfig implements Serializable {
    private String sectionCode;
    private String gradeCode;
    private String subjectCode;
    private String tbvCode;
    /**
     * tbcCodes and kpCodes are single Strings; if several codes are packed into one, the caller
     * chooses the separator, since nothing here splits or parses them.
     */
    private String tbcCodes;
    private String kpCodes;
    /**
     * shareLevel is an int, matching the int shareLevel of RecommendResInfoEntity, while resTypeL2
     * and the two special types are Strings.
     */
    private int shareLevel;
    private String sortType;
    private String resTypeL2;
    private String resSpecialTypeL1;
    private String resSpecialTypeL2;
    private String makerOrgCode;
    private String keyword;
    /**
     * pageNo and pageSize default to 0 and accept any int. Nothing here enforces a first page of 1
     * or a positive size, so both need to be set before use.
     */
    private int pageNo;
    private int pageSize;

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

    public String getTbvCode() {
        return tbvCode;
    }

    public void setTbvCode(String tbvCode) {
        this.tbvCode = tbvCode;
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

    public int getShareLevel() {
        return shareLevel;
    }

    public void setShareLevel(int shareLevel) {
        this.shareLevel = shareLevel;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getResTypeL2() {
        return resTypeL2;
    }

    public void setResTypeL2(String resTypeL2) {
        this.resTypeL2 = resTypeL2;
    }

    public String getResSpecialTypeL1() {
        return resSpecialTypeL1;
    }

    public void setResSpecialTypeL1(String resSpecialTypeL1) {
        this.resSpecialTypeL1 = resSpecialTypeL1;
    }

    public String getResSpecialTypeL2() {
        return resSpecialTypeL2;
    }

    public void setResSpecialTypeL2(String resSpecialTypeL2) {
        this.resSpecialTypeL2 = resSpecialTypeL2;
    }

    public String getMakerOrgCode() {
        return makerOrgCode;
    }

    public void setMakerOrgCode(String makerOrgCode) {
        this.makerOrgCode = makerOrgCode;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
