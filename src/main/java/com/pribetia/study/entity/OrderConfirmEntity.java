/*
 * Holds a nested record as a plain mutable object graph. The outer envelope has a success flag, a
 * business code and message, an optional page value, and one DataBean. That DataBean in turn owns
 * a list of LiveCourseVosBean items. Data moves in only through setters and out only through
 * getters, and no method computes, validates or converts anything. Nothing is set at construction,
 * so every reference reads as null and every primitive as zero or false until a setter runs, and
 * setters may be called in any order.
 */
package com.pribetia.study.entity;

import java.util.List;

/**
 * Declares no constructor, so the compiler supplies a public no-argument one. It declares no
 * equals, hashCode or toString either, so two instances with identical fields are unequal under
 * equals and print as the class name plus a hash.
 */
public class OrderConfirmEntity {

    /**
     * The only typed payload of the envelope. It stays null until setData runs, so a chain such as
     * getData().getLiveCourseVos() throws NullPointerException on an instance where data was never
     * set.
     */
    private DataBean data;
    /**
     * Declared as Object, so any value or null fits. A reader must test with instanceof before
     * casting, because a cast to the wrong type throws ClassCastException at the read, not at
     * setPage.
     */
    private Object page;
    /**
     * A primitive boolean defaults to false, so a freshly built instance reports failure: new
     * OrderConfirmEntity().isSuccess() returns false until setSuccess(true) is called. Nothing
     * ties this flag to bizCode, bizMsg or whether data is present.
     */
    private boolean success;
    /**
     * Free-form text with no allowed set enforced here. Compare codes with equals rather than ==,
     * since two equal codes may be separate String objects.
     */
    private String bizCode;
    /**
     * Independent of bizCode; setting one never clears or changes the other, so a stale message
     * can remain beside a new code.
     */
    private String bizMsg;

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
     * Named isSuccess rather than getSuccess, which the JavaBeans convention allows for a
     * primitive boolean. Bean introspection therefore exposes it as the property success.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the stored reference itself, not a copy, so changes made through the returned
     * DataBean are visible to every holder of this envelope.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference as given, so later mutation of the passed DataBean by the caller shows
     * up here too. Passing null clears the payload back to its initial state.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getPage() {
        return page;
    }

    public void setPage(Object page) {
        this.page = page;
    }

    /**
     * Static nested class, so it can be created without an outer instance, as new
     * OrderConfirmEntity.DataBean(). Like the outer class, it has only the implicit no-argument
     * constructor and inherits identity equality from Object.
     */
    public static class DataBean {

