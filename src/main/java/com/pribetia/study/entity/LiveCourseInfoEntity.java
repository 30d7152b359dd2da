/*
 * Holds a two-level record: an outer object with two text status fields, a success flag, a page
 * string and one nested DataBean, and the nested DataBean with a long list of course, schedule,
 * count and audit fields. Every member is a private field with a public getter and setter that
 * only reads or writes that field, with no checks, conversion or derived values, so whatever a
 * caller sets is returned unchanged. Instances start from the implicit no-argument constructor
 * with default values and are filled through setters, and no call order is required. The only
 * state shared between the two levels is the DataBean reference held by the outer object.
 */
package com.pribetia.study.entity;

/**
 * Keeps no invariants between its fields: success, bizCode, bizMsg and data are set independently,
 * so a true success flag alongside a null data or a non-null bizMsg can occur, and readers must
 * handle it. The implicit public no-argument constructor is the only way to create one.
 */
public class LiveCourseInfoEntity {

    /**
     * Null until set, since the class never fills it in, so code comparing it should call equals
     * on a constant rather than on this field to avoid a NullPointerException.
     */
    private String bizCode;
    private String bizMsg;
    /**
     * A primitive, so an instance whose setSuccess was never called reports false, and an explicit
     * false cannot be told apart from an unset one.
     */
    private boolean success;

    /**
     * The only link between the two levels; it is null after construction, so a getData().getX()
     * chain throws NullPointerException until setData has been called.
     */
    private DataBean data;

    /**
     * Kept as text rather than a number, so any paging arithmetic needs a parse, which fails on
     * null or non-numeric content.
     */
    private String page;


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

    /**
     * Uses the is prefix, which JavaBeans introspection accepts for a primitive boolean, so the
     * property is exposed as success.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference as given, with no copy, so changes made later through another reference
     * to the same DataBean show up here, and passing null clears the nested record.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    /**
     * A static nested class, so an instance needs no outer object: it can be built on its own with
     * new LiveCourseInfoEntity.DataBean() and then attached with setData. Its fields mix int,
     * float and boolean primitives with Strings; the primitives default to 0, 0.0f or false, while
     * every String starts as null.
     */
    public static class DataBean {
        /**
         * An int defaults to 0, so a record whose id was never set cannot be told apart from one
         * whose id is 0.
         */
        private int id;
        private String makerOrgCode;
        private String makerCode;
        private String speakerOrgCode;
        private String speakerCode;
        private String liveCode;
        private String liveName;
        /**
         * The field name starts with a capital letter. JavaBeans introspection derives the
         * property name from the accessors and decapitalizes StringCode to stringCode, while code
         * that reads fields by name sees StringCode, so both spellings matter to any tool that
         * maps this class by name. The same holds for StringName below.
         */
        private String StringCode;
        private String StringName;
        /**
         * A float is binary, so a decimal price is stored only approximately; for example, 0.1f
         * holds about 0.10000000149, and sums of several prices can drift in the last digits.
         */
        private float livePrice;
        private String mobileCoverPath;

        /**
         * Dates and times in this class are plain Strings with no parsing or format check, so
         * ordering them with compareTo is chronological only if every value uses the same
         * fixed-width layout.
         */
        private String beginDate;
        private String endDate;
        private String liveStatus;
        private String liveNotice;
        private String liveIntr;
        private String prevuePath;
        private String coverPath;
        private String otherCoverPath;
        private String sectionCode;
        private String gradeCode;
        private String joinType;

        private boolean flagSelfGrade;
        private String viewRecordTime;
        private boolean flagRecordAccess;
        private String liveRange;
        private boolean flagOpen;
        private boolean flagDelete;
        private String creator;
        private String createTime;
        private String creatorIP;
        private String modifier;
        private String modifyTime;
        private String modifierIP;
        /**
         * liveCourseCount is the only count held as an int; the other count-like fields below are
         * Strings.
         */
        private int liveCourseCount;
        /**
         * Held as a String, like signNum, livedNum, totalNum, totalPlayNum, nowLiveNum,
         * soonLiveNum and existNum, so arithmetic needs Integer.parseInt or similar, which throws
         * NumberFormatException on null, empty or non-numeric text. Comparing two such strings
         * directly is lexical, so "9" sorts after "10".
         */
        private String maxApplyNum;
        private String beginTime;
        private String endTime;
        private String applyRange;
        private String signNum;
        private String livedNum;
        private String totalNum;
        private String totalPlayNum;
        private String liveCourseName;
        private String signStatus;
        private String gradeName;
        private String sectionName;
        private String subjectName;
        private String nowLiveNum;
        private String soonLiveNum;
        private String firstBeginTime;
        private String nextBeginTime;
        private String existNum;
        /**
         * Declared as a String despite its plural name, so this class stores whatever text is set,
         * and any structure inside it has to be parsed by the caller; liveSpeakerVos is the same.
         */
        private String liveGroupRelVos;
        private boolean flagAssistant;
        private String liveSpeakerVos;
        private boolean flagSpeaker;
        private String yearTermCode;
        private String yearTermName;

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

        /**
         * Accessor for the StringCode field; the method name gives the bean property stringCode.
         */
        public String getStringCode() {
            return StringCode;
        }

        public void setStringCode(String StringCode) {
            this.StringCode = StringCode;
        }

        public String getStringName() {
            return StringName;
        }

        public void setStringName(String StringName) {
            this.StringName = StringName;
        }

        public float getLivePrice() {
            return livePrice;
        }

        /**
         * No range check is made: negative values, NaN and infinity are all stored as given.
         */
        public void setLivePrice(float livePrice) {
            this.livePrice = livePrice;
        }

