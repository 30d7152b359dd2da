/*
 * Defines a plain mutable data model with no behaviour of its own. An outer object carries a code,
 * a message, a success flag, an untyped page value and a list of DataBean entries, and each
 * DataBean in turn carries a list of LiveCourseRes entries. Every class has only the implicit
 * no-argument constructor and matching get/set pairs, so data simply goes in through a setter and
 * comes out through a getter, with no validation, copying or derived values anywhere. Both nested
 * classes are static, so they can be created without an outer instance, as reflective bean tools
 * need. No equals, hashCode or toString is declared, so instances compare by identity.
 */
package com.pribetia.study.entity;

import java.util.List;

/**
 * Because no constructor is declared, a new instance starts with null strings, a null list, a null
 * page and success set to false, so code reading a fresh or partly filled object must handle those
 * defaults.
 */
public class LiveCourseListEntity {

    /**
     * The code, the message and the success flag are independent fields; nothing here keeps them
     * consistent with one another, so each has to be read on its own.
     */
    private String bizCode;
    private String bizMsg;
    /**
     * Primitive boolean, so an unset value reads as false rather than null, and a missing flag
     * cannot be told apart from an explicit false.
     */
    private boolean success;
    /**
     * Declared as Object, so it holds whatever runtime type was assigned; a reader has to check
     * the type with instanceof before casting, or a ClassCastException follows.
     */
    private Object page;
    /**
     * Can be null as well as empty, since no default list is created; loops over it need a null
     * check first.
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

    /**
     * Named isSuccess rather than getSuccess, which is the JavaBeans form for a primitive boolean,
     * so bean introspection sees a property called success.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Object getPage() {
        return page;
    }

    public void setPage(Object page) {
        this.page = page;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes through this reference
     * are seen by every other holder of the same object.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference as it is; later changes the caller makes to that list show
     * through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One element of the outer list. Its fields fall into three typing groups: primitive int
     * fields, which read 0 when never set; String fields, which read null; and Object fields,
     * which read null and otherwise hold an unchecked runtime type. Its own resource list links it
     * to LiveCourseRes, which gives the model its two levels of nesting.
     */
    public static class DataBean {

        /**
         * Primitive int, unlike the Integer id in LiveCourseRes; here a missing value becomes 0,
         * so 0 cannot serve as a marker for a value that was never set.
         */
        private int id;
        private String speakerOrgCode;
        private String speakerCode;
        private String liveCode;
        private String liveCourseCode;
        private String liveCourseName;
        /**
         * All four time fields are plain Strings; nothing parses or checks their format, so
         * comparing them as text orders them correctly only if every value shares one fixed-width
         * layout.
         */
        private String beginTime;
        private String endTime;
        private String beginTimeOfficial;
        private String endTimeOfficial;
        /**
         * This int field and the similar ones below hold raw numbers; this class defines no
         * constants or enum for their allowed values, and the setters accept any int, negatives
         * included.
         */
        private int liveCourseStatus;
        private int livePlayStudentCount;
        private int videoPlayCount;
        private int videoPlayStudentCount;
        /**
         * Stored as a value of its own; nothing in this class sums the other count fields into it,
         * so it keeps whatever was last set even when those fields change.
         */
        private int totalPlayCount;
        /**
         * An int, so it holds only whole numbers and cannot represent a fractional value.
         */
        private int avgScore;
        private String description;
        private int dispOrder;
        /**
         * This and the other Object-typed fields can hold a String, a number, a map, a list or
         * null, depending on what was assigned; each reader must test the type before use.
         */
        private Object startCallbackJson;
        private Object endCallbackJson;
        private int prevStudyStatus;
        private int doubtStatus;
        private int exerciseStatus;
        private int videoPlayableStatus;
        private int budgetStatus;
        /**
         * A primitive int here but an Integer of the same name in LiveCourseRes, so copying a
         * value across from that class needs a null check to avoid a NullPointerException on
         * unboxing.
         */
        private int flagDelete;
        private String creator;
        /**
         * Kept as text, like the other audit fields around it; no date type is ever built from it.
         */
        private String createTime;
        private String creatorIP;
        private String modifier;
        private String modifyTime;
        private String modifierIP;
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
        /**
         * Typed String, unlike the Object-typed callback fields above, so it can only hold text;
         * any structure inside that text has to be parsed by the caller.
         */
        private String liveCourseJson;
        private Object speakerName;
        private String liveName;
        /**
         * Object here but String in LiveCourseRes; a value moved between the two classes needs an
         * explicit cast or conversion.
         */
        private Object coverPath;
        private Object liveBeginTime;
        private Object liveEndTime;
        /**
         * A String, while the neighbouring flagInspector is an Object, so the two flags need
         * different handling when read.
         */
        private String flagAssistant;
        private Object flagInspector;
        private Object yearTermCode;
        /**
         * The grade, subject and section code fields are Strings, while the matching name fields
         * are Objects, so a caller cannot assume a name is a String without checking.
         */
        private String gradeCode;
        private Object gradeName;
        private Object sectionName;
        private Object subjectName;
        private String subjectCode;
        private String sectionCode;
        private Object commentNum;
        /**
         * Fields from here on are not typed as List, unlike liveCourseResVos at the end, so
         * iterating any of them needs an instanceof List check and a cast.
         */
        private Object liveCourseAssistantVos;
        private Object liveCoursePrevStudyResVos;
        private Object liveCourseRichtextVos;
        private Object liveExerciseVos;
        private Object liveRange;
        private Object speakerOrgName;
        private Object title;
        private Object flagComment;
        private Object maxApplyNum;
        private Object checkStatus;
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
         * The only typed collection in DataBean; its elements are LiveCourseRes, and it can be
         * null as well as empty because no default is assigned.
         */
        private List<LiveCourseRes> liveCourseResVos;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getBeginTimeOfficial() {
            return beginTimeOfficial;
        }

