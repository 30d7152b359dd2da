/*
 * Holds a status header and a list of course records as plain mutable objects. The outer class
 * carries a code, a message, a success flag, an untyped page value and a list of DataBean records.
 * Each DataBean carries one course's codes, times, counts and status numbers, plus a list of
 * resource records. Nothing here computes or checks anything: each getter returns its field and
 * each setter overwrites it, so a reader always sees what the last setter stored. Instances start
 * empty through the implicit no-argument constructor and are filled by setters in any order.
 * Fields never set keep Java defaults: null for references, 0 for int and false for boolean.
 */
package com.pribetia.study.entity;

import java.util.List;

/**
 * The top-level holder stores success, bizCode and bizMsg independently, so nothing keeps them
 * consistent with each other or with data. A caller that decides whether a result is usable must
 * check the field it relies on, and must also check data for null.
 */
public class LiveCourseListInfoEntity {
    /**
     * This is free text with no validation, and null until set. Compare it with equals rather than
     * ==, since two equal codes built separately are different String objects.
     */
    private String bizCode;
    private String bizMsg;
    /**
     * The field is declared as Object, so any value fits, from a number to a nested map. Reading
     * it needs an instanceof check before casting, because a wrong cast throws ClassCastException.
     */
    private Object page;
    /**
     * It is primitive, so an instance that was never filled reads false rather than null. A
     * missing flag and an explicit false cannot be told apart.
     */
    private boolean success;
    /**
     * It stays null until setData is called, so a missing list and an empty list are different
     * states. Iterating getData() on a fresh instance throws NullPointerException, while iterating
     * an empty list simply does nothing.
     */
    private List<DataBean> data;

    /**
     * The value is returned exactly as stored. Every accessor pair in this file follows the same
     * pattern, with no trimming, defaulting or null replacement.
     */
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
     * The boolean getter uses the is prefix, so under the JavaBeans naming rule its property name
     * is success, matching setSuccess.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * The value comes back as a plain Object, so callers must narrow it themselves. Because the
     * type is Object, the compiler cannot catch a mismatch between what a caller stores and what
     * another caller expects.
     */
    public Object getPage() {
        return page;
    }

    public void setPage(Object page) {
        this.page = page;
    }