        /**
         * Primitive int, so an unset id reads as 0 and cannot be told apart from an explicit 0.
         * Its range is that of int, -2147483648 to 2147483647.
         */
        private int id;
        private String makerOrgCode;
        private String makerCode;
        private String speakerOrgCode;
        private String speakerCode;
        private String liveCode;
        private String liveName;
        /**
         * StringCode and StringName start with an upper-case letter, unlike the other fields. They
         * are ordinary instance fields of type String and have no link to the String type beyond
         * sharing its spelling.
         */
        private String StringCode;
        private String StringName;
        /**
         * Held as a binary float with about seven significant decimal digits, so decimal amounts
         * are approximate. For example, 0.1f + 0.2f does not equal 0.3f exactly, and 12345678.9f
         * is stored as 12345679.0.
         */
        private float livePrice;
        /**
         * Dates and times in this class are plain Strings with no parsing or format check. The
         * setters accept any text or null, and nothing enforces beginDate before endDate or
         * beginTime before endTime.
         */
        private String beginDate;
        private String endDate;
        private String liveStatus;
        private String liveNotice;
        private String liveIntr;
        private String prevuePath;
        private String coverPath;
        private String mobileCoverPath;
        private String sectionCode;
        private String gradeCode;
        /**
         * joinType, flagSelfGrade, flagRecordAccess and liveRange are primitive ints with no
         * allowed values checked here. An unset one reads as 0, which a setter can also store
         * explicitly, so the two cases look the same.
         */
        private int joinType;
        private int flagSelfGrade;
        private String viewRecordTime;
        private int flagRecordAccess;
        private int liveRange;
        /**
         * flagOpen and flagDelete are typed Object, unlike the int flags around them. They may
         * hold null, a Boolean, a Number or anything else, so callers must inspect the runtime
         * type before use.
         */
        private Object flagOpen;
        private Object flagDelete;
        private String creator;
        private String createTime;
        private String creatorIP;
        private String modifier;
        private String modifyTime;
        private String modifierIP;
        /**
         * liveCourseCount is stored independently of liveCourseVos: setting the list never updates
         * this count, and setting the count never touches the list. So getLiveCourseCount() can
         * return 3 while getLiveCourseVos().size() returns 0, or while the list is null.
         */
        private int liveCourseCount;
        private int maxApplyNum;
        private String beginTime;
        private String endTime;
        private int applyRange;
        /**
         * The counters signNum, livedNum, totalNum, totalPlayNum, nowLiveNum and soonLiveNum are
         * set separately with no relation enforced between them. None is checked against
         * maxApplyNum, and a negative value is stored as is.
         */
        private int signNum;
        private int livedNum;
        private int totalNum;
        private int totalPlayNum;
        private String liveCourseName;
        /**
         * signStatus is an int here but an Object in LiveCourseVosBean. Copying it from here to
         * there autoboxes it; copying it back needs a cast plus unboxing, which throws
         * NullPointerException if the item's value is null.
         */
        private int signStatus;
        private String gradeName;
        private String sectionName;
        private String subjectName;
        private int nowLiveNum;
        private int soonLiveNum;
        private String firstBeginTime;
        private String nextBeginTime;
        /**
         * existNum is a String, so any arithmetic needs parsing first. Integer.parseInt throws
         * NumberFormatException for null or non-numeric text such as "12a".
         */
        private String existNum;
        /**
         * flagAssistant is a String here but an Object in LiveCourseVosBean, so values copied
         * between the owner and its items need a conversion chosen by the caller.
         */
        private String flagAssistant;
        /**
         * liveSpeakerVos and flagSpeaker are typed Object, so the compiler checks nothing about
         * their contents. Any use beyond reference comparison or toString needs a cast chosen by
         * the caller.
         */
        private Object liveSpeakerVos;
        private Object flagSpeaker;
        private String yearTermCode;
        private String yearTermName;
        /**
         * The only generically typed collection in the graph, and it starts null rather than
         * empty, so loops over getLiveCourseVos() need a null check. The List implementation, its
         * mutability, and whether it allows duplicates or null elements all depend on what the
         * setter received.
         */
        private List<LiveCourseVosBean> liveCourseVos;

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
         * Returns the upper-case field StringCode. The bean property derived from the getter name
         * is stringCode, so tools that match properties by name see a lower-case name that differs
         * from the field's.
         */
        public String getStringCode() {
            return StringCode;
        }

        /**
         * The parameter stringCode differs from the field StringCode only in case, and Java names
         * are case-sensitive, so the bare assignment reaches the field without this. The same
         * holds for setStringName below.
         */
        public void setStringCode(String stringCode) {
            StringCode = stringCode;
        }

        public String getStringName() {
            return StringName;
        }

        public void setStringName(String stringName) {
            StringName = stringName;
        }

        /**
         * Returns a primitive, so there is no null state; an unset price reads as 0.0f.
         */
        public float getLivePrice() {
            return livePrice;
        }

