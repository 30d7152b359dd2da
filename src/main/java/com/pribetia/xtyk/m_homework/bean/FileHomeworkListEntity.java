/*
 * Holds one paged list result as plain mutable state: an outer object with a string code, an
 * untyped message, a success flag, a PageBean of paging numbers and a List of DataBean records.
 * Every method reads or writes exactly one field directly, with no validation, conversion or
 * derived value. Any agreement between fields, for example between the paging numbers and the size
 * of the list, therefore rests with whoever fills the object. The two nested classes are static,
 * so they can be built on their own and attached through setPage and setData in any order. Nothing
 * is synchronized, so an instance shared across threads needs outside coordination.
 */
package com.pribetia.xtyk.m_homework.bean;

import java.util.List;

/**
 * Has only the implicit public no-argument constructor. A new instance therefore starts with
 * bizCode, bizMsg, page and data all null and success false. Code that reads it before the setters
 * run sees exactly these defaults.
 */
public class FileHomeworkListEntity {

    /**
     * Stored independently of success, and neither is derived from the other. Setting bizCode
     * leaves isSuccess unchanged, so a caller that cares about both must read both.
     */
    private String bizCode;
    /**
     * Typed Object, so it holds whatever was assigned: a String, a number, a nested structure or
     * null. A reader must test the type with instanceof before casting, since a wrong cast throws
     * ClassCastException at the caller, not here.
     */
    private Object bizMsg;
    /**
     * Null until setPage is called, and getPage returns that null unchanged. A chained call such
     * as getPage().getTotal() therefore needs a null check first.
     */
    private PageBean page;
    /**
     * A primitive boolean, so an absent value cannot be told apart from false. An instance that
     * was never filled reports isSuccess() as false.
     */
    private boolean success;
    /**
     * Null until setData runs. An empty list and null are distinct states, and a caller iterating
     * the result must handle both.
     */
    private List<DataBean> data;

    public String getBizCode() {
        return bizCode;
    }

    /**
     * Accepts null, and getBizCode then returns null. Calling equals on the returned value would
     * throw NullPointerException in that case, while putting a literal first, as in
     * "x".equals(getBizCode()), would not.
     */
    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public Object getBizMsg() {
        return bizMsg;
    }

    public void setBizMsg(Object bizMsg) {
        this.bizMsg = bizMsg;
    }

    /**
     * Uses the is prefix, the JavaBean form for a primitive boolean. The property is exposed as
     * success with no getSuccess accessor.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public PageBean getPage() {
        return page;
    }

    /**
     * Stores the given PageBean by reference without copying. Setters called later on that same
     * PageBean are seen through getPage, and changes made through getPage reach the caller's
     * object.
     */
    public void setPage(PageBean page) {
        this.page = page;
    }

    /**
     * Returns the very list held in data, not a copy. Adding to or clearing the returned list
     * changes this object's contents directly. The result is null if setData has not run or was
     * given null.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Replaces only the reference. The list is not checked for null elements, and its size is not
     * compared with page. The caller keeps a live handle to the same list and can still change it
     * afterward.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Four independent int counters, none computed from another. For example, after setTotal(25)
     * and setPageSize(10), getTotalPageCount() still returns whatever was last set (0 if never),
     * not 3. Code that needs the page count must trust the stored value or compute it itself.
     */
    public static class PageBean {

        /**
         * Plain int with no range check. Zero, a negative value or a number beyond totalPageCount
         * are all stored as given. The class does not fix whether numbering starts at 0 or 1.
         */
        private int pageNo;
        private int pageSize;
        /**
         * An int, so counts above Integer.MAX_VALUE (2147483647) cannot be held. The value is
         * stored as given and is never checked against the size of the outer data list.
         */
        private int total;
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

        /**
         * Overwrites the stored count unconditionally. It neither checks the value against total
         * and pageSize nor changes pageNo when pageNo exceeds the new count.
         */
        public void setTotalPageCount(int totalPageCount) {
            this.totalPageCount = totalPageCount;
        }
    }

    /**
     * One record of the outer list, a flat set of String, int, float and Object fields, each with
     * a direct getter and setter. Object fields accept any value and read back as null until set.
     * The int and float fields read back as 0 or 0.0f until set, so an unset numeric field looks
     * the same as a real zero.
     */
    public static class DataBean {