    /**
     * This returns the stored list itself, not a copy. Adding or removing elements through the
     * returned reference changes this object's contents directly.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * The caller's list reference is kept as given, so later changes the caller makes to that list
     * stay visible through getData. Passing null clears the list back to the unset state.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }



    /**
     * Being static and nested, it can be created as new LiveCourseListInfoEntity.DataBean()
     * without an outer instance. equals and hashCode are not overridden, so equality is object
     * identity: two records with the same liveCourseCode are still distinct in a List or HashSet.
     */
    public static class DataBean {
        /**
         * Because this is a primitive int, an unset id reads as 0 and cannot be told apart from a
         * real id of 0.
         */
        private int id;
        private String liveCode;
        private String liveCourseCode;
        private String speakerCode;
        private String speakerOrgCode;
        private String liveCourseName;
        /**
         * Unlike the neighbouring name fields, which are String, this one is Object. A caller
         * expecting text must check its runtime type: a stored String casts cleanly, but a stored
         * map throws ClassCastException.
         */
        private Object speakerName;
        /**
         * Times are kept as String with no parsing or format check. Comparing beginTime with
         * endTime as raw strings gives text order, which matches time order only when both use one
         * fixed-width layout with the largest unit first.
         */
        private String beginTime;
        private String endTime;
        /**
         * This is a second begin/end pair stored separately from beginTime and endTime. No setter
         * copies values between the two pairs, so they can differ or one can be null while the
         * other is set.
         */
        private String beginTimeOfficial;
        private String endTimeOfficial;
        private String liveName;
        private Object coverPath;
        private String subjectCode;
        private String gradeCode;
        /**
         * Only text is held here and nothing parses it, so its structure is whatever string the
         * setter was given. Reading fields out of it is up to the caller.
         */
        private String liveCourseJson;
        /**
         * These times are Object, while beginTime and endTime are String, so the same kind of
         * value needs different handling depending on which pair is read.
         */
        private Object liveBeginTime;
        private Object liveEndTime;
        private String sectionCode;
        /**
         * The flag fields use three different types: flagAssistant is a String, flagInspector is
         * an Object and flagDelete is an int. Each test must match its own type, for example
         * equals on this one rather than a numeric comparison.
         */
        private String flagAssistant;
        private Object flagInspector;
        private Object yearTermCode;
        private Object gradeName;
        private Object sectionName;
        private Object subjectName;
        /**
         * The status is a bare int whose values are not defined in this class. An unset record
         * reads 0, so 0 cannot signal "not loaded" unless every producer avoids using it as a real
         * status.
         */
        private int liveCourseStatus;
        private Object playCount;
        private Object exerciseDoneNum;
        private Object exerciseFlagDone;
        private Object playPathJson;
        private Object liveCourseSecond;
        private Object applyTime;
        private Object applyReason;
        private Object checkTime;
        private Object checkComments;
        /**
         * The count fields are primitive int and start at 0. totalPlayCount is its own field:
         * setting videoPlayCount or livePlayStudentCount never updates it, so the three can
         * disagree.
         */
        private int livePlayStudentCount;
        private int videoPlayCount;
        private int totalPlayCount;
        /**
         * The score is stored as a whole number. A fractional average must be converted before
         * setting, and a plain (int) cast truncates, so 87.6 becomes 87.
         */
        private int avgScore;
        private int videoPlayStudentCount;
        private String description;
        /**
         * The field defaults to 0, so when records are sorted by getDispOrder, every record that
         * never had it set lands in the same position group. Ties keep whatever order the sort
         * leaves them in.
         */
        private int  dispOrder;
        /**
         * Both callback fields are raw strings, stored and returned unparsed. An empty string and
         * null are different values here.
         */
        private String startCallbackJson;
        private String endCallbackJson;
        private Object commentNum;
        private Object liveCoursePrevStudyResVos;
        private Object liveCourseAssistantVos;
        /**
         * The element type is the nested LiveCourseRes of LiveCourseListEntity, not the
         * LiveCourseRes declared at the bottom of this file. Fields added to this file's
         * LiveCourseRes therefore do not appear in these elements.
         */
        private List<LiveCourseListEntity.LiveCourseRes> liveCourseResVos;
        private Object liveCourseRichtextVos;
        private Object liveExerciseVos;
        private String creator;
        private String creatorIP;
        private String createTime;
        /**
         * In this class flagDelete is a primitive int and reads 0 when unset, whereas
         * LiveCourseRes declares it as Integer and reads null. Code handling both must treat them
         * differently.
         */
        private int flagDelete;
        private String modifyTime;
        private String modifier;
        private String modifierIP;
        private Object liveRange;
        /**
         * These four statuses are independent primitive ints. No setter checks a range or derives
         * one from another, so any int value, including a negative one, is accepted.
         */
        private int doubtStatus;
        private int prevStudyStatus;
        private int exerciseStatus;
        private int videoPlayableStatus;
        /**
         * questionCount and the other counters typed as Object hold whatever was set. Arithmetic
         * on them needs a cast to a Number subtype first, for example ((Number) value).intValue().
         */
        private Object questionCount;
        /**
         * budgetStatus is a primitive int defaulting to 0, unlike the Object-typed status fields
         * around it, which default to null.
         */
        private int budgetStatus;
        private Object speakerOrgName;
        private Object title;
        private Object maxApplyNum;
        private Object checkStatus;
        private Object signStatus;
        private Object joinType;
        private Object avatarsImg;
        private Object flagComment;
        private Object checkerCode;
        private Object checkerName;
        private Object checkerOrgCode;
        private Object checkerOrgName;
        private Object prevStudyDoneNum;
        private Object prevStudyFlagDone;
        private Object liveCourseLectureVos;
        private Object prevStudyMap;
        private Object flagRedDot;
        /**
         * speakerGender closes the Object-typed fields, and none of them carries a declared
         * element or value type. Even the names ending in Vos, which sound like lists, need a
         * runtime type check before use.
         */
        private Object speakerGender;

        public int getId() {
            return id;
        }