        public void setBeginTimeOfficial(String beginTimeOfficial) {
            this.beginTimeOfficial = beginTimeOfficial;
        }

        public String getEndTimeOfficial() {
            return endTimeOfficial;
        }

        public void setEndTimeOfficial(String endTimeOfficial) {
            this.endTimeOfficial = endTimeOfficial;
        }

        public int getLiveCourseStatus() {
            return liveCourseStatus;
        }

        public void setLiveCourseStatus(int liveCourseStatus) {
            this.liveCourseStatus = liveCourseStatus;
        }

        public int getLivePlayStudentCount() {
            return livePlayStudentCount;
        }

        public void setLivePlayStudentCount(int livePlayStudentCount) {
            this.livePlayStudentCount = livePlayStudentCount;
        }

        public int getVideoPlayCount() {
            return videoPlayCount;
        }

        public void setVideoPlayCount(int videoPlayCount) {
            this.videoPlayCount = videoPlayCount;
        }

        public int getVideoPlayStudentCount() {
            return videoPlayStudentCount;
        }

        public void setVideoPlayStudentCount(int videoPlayStudentCount) {
            this.videoPlayStudentCount = videoPlayStudentCount;
        }

        public int getTotalPlayCount() {
            return totalPlayCount;
        }

        public void setTotalPlayCount(int totalPlayCount) {
            this.totalPlayCount = totalPlayCount;
        }

        public int getAvgScore() {
            return avgScore;
        }