        /**
         * An int identifier defaulting to 0. Nothing here enforces uniqueness across the records
         * in the outer list, so two DataBean objects may carry the same testId.
         */
        private int testId;
        private String testCode;
        private String testName;
        /**
         * This field and many of those that follow are typed Object. The class accepts any value
         * for them, including numbers, strings, lists or maps, and gives no hint which. A caller
         * must check the runtime type before use.
         */
        private Object resTypeL1;
        private Object resTypeL2;
        private Object resDesc;
        private Object makerType;
        private Object makerOrgCode;
        private Object makerOrgName;
        private Object makerCode;
        private Object makerName;
        private Object makeTime;
        private Object sourceType;
        private Object sourceDesc;
        private Object score;
        private Object generateType;
        private Object difficultyCode;
        private Object difficultyName;
        /**
         * A float holds about seven significant decimal digits, so 0.1f reads back as a binary
         * approximation. Comparing it with == against the double literal 0.1 gives false. No range
         * such as 0 to 1 or 0 to 100 is enforced.
         */
        private float correctRate;
        private Object originalDocAddress;
        private Object flagValid;
        private Object shareLevel;
        private Object shareLevelName;
        private Object shareCheckLevel;
        private Object shareCheckStatus;
        private Object flagAllowBrowse;
        private Object flagAllowRefer;
        private Object flagAllowDownload;
        private Object downloadPoints;
        private Object questionCount;
        private Object answerMinutes;
        private Object canRandomInType;
        private Object canRandomInQuestion;
        private Object topReferResCode;
        private Object lastReferResCode;
        private Object mediaFilePath;
        private Object mediaPlayType;
        private Object mediaPlayStartSeconds;
        private Object clickCount;
        private Object browseCount;
        private Object downloadCount;
        private Object referCount;
        private Object favoriteCount;
        private Object goodCount;
        private Object badCount;
        private Object commentCount;
        private Object answerCount;
        private Object analyseResJson;
        private Object sysVersion;
        private Object bizVersion;
        /**
         * Although the name ends in List, the field is typed Object. It cannot be used as a
         * java.util.List without an instanceof check and cast, and it may hold any value or null.
         */
        private Object chapterList;
        private Object sectionCode;
        /**
         * subjectCode, subjectName, gradeCode and termCode are Strings, while yearTermCode and
         * studyYearCode between them stay Object. Nothing links a code field to its matching name
         * field, so setting subjectCode leaves subjectName as it was.
         */
        private String subjectCode;
        private String subjectName;
        private String gradeCode;
        private Object yearTermCode;
        private Object studyYearCode;
        private String termCode;
        private Object orgCode;
        private Object userCode;
        /**
         * An int whose values carry no meaning defined in this class. Any int is accepted, and an
         * unset status reads as 0, indistinguishable from a stored 0.
         */
        private int status;
        private Object evaluatingCopies;
        private Object publishedCopies;
        private Object submitedCopies;
        private Object lastPublishTime;
        private Object flagDelete;
        private Object memo;
        private Object shareSysVer;
        private Object lockStatus;
        private Object userName;
        private Object orgPartitionNo;
        /**
         * scenarioType and publishMode are plain ints that default to 0 and are accepted without
         * range checks. flagZhuG between them is an Object and is set independently of both.
         */
        private int scenarioType;
        private Object flagZhuG;
        private int publishMode;
        private Object flagChange;
        private Object flagStandAlone;
        private Object creator;
        private Object createTime;
        private Object creatorIP;
        private Object modifier;
        private Object modifyTime;
        private Object modifierIP;
        /**
         * This field and the list- and Vo-named fields through exerciseExtVo are all typed Object.
         * Any nested structure they hold comes back untyped and must be cast by the reader after
         * an instanceof check.
         */
        private Object exercisePublishVoList;
        private Object relExerciseChapterVoList;
        private Object relExerciseKpVos;
        private Object exerciseStructureVos;
        private Object sectionName;
        private Object exerciseExtVo;
        private Object gradeName;
        /**
         * A separate field from difficultyName above. Setting one leaves the other unchanged, so a
         * reader must decide which of the two to read.
         */
        private Object difficultName;
        private Object randomFactor;
        /**
         * Stored as an int, not a boolean, so any integer is accepted. The class neither limits it
         * to 0 and 1 nor relates it to countToRepeat at the end of the record.
         */
        private int flagRepeat;
        private Object unpublishClassNum;
        private String submitType;
        /**
         * exerciseType, flagAllowStudentBrowse and flagAllowStudentDown are ints. The Object
         * fields flagAllowBrowse and flagAllowDownload above are independent of them, and neither
         * set is derived from the other.
         */
        private int exerciseType;
        private int flagAllowStudentBrowse;
        private int flagAllowStudentDown;
        private int exerciseStudentId;
        private Object studentCode;
        private Object studentName;
        private Object avatarsImg;
        private Object studentNumber;
        /**
         * Kept separately from testId and exerciseStudentId. The class does not check that these
         * identifiers agree with one another or with any record elsewhere in the list.
         */
        private int testPublishId;
        private Object answerNth;
        /**
         * answerDuration and answerDurationTotal below are stored separately. The total is not
         * computed as a sum of durations, and the class fixes no unit for either.
         */
        private int answerDuration;
        private Object exerciseStudentAnswerCount;
        private int answerDurationTotal;
        private Object answerOrgName;
        private Object answerClassName;
        /**
         * startTime, submitTime, evaluateFinishTime and deadline are plain Strings that are
         * neither parsed nor validated. Comparing two of them by time needs parsing by the caller,
         * because string order matches time order only when both values share one fixed-width
         * format.
         */
        private String startTime;
        /**
         * A float like correctRate, with no enforced range. Nothing ties it to answered-question
         * counts, so it holds exactly the value last set.
         */
        private float answerProgress;
        private String submitTime;
        private Object submitMode;
        private Object exerciseStudentStatus;
        private Object teacherCode;
        private Object teacherName;
        private Object correctResultCode;
        private Object exerciseStudentScore;
        private Object scoreGradeCode;
        private Object scoreGradeName;
        private Object flagPublic;
        private Object flagExcellent;
        private String evaluateFinishTime;
        private Object evaluateCorrectRate;
        private Object teachingClassCode;
        private String deadline;
        /**
         * Stored, not computed: remainTime is not derived from deadline or the current clock. It
         * keeps the value last set while time passes, so a later read gives the same figure until
         * the object is refilled.
         */
        private int remainTime;
        private Object questionsToBeEvaluate;
        private int allowAnswerAfterDeadline;
        /**
         * allowLookAnswerMinutes and allowLookAnalysisMinutes are ints accepted without range
         * checks. A negative value is stored as given, and neither value is related to deadline or
         * allowAnswerAfterDeadline.
         */
        private int allowLookAnswerMinutes;
        private int allowLookAnalysisMinutes;
        private int startDealLine;
        private Object testStartTime;
        private Object testScore;
        private Object autoChecked;
        /**
         * wrongQuestionCount, revisedCount and needReviseCount are separate counters. The class
         * does not keep revisedCount at or below either of the others; for example,
         * wrongQuestionCount 3 with revisedCount 5 is accepted unchanged. needRevise is an Object
         * and is not derived from needReviseCount.
         */
        private int wrongQuestionCount;
        private int revisedCount;
        private Object needRevise;
        private int needReviseCount;
        private int countToRepeat;

