/*
 * Holds a response as a mutable bean: an outer envelope with a result code, a message, a success
 * flag, a page value and one nested DataBean that carries the details of a single live course.
 * Each member is a private field behind a public getter and setter pair. No constructor is
 * declared, so instances start empty from the implicit no-argument constructor and are filled one
 * setter at a time. Every accessor passes its field through unchanged except getVideoPlayCount in
 * DataBean, which turns a missing or literal "null" value into "0". Nothing is parsed, validated
 * or converted here, so numbers, times, flags and the JSON- and Vos-named fields all stay as the
 * plain text they were set with.
 */
package com.pribetia.study.entity;

/**
 * The envelope does no cross-checking: success, bizCode and data are independent fields. A caller
 * reading data should test it for null, because nothing here ties a true success flag to a
 * non-null DataBean.
 */
public class LivingCourseEntity {

    /**
     * bizCode : 返回码
     * bizMsg : 返回消息
     * success : 是否成功
     */

    private String bizCode;
    /**
     * Stored exactly as set, so a message that was never set reads back as null; the getter
     * supplies no default text.
     */
    private String bizMsg;
    /**
     * A primitive boolean, so it reads false until setSuccess is called and can never be null,
     * unlike the String fields around it. A caller therefore cannot tell an explicit false from a
     * value that was never set.
     */
    private boolean success;
    /**
     * Holds at most one DataBean, not a collection, and stays null until setData is called.
     * getData hands back this same reference, so changes made through the returned object show up
     * in this envelope too.
     */
    private DataBean data;
    /**
     * Kept as a String rather than a number, so any paging arithmetic must parse it first; like
     * data, it is not described in the comment block above, which covers only the first three
     * fields.
     */
    private String page;

    public String getBizCode() {
        return bizCode;
    }

    /**
     * Accepts any value, null included, and does not check it against the success flag, so a code
     * and a flag that disagree are both kept.
     */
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

    public DataBean getData() {
        return data;
    }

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
     * Static nested class, so it can be created without an envelope instance and holds no
     * reference to one. Only liveCourseStatus and liveCourseSecond are int. Every other field is a
     * String, including counts, scores, times and flags, so callers parse values themselves and
     * must expect null for any field that was never set.
     */
    public static class DataBean {
        /**
         * id : 主键
         * speakerOrgCode : 主讲机构ID
         * speakerCode : 主讲老师ID
         * liveCode : 直播Code
         * liveCourseCode : 直播课程Code
         * liveCourseName : 课程名称
         * beginTime : 课程开始时间
         * endTime : 课程结束时间
         * beginTimeOfficial : 课程开始时间（官方发布）
         * endTimeOfficial : 课程结束时间（官方发布）
         * liveCourseStatus : 课程状态
         * livePlayStudentCount : 直播观看人数
         * videoPlayCount : 回放观看次数
         * videoPlayStudentCount : 回放观看人数
         * totalPlayCount : 总观看次数
         * avgScore : 课程评分平均分
         * description : 课程描述
         * dispOrder : 显示顺序
         * startCallbackJson : 开始回调数据
         * endCallbackJson : 结束回调数据
         * prevStudyStatus : 预习状态
         * doubtStatus : 是否有疑问解答功能
         * exerciseStatus : 是否有课程练习
         * budgetStatus : 预算状态
         * flagDelete : 删除状态
         * creator : 创建人
         * createTime : 创建时间
         * creatorIP : 创建IP
         * modifier : 最后修改人
         * modifyTime : 最后修改时间
         * modifierIP : 最后修改IP
         * liveCourseSecond : 课程时长（秒）
         * playCount : 播放次数
         * playPathJson : 播放路径数据
         * applyTime : 申请时间
         * applyReason : 申请理由
         * checkerCode : 审核人ID
         * checkerName : 审核人名称
         * checkerOrgCode : 审核组织机构ID
         * checkerOrgName : 审核组织机构名称
         * checkTime : 审核时间
         * checkComments : 审核理由
         * speakerName : 讲课老师姓名
         * liveName : 直播名称
         * coverPath : 课程封面路径
         * liveBeginTime : 直播开始时间
         * liveEndTime : 直播结束时间
         * flagAssistant : 是否有助教
         * flagInspector : 是否有督导
         * yearTermCode : 学年学期ID
         * gradeCode : 年级Code
         * gradeName : 年级名称
         * sectionName : 学段名称
         * subjectName : 学科名称
         * subjectCode : 科目Code
         * sectionCode : 学段Code
         * commentNum : 评论数
         * liveCourseAssistantVos : 课程助教信息
         * liveCourseResVos : 课程资源信息
         * liveCoursePrevStudyResVos : 预习资料信息
         * liveExerciseVos : 练习信息
         * liveRange : 开放范围
         * speakerOrgName : 主讲机构名称
         * title : 课程标题
         * flagComment : 是否有课程点评
         * maxApplyNum : 申请人数限制
         * checkStatus : 审核状态
         * signStatus : 报名状态
         * joinType : 参与类型
         * prevStudyDoneNum : 预习完成人数
         * prevStudyFlagDone : 是否已完成预习
         * exerciseDoneNum : 完成练习人数
         * exerciseFlagDone : 是否已完成练习
         * questionCount : 提问数
         * speakerGender : 主讲老师性别
         */