        public void setAvgScore(int avgScore) {
            this.avgScore = avgScore;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getDispOrder() {
            return dispOrder;
        }

        public void setDispOrder(int dispOrder) {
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

        public int getPrevStudyStatus() {
            return prevStudyStatus;
        }

        public void setPrevStudyStatus(int prevStudyStatus) {
            this.prevStudyStatus = prevStudyStatus;
        }

        public int getDoubtStatus() {
            return doubtStatus;
        }

        public void setDoubtStatus(int doubtStatus) {
            this.doubtStatus = doubtStatus;
        }

        public int getExerciseStatus() {
            return exerciseStatus;
        }

        public void setExerciseStatus(int exerciseStatus) {
            this.exerciseStatus = exerciseStatus;
        }

        public int getVideoPlayableStatus() {
            return videoPlayableStatus;
        }

        public void setVideoPlayableStatus(int videoPlayableStatus) {
            this.videoPlayableStatus = videoPlayableStatus;
        }

        public int getBudgetStatus() {
            return budgetStatus;
        }

        public void setBudgetStatus(int budgetStatus) {
            this.budgetStatus = budgetStatus;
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

        public String getLiveCourseJson() {
            return liveCourseJson;
        }

        public void setLiveCourseJson(String liveCourseJson) {
            this.liveCourseJson = liveCourseJson;
        }

        public Object getSpeakerName() {
            return speakerName;
        }

        public void setSpeakerName(Object speakerName) {
            this.speakerName = speakerName;
        }

        public String getLiveName() {
            return liveName;
        }

        public void setLiveName(String liveName) {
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

        public String getFlagAssistant() {
            return flagAssistant;
        }

        public void setFlagAssistant(String flagAssistant) {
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

        public String getGradeCode() {
            return gradeCode;
        }

        public void setGradeCode(String gradeCode) {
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

        public String getSubjectCode() {
            return subjectCode;
        }

        public void setSubjectCode(String subjectCode) {
            this.subjectCode = subjectCode;
        }

        public String getSectionCode() {
            return sectionCode;
        }

        public void setSectionCode(String sectionCode) {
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

        public Object getLiveCoursePrevStudyResVos() {
            return liveCoursePrevStudyResVos;
        }

        public void setLiveCoursePrevStudyResVos(Object liveCoursePrevStudyResVos) {
            this.liveCoursePrevStudyResVos = liveCoursePrevStudyResVos;
        }

        public Object getLiveCourseRichtextVos() {
            return liveCourseRichtextVos;
        }

        public void setLiveCourseRichtextVos(Object liveCourseRichtextVos) {
            this.liveCourseRichtextVos = liveCourseRichtextVos;
        }

        public Object getLiveExerciseVos() {
            return liveExerciseVos;
        }

        public void setLiveExerciseVos(Object liveExerciseVos) {
            this.liveExerciseVos = liveExerciseVos;
        }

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

        /**
         * Hands back the stored list directly, so a caller that adds or removes entries changes
         * this DataBean's contents.
         */
        public List<LiveCourseRes> getLiveCourseResVos() {
            return liveCourseResVos;
        }

        /**
         * Stores the given reference without copying; passing null leaves the entry with no
         * resource list.
         */
        public void setLiveCourseResVos(List<LiveCourseRes> liveCourseResVos) {
            this.liveCourseResVos = liveCourseResVos;
        }


    }

    /**
     * Element type of DataBean's resource list. Unlike DataBean, it uses boxed Integer for every
     * numeric field, so each reads null when unset instead of 0, and code unboxing one into an int
     * must check for null first. Its liveCode and liveCourseCode fields share names with fields in
     * DataBean, but nothing here links them or checks that they match.
     */
    public static class LiveCourseRes {

        /**
         * Boxed, so null is possible; auto-unboxing a null id into an int throws
         * NullPointerException.
         */
        private Integer id;
        private String liveCode;
        private String liveCourseCode;
        /**
         * Raw Integer codes with no named constants in this class; the setters accept any integer
         * or null.
         */
        private Integer resProperty;
        private Integer resTypeL1;
        private String resCode;
        /**
         * flagDelete and resFlagDelete are two separate fields stored independently; nothing keeps
         * them in step.
         */
        private Integer flagDelete;
        private String creator;
        private String modifier;
        private String resStatus;
        private String suffix;
        /**
         * Size and duration are Strings rather than numbers, so arithmetic on them needs
         * Integer.parseInt or Long.parseLong, plus handling of null or non-numeric text, which
         * those calls reject with NumberFormatException.
         */
        private String resSize;
        private String mediaDurationMS;
        private String resName;
        private String thumbnailPath;
        /**
         * The path fields are separate Strings with no fallback between them; if one is null,
         * nothing here substitutes another.
         */
        private String lowPath;
        private String highPath;
        private String p2pPath;
        private String coverPath;
        private Integer mediaId;
        /**
         * objectId is a String while mediaId is an Integer, so the two need different null and
         * equality handling; compare both with equals, since == on boxed Integers matches reliably
         * only for small cached values such as those from -128 to 127.
         */
        private String objectId;
        private Integer flagOriginal;
        private String lectureName;
        /**
         * Kept as text, so sorting entries by it is lexicographic: for example, 10 sorts before 9
         * unless the values are zero-padded to the same width.
         */
        private String timeOrder;
        /**
         * Integer, so it is null when unset; code using it as a count should treat null separately
         * from 0.
         */
        private Integer pages;
        private Integer resFlagDelete;

        /**
         * The accessors below come in a different order from the field list above, but each still
         * reads or writes only its own same-named field.
         */
        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getLiveCode() {
            return liveCode;
        }

        public void setLiveCode(String liveCode) {
            this.liveCode = liveCode;
        }

        public String getLiveCourseCode() {
            return liveCourseCode;
        }

        public void setLiveCourseCode(String liveCourseCode) {
            this.liveCourseCode = liveCourseCode;
        }

        public Integer getResProperty() {
            return resProperty;
        }

        public void setResProperty(Integer resProperty) {
            this.resProperty = resProperty;
        }

        public Integer getResTypeL1() {
            return resTypeL1;
        }

        public void setResTypeL1(Integer resTypeL1) {
            this.resTypeL1 = resTypeL1;
        }

        public String getResCode() {
            return resCode;
        }

        public void setResCode(String resCode) {
            this.resCode = resCode;
        }

        public Integer getFlagDelete() {
            return flagDelete;
        }

        public void setFlagDelete(Integer flagDelete) {
            this.flagDelete = flagDelete;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public String getModifier() {
            return modifier;
        }

        public void setModifier(String modifier) {
            this.modifier = modifier;
        }

        public String getResName() {
            return resName;
        }

        public void setResName(String resName) {
            this.resName = resName;
        }

        public String getSuffix() {
            return suffix;
        }

        public void setSuffix(String suffix) {
            this.suffix = suffix;
        }

        public String getResSize() {
            return resSize;
        }

        public void setResSize(String resSize) {
            this.resSize = resSize;
        }

        public String getResStatus() {
            return resStatus;
        }

        public void setResStatus(String resStatus) {
            this.resStatus = resStatus;
        }

        public String getMediaDurationMS() {
            return mediaDurationMS;
        }

        public void setMediaDurationMS(String mediaDurationMS) {
            this.mediaDurationMS = mediaDurationMS;
        }

        public String getThumbnailPath() {
            return thumbnailPath;
        }

        public void setThumbnailPath(String thumbnailPath) {
            this.thumbnailPath = thumbnailPath;
        }

        public String getLowPath() {
            return lowPath;
        }

        public void setLowPath(String lowPath) {
            this.lowPath = lowPath;
        }

        public String getHighPath() {
            return highPath;
        }

        public void setHighPath(String highPath) {
            this.highPath = highPath;
        }

        public String getP2pPath() {
            return p2pPath;
        }

        public void setP2pPath(String p2pPath) {
            this.p2pPath = p2pPath;
        }

        public String getCoverPath() {
            return coverPath;
        }

        public void setCoverPath(String coverPath) {
            this.coverPath = coverPath;
        }

        public String getTimeOrder() {
            return timeOrder;
        }

        public void setTimeOrder(String timeOrder) {
            this.timeOrder = timeOrder;
        }

        public Integer getPages() {
            return pages;
        }

        public void setPages(Integer pages) {
            this.pages = pages;
        }

        public Integer getResFlagDelete() {
            return resFlagDelete;
        }

        public void setResFlagDelete(Integer resFlagDelete) {
            this.resFlagDelete = resFlagDelete;
        }

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public Integer getMediaId() {
            return mediaId;
        }

        public void setMediaId(Integer mediaId) {
            this.mediaId = mediaId;
        }

        public Integer getFlagOriginal() {
            return flagOriginal;
        }

        public void setFlagOriginal(Integer flagOriginal) {
            this.flagOriginal = flagOriginal;
        }

        /**
         * Like every other accessor, it returns the stored reference unchanged, with no trimming
         * and no null replacement.
         */
        public String getLectureName() {
            return lectureName;
        }

        public void setLectureName(String lectureName) {
            this.lectureName = lectureName;
        }
    }
}