        public int getTestId() {
            return testId;
        }

        public void setTestId(int testId) {
            this.testId = testId;
        }

        public String getTestCode() {
            return testCode;
        }

        public void setTestCode(String testCode) {
            this.testCode = testCode;
        }

        public String getTestName() {
            return testName;
        }

        public void setTestName(String testName) {
            this.testName = testName;
        }

        public Object getResTypeL1() {
            return resTypeL1;
        }

        public void setResTypeL1(Object resTypeL1) {
            this.resTypeL1 = resTypeL1;
        }

        public Object getResTypeL2() {
            return resTypeL2;
        }

        public void setResTypeL2(Object resTypeL2) {
            this.resTypeL2 = resTypeL2;
        }

        public Object getResDesc() {
            return resDesc;
        }

        public void setResDesc(Object resDesc) {
            this.resDesc = resDesc;
        }

        public Object getMakerType() {
            return makerType;
        }

        public void setMakerType(Object makerType) {
            this.makerType = makerType;
        }

        public Object getMakerOrgCode() {
            return makerOrgCode;
        }

        public void setMakerOrgCode(Object makerOrgCode) {
            this.makerOrgCode = makerOrgCode;
        }

        public Object getMakerOrgName() {
            return makerOrgName;
        }

        public void setMakerOrgName(Object makerOrgName) {
            this.makerOrgName = makerOrgName;
        }

        public Object getMakerCode() {
            return makerCode;
        }

        public void setMakerCode(Object makerCode) {
            this.makerCode = makerCode;
        }

        public Object getMakerName() {
            return makerName;
        }

        public void setMakerName(Object makerName) {
            this.makerName = makerName;
        }