        /**
         * A double argument must be narrowed with an explicit cast, which rounds to the nearest
         * float. Float arithmetic does not throw on overflow; it yields Infinity, which this
         * setter also accepts.
         */
        public void setLivePrice(float livePrice) {
            this.livePrice = livePrice;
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

        public String getMobileCoverPath() {
            return mobileCoverPath;
        }

        public void setMobileCoverPath(String mobileCoverPath) {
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

        /**
         * Returns whatever object was stored, possibly null. Boolean.TRUE.equals(getFlagOpen())
         * tolerates both null and non-Boolean values, whereas (Boolean) getFlagOpen() used as a
         * boolean throws NullPointerException on null and ClassCastException on other types.
         */
        public Object getFlagOpen() {
            return flagOpen;
        }

        public void setFlagOpen(Object flagOpen) {
            this.flagOpen = flagOpen;
        }

        public Object getFlagDelete() {
            return flagDelete;
        }

        public void setFlagDelete(Object flagDelete) {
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

        public int getMaxApplyNum() {
            return maxApplyNum;
        }

        public void setMaxApplyNum(int maxApplyNum) {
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

        public int getApplyRange() {
            return applyRange;
        }

        public void setApplyRange(int applyRange) {
            this.applyRange = applyRange;
        }

        public int getSignNum() {
            return signNum;
        }

        public void setSignNum(int signNum) {
            this.signNum = signNum;
        }

        public int getLivedNum() {
            return livedNum;
        }

        public void setLivedNum(int livedNum) {
            this.livedNum = livedNum;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public int getTotalPlayNum() {
            return totalPlayNum;
        }

        public void setTotalPlayNum(int totalPlayNum) {
            this.totalPlayNum = totalPlayNum;
        }

        public String getLiveCourseName() {
            return liveCourseName;
        }

        public void setLiveCourseName(String liveCourseName) {
            this.liveCourseName = liveCourseName;
        }

        public int getSignStatus() {
            return signStatus;
        }

        public void setSignStatus(int signStatus) {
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

        public int getNowLiveNum() {
            return nowLiveNum;
        }

        public void setNowLiveNum(int nowLiveNum) {
            this.nowLiveNum = nowLiveNum;
        }

        public int getSoonLiveNum() {
            return soonLiveNum;
        }

        public void setSoonLiveNum(int soonLiveNum) {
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

        public String getFlagAssistant() {
            return flagAssistant;
        }

        public void setFlagAssistant(String flagAssistant) {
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

        public String getYearTermName() {
            return yearTermName;
        }

        public void setYearTermName(String yearTermName) {
            this.yearTermName = yearTermName;
        }

        /**
         * Returns the list reference itself, so add or remove calls on the result change this
         * DataBean's contents directly. If the stored list is unmodifiable, those calls throw
         * UnsupportedOperationException instead.
         */
        public List<LiveCourseVosBean> getLiveCourseVos() {
            return liveCourseVos;
        }

        /**
         * Keeps the caller's list rather than copying it, so the caller and this bean share one
         * list after the call. Passing null resets it to the same state as a new instance.
         */
        public void setLiveCourseVos(List<LiveCourseVosBean> liveCourseVos) {
            this.liveCourseVos = liveCourseVos;
        }

        /**
         * Static nested type, created as new OrderConfirmEntity.DataBean.LiveCourseVosBean(). It
         * holds no link back to the DataBean whose list contains it, so one item can sit in
         * several lists at once. Apart from the four String fields and the int fields
         * liveCourseStatus, videoPlayableStatus and flagRecordAccess, every field is typed Object.
         */
        public static class LiveCourseVosBean {

            /**
             * id is Object here but int in DataBean, so an unset item id reads as null rather than
             * 0. Comparing ids across the two types needs a cast or conversion chosen by the
             * caller.
             */
            private Object id;
            private Object speakerOrgCode;
            private Object speakerCode;
            private Object liveCode;
            /**
             * The four String fields hold text unchanged. Nothing compares beginTime with endTime,
             * or checks either against the owning DataBean's beginTime and endTime.
             */
            private String liveCourseCode;
            private String liveCourseName;
            private String beginTime;
            private String endTime;
            private Object beginTimeOfficial;
            private Object endTimeOfficial;
            /**
             * liveCourseStatus and videoPlayableStatus are the item's only int status fields; both
             * default to 0 and accept any int. By contrast, prevStudyStatus, doubtStatus,
             * exerciseStatus and budgetStatus are Object and default to null.
             */
            private int liveCourseStatus;
            private Object livePlayStudentCount;
            private Object videoPlayCount;
            private Object videoPlayStudentCount;
            private Object totalPlayCount;
            private Object avgScore;
            private Object description;
            private Object dispOrder;
            /**
             * startCallbackJson and endCallbackJson, like playPathJson and liveCourseJson, are
             * typed Object. Nothing here parses or serializes them, so their runtime form is
             * whatever the setter was given.
             */
            private Object startCallbackJson;
            private Object endCallbackJson;
            private Object prevStudyStatus;
            private Object doubtStatus;
            private Object exerciseStatus;
            private int videoPlayableStatus;
            private Object budgetStatus;
            private Object flagDelete;
            private Object creator;
            private Object createTime;
            private Object creatorIP;
            private Object modifier;
            private Object modifyTime;
            private Object modifierIP;
            /**
             * Fields such as liveCourseSecond, playCount and commentNum are Object, so they start
             * null. A caller that treats them as numbers must cast and unbox, which throws
             * NullPointerException when the value is null.
             */
            private Object liveCourseSecond;
            private Object playCount;
            private Object playPathJson;
            private Object applyTime;
            private Object applyReason;
            private Object checkerCode;
            private Object checkerName;
            private Object checkerOrgCode;
            private Object checkerOrgName;
            private Object checkTime;
            private Object checkComments;
            private Object liveCourseJson;
            private Object speakerName;
            private Object liveName;
            private Object coverPath;
            private Object liveBeginTime;
            private Object liveEndTime;
            private Object flagAssistant;
            private Object flagInspector;
            private Object yearTermCode;
            private Object gradeCode;
            private Object gradeName;
            private Object sectionName;
            private Object subjectName;
            private Object subjectCode;
            private Object sectionCode;
            private Object commentNum;
            /**
             * liveCourseAssistantVos, liveCourseResVos, liveCoursePrevStudyResVos and
             * liveCourseLectureVos are typed Object rather than List, unlike
             * DataBean.liveCourseVos. No element type is checked, and the compiler accepts any
             * object for them.
             */
            private Object liveCourseAssistantVos;
            private Object liveCourseResVos;
            private Object liveCoursePrevStudyResVos;
            private Object liveRange;
            private Object speakerOrgName;
            private Object title;
            private Object flagComment;
            private Object maxApplyNum;
            private Object checkStatus;
            /**
             * signStatus, joinType and maxApplyNum repeat names of DataBean fields but are typed
             * Object. No code keeps an item's values in step with its owner's, so the two can
             * disagree freely.
             */
            private Object signStatus;
            private Object joinType;
            private Object avatarsImg;
            private Object prevStudyDoneNum;
            private Object prevStudyFlagDone;
            private Object exerciseDoneNum;
            private Object exerciseFlagDone;
            private Object liveCourseLectureVos;
            private Object prevStudyMap;
            private Object questionCount;
            private Object flagRedDot;
            private Object speakerGender;
            /**
             * flagRecordAccess is an int here, as in DataBean, so it reads as 0 when unset. The
             * neighbouring flags such as flagRedDot and reportFlagDone are Object and read as
             * null.
             */
            private int flagRecordAccess;
            private Object reportFlagDone;
            private Object classJoinCount;
            private Object classStudentCount;
            private Object classJoinRate;
            private Object updateTime;
            private Object flagDisplayDownLoad;

            /**
             * Returns the stored Object unchanged. Casting null to Integer yields null, and
             * unboxing that throws, so callers needing a number must check for null and the
             * runtime type first.
             */
            public Object getId() {
                return id;
            }

            /**
             * Accepts any object, for example an Integer, Long or String, with no conversion. The
             * type chosen here decides which casts later readers can apply successfully.
             */
            public void setId(Object id) {
                this.id = id;
            }

            public Object getSpeakerOrgCode() {
                return speakerOrgCode;
            }

            public void setSpeakerOrgCode(Object speakerOrgCode) {
                this.speakerOrgCode = speakerOrgCode;
            }

            public Object getSpeakerCode() {
                return speakerCode;
            }

            public void setSpeakerCode(Object speakerCode) {
                this.speakerCode = speakerCode;
            }

            public Object getLiveCode() {
                return liveCode;
            }

            public void setLiveCode(Object liveCode) {
                this.liveCode = liveCode;
            }

            public String getLiveCourseCode() {
                return liveCourseCode;
            }

            public void setLiveCourseCode(String liveCourseCode) {
                this.liveCourseCode = liveCourseCode;
            }

            public String getLiveCourseName() {
                return liveCourseName;
            }

            public void setLiveCourseName(String liveCourseName) {
                this.liveCourseName = liveCourseName;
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

            public Object getBeginTimeOfficial() {
                return beginTimeOfficial;
            }

            public void setBeginTimeOfficial(Object beginTimeOfficial) {
                this.beginTimeOfficial = beginTimeOfficial;
            }

            public Object getEndTimeOfficial() {
                return endTimeOfficial;
            }

            public void setEndTimeOfficial(Object endTimeOfficial) {
                this.endTimeOfficial = endTimeOfficial;
            }

            /**
             * Returns a primitive, so there is no null case; the meaning of each int value is not
             * defined in this class.
             */
            public int getLiveCourseStatus() {
                return liveCourseStatus;
            }

            public void setLiveCourseStatus(int liveCourseStatus) {
                this.liveCourseStatus = liveCourseStatus;
            }

            public Object getLivePlayStudentCount() {
                return livePlayStudentCount;
            }

            public void setLivePlayStudentCount(Object livePlayStudentCount) {
                this.livePlayStudentCount = livePlayStudentCount;
            }

            public Object getVideoPlayCount() {
                return videoPlayCount;
            }

            public void setVideoPlayCount(Object videoPlayCount) {
                this.videoPlayCount = videoPlayCount;
            }

            public Object getVideoPlayStudentCount() {
                return videoPlayStudentCount;
            }

            public void setVideoPlayStudentCount(Object videoPlayStudentCount) {
                this.videoPlayStudentCount = videoPlayStudentCount;
            }

            public Object getTotalPlayCount() {
                return totalPlayCount;
            }

            public void setTotalPlayCount(Object totalPlayCount) {
                this.totalPlayCount = totalPlayCount;
            }

            public Object getAvgScore() {
                return avgScore;
            }

            public void setAvgScore(Object avgScore) {
                this.avgScore = avgScore;
            }

            public Object getDescription() {
                return description;
            }

            public void setDescription(Object description) {
                this.description = description;
            }

            public Object getDispOrder() {
                return dispOrder;
            }

            public void setDispOrder(Object dispOrder) {
                this.dispOrder = dispOrder;
            }

            public Object getStartCallbackJson() {
                return startCallbackJson;
            }

            public void setStartCallbackJson(Object startCallbackJson) {
                this.startCallbackJson = startCallbackJson;
            }

            public Object getEndCallbackJson() {
                return endCallbackJson;
            }

            public void setEndCallbackJson(Object endCallbackJson) {
                this.endCallbackJson = endCallbackJson;
            }

            public Object getPrevStudyStatus() {
                return prevStudyStatus;
            }

            public void setPrevStudyStatus(Object prevStudyStatus) {
                this.prevStudyStatus = prevStudyStatus;
            }

            public Object getDoubtStatus() {
                return doubtStatus;
            }

            public void setDoubtStatus(Object doubtStatus) {
                this.doubtStatus = doubtStatus;
            }

            public Object getExerciseStatus() {
                return exerciseStatus;
            }

            public void setExerciseStatus(Object exerciseStatus) {
                this.exerciseStatus = exerciseStatus;
            }

            /**
             * Read and written independently of liveCourseStatus; no combination of the two values
             * is rejected.
             */
            public int getVideoPlayableStatus() {
                return videoPlayableStatus;
            }

            public void setVideoPlayableStatus(int videoPlayableStatus) {
                this.videoPlayableStatus = videoPlayableStatus;
            }

            public Object getBudgetStatus() {
                return budgetStatus;
            }

            public void setBudgetStatus(Object budgetStatus) {
                this.budgetStatus = budgetStatus;
            }

            public Object getFlagDelete() {
                return flagDelete;
            }

            public void setFlagDelete(Object flagDelete) {
                this.flagDelete = flagDelete;
            }

            public Object getCreator() {
                return creator;
            }

            public void setCreator(Object creator) {
                this.creator = creator;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public Object getCreatorIP() {
                return creatorIP;
            }

            public void setCreatorIP(Object creatorIP) {
                this.creatorIP = creatorIP;
            }

            public Object getModifier() {
                return modifier;
            }

            public void setModifier(Object modifier) {
                this.modifier = modifier;
            }

            public Object getModifyTime() {
                return modifyTime;
            }

            public void setModifyTime(Object modifyTime) {
                this.modifyTime = modifyTime;
            }

            public Object getModifierIP() {
                return modifierIP;
            }

            public void setModifierIP(Object modifierIP) {
                this.modifierIP = modifierIP;
            }

            public Object getLiveCourseSecond() {
                return liveCourseSecond;
            }

            public void setLiveCourseSecond(Object liveCourseSecond) {
                this.liveCourseSecond = liveCourseSecond;
            }

            public Object getPlayCount() {
                return playCount;
            }

            public void setPlayCount(Object playCount) {
                this.playCount = playCount;
            }

            public Object getPlayPathJson() {
                return playPathJson;
            }

            public void setPlayPathJson(Object playPathJson) {
                this.playPathJson = playPathJson;
            }

            public Object getApplyTime() {
                return applyTime;
            }

            public void setApplyTime(Object applyTime) {
                this.applyTime = applyTime;
            }

            public Object getApplyReason() {
                return applyReason;
            }

            public void setApplyReason(Object applyReason) {
                this.applyReason = applyReason;
            }

            public Object getCheckerCode() {
                return checkerCode;
            }

            public void setCheckerCode(Object checkerCode) {
                this.checkerCode = checkerCode;
            }

            public Object getCheckerName() {
                return checkerName;
            }

            public void setCheckerName(Object checkerName) {
                this.checkerName = checkerName;
            }

            public Object getCheckerOrgCode() {
                return checkerOrgCode;
            }

            public void setCheckerOrgCode(Object checkerOrgCode) {
                this.checkerOrgCode = checkerOrgCode;
            }

            public Object getCheckerOrgName() {
                return checkerOrgName;
            }

            public void setCheckerOrgName(Object checkerOrgName) {
                this.checkerOrgName = checkerOrgName;
            }

            public Object getCheckTime() {
                return checkTime;
            }

            public void setCheckTime(Object checkTime) {
                this.checkTime = checkTime;
            }

            public Object getCheckComments() {
                return checkComments;
            }

            public void setCheckComments(Object checkComments) {
                this.checkComments = checkComments;
            }

            public Object getLiveCourseJson() {
                return liveCourseJson;
            }

            public void setLiveCourseJson(Object liveCourseJson) {
                this.liveCourseJson = liveCourseJson;
            }

            public Object getSpeakerName() {
                return speakerName;
            }

            public void setSpeakerName(Object speakerName) {
                this.speakerName = speakerName;
            }

            public Object getLiveName() {
                return liveName;
            }

            public void setLiveName(Object liveName) {
                this.liveName = liveName;
            }

            public Object getCoverPath() {
                return coverPath;
            }

            public void setCoverPath(Object coverPath) {
                this.coverPath = coverPath;
            }

            public Object getLiveBeginTime() {
                return liveBeginTime;
            }

            public void setLiveBeginTime(Object liveBeginTime) {
                this.liveBeginTime = liveBeginTime;
            }

            public Object getLiveEndTime() {
                return liveEndTime;
            }

            public void setLiveEndTime(Object liveEndTime) {
                this.liveEndTime = liveEndTime;
            }

            public Object getFlagAssistant() {
                return flagAssistant;
            }

            public void setFlagAssistant(Object flagAssistant) {
                this.flagAssistant = flagAssistant;
            }

            public Object getFlagInspector() {
                return flagInspector;
            }

            public void setFlagInspector(Object flagInspector) {
                this.flagInspector = flagInspector;
            }

            public Object getYearTermCode() {
                return yearTermCode;
            }

            public void setYearTermCode(Object yearTermCode) {
                this.yearTermCode = yearTermCode;
            }

            public Object getGradeCode() {
                return gradeCode;
            }

            public void setGradeCode(Object gradeCode) {
                this.gradeCode = gradeCode;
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

            public Object getSubjectCode() {
                return subjectCode;
            }

            public void setSubjectCode(Object subjectCode) {
                this.subjectCode = subjectCode;
            }

            public Object getSectionCode() {
                return sectionCode;
            }

            public void setSectionCode(Object sectionCode) {
                this.sectionCode = sectionCode;
            }

            public Object getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(Object commentNum) {
                this.commentNum = commentNum;
            }

            public Object getLiveCourseAssistantVos() {
                return liveCourseAssistantVos;
            }

            public void setLiveCourseAssistantVos(Object liveCourseAssistantVos) {
                this.liveCourseAssistantVos = liveCourseAssistantVos;
            }

            public Object getLiveCourseResVos() {
                return liveCourseResVos;
            }

            public void setLiveCourseResVos(Object liveCourseResVos) {
                this.liveCourseResVos = liveCourseResVos;
            }

            public Object getLiveCoursePrevStudyResVos() {
                return liveCoursePrevStudyResVos;
            }

            public void setLiveCoursePrevStudyResVos(Object liveCoursePrevStudyResVos) {
                this.liveCoursePrevStudyResVos = liveCoursePrevStudyResVos;
            }

            /**
             * liveRange is Object here but int in DataBean. Copying the owner's value in stores an
             * autoboxed Integer, which must be cast back to Integer to read as a number.
             */
            public Object getLiveRange() {
                return liveRange;
            }

            public void setLiveRange(Object liveRange) {
                this.liveRange = liveRange;
            }

            public Object getSpeakerOrgName() {
                return speakerOrgName;
            }

            public void setSpeakerOrgName(Object speakerOrgName) {
                this.speakerOrgName = speakerOrgName;
            }

            public Object getTitle() {
                return title;
            }

            public void setTitle(Object title) {
                this.title = title;
            }

            public Object getFlagComment() {
                return flagComment;
            }

            public void setFlagComment(Object flagComment) {
                this.flagComment = flagComment;
            }

            public Object getMaxApplyNum() {
                return maxApplyNum;
            }

            public void setMaxApplyNum(Object maxApplyNum) {
                this.maxApplyNum = maxApplyNum;
            }

            public Object getCheckStatus() {
                return checkStatus;
            }

            public void setCheckStatus(Object checkStatus) {
                this.checkStatus = checkStatus;
            }

            /**
             * Returns Object, unlike DataBean.getSignStatus, which returns int. Code reading both
             * must handle a null here that cannot occur on the DataBean side.
             */
            public Object getSignStatus() {
                return signStatus;
            }

            public void setSignStatus(Object signStatus) {
                this.signStatus = signStatus;
            }

            public Object getJoinType() {
                return joinType;
            }

            public void setJoinType(Object joinType) {
                this.joinType = joinType;
            }

            public Object getAvatarsImg() {
                return avatarsImg;
            }

            public void setAvatarsImg(Object avatarsImg) {
                this.avatarsImg = avatarsImg;
            }

            public Object getPrevStudyDoneNum() {
                return prevStudyDoneNum;
            }

            public void setPrevStudyDoneNum(Object prevStudyDoneNum) {
                this.prevStudyDoneNum = prevStudyDoneNum;
            }

            public Object getPrevStudyFlagDone() {
                return prevStudyFlagDone;
            }

            public void setPrevStudyFlagDone(Object prevStudyFlagDone) {
                this.prevStudyFlagDone = prevStudyFlagDone;
            }

            public Object getExerciseDoneNum() {
                return exerciseDoneNum;
            }

            public void setExerciseDoneNum(Object exerciseDoneNum) {
                this.exerciseDoneNum = exerciseDoneNum;
            }

            public Object getExerciseFlagDone() {
                return exerciseFlagDone;
            }

            public void setExerciseFlagDone(Object exerciseFlagDone) {
                this.exerciseFlagDone = exerciseFlagDone;
            }

            public Object getLiveCourseLectureVos() {
                return liveCourseLectureVos;
            }

            public void setLiveCourseLectureVos(Object liveCourseLectureVos) {
                this.liveCourseLectureVos = liveCourseLectureVos;
            }

            public Object getPrevStudyMap() {
                return prevStudyMap;
            }

            public void setPrevStudyMap(Object prevStudyMap) {
                this.prevStudyMap = prevStudyMap;
            }

            public Object getQuestionCount() {
                return questionCount;
            }

            public void setQuestionCount(Object questionCount) {
                this.questionCount = questionCount;
            }

            public Object getFlagRedDot() {
                return flagRedDot;
            }

            public void setFlagRedDot(Object flagRedDot) {
                this.flagRedDot = flagRedDot;
            }

            public Object getSpeakerGender() {
                return speakerGender;
            }

            public void setSpeakerGender(Object speakerGender) {
                this.speakerGender = speakerGender;
            }

            public int getFlagRecordAccess() {
                return flagRecordAccess;
            }

            public void setFlagRecordAccess(int flagRecordAccess) {
                this.flagRecordAccess = flagRecordAccess;
            }

            public Object getReportFlagDone() {
                return reportFlagDone;
            }

            public void setReportFlagDone(Object reportFlagDone) {
                this.reportFlagDone = reportFlagDone;
            }

            public Object getClassJoinCount() {
                return classJoinCount;
            }

            public void setClassJoinCount(Object classJoinCount) {
                this.classJoinCount = classJoinCount;
            }

            public Object getClassStudentCount() {
                return classStudentCount;
            }

            public void setClassStudentCount(Object classStudentCount) {
                this.classStudentCount = classStudentCount;
            }

            /**
             * classJoinRate is stored as given, not derived from classJoinCount and
             * classStudentCount. For example, with 3 and 12 stored in those fields,
             * getClassJoinRate() still returns null unless a rate such as 0.25 was set separately.
             */
            public Object getClassJoinRate() {
                return classJoinRate;
            }

            public void setClassJoinRate(Object classJoinRate) {
                this.classJoinRate = classJoinRate;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            /**
             * Like every getter in this type, it returns the field directly with no side effects,
             * so getters may be called in any order and any number of times.
             */
            public Object getFlagDisplayDownLoad() {
                return flagDisplayDownLoad;
            }

            /**
             * As with the other setters, it stores the reference without copying or checks, so a
             * later change to a mutable object passed here is visible through
             * getFlagDisplayDownLoad().
             */
            public void setFlagDisplayDownLoad(Object flagDisplayDownLoad) {
                this.flagDisplayDownLoad = flagDisplayDownLoad;
            }
        }
    }
}