        private String id;
        /**
         * Codes and their display names are stored separately (speakerCode here, speakerName and
         * speakerOrgName further down). Nothing in this class keeps a code and its name in step,
         * so updating one leaves the other as it was.
         */
        private String speakerOrgCode;
        private String speakerCode;
        private String liveCode;
        /**
         * Stored apart from id, and nothing here ties the course code to the primary key, so
         * either can be set without the other.
         */
        private String liveCourseCode;
        private String liveCourseName;
        /**
         * Times are unparsed Strings, and there are three begin/end pairs: beginTime/endTime, the
         * Official pair and liveBeginTime/liveEndTime. No code here compares or orders them, so a
         * begin that falls after its end is stored as is.
         */
        private String beginTime;
        private String endTime;
        private String beginTimeOfficial;
        private String endTimeOfficial;
        /**
         * An int, unlike the String status fields, so it reads 0 before setLiveCourseStatus is
         * called, and a real 0 cannot be told apart from an unset status.
         */
        private int liveCourseStatus;
        /**
         * A count held as a String with no default, so its getter can return null; only
         * videoPlayCount gets a "0" fallback on read.
         */
        private String livePlayStudentCount;
        /**
         * May hold null or the literal text "null"; the value is stored exactly as given, and only
         * the getter masks those two cases.
         */
        private String videoPlayCount;
        private String videoPlayStudentCount;
        /**
         * Not computed from livePlayStudentCount, videoPlayCount or playCount; it is whatever was
         * last set, so a total that disagrees with its parts goes unnoticed here.
         */
        private String totalPlayCount;
        /**
         * An average kept as text, such as "4.5"; Double.parseDouble throws on null, so callers
         * should test for null before parsing it.
         */
        private String avgScore;
        private String description;
        /**
         * Display order kept as text; sorting on the raw String puts "10" before "2", so numeric
         * ordering needs a parse first.
         */
        private String dispOrder;
        /**
         * Named as JSON but held as raw text, as is endCallbackJson and playPathJson; nothing here
         * parses them, so malformed content only surfaces in whatever code reads them later.
         */
        private String startCallbackJson;
        private String endCallbackJson;
        private String prevStudyStatus;
        private String doubtStatus;
        private String exerciseStatus;
        /**
         * Like liveCourseJson, liveCourseRichtextVos, avatarsImg, liveCourseLectureVos,
         * prevStudyMap and flagRedDot, this field is absent from the comment block above, yet it
         * is stored and returned exactly like the listed String fields.
         */
        private String videoPlayableStatus;
        private String budgetStatus;
        /**
         * The flag fields in this class are Strings, not booleans, so there is no built-in true or
         * false and null is possible; a check must compare against the exact text the flag was set
         * with.
         */
        private String flagDelete;
        private String creator;
        /**
         * The audit values (creator, createTime, creatorIP and the three modifier fields) are
         * plain settable Strings. Nothing here stamps them, so they only change when a setter is
         * called.
         */
        private String createTime;
        private String creatorIP;
        private String modifier;
        private String modifyTime;
        private String modifierIP;
        /**
         * A whole number of seconds defaulting to 0; for example 5400 is 90 minutes (5400 / 60).
         * Any conversion to minutes or a clock format is left to callers.
         */
        private int liveCourseSecond;
        private String playCount;
        private String playPathJson;
        private String applyTime;
        private String applyReason;
        private String checkerCode;
        private String checkerName;
        private String checkerOrgCode;
        private String checkerOrgName;
        private String checkTime;
        private String checkComments;
        private String liveCourseJson;
        private String speakerName;
        /**
         * Three name-like fields exist, liveName, liveCourseName and title; each has its own
         * setter and none falls back to another when null.
         */
        private String liveName;
        private String coverPath;
        private String liveBeginTime;
        private String liveEndTime;
        private String flagAssistant;
        private String flagInspector;
        private String yearTermCode;
        /**
         * gradeCode/gradeName, sectionCode/sectionName and subjectCode/subjectName are set
         * independently, so a code can change without its name changing.
         */
        private String gradeCode;
        private String gradeName;
        private String sectionName;
        private String subjectName;
        private String subjectCode;
        private String sectionCode;
        private String commentNum;
        /**
         * Although named Vos, this and the other Vos fields are single Strings, not typed lists;
         * any caller that needs the entries has to parse the text itself.
         */
        private String liveCourseAssistantVos;
        private String liveCourseResVos;
        private String liveCoursePrevStudyResVos;
        private String liveCourseRichtextVos;
        private String liveExerciseVos;
        private String liveRange;
        private String speakerOrgName;
        private String title;
        private String flagComment;
        /**
         * A limit kept as text and never compared with any count here; checking it against a
         * number of applicants means parsing both values first.
         */
        private String maxApplyNum;
        /**
         * Status values other than liveCourseStatus are Strings, so no fixed set of allowed values
         * is enforced when they are set.
         */
        private String checkStatus;
        private String signStatus;
        private String joinType;
        private String avatarsImg;
        /**
         * Done counts and done flags (prevStudyDoneNum/prevStudyFlagDone,
         * exerciseDoneNum/exerciseFlagDone) are set independently; nothing here derives a flag
         * from a count, so the two can disagree.
         */
        private String prevStudyDoneNum;
        private String prevStudyFlagDone;
        private String exerciseDoneNum;
        private String exerciseFlagDone;
        private String liveCourseLectureVos;
        /**
         * Named as a map but typed as a String, so this object offers no key lookup on it.
         */
        private String prevStudyMap;
        private String questionCount;
        private String flagRedDot;
        private String speakerGender;