        public Object getMakeTime() {
            return makeTime;
        }

        public void setMakeTime(Object makeTime) {
            this.makeTime = makeTime;
        }

        public Object getSourceType() {
            return sourceType;
        }

        public void setSourceType(Object sourceType) {
            this.sourceType = sourceType;
        }

        public Object getSourceDesc() {
            return sourceDesc;
        }

        public void setSourceDesc(Object sourceDesc) {
            this.sourceDesc = sourceDesc;
        }

        public Object getScore() {
            return score;
        }

        public void setScore(Object score) {
            this.score = score;
        }

        public Object getGenerateType() {
            return generateType;
        }

        public void setGenerateType(Object generateType) {
            this.generateType = generateType;
        }

        public Object getDifficultyCode() {
            return difficultyCode;
        }

        public void setDifficultyCode(Object difficultyCode) {
            this.difficultyCode = difficultyCode;
        }

        public Object getDifficultyName() {
            return difficultyName;
        }

        public void setDifficultyName(Object difficultyName) {
            this.difficultyName = difficultyName;
        }

        public float getCorrectRate() {
            return correctRate;
        }

        /**
         * Also accepts NaN and the infinities, since float allows them, and getCorrectRate returns
         * them unchanged. NaN compares unequal even to itself, so an equality check against a
         * stored NaN always fails.
         */
        public void setCorrectRate(float correctRate) {
            this.correctRate = correctRate;
        }

        public Object getOriginalDocAddress() {
            return originalDocAddress;
        }

        public void setOriginalDocAddress(Object originalDocAddress) {
            this.originalDocAddress = originalDocAddress;
        }

        public Object getFlagValid() {
            return flagValid;
        }

        public void setFlagValid(Object flagValid) {
            this.flagValid = flagValid;
        }

        public Object getShareLevel() {
            return shareLevel;
        }

        public void setShareLevel(Object shareLevel) {
            this.shareLevel = shareLevel;
        }

        public Object getShareLevelName() {
            return shareLevelName;
        }

        public void setShareLevelName(Object shareLevelName) {
            this.shareLevelName = shareLevelName;
        }

        public Object getShareCheckLevel() {
            return shareCheckLevel;
        }

        public void setShareCheckLevel(Object shareCheckLevel) {
            this.shareCheckLevel = shareCheckLevel;
        }

        public Object getShareCheckStatus() {
            return shareCheckStatus;
        }

        public void setShareCheckStatus(Object shareCheckStatus) {
            this.shareCheckStatus = shareCheckStatus;
        }

        public Object getFlagAllowBrowse() {
            return flagAllowBrowse;
        }

        public void setFlagAllowBrowse(Object flagAllowBrowse) {
            this.flagAllowBrowse = flagAllowBrowse;
        }

        public Object getFlagAllowRefer() {
            return flagAllowRefer;
        }

        public void setFlagAllowRefer(Object flagAllowRefer) {
            this.flagAllowRefer = flagAllowRefer;
        }

        public Object getFlagAllowDownload() {
            return flagAllowDownload;
        }

        public void setFlagAllowDownload(Object flagAllowDownload) {
            this.flagAllowDownload = flagAllowDownload;
        }

        public Object getDownloadPoints() {
            return downloadPoints;
        }

        public void setDownloadPoints(Object downloadPoints) {
            this.downloadPoints = downloadPoints;
        }

        public Object getQuestionCount() {
            return questionCount;
        }

        public void setQuestionCount(Object questionCount) {
            this.questionCount = questionCount;
        }

        public Object getAnswerMinutes() {
            return answerMinutes;
        }

        public void setAnswerMinutes(Object answerMinutes) {
            this.answerMinutes = answerMinutes;
        }

        public Object getCanRandomInType() {
            return canRandomInType;
        }

        public void setCanRandomInType(Object canRandomInType) {
            this.canRandomInType = canRandomInType;
        }

        public Object getCanRandomInQuestion() {
            return canRandomInQuestion;
        }

        public void setCanRandomInQuestion(Object canRandomInQuestion) {
            this.canRandomInQuestion = canRandomInQuestion;
        }

        public Object getTopReferResCode() {
            return topReferResCode;
        }

        public void setTopReferResCode(Object topReferResCode) {
            this.topReferResCode = topReferResCode;
        }

        public Object getLastReferResCode() {
            return lastReferResCode;
        }

        public void setLastReferResCode(Object lastReferResCode) {
            this.lastReferResCode = lastReferResCode;
        }