        public String getMobileCoverPath() {
            return mobileCoverPath;
        }

        public void setMobileCoverPath(String mobileCoverPath) {
            this.mobileCoverPath = mobileCoverPath;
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

        public String getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(String liveStatus) {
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

        public String getOtherCoverPath() {
            return otherCoverPath;
        }

        public void setOtherCoverPath(String otherCoverPath) {
            this.otherCoverPath = otherCoverPath;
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

        public String getJoinType() {
            return joinType;
        }

        public void setJoinType(String joinType) {
            this.joinType = joinType;
        }

        /**
         * The boolean getters in DataBean use the get prefix rather than is, and JavaBeans
         * introspection still pairs getFlagSelfGrade with setFlagSelfGrade as the property
         * flagSelfGrade.
         */
        public boolean getFlagSelfGrade() {
            return flagSelfGrade;
        }

        public void setFlagSelfGrade(boolean flagSelfGrade) {
            this.flagSelfGrade = flagSelfGrade;
        }

        public String getViewRecordTime() {
            return viewRecordTime;
        }

        public void setViewRecordTime(String viewRecordTime) {
            this.viewRecordTime = viewRecordTime;
        }

        public boolean getFlagRecordAccess() {
            return flagRecordAccess;
        }

        public void setFlagRecordAccess(boolean flagRecordAccess) {
            this.flagRecordAccess = flagRecordAccess;
        }

        public String getLiveRange() {
            return liveRange;
        }

        public void setLiveRange(String liveRange) {
            this.liveRange = liveRange;
        }

        public boolean getFlagOpen() {
            return flagOpen;
        }

        public void setFlagOpen(boolean flagOpen) {
            this.flagOpen = flagOpen;
        }

        /**
         * Only records the value; every getter in DataBean still returns its field whatever
         * flagDelete holds.
         */
        public boolean getFlagDelete() {
            return flagDelete;
        }

        public void setFlagDelete(boolean flagDelete) {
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

        /**
         * Introspection keeps the property name creatorIP, since decapitalizing CreatorIP lowers
         * only the first letter; modifierIP behaves the same way.
         */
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

        public String getMaxApplyNum() {
            return maxApplyNum;
        }

        public void setMaxApplyNum(String maxApplyNum) {
            this.maxApplyNum = maxApplyNum;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getApplyRange() {
            return applyRange;
        }

        public void setApplyRange(String applyRange) {
            this.applyRange = applyRange;
        }

        public String getSignNum() {
            return signNum;
        }

        public void setSignNum(String signNum) {
            this.signNum = signNum;
        }

        public String getLivedNum() {
            return livedNum;
        }

        public void setLivedNum(String livedNum) {
            this.livedNum = livedNum;
        }

        public String getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(String totalNum) {
            this.totalNum = totalNum;
        }

        public String getTotalPlayNum() {
            return totalPlayNum;
        }

        public void setTotalPlayNum(String totalPlayNum) {
            this.totalPlayNum = totalPlayNum;
        }

        public String getLiveCourseName() {
            return liveCourseName;
        }

        public void setLiveCourseName(String liveCourseName) {
            this.liveCourseName = liveCourseName;
        }

        public String getSignStatus() {
            return signStatus;
        }

        public void setSignStatus(String signStatus) {
            this.signStatus = signStatus;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getNowLiveNum() {
            return nowLiveNum;
        }

        public void setNowLiveNum(String nowLiveNum) {
            this.nowLiveNum = nowLiveNum;
        }

        public String getSoonLiveNum() {
            return soonLiveNum;
        }

        public void setSoonLiveNum(String soonLiveNum) {
            this.soonLiveNum = soonLiveNum;
        }

        public String getFirstBeginTime() {
            return firstBeginTime;
        }

        public void setFirstBeginTime(String firstBeginTime) {
            this.firstBeginTime = firstBeginTime;
        }

        public String getNextBeginTime() {
            return nextBeginTime;
        }

        public void setNextBeginTime(String nextBeginTime) {
            this.nextBeginTime = nextBeginTime;
        }

        public String getExistNum() {
            return existNum;
        }

        public void setExistNum(String existNum) {
            this.existNum = existNum;
        }

        public String getLiveGroupRelVos() {
            return liveGroupRelVos;
        }

        public void setLiveGroupRelVos(String liveGroupRelVos) {
            this.liveGroupRelVos = liveGroupRelVos;
        }

        public boolean getFlagAssistant() {
            return flagAssistant;
        }

        public void setFlagAssistant(boolean flagAssistant) {
            this.flagAssistant = flagAssistant;
        }

        public String getLiveSpeakerVos() {
            return liveSpeakerVos;
        }

        public void setLiveSpeakerVos(String liveSpeakerVos) {
            this.liveSpeakerVos = liveSpeakerVos;
        }

        public boolean getFlagSpeaker() {
            return flagSpeaker;
        }

        public void setFlagSpeaker(boolean flagSpeaker) {
            this.flagSpeaker = flagSpeaker;
        }

        /**
         * yearTermCode and yearTermName are set independently, so nothing keeps the name matching
         * the code.
         */
        public String getYearTermCode() {
            return yearTermCode;
        }

        public void setYearTermCode(String yearTermCode) {
            this.yearTermCode = yearTermCode;
        }

        public String getYearTermName() {
            return yearTermName;
        }

        /**
         * Like every setter in this class it only assigns: no other field is updated and nothing
         * is validated.
         */
        public void setYearTermName(String yearTermName) {
            this.yearTermName = yearTermName;
        }
    }
}