        public String getId() {
            return id;
        }

        public void setId(String id) {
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

        public String getLivePlayStudentCount() {
            return livePlayStudentCount;
        }

        public void setLivePlayStudentCount(String livePlayStudentCount) {
            this.livePlayStudentCount = livePlayStudentCount;
        }

        /**
         * Substitutes "0" when the field is null or exactly "null", so callers can show or parse
         * the result without their own null check. For example, null gives "0", "null" gives "0"
         * and "37" gives "37". "NULL" or " null" pass through unchanged, because equals is
         * case-sensitive and does not trim.
         */
        public String getVideoPlayCount() {
            // The null test must come first: with the two checks swapped, a null field would make
            // equals throw NullPointerException.
            if(videoPlayCount == null || videoPlayCount.equals("null")){
                return "0";
            }else {
                // Any other value, including text that is not a number, is returned as stored, so
                // parsing the result can still fail.
                return videoPlayCount;
            }
        }

        /**
         * Stores the value raw, null and "null" included; the substitution happens only on read,
         * so the field keeps whatever was last set.
         */
        public void setVideoPlayCount(String videoPlayCount) {
            this.videoPlayCount = videoPlayCount;
        }

        /**
         * Unlike getVideoPlayCount just above, this getter has no fallback and returns null for an
         * unset field.
         */
        public String getVideoPlayStudentCount() {
            return videoPlayStudentCount;
        }

        public void setVideoPlayStudentCount(String videoPlayStudentCount) {
            this.videoPlayStudentCount = videoPlayStudentCount;
        }

        /**
         * Returns the raw value, so it can be null even while getVideoPlayCount reports "0" for
         * the same bean.
         */
        public String getTotalPlayCount() {
            return totalPlayCount;
        }

        public void setTotalPlayCount(String totalPlayCount) {
            this.totalPlayCount = totalPlayCount;
        }

        public String getAvgScore() {
            return avgScore;
        }

        public void setAvgScore(String avgScore) {
            this.avgScore = avgScore;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDispOrder() {
            return dispOrder;
        }

        public void setDispOrder(String dispOrder) {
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

        public String getPrevStudyStatus() {
            return prevStudyStatus;
        }

        public void setPrevStudyStatus(String prevStudyStatus) {
            this.prevStudyStatus = prevStudyStatus;
        }

        public String getDoubtStatus() {
            return doubtStatus;
        }

        public void setDoubtStatus(String doubtStatus) {
            this.doubtStatus = doubtStatus;
        }

        public String getExerciseStatus() {
            return exerciseStatus;
        }

        public void setExerciseStatus(String exerciseStatus) {
            this.exerciseStatus = exerciseStatus;
        }

        public String getVideoPlayableStatus() {
            return videoPlayableStatus;
        }

        public void setVideoPlayableStatus(String videoPlayableStatus) {
            this.videoPlayableStatus = videoPlayableStatus;
        }

        public String getBudgetStatus() {
            return budgetStatus;
        }

        public void setBudgetStatus(String budgetStatus) {
            this.budgetStatus = budgetStatus;
        }

        public String getFlagDelete() {
            return flagDelete;
        }

        public void setFlagDelete(String flagDelete) {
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

        public int getLiveCourseSecond() {
            return liveCourseSecond;
        }

        public void setLiveCourseSecond(int liveCourseSecond) {
            this.liveCourseSecond = liveCourseSecond;
        }

        public String getPlayCount() {
            return playCount;
        }

        public void setPlayCount(String playCount) {
            this.playCount = playCount;
        }

        public String getPlayPathJson() {
            return playPathJson;
        }

        public void setPlayPathJson(String playPathJson) {
            this.playPathJson = playPathJson;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public String getApplyReason() {
            return applyReason;
        }

        public void setApplyReason(String applyReason) {
            this.applyReason = applyReason;
        }

        public String getCheckerCode() {
            return checkerCode;
        }

        public void setCheckerCode(String checkerCode) {
            this.checkerCode = checkerCode;
        }

        public String getCheckerName() {
            return checkerName;
        }

        public void setCheckerName(String checkerName) {
            this.checkerName = checkerName;
        }

        public String getCheckerOrgCode() {
            return checkerOrgCode;
        }

        public void setCheckerOrgCode(String checkerOrgCode) {
            this.checkerOrgCode = checkerOrgCode;
        }

        public String getCheckerOrgName() {
            return checkerOrgName;
        }

        public void setCheckerOrgName(String checkerOrgName) {
            this.checkerOrgName = checkerOrgName;
        }

        public String getCheckTime() {
            return checkTime;
        }

        public void setCheckTime(String checkTime) {
            this.checkTime = checkTime;
        }

        public String getCheckComments() {
            return checkComments;
        }

        public void setCheckComments(String checkComments) {
            this.checkComments = checkComments;
        }

        public String getLiveCourseJson() {
            return liveCourseJson;
        }

        public void setLiveCourseJson(String liveCourseJson) {
            this.liveCourseJson = liveCourseJson;
        }

        public String getSpeakerName() {
            return speakerName;
        }

        public void setSpeakerName(String speakerName) {
            this.speakerName = speakerName;
        }

        public String getLiveName() {
            return liveName;
        }

        public void setLiveName(String liveName) {
            this.liveName = liveName;
        }

        public String getCoverPath() {
            return coverPath;
        }

        public void setCoverPath(String coverPath) {
            this.coverPath = coverPath;
        }

        public String getLiveBeginTime() {
            return liveBeginTime;
        }

        public void setLiveBeginTime(String liveBeginTime) {
            this.liveBeginTime = liveBeginTime;
        }

        public String getLiveEndTime() {
            return liveEndTime;
        }

        public void setLiveEndTime(String liveEndTime) {
            this.liveEndTime = liveEndTime;
        }

        public String getFlagAssistant() {
            return flagAssistant;
        }

        public void setFlagAssistant(String flagAssistant) {
            this.flagAssistant = flagAssistant;
        }

        public String getFlagInspector() {
            return flagInspector;
        }

        public void setFlagInspector(String flagInspector) {
            this.flagInspector = flagInspector;
        }

        public String getYearTermCode() {
            return yearTermCode;
        }

        public void setYearTermCode(String yearTermCode) {
            this.yearTermCode = yearTermCode;
        }

        public String getGradeCode() {
            return gradeCode;
        }

        public void setGradeCode(String gradeCode) {
            this.gradeCode = gradeCode;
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

        public String getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(String commentNum) {
            this.commentNum = commentNum;
        }

        public String getLiveCourseAssistantVos() {
            return liveCourseAssistantVos;
        }

        public void setLiveCourseAssistantVos(String liveCourseAssistantVos) {
            this.liveCourseAssistantVos = liveCourseAssistantVos;
        }

        public String getLiveCourseResVos() {
            return liveCourseResVos;
        }

        public void setLiveCourseResVos(String liveCourseResVos) {
            this.liveCourseResVos = liveCourseResVos;
        }

        public String getLiveCoursePrevStudyResVos() {
            return liveCoursePrevStudyResVos;
        }

        public void setLiveCoursePrevStudyResVos(String liveCoursePrevStudyResVos) {
            this.liveCoursePrevStudyResVos = liveCoursePrevStudyResVos;
        }

        public String getLiveCourseRichtextVos() {
            return liveCourseRichtextVos;
        }

        public void setLiveCourseRichtextVos(String liveCourseRichtextVos) {
            this.liveCourseRichtextVos = liveCourseRichtextVos;
        }

        public String getLiveExerciseVos() {
            return liveExerciseVos;
        }

        public void setLiveExerciseVos(String liveExerciseVos) {
            this.liveExerciseVos = liveExerciseVos;
        }

        public String getLiveRange() {
            return liveRange;
        }

        public void setLiveRange(String liveRange) {
            this.liveRange = liveRange;
        }

        public String getSpeakerOrgName() {
            return speakerOrgName;
        }

        public void setSpeakerOrgName(String speakerOrgName) {
            this.speakerOrgName = speakerOrgName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFlagComment() {
            return flagComment;
        }

        public void setFlagComment(String flagComment) {
            this.flagComment = flagComment;
        }

        public String getMaxApplyNum() {
            return maxApplyNum;
        }

        public void setMaxApplyNum(String maxApplyNum) {
            this.maxApplyNum = maxApplyNum;
        }

        public String getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(String checkStatus) {
            this.checkStatus = checkStatus;
        }

        public String getSignStatus() {
            return signStatus;
        }

        public void setSignStatus(String signStatus) {
            this.signStatus = signStatus;
        }

        public String getJoinType() {
            return joinType;
        }

        public void setJoinType(String joinType) {
            this.joinType = joinType;
        }

        public String getAvatarsImg() {
            return avatarsImg;
        }

        public void setAvatarsImg(String avatarsImg) {
            this.avatarsImg = avatarsImg;
        }

        public String getPrevStudyDoneNum() {
            return prevStudyDoneNum;
        }

        public void setPrevStudyDoneNum(String prevStudyDoneNum) {
            this.prevStudyDoneNum = prevStudyDoneNum;
        }

        public String getPrevStudyFlagDone() {
            return prevStudyFlagDone;
        }

        public void setPrevStudyFlagDone(String prevStudyFlagDone) {
            this.prevStudyFlagDone = prevStudyFlagDone;
        }

        public String getExerciseDoneNum() {
            return exerciseDoneNum;
        }

        public void setExerciseDoneNum(String exerciseDoneNum) {
            this.exerciseDoneNum = exerciseDoneNum;
        }

        public String getExerciseFlagDone() {
            return exerciseFlagDone;
        }

        public void setExerciseFlagDone(String exerciseFlagDone) {
            this.exerciseFlagDone = exerciseFlagDone;
        }

        public String getLiveCourseLectureVos() {
            return liveCourseLectureVos;
        }

        public void setLiveCourseLectureVos(String liveCourseLectureVos) {
            this.liveCourseLectureVos = liveCourseLectureVos;
        }

        public String getPrevStudyMap() {
            return prevStudyMap;
        }

        public void setPrevStudyMap(String prevStudyMap) {
            this.prevStudyMap = prevStudyMap;
        }

        public String getQuestionCount() {
            return questionCount;
        }

        public void setQuestionCount(String questionCount) {
            this.questionCount = questionCount;
        }

        public String getFlagRedDot() {
            return flagRedDot;
        }

        public void setFlagRedDot(String flagRedDot) {
            this.flagRedDot = flagRedDot;
        }

        public String getSpeakerGender() {
            return speakerGender;
        }

        /**
         * As with every setter in this class, the value is assigned without trimming or
         * validation, so blank or unexpected text is kept exactly as given.
         */
        public void setSpeakerGender(String speakerGender) {
            this.speakerGender = speakerGender;
        }
    }
}