        public Object getMediaFilePath() {
            return mediaFilePath;
        }

        public void setMediaFilePath(Object mediaFilePath) {
            this.mediaFilePath = mediaFilePath;
        }

        public Object getMediaPlayType() {
            return mediaPlayType;
        }

        public void setMediaPlayType(Object mediaPlayType) {
            this.mediaPlayType = mediaPlayType;
        }

        public Object getMediaPlayStartSeconds() {
            return mediaPlayStartSeconds;
        }

        public void setMediaPlayStartSeconds(Object mediaPlayStartSeconds) {
            this.mediaPlayStartSeconds = mediaPlayStartSeconds;
        }

        public Object getClickCount() {
            return clickCount;
        }

        public void setClickCount(Object clickCount) {
            this.clickCount = clickCount;
        }

        public Object getBrowseCount() {
            return browseCount;
        }

        public void setBrowseCount(Object browseCount) {
            this.browseCount = browseCount;
        }

        public Object getDownloadCount() {
            return downloadCount;
        }

        public void setDownloadCount(Object downloadCount) {
            this.downloadCount = downloadCount;
        }

        public Object getReferCount() {
            return referCount;
        }

        public void setReferCount(Object referCount) {
            this.referCount = referCount;
        }

        public Object getFavoriteCount() {
            return favoriteCount;
        }

        public void setFavoriteCount(Object favoriteCount) {
            this.favoriteCount = favoriteCount;
        }

        public Object getGoodCount() {
            return goodCount;
        }

        public void setGoodCount(Object goodCount) {
            this.goodCount = goodCount;
        }

        public Object getBadCount() {
            return badCount;
        }

        public void setBadCount(Object badCount) {
            this.badCount = badCount;
        }

        public Object getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(Object commentCount) {
            this.commentCount = commentCount;
        }

        public Object getAnswerCount() {
            return answerCount;
        }

        public void setAnswerCount(Object answerCount) {
            this.answerCount = answerCount;
        }

        public Object getAnalyseResJson() {
            return analyseResJson;
        }

        public void setAnalyseResJson(Object analyseResJson) {
            this.analyseResJson = analyseResJson;
        }

        public Object getSysVersion() {
            return sysVersion;
        }

        public void setSysVersion(Object sysVersion) {
            this.sysVersion = sysVersion;
        }

        public Object getBizVersion() {
            return bizVersion;
        }

        public void setBizVersion(Object bizVersion) {
            this.bizVersion = bizVersion;
        }

        /**
         * Returns the stored Object as is. A caller expecting a collection must test for
         * java.util.List or another type first; a direct cast of a non-list value throws
         * ClassCastException.
         */
        public Object getChapterList() {
            return chapterList;
        }

        public void setChapterList(Object chapterList) {
            this.chapterList = chapterList;
        }

        public Object getSectionCode() {
            return sectionCode;
        }

        public void setSectionCode(Object sectionCode) {
            this.sectionCode = sectionCode;
        }

        public String getSubjectCode() {
            return subjectCode;
        }