        public void setId(int id) {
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

        public String getSpeakerCode() {
            return speakerCode;
        }

        public void setSpeakerCode(String speakerCode) {
            this.speakerCode = speakerCode;
        }

        public String getSpeakerOrgCode() {
            return speakerOrgCode;
        }

        public void setSpeakerOrgCode(String speakerOrgCode) {
            this.speakerOrgCode = speakerOrgCode;
        }

        public String getLiveCourseName() {
            return liveCourseName;
        }

        public void setLiveCourseName(String liveCourseName) {
            this.liveCourseName = liveCourseName;
        }

        public Object getSpeakerName() {
            return speakerName;
        }

        public void setSpeakerName(Object speakerName) {
            this.speakerName = speakerName;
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

        public String getLiveCourseJson() {
            return liveCourseJson;
        }

        public void setLiveCourseJson(String liveCourseJson) {
            this.liveCourseJson = liveCourseJson;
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

        public String getSectionCode() {
            return sectionCode;
        }

        public void setSectionCode(String sectionCode) {
            this.sectionCode = sectionCode;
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

        public int getLiveCourseStatus() {
            return liveCourseStatus;
        }

        public void setLiveCourseStatus(int liveCourseStatus) {
            this.liveCourseStatus = liveCourseStatus;
        }

        public Object getPlayCount() {
            return playCount;
        }

        public void setPlayCount(Object playCount) {
            this.playCount = playCount;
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

        public Object getPlayPathJson() {
            return playPathJson;
        }

        public void setPlayPathJson(Object playPathJson) {
            this.playPathJson = playPathJson;
        }

        public Object getLiveCourseSecond() {
            return liveCourseSecond;
        }

        public void setLiveCourseSecond(Object liveCourseSecond) {
            this.liveCourseSecond = liveCourseSecond;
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

        public int getVideoPlayStudentCount() {
            return videoPlayStudentCount;
        }

        public void setVideoPlayStudentCount(int videoPlayStudentCount) {
            this.videoPlayStudentCount = videoPlayStudentCount;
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

        public String getStartCallbackJson() {
            return startCallbackJson;
        }

        public void setStartCallbackJson(String startCallbackJson) {
            this.startCallbackJson = startCallbackJson;
        }

        public String getEndCallbackJson() {
            return endCallbackJson;
        }

        public void setEndCallbackJson(String endCallbackJson) {
            this.endCallbackJson = endCallbackJson;
        }

        public Object getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(Object commentNum) {
            this.commentNum = commentNum;
        }

        public Object getLiveCoursePrevStudyResVos() {
            return liveCoursePrevStudyResVos;
        }

        public void setLiveCoursePrevStudyResVos(Object liveCoursePrevStudyResVos) {
            this.liveCoursePrevStudyResVos = liveCoursePrevStudyResVos;
        }

        public Object getLiveCourseAssistantVos() {
            return liveCourseAssistantVos;
        }

        public void setLiveCourseAssistantVos(Object liveCourseAssistantVos) {
            this.liveCourseAssistantVos = liveCourseAssistantVos;
        }

        /**
         * This returns the stored list reference without copying. Mutating the result alters this
         * record's resources, and the result is null until setLiveCourseResVos has been called.
         */
        public List<LiveCourseListEntity.LiveCourseRes> getLiveCourseResVos() {
            return liveCourseResVos;
        }

        /**
         * The element type is fixed by the generic signature, so only
         * LiveCourseListEntity.LiveCourseRes instances can be added through this list without
         * unchecked casts.
         */
        public void setLiveCourseResVos(List<LiveCourseListEntity.LiveCourseRes> liveCourseResVos) {
            this.liveCourseResVos = liveCourseResVos;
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

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public String getCreatorIP() {
            return creatorIP;
        }

        public void setCreatorIP(String creatorIP) {
            this.creatorIP = creatorIP;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getFlagDelete() {
            return flagDelete;
        }

        public void setFlagDelete(int flagDelete) {
            this.flagDelete = flagDelete;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public String getModifier() {
            return modifier;
        }

        public void setModifier(String modifier) {
            this.modifier = modifier;
        }

        public String getModifierIP() {
            return modifierIP;
        }

        public void setModifierIP(String modifierIP) {
            this.modifierIP = modifierIP;
        }

        public Object getLiveRange() {
            return liveRange;
        }

        public void setLiveRange(Object liveRange) {
            this.liveRange = liveRange;
        }

        public int getDoubtStatus() {
            return doubtStatus;
        }

        public void setDoubtStatus(int doubtStatus) {
            this.doubtStatus = doubtStatus;
        }

        public int getPrevStudyStatus() {
            return prevStudyStatus;
        }

        public void setPrevStudyStatus(int prevStudyStatus) {
            this.prevStudyStatus = prevStudyStatus;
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

        public Object getQuestionCount() {
            return questionCount;
        }

        public void setQuestionCount(Object questionCount) {
            this.questionCount = questionCount;
        }

        public int getBudgetStatus() {
            return budgetStatus;
        }

        public void setBudgetStatus(int budgetStatus) {
            this.budgetStatus = budgetStatus;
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

        public Object getFlagComment() {
            return flagComment;
        }

        public void setFlagComment(Object flagComment) {
            this.flagComment = flagComment;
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

    }

    /**
     * Every numeric field here uses the wrapper type Integer, so an unset value reads null rather
     * than 0. Unboxing a null into int throws NullPointerException; for example, int p =
     * res.getPages() on a fresh instance fails. This class is also static, and identity-based for
     * equals.
     */
    public static class LiveCourseRes {
        /**
         * The id is nullable, so a check like getId() == 5 would unbox and throw when the id is
         * unset. Use Integer.valueOf(5).equals(getId()) or test for null first.
         */
        private Integer id;
        private String liveCode;
        private String liveCourseCode;
        /**
         * resProperty and resTypeL1 are raw Integer codes whose meaning is not defined in this
         * class. Compare them with equals, because == on two Integer objects compares references
         * outside the small cached range.
         */
        private Integer resProperty;
        private Integer resTypeL1;
        private String resCode;
        /**
         * flagDelete and resFlagDelete are two separate fields. Setting one leaves the other
         * untouched, so a check for a removed resource must decide which field it reads.
         */
        private Integer flagDelete;
        private String creator;
        private String modifier;
        private String resName;
        private String suffix;
        /**
         * The size is held as a String, so numeric comparison needs parsing. As text, "100" sorts
         * before "20".
         */
        private String resSize;
        /**
         * The status is a String here, while the other status-like values in this file are
         * numbers. Matching it needs equals against the exact text.
         */
        private String resStatus;
        /**
         * The duration is a String, so arithmetic requires parsing. For example,
         * Long.parseLong("1500") yields 1500, while null or non-numeric text throws an exception.
         * The MS suffix in the name is not enforced by anything in this class.
         */
        private String mediaDurationMS;
        private String thumbnailPath;
        /**
         * lowPath, highPath and p2pPath are independent strings, and any of them may be null.
         * Nothing here chooses between them or falls back from one to another, so that choice lies
         * with the caller.
         */
        private String lowPath;
        private String highPath;
        private String p2pPath;
        /**
         * This coverPath is a String, while DataBean's coverPath is an Object. Code moving a value
         * between the two must check the runtime type in one direction.
         */
        private String coverPath;
        /**
         * Because timeOrder is a String, sorting on it directly is text order, so "10" comes
         * before "9". Parse it to a number first when numeric order matters.
         */
        private String timeOrder;
        /**
         * pages is an Integer and is null when unset. Loop bounds built from it must check for
         * null before unboxing.
         */
        private Integer pages;
        private Integer resFlagDelete;
        /**
         * mediaId is an Integer while objectId is a String, so the two identifiers need different
         * comparison and null handling.
         */
        private Integer mediaId;
        private Integer flagOriginal;
        private String objectId;
        private String lectureName;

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
         * The value is returned as stored, with no trimming, and may be null. Compare it with
         * equals.
         */
        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        /**
         * lectureName is independent of resName, and no setter derives either one from the other.
         * A display choosing between them must handle either being null.
         */
        public String getLectureName() {
            return lectureName;
        }

        /**
         * The stored value is overwritten unconditionally, including with null. There is no guard
         * against replacing a set value, so later setter calls simply win.
         */
        public void setLectureName(String lectureName) {
            this.lectureName = lectureName;
        }
    }
}
