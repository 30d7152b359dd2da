/*
 * Holds one page of records and a status as plain mutable state: a business code and message, a
 * success flag, a PageBean with paging counters, and a list of DataBean entries. No method
 * computes or checks anything. Each getter returns its field as stored and each setter overwrites
 * it, so values are exactly what the last caller put in. Until a setter runs, numeric fields read
 * 0, success reads false and every reference field reads null. The nested classes are static, so a
 * PageBean or DataBean can be built and filled on its own, then attached through setPage or
 * setData.
 */
package com.pribetia.study.entity;

import java.util.List;

/**
 * Every property follows the getX/setX pattern, with isX for the boolean, and the class has an
 * implicit no-argument constructor, so JavaBeans-style tools can discover and fill it by property
 * name. Renaming an accessor changes the property name those tools see.
 */
public class CourseSelectPageEntity {

    /**
     * bizCode, bizMsg and success are set independently and nothing here ties them together, so a
     * caller reading one cannot assume the others were set or agree with it.
     */
    private String bizCode;
    private String bizMsg;
    /**
     * Primitive boolean, so an object whose setSuccess was never called reads false, the same as
     * an explicit failure; the two cases cannot be told apart.
     */
    private boolean success;
    /**
     * Null until setPage runs, so a chained call such as getPage().getTotal() needs a null check
     * first.
     */
    private PageBean page;
    /**
     * Null and empty are different states here. Null means setData was never called or was given
     * null, while an empty list is a page that holds no records.
     */
    private List<DataBean> data;

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public void setBizMsg(String bizMsg) {
        this.bizMsg = bizMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes what this object holds.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list also show
     * up through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Four independent int counters, each defaulting to 0; none is derived from another and no
     * setter checks them against the rest.
     */
    public static class PageBean {

        private int pageNo;
        private int pageSize;
        private int total;
        /**
         * Stored as given rather than computed. For total 45 and pageSize 10, a ceiling division
         * would give 5, but this field holds whatever was set. Nothing checks that pageNo stays
         * within it or that pageSize is non-zero.
         */
        private int totalPageCount;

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

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public void setTotalPageCount(int totalPageCount) {
            this.totalPageCount = totalPageCount;
        }
    }

    /**
     * One entry in the data list, mixing String, int, float and Object fields. The Object-typed
     * ones carry no compile-time type, so code reading them must test with instanceof before
     * casting, or a ClassCastException follows.
     */
    public static class DataBean {

        /**
         * Primitive int, so an id that was never set reads 0 and cannot be told apart from a real
         * id of 0.
         */
        private int id;
        private String makerOrgCode;
        private String makerCode;
        private String speakerOrgCode;
        /**
         * Single-precision float, so a decimal amount such as 0.1 is held as the nearest binary
         * fraction. Sums or comparisons of prices can drift in the last digits.
         */
        private float livePrice;
        private String speakerCode;
        private String liveCode;
        private String liveName;
        private String objectCode;
        /**
         * objectName is Object while the matching objectCode is String. The class does not keep
         * the pair consistent.
         */
        private Object objectName;
        /**
         * Dates are plain strings with no parsing or format check; any conversion, ordering or
         * range test is left to whoever reads them.
         */
        private String beginDate;
        private String endDate;
        /**
         * liveStatus, joinType and liveRange accept any int with no range or enum enforced. 0 is
         * both the unset default and a value a caller may have stored on purpose.
         */
        private int liveStatus;
        private String liveNotice;
        private String liveIntr;
        private String prevuePath;
        private String coverPath;
        private Object mobileCoverPath;
        private String sectionCode;
        private String gradeCode;
        private int joinType;
        /**
         * These flags are ints rather than booleans, so values other than 0 and 1 are stored
         * without complaint. A reader testing flag == 1 and one testing flag != 0 will disagree on
         * a stored 2.
         */
        private int flagSelfGrade;
        private String viewRecordTime;
        private int flagRecordAccess;
        private int liveRange;
        private int flagOpen;
        private int flagDelete;
        /**
         * The creator and modifier fields, their times and their IP strings are held exactly as
         * given; no IP or time format is validated.
         */
        private String creator;
        private String createTime;
        private String creatorIP;
        private String modifier;
        private String modifyTime;
        private String modifierIP;
        /**
         * liveCourseCount is an int counter, while liveCourseVos at the end is an untyped Object.
         * Nothing checks that the count matches the size of whatever liveCourseVos holds.
         */
        private int liveCourseCount;
        /**
         * From here most fields are Object and default to null. Unlike the int fields above, an
         * unset value here is distinguishable from zero.
         */
        private Object maxApplyNum;
        /**
         * beginTime and endTime are Object, unlike the String beginDate and endDate above, so the
         * two pairs can hold values of different kinds and nothing reconciles them.
         */
        private Object beginTime;
        private Object endTime;
        private Object applyRange;
        private Object signNum;
        private Object livedNum;
        private Object totalNum;
        private Object totalPlayNum;
        private Object liveCourseName;
        private Object signStatus;
        private Object gradeName;
        private Object sectionName;
        private Object subjectName;
        private Object nowLiveNum;
        private Object soonLiveNum;
        private Object firstBeginTime;
        private Object nextBeginTime;
        private Object existNum;
        private Object liveGroupRelVos;
        /**
         * Unlike flagOpen and the other int flags, flagAssistant and flagSpeaker are Object, so
         * they may be null and need a type check before use as a number or boolean.
         */
        private Object flagAssistant;
        private Object liveSpeakerVos;
        private Object flagSpeaker;
        /**
         * yearTermCode is a String but yearTermName is Object, matching the code/name split seen
         * in objectCode and objectName.
         */
        private String yearTermCode;
        private Object yearTermName;
        private Object liveCourseVos;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMakerOrgCode() {
            return makerOrgCode;
        }

        public void setMakerOrgCode(String makerOrgCode) {
            this.makerOrgCode = makerOrgCode;
        }

        public String getMakerCode() {
            return makerCode;
        }

        public void setMakerCode(String makerCode) {
            this.makerCode = makerCode;
        }

        public String getSpeakerOrgCode() {
            return speakerOrgCode;
        }

        public void setSpeakerOrgCode(String speakerOrgCode) {
            this.speakerOrgCode = speakerOrgCode;
        }

        public float getLivePrice() {
            return livePrice;
        }

        public void setLivePrice(float livePrice) {
            this.livePrice = livePrice;
        }

        public String getSpeakerCode() {
            return speakerCode;
        }

        public void setSpeakerCode(String speakerCode) {
            this.speakerCode = speakerCode;
        }

        public String getLiveCode() {
            return liveCode;
        }

        public void setLiveCode(String liveCode) {
            this.liveCode = liveCode;
        }

        public String getLiveName() {
            return liveName;
        }

        public void setLiveName(String liveName) {
            this.liveName = liveName;
        }

        public String getObjectCode() {
            return objectCode;
        }

        public void setObjectCode(String objectCode) {
            this.objectCode = objectCode;
        }

        /**
         * Returns the raw Object; callers comparing it to a String should check its runtime type
         * first, since equals between different types returns false.
         */
        public Object getObjectName() {
            return objectName;
        }

        public void setObjectName(Object objectName) {
            this.objectName = objectName;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        /**
         * No validation: negative or out-of-range status codes are stored as is.
         */
        public void setLiveStatus(int liveStatus) {
            this.liveStatus = liveStatus;
        }

        public String getLiveNotice() {
            return liveNotice;
        }

        public void setLiveNotice(String liveNotice) {
            this.liveNotice = liveNotice;
        }

        public String getLiveIntr() {
            return liveIntr;
        }

        public void setLiveIntr(String liveIntr) {
            this.liveIntr = liveIntr;
        }

        public String getPrevuePath() {
            return prevuePath;
        }

        public void setPrevuePath(String prevuePath) {
            this.prevuePath = prevuePath;
        }

        public String getCoverPath() {
            return coverPath;
        }

        public void setCoverPath(String coverPath) {
            this.coverPath = coverPath;
        }

        public Object getMobileCoverPath() {
            return mobileCoverPath;
        }

        public void setMobileCoverPath(Object mobileCoverPath) {
            this.mobileCoverPath = mobileCoverPath;
        }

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

        public int getJoinType() {
            return joinType;
        }

        public void setJoinType(int joinType) {
            this.joinType = joinType;
        }

        public int getFlagSelfGrade() {
            return flagSelfGrade;
        }

        public void setFlagSelfGrade(int flagSelfGrade) {
            this.flagSelfGrade = flagSelfGrade;
        }

        public String getViewRecordTime() {
            return viewRecordTime;
        }

        public void setViewRecordTime(String viewRecordTime) {
            this.viewRecordTime = viewRecordTime;
        }

        public int getFlagRecordAccess() {
            return flagRecordAccess;
        }

        public void setFlagRecordAccess(int flagRecordAccess) {
            this.flagRecordAccess = flagRecordAccess;
        }

        public int getLiveRange() {
            return liveRange;
        }

        public void setLiveRange(int liveRange) {
            this.liveRange = liveRange;
        }

        public int getFlagOpen() {
            return flagOpen;
        }

        public void setFlagOpen(int flagOpen) {
            this.flagOpen = flagOpen;
        }

        public int getFlagDelete() {
            return flagDelete;
        }

        public void setFlagDelete(int flagDelete) {
            this.flagDelete = flagDelete;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreatorIP() {
            return creatorIP;
        }

        public void setCreatorIP(String creatorIP) {
            this.creatorIP = creatorIP;
        }

        public String getModifier() {
            return modifier;
        }

        public void setModifier(String modifier) {
            this.modifier = modifier;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public String getModifierIP() {
            return modifierIP;
        }

        public void setModifierIP(String modifierIP) {
            this.modifierIP = modifierIP;
        }

        public int getLiveCourseCount() {
            return liveCourseCount;
        }

        public void setLiveCourseCount(int liveCourseCount) {
            this.liveCourseCount = liveCourseCount;
        }

        public Object getMaxApplyNum() {
            return maxApplyNum;
        }

        /**
         * Accepts any object. If a number is passed, its boxed type, such as Integer, Long or
         * Double, is kept as given, and readers must handle whichever type arrives.
         */
        public void setMaxApplyNum(Object maxApplyNum) {
            this.maxApplyNum = maxApplyNum;
        }

        public Object getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(Object beginTime) {
            this.beginTime = beginTime;
        }

        public Object getEndTime() {
            return endTime;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public Object getApplyRange() {
            return applyRange;
        }

        public void setApplyRange(Object applyRange) {
            this.applyRange = applyRange;
        }

        public Object getSignNum() {
            return signNum;
        }

        public void setSignNum(Object signNum) {
            this.signNum = signNum;
        }

        public Object getLivedNum() {
            return livedNum;
        }

        public void setLivedNum(Object livedNum) {
            this.livedNum = livedNum;
        }

        public Object getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(Object totalNum) {
            this.totalNum = totalNum;
        }

        public Object getTotalPlayNum() {
            return totalPlayNum;
        }

        public void setTotalPlayNum(Object totalPlayNum) {
            this.totalPlayNum = totalPlayNum;
        }

        public Object getLiveCourseName() {
            return liveCourseName;
        }

        public void setLiveCourseName(Object liveCourseName) {
            this.liveCourseName = liveCourseName;
        }

        public Object getSignStatus() {
            return signStatus;
        }

        public void setSignStatus(Object signStatus) {
            this.signStatus = signStatus;
        }

        public Object getGradeName() {
            return gradeName;
        }

        public void setGradeName(Object gradeName) {
            this.gradeName = gradeName;
        }

        public Object getSectionName() {
            return sectionName;
        }

        public void setSectionName(Object sectionName) {
            this.sectionName = sectionName;
        }

        public Object getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(Object subjectName) {
            this.subjectName = subjectName;
        }

        public Object getNowLiveNum() {
            return nowLiveNum;
        }

        public void setNowLiveNum(Object nowLiveNum) {
            this.nowLiveNum = nowLiveNum;
        }

        public Object getSoonLiveNum() {
            return soonLiveNum;
        }

        public void setSoonLiveNum(Object soonLiveNum) {
            this.soonLiveNum = soonLiveNum;
        }

        public Object getFirstBeginTime() {
            return firstBeginTime;
        }

        public void setFirstBeginTime(Object firstBeginTime) {
            this.firstBeginTime = firstBeginTime;
        }

        public Object getNextBeginTime() {
            return nextBeginTime;
        }

        public void setNextBeginTime(Object nextBeginTime) {
            this.nextBeginTime = nextBeginTime;
        }

        public Object getExistNum() {
            return existNum;
        }

        public void setExistNum(Object existNum) {
            this.existNum = existNum;
        }

        public Object getLiveGroupRelVos() {
            return liveGroupRelVos;
        }

        public void setLiveGroupRelVos(Object liveGroupRelVos) {
            this.liveGroupRelVos = liveGroupRelVos;
        }

        public Object getFlagAssistant() {
            return flagAssistant;
        }

        public void setFlagAssistant(Object flagAssistant) {
            this.flagAssistant = flagAssistant;
        }

        public Object getLiveSpeakerVos() {
            return liveSpeakerVos;
        }

        public void setLiveSpeakerVos(Object liveSpeakerVos) {
            this.liveSpeakerVos = liveSpeakerVos;
        }

        public Object getFlagSpeaker() {
            return flagSpeaker;
        }

        public void setFlagSpeaker(Object flagSpeaker) {
            this.flagSpeaker = flagSpeaker;
        }

        public String getYearTermCode() {
            return yearTermCode;
        }

        public void setYearTermCode(String yearTermCode) {
            this.yearTermCode = yearTermCode;
        }

        public Object getYearTermName() {
            return yearTermName;
        }

        public void setYearTermName(Object yearTermName) {
            this.yearTermName = yearTermName;
        }

        public Object getLiveCourseVos() {
            return liveCourseVos;
        }

        /**
         * Replaces the reference without inspecting it, so any value, including a list, a map or
         * null, is accepted.
         */
        public void setLiveCourseVos(Object liveCourseVos) {
            this.liveCourseVos = liveCourseVos;
        }
    }
}