        public void setSubjectCode(String subjectCode) {
            this.subjectCode = subjectCode;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getGradeCode() {
            return gradeCode;
        }

        public void setGradeCode(String gradeCode) {
            this.gradeCode = gradeCode;
        }

        public Object getYearTermCode() {
            return yearTermCode;
        }

        public void setYearTermCode(Object yearTermCode) {
            this.yearTermCode = yearTermCode;
        }

        public Object getStudyYearCode() {
            return studyYearCode;
        }

        public void setStudyYearCode(Object studyYearCode) {
            this.studyYearCode = studyYearCode;
        }

        public String getTermCode() {
            return termCode;
        }

        public void setTermCode(String termCode) {
            this.termCode = termCode;
        }

        public Object getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(Object orgCode) {
            this.orgCode = orgCode;
        }

        public Object getUserCode() {
            return userCode;
        }

        public void setUserCode(Object userCode) {
            this.userCode = userCode;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Object getEvaluatingCopies() {
            return evaluatingCopies;
        }

        public void setEvaluatingCopies(Object evaluatingCopies) {
            this.evaluatingCopies = evaluatingCopies;
        }

        public Object getPublishedCopies() {
            return publishedCopies;
        }

        public void setPublishedCopies(Object publishedCopies) {
            this.publishedCopies = publishedCopies;
        }

        public Object getSubmitedCopies() {
            return submitedCopies;
        }

        public void setSubmitedCopies(Object submitedCopies) {
            this.submitedCopies = submitedCopies;
        }

        public Object getLastPublishTime() {
            return lastPublishTime;
        }

        public void setLastPublishTime(Object lastPublishTime) {
            this.lastPublishTime = lastPublishTime;
        }

        public Object getFlagDelete() {
            return flagDelete;
        }

        public void setFlagDelete(Object flagDelete) {
            this.flagDelete = flagDelete;
        }

        public Object getMemo() {
            return memo;
        }

        public void setMemo(Object memo) {
            this.memo = memo;
        }

        public Object getShareSysVer() {
            return shareSysVer;
        }

        public void setShareSysVer(Object shareSysVer) {
            this.shareSysVer = shareSysVer;
        }

        public Object getLockStatus() {
            return lockStatus;
        }

        public void setLockStatus(Object lockStatus) {
            this.lockStatus = lockStatus;
        }

        public Object getUserName() {
            return userName;
        }

        public void setUserName(Object userName) {
            this.userName = userName;
        }

        public Object getOrgPartitionNo() {
            return orgPartitionNo;
        }

        public void setOrgPartitionNo(Object orgPartitionNo) {
            this.orgPartitionNo = orgPartitionNo;
        }

        public int getScenarioType() {
            return scenarioType;
        }

        public void setScenarioType(int scenarioType) {
            this.scenarioType = scenarioType;
        }

        public Object getFlagZhuG() {
            return flagZhuG;
        }

        public void setFlagZhuG(Object flagZhuG) {
            this.flagZhuG = flagZhuG;
        }

        public int getPublishMode() {
            return publishMode;
        }

        public void setPublishMode(int publishMode) {
            this.publishMode = publishMode;
        }

        public Object getFlagChange() {
            return flagChange;
        }

        public void setFlagChange(Object flagChange) {
            this.flagChange = flagChange;
        }

        public Object getFlagStandAlone() {
            return flagStandAlone;
        }

        public void setFlagStandAlone(Object flagStandAlone) {
            this.flagStandAlone = flagStandAlone;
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

        public Object getExercisePublishVoList() {
            return exercisePublishVoList;
        }

        public void setExercisePublishVoList(Object exercisePublishVoList) {
            this.exercisePublishVoList = exercisePublishVoList;
        }

        public Object getRelExerciseChapterVoList() {
            return relExerciseChapterVoList;
        }

        public void setRelExerciseChapterVoList(Object relExerciseChapterVoList) {
            this.relExerciseChapterVoList = relExerciseChapterVoList;
        }

        public Object getRelExerciseKpVos() {
            return relExerciseKpVos;
        }

        public void setRelExerciseKpVos(Object relExerciseKpVos) {
            this.relExerciseKpVos = relExerciseKpVos;
        }

        public Object getExerciseStructureVos() {
            return exerciseStructureVos;
        }

        public void setExerciseStructureVos(Object exerciseStructureVos) {
            this.exerciseStructureVos = exerciseStructureVos;
        }

        public Object getSectionName() {
            return sectionName;
        }

        public void setSectionName(Object sectionName) {
            this.sectionName = sectionName;
        }

        public Object getExerciseExtVo() {
            return exerciseExtVo;
        }

        public void setExerciseExtVo(Object exerciseExtVo) {
            this.exerciseExtVo = exerciseExtVo;
        }

        public Object getGradeName() {
            return gradeName;
        }

        public void setGradeName(Object gradeName) {
            this.gradeName = gradeName;
        }

        public Object getDifficultName() {
            return difficultName;
        }

        public void setDifficultName(Object difficultName) {
            this.difficultName = difficultName;
        }

        public Object getRandomFactor() {
            return randomFactor;
        }

        public void setRandomFactor(Object randomFactor) {
            this.randomFactor = randomFactor;
        }

        public int getFlagRepeat() {
            return flagRepeat;
        }

        public void setFlagRepeat(int flagRepeat) {
            this.flagRepeat = flagRepeat;
        }

        public Object getUnpublishClassNum() {
            return unpublishClassNum;
        }

        public void setUnpublishClassNum(Object unpublishClassNum) {
            this.unpublishClassNum = unpublishClassNum;
        }

        public String getSubmitType() {
            return submitType;
        }

        public void setSubmitType(String submitType) {
            this.submitType = submitType;
        }

        public int getExerciseType() {
            return exerciseType;
        }

        public void setExerciseType(int exerciseType) {
            this.exerciseType = exerciseType;
        }

        public int getFlagAllowStudentBrowse() {
            return flagAllowStudentBrowse;
        }

        /**
         * Accepts any int, not only 0 or 1. The caller decides how a value such as 2 or -1 is
         * read, because this class gives the field no meaning.
         */
        public void setFlagAllowStudentBrowse(int flagAllowStudentBrowse) {
            this.flagAllowStudentBrowse = flagAllowStudentBrowse;
        }

        public int getFlagAllowStudentDown() {
            return flagAllowStudentDown;
        }

        public void setFlagAllowStudentDown(int flagAllowStudentDown) {
            this.flagAllowStudentDown = flagAllowStudentDown;
        }

        public int getExerciseStudentId() {
            return exerciseStudentId;
        }

        public void setExerciseStudentId(int exerciseStudentId) {
            this.exerciseStudentId = exerciseStudentId;
        }

        public Object getStudentCode() {
            return studentCode;
        }

        public void setStudentCode(Object studentCode) {
            this.studentCode = studentCode;
        }

        public Object getStudentName() {
            return studentName;
        }

        public void setStudentName(Object studentName) {
            this.studentName = studentName;
        }

        public Object getAvatarsImg() {
            return avatarsImg;
        }

        public void setAvatarsImg(Object avatarsImg) {
            this.avatarsImg = avatarsImg;
        }

        public Object getStudentNumber() {
            return studentNumber;
        }

        public void setStudentNumber(Object studentNumber) {
            this.studentNumber = studentNumber;
        }

        public int getTestPublishId() {
            return testPublishId;
        }

        public void setTestPublishId(int testPublishId) {
            this.testPublishId = testPublishId;
        }

        public Object getAnswerNth() {
            return answerNth;
        }

        public void setAnswerNth(Object answerNth) {
            this.answerNth = answerNth;
        }

        public int getAnswerDuration() {
            return answerDuration;
        }

        public void setAnswerDuration(int answerDuration) {
            this.answerDuration = answerDuration;
        }

        public Object getExerciseStudentAnswerCount() {
            return exerciseStudentAnswerCount;
        }

        public void setExerciseStudentAnswerCount(Object exerciseStudentAnswerCount) {
            this.exerciseStudentAnswerCount = exerciseStudentAnswerCount;
        }

        public int getAnswerDurationTotal() {
            return answerDurationTotal;
        }

        public void setAnswerDurationTotal(int answerDurationTotal) {
            this.answerDurationTotal = answerDurationTotal;
        }

        public Object getAnswerOrgName() {
            return answerOrgName;
        }

        public void setAnswerOrgName(Object answerOrgName) {
            this.answerOrgName = answerOrgName;
        }

        public Object getAnswerClassName() {
            return answerClassName;
        }

        public void setAnswerClassName(Object answerClassName) {
            this.answerClassName = answerClassName;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        /**
         * Returns the float exactly as stored, so values set by arithmetic may differ slightly
         * from the intended decimal. Display code usually rounds before showing it.
         */
        public float getAnswerProgress() {
            return answerProgress;
        }

        public void setAnswerProgress(float answerProgress) {
            this.answerProgress = answerProgress;
        }

        public String getSubmitTime() {
            return submitTime;
        }

        public void setSubmitTime(String submitTime) {
            this.submitTime = submitTime;
        }

        public Object getSubmitMode() {
            return submitMode;
        }

        public void setSubmitMode(Object submitMode) {
            this.submitMode = submitMode;
        }

        public Object getExerciseStudentStatus() {
            return exerciseStudentStatus;
        }

        public void setExerciseStudentStatus(Object exerciseStudentStatus) {
            this.exerciseStudentStatus = exerciseStudentStatus;
        }

        public Object getTeacherCode() {
            return teacherCode;
        }

        public void setTeacherCode(Object teacherCode) {
            this.teacherCode = teacherCode;
        }

        public Object getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(Object teacherName) {
            this.teacherName = teacherName;
        }

        public Object getCorrectResultCode() {
            return correctResultCode;
        }

        public void setCorrectResultCode(Object correctResultCode) {
            this.correctResultCode = correctResultCode;
        }

        public Object getExerciseStudentScore() {
            return exerciseStudentScore;
        }

        public void setExerciseStudentScore(Object exerciseStudentScore) {
            this.exerciseStudentScore = exerciseStudentScore;
        }

        public Object getScoreGradeCode() {
            return scoreGradeCode;
        }

        public void setScoreGradeCode(Object scoreGradeCode) {
            this.scoreGradeCode = scoreGradeCode;
        }

        public Object getScoreGradeName() {
            return scoreGradeName;
        }

        public void setScoreGradeName(Object scoreGradeName) {
            this.scoreGradeName = scoreGradeName;
        }

        public Object getFlagPublic() {
            return flagPublic;
        }

        public void setFlagPublic(Object flagPublic) {
            this.flagPublic = flagPublic;
        }

        public Object getFlagExcellent() {
            return flagExcellent;
        }

        public void setFlagExcellent(Object flagExcellent) {
            this.flagExcellent = flagExcellent;
        }

        public String getEvaluateFinishTime() {
            return evaluateFinishTime;
        }

        public void setEvaluateFinishTime(String evaluateFinishTime) {
            this.evaluateFinishTime = evaluateFinishTime;
        }

        public Object getEvaluateCorrectRate() {
            return evaluateCorrectRate;
        }

        public void setEvaluateCorrectRate(Object evaluateCorrectRate) {
            this.evaluateCorrectRate = evaluateCorrectRate;
        }

        public Object getTeachingClassCode() {
            return teachingClassCode;
        }

        public void setTeachingClassCode(Object teachingClassCode) {
            this.teachingClassCode = teachingClassCode;
        }

        public String getDeadline() {
            return deadline;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }

        public int getRemainTime() {
            return remainTime;
        }

        /**
         * Negative values are stored as given. The setter does not clamp to zero or compare
         * against deadline, so a past deadline can sit beside a positive remainTime.
         */
        public void setRemainTime(int remainTime) {
            this.remainTime = remainTime;
        }

        public Object getQuestionsToBeEvaluate() {
            return questionsToBeEvaluate;
        }

        public void setQuestionsToBeEvaluate(Object questionsToBeEvaluate) {
            this.questionsToBeEvaluate = questionsToBeEvaluate;
        }

        public int getAllowAnswerAfterDeadline() {
            return allowAnswerAfterDeadline;
        }

        public void setAllowAnswerAfterDeadline(int allowAnswerAfterDeadline) {
            this.allowAnswerAfterDeadline = allowAnswerAfterDeadline;
        }

        public int getAllowLookAnswerMinutes() {
            return allowLookAnswerMinutes;
        }

        public void setAllowLookAnswerMinutes(int allowLookAnswerMinutes) {
            this.allowLookAnswerMinutes = allowLookAnswerMinutes;
        }

        public int getAllowLookAnalysisMinutes() {
            return allowLookAnalysisMinutes;
        }

        public void setAllowLookAnalysisMinutes(int allowLookAnalysisMinutes) {
            this.allowLookAnalysisMinutes = allowLookAnalysisMinutes;
        }

        public int getStartDealLine() {
            return startDealLine;
        }

        public void setStartDealLine(int startDealLine) {
            this.startDealLine = startDealLine;
        }

        public Object getTestStartTime() {
            return testStartTime;
        }

        public void setTestStartTime(Object testStartTime) {
            this.testStartTime = testStartTime;
        }

        public Object getTestScore() {
            return testScore;
        }

        public void setTestScore(Object testScore) {
            this.testScore = testScore;
        }

        public Object getAutoChecked() {
            return autoChecked;
        }

        public void setAutoChecked(Object autoChecked) {
            this.autoChecked = autoChecked;
        }

        public int getWrongQuestionCount() {
            return wrongQuestionCount;
        }

        public void setWrongQuestionCount(int wrongQuestionCount) {
            this.wrongQuestionCount = wrongQuestionCount;
        }

        public int getRevisedCount() {
            return revisedCount;
        }

        public void setRevisedCount(int revisedCount) {
            this.revisedCount = revisedCount;
        }

        public Object getNeedRevise() {
            return needRevise;
        }

        public void setNeedRevise(Object needRevise) {
            this.needRevise = needRevise;
        }

        public int getNeedReviseCount() {
            return needReviseCount;
        }

        public void setNeedReviseCount(int needReviseCount) {
            this.needReviseCount = needReviseCount;
        }

        public int getCountToRepeat() {
            return countToRepeat;
        }

        /**
         * Like every setter here, it overwrites the field unconditionally. Calling it twice keeps
         * only the second value, and there is no record of whether it was ever called, since an
         * unset countToRepeat also reads as 0.
         */
        public void setCountToRepeat(int countToRepeat) {
            this.countToRepeat = countToRepeat;
        }
    }
}
