/*
 * Holds one response record as plain mutable data: the outer object carries a business code, a
 * message, a success flag, an untyped page value and one DataBean, and each DataBean carries many
 * record attributes plus a list of ChapterListBean entries. Values enter only through the setters
 * or by direct field population and leave only through the getters. No method validates, converts,
 * copies or derives anything, so each getter returns exactly the reference or primitive last
 * stored. The three classes share no state apart from the references the parent objects hold to
 * their children, and no call order is required. All three implement Serializable without
 * declaring a serialVersionUID, so the runtime computes one from each class's shape, and adding,
 * removing or retyping a field changes it.
 */
package com.pribetia.xtyk.bean.retrofit;

import java.io.Serializable;
import java.util.List;

/**
 * None of the three classes overrides equals, hashCode or toString, so two instances with
 * identical field values are still unequal and hash differently; putting them in a HashSet or
 * using them as map keys deduplicates nothing. Fields start at Java defaults: null for references,
 * false for success and 0 for every int, and nothing here replaces those defaults.
 */
public class BasicInfoEntity implements Serializable {

    /**
     * Kept as text with no format check, and nothing ties it to success or bizMsg; the class lets
     * these three hold any combination, so a caller deciding the outcome must choose which field
     * to rely on.
     */
    private String bizCode;
    private String bizMsg;
    /**
     * A primitive, so a record where the flag was never set reads false exactly like one where it
     * was set false; the two cases cannot be told apart from this object.
     */
    private boolean success;
    /**
     * Null until setData runs, and setData accepts null, so a chain such as
     * getData().getLessonName() throws NullPointerException when no record was stored; check
     * getData() first.
     */
    private DataBean data;
    /**
     * Because the outer class is Serializable, Java serialization writes this value too, so
     * writeObject throws NotSerializableException if the object stored here does not itself
     * implement Serializable. The same holds for every Object field in DataBean.
     */
    private Object page;

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    /**
     * Returns the stored text untouched; null when never set, so string operations on the result
     * need a null check first.
     */
    public String getBizMsg() {
        return bizMsg;
    }

    public void setBizMsg(String bizMsg) {
        this.bizMsg = bizMsg;
    }

    /**
     * The is prefix matches the JavaBeans pattern for a boolean property, so property-based tools
     * see this method and setSuccess as the single property success; renaming either one breaks
     * that pairing.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the live DataBean, not a copy; setters called on the result change what this object
     * holds, and the same DataBean is reachable from every holder that was given that instance
     * through setData.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole record reference in one step; the previous DataBean is no longer
     * reachable from here, and nothing merges old and new values.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Returns the stored object as is, possibly null; nothing in this class narrows its type, so
     * callers must check it before casting.
     */
    public Object getPage() {
        return page;
    }

    public void setPage(Object page) {
        this.page = page;
    }

    /**
     * Holds the record itself. Most members are declared Object, so each keeps whatever value the
     * deserializer builds for that key: a string, a number, a boolean, a nested map or list, or
     * null. Callers must check the runtime type before casting. Declaring such a field as String
     * or int instead would change how the incoming value is bound. This nested class
     * implements Serializable, like the outer class.
     */
    public static class DataBean implements Serializable {

        /**
         * Field names pair with the get/set methods in this class by the JavaBeans naming pattern,
         * so a rename has to change the field and both accessors together, and anything that looks
         * properties up by name sees the new name. Declaration order has no effect on behaviour.
         */
        private Object cloudPublishStatus;
        private Object adminList;
        private Object currentUserRoleInCourseCode;
        private Object currentUserRoleInTeam;
        private Object checkStatus;
        private Object lessonThumbnailPath;
        private Object shareSnapshotId;
        private Object flagStandCreate;
        private Object courseName;
        private Object isQuote;
        private Object cloudClassroomChangeCount;
        private Object shareLevel;
        /**
         * Unlike most neighbours this field is String, so callers read text or null with no cast;
         * the same name and type appear in ChapterListBean, so values copy between the two levels
         * directly, e.g. chapter.setGradeCode(data.getGradeCode()).
         */
        private String gradeCode;
        private Object taskColTemplateCode;
        private Object teamTeachers;
        private Object lessonCode;
        private Object shareSnapshotNum;
        private Object flagCloudDelete;
        private Object flagTeamLesson;
        private Object unDownLoadResCount;
        private Object courseTeacherTeamVos;
        private Object shareCheckLevel;
        private Object editorName;
        /**
         * A primitive int: a record that never had it set reads 0, indistinguishable from a stored
         * 0, and nothing restricts it to any range.
         */
        private int lessonMode;
        private Object flagBaseinfoChange;
        private String textbookVerCode;
        private Object memo;
        private Object shareTime;
        private Object editStatus;
        private String teacherCode;
        private String gradeName;
        private Object topReferLessonCode;
        private Object cloudLessonId;
        private Object orgGroupgidID;
        private Object editorCode;
        private Object flagCanEdit;
        private Object srcLessonCode;
        private Object groupName;
        /**
         * Stored as a plain String; nothing parses or validates its content.
         */
        private String modifierIP;
        private Object headEditorImg;
        private Object shareCheckStatus;
        private Object editorOrgName;
        private Object currentUserRoleInCourse;
        private Object creator;
        private Object publishStatus;
        /**
         * This and afterClassTimeEnd are independent Strings; nothing parses them or checks that
         * the begin value comes before the end value, so any range logic must parse both first.
         */
        private String afterClassTimeBegin;
        private Object lessonClassroomResList;
        private Object publishTime;
        private Object shareCheckTime;
        private Object referCount;
        private Object courseCode;
        private Object standClassroomChangeCount;
        private Object flagCloudCreate;
        private Object tbCode;
        private Object shareTypeName;
        private Object favoriteCount;
        private String termCode;
        private String modifier;
        private Object yearTermCode;
        private String lessonName;
        private String teacherName;
        private Object termName;
        private Object kpList;
        private String sectionCode;
        private String teachingClassCode;
        private Object headEditorName;
        private Object headEditorOrgName;
        /**
         * Primitive int, 0 until set. ChapterListBean also declares lessonId as int, so the two
         * compare with == directly: a DataBean with lessonId 42 and a chapter entry with lessonId
         * 42 match without unboxing or casting.
         */
        private int lessonId;
        private String afterClassTimeEnd;
        private Object unUpLoadResCount;
        /**
         * Primitive int, 0 when never set; no method increments or checks it, so any versioning
         * rule has to live with the caller.
         */
        private int sysVer;
        private Object createTime;
        private Object lessonObjective;
        private Object currentUserAuthority;
        private Object flagChange;
        private Object flagCompareCloud;
        private Object sourceInfo;
        private Object commentCount;
        private Object browseCount;
        private Object lessonPublishId;
        private Object lessonPublishVoList;
        /**
         * Held as a String with no date parsing, so comparing two values as strings follows
         * character order, which matches calendar order only when both share one fixed-width
         * layout.
         */
        private String planDate;
        private String subjectCode;
        private String subjectName;
        private String sectionName;
        private Object flagDelete;
        private String teacherCodeGlobal;
        private Object unTransResCount;
        private Object clickCount;
        private Object publishedClassObject;
        private Object studyYearName;
        private Object headEditorCode;
        private String orgCode;
        private Object editorOrgCode;
        private Object creatorIP;
        private Object sourceType;
        private Object keyDifficultPoint;
        private Object lastReferLessonCode;
        private Object textbookVerName;
        private Object badCount;
        private Object lessonTaskResList;
        private Object teamPublishStatus;
        private Object goodCount;
        private Object lockStatus;
        private String studyYearCode;
        private Object sortType;
        private Object downloadCount;
        /**
         * studyTimeEnd and studyTimeBegin are separate Strings with no check that one precedes the
         * other.
         */
        private String studyTimeEnd;
        private Object publishedClassStr;
        private String studyTimeBegin;
        private Object guid;
        private String modifyTime;
        private Object dispOrder;

        /**
         * These accessors come before the declaration of id further down; Java lets methods use a
         * field declared later in the class body, so moving either part changes nothing.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Primitive int, 0 until set; ChapterListBean has its own int id, and nothing links the
         * two values.
         */
        private int id;
        private String orgName;
        private Object commentNoRead;
        private Object lessonReviewVos;

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        /**
         * Returns the stored object untouched. Casting it blindly throws ClassCastException when
         * the runtime class differs, e.g. a (String) cast applied to an Integer; test with
         * instanceof first.
         */
        public Object getCommentNoRead() {
            return commentNoRead;
        }

        public void setCommentNoRead(Object commentNoRead) {
            this.commentNoRead = commentNoRead;
        }

        public Object getLessonReviewVos() {
            return lessonReviewVos;
        }

        public void setLessonReviewVos(Object lessonReviewVos) {
            this.lessonReviewVos = lessonReviewVos;
        }

        /**
         * Comparing an Object field with equals depends on the exact boxed type:
         * Integer.valueOf(3).equals(Long.valueOf(3)) is false, so for numeric content check
         * instanceof Number and compare intValue() or longValue() instead.
         */
        public Object getCloudPublishStatus() {
            return cloudPublishStatus;
        }

        public void setCloudPublishStatus(Object cloudPublishStatus) {
            this.cloudPublishStatus = cloudPublishStatus;
        }

        /**
         * If the stored object is a mutable collection or map, this returns that same instance, so
         * changes the caller makes to it show through this bean and to anyone else holding it.
         */
        public Object getAdminList() {
            return adminList;
        }

        public void setAdminList(Object adminList) {
            this.adminList = adminList;
        }

        public Object getCurrentUserRoleInCourseCode() {
            return currentUserRoleInCourseCode;
        }

        public void setCurrentUserRoleInCourseCode(Object currentUserRoleInCourseCode) {
            this.currentUserRoleInCourseCode = currentUserRoleInCourseCode;
        }

        public Object getCurrentUserRoleInTeam() {
            return currentUserRoleInTeam;
        }

        public void setCurrentUserRoleInTeam(Object currentUserRoleInTeam) {
            this.currentUserRoleInTeam = currentUserRoleInTeam;
        }

        public Object getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(Object checkStatus) {
            this.checkStatus = checkStatus;
        }

        public Object getLessonThumbnailPath() {
            return lessonThumbnailPath;
        }

        public void setLessonThumbnailPath(Object lessonThumbnailPath) {
            this.lessonThumbnailPath = lessonThumbnailPath;
        }

        public Object getShareSnapshotId() {
            return shareSnapshotId;
        }

        public void setShareSnapshotId(Object shareSnapshotId) {
            this.shareSnapshotId = shareSnapshotId;
        }

        public Object getFlagStandCreate() {
            return flagStandCreate;
        }

        public void setFlagStandCreate(Object flagStandCreate) {
            this.flagStandCreate = flagStandCreate;
        }

        public Object getCourseName() {
            return courseName;
        }

        public void setCourseName(Object courseName) {
            this.courseName = courseName;
        }

        public Object getIsQuote() {
            return isQuote;
        }

        public void setIsQuote(Object isQuote) {
            this.isQuote = isQuote;
        }

        public Object getCloudClassroomChangeCount() {
            return cloudClassroomChangeCount;
        }

        public void setCloudClassroomChangeCount(Object cloudClassroomChangeCount) {
            this.cloudClassroomChangeCount = cloudClassroomChangeCount;
        }

        public Object getShareLevel() {
            return shareLevel;
        }

        public void setShareLevel(Object shareLevel) {
            this.shareLevel = shareLevel;
        }

        /**
         * Returns the stored String or null with no trimming or normalising, so equality checks
         * against other codes are exact and case-sensitive.
         */
        public String getGradeCode() {
            return gradeCode;
        }

        public void setGradeCode(String gradeCode) {
            this.gradeCode = gradeCode;
        }

        public Object getTaskColTemplateCode() {
            return taskColTemplateCode;
        }

        public void setTaskColTemplateCode(Object taskColTemplateCode) {
            this.taskColTemplateCode = taskColTemplateCode;
        }

        public Object getTeamTeachers() {
            return teamTeachers;
        }

        public void setTeamTeachers(Object teamTeachers) {
            this.teamTeachers = teamTeachers;
        }

        public Object getLessonCode() {
            return lessonCode;
        }

        public void setLessonCode(Object lessonCode) {
            this.lessonCode = lessonCode;
        }

        public Object getShareSnapshotNum() {
            return shareSnapshotNum;
        }

        public void setShareSnapshotNum(Object shareSnapshotNum) {
            this.shareSnapshotNum = shareSnapshotNum;
        }

        public Object getFlagCloudDelete() {
            return flagCloudDelete;
        }

        public void setFlagCloudDelete(Object flagCloudDelete) {
            this.flagCloudDelete = flagCloudDelete;
        }

        public Object getFlagTeamLesson() {
            return flagTeamLesson;
        }

        public void setFlagTeamLesson(Object flagTeamLesson) {
            this.flagTeamLesson = flagTeamLesson;
        }

        public Object getUnDownLoadResCount() {
            return unDownLoadResCount;
        }

        public void setUnDownLoadResCount(Object unDownLoadResCount) {
            this.unDownLoadResCount = unDownLoadResCount;
        }

        public Object getCourseTeacherTeamVos() {
            return courseTeacherTeamVos;
        }

        public void setCourseTeacherTeamVos(Object courseTeacherTeamVos) {
            this.courseTeacherTeamVos = courseTeacherTeamVos;
        }

        public Object getShareCheckLevel() {
            return shareCheckLevel;
        }

        public void setShareCheckLevel(Object shareCheckLevel) {
            this.shareCheckLevel = shareCheckLevel;
        }

        public Object getEditorName() {
            return editorName;
        }

        public void setEditorName(Object editorName) {
            this.editorName = editorName;
        }

        /**
         * Never null, being primitive; 0 stands both for an unset field and a stored zero.
         */
        public int getLessonMode() {
            return lessonMode;
        }

        public void setLessonMode(int lessonMode) {
            this.lessonMode = lessonMode;
        }

        public Object getFlagBaseinfoChange() {
            return flagBaseinfoChange;
        }

        public void setFlagBaseinfoChange(Object flagBaseinfoChange) {
            this.flagBaseinfoChange = flagBaseinfoChange;
        }

        /**
         * textbookVerCode is a String at both levels, so copying it into ChapterListBean needs no
         * conversion, while textbookVerName in this class is Object and needs a type check before
         * use as text.
         */
        public String getTextbookVerCode() {
            return textbookVerCode;
        }

        public void setTextbookVerCode(String textbookVerCode) {
            this.textbookVerCode = textbookVerCode;
        }

        public Object getMemo() {
            return memo;
        }

        public void setMemo(Object memo) {
            this.memo = memo;
        }

        public Object getShareTime() {
            return shareTime;
        }

        public void setShareTime(Object shareTime) {
            this.shareTime = shareTime;
        }

        public Object getEditStatus() {
            return editStatus;
        }

        public void setEditStatus(Object editStatus) {
            this.editStatus = editStatus;
        }

        /**
         * teacherCode and teacherCodeGlobal are separate String fields; setting one never updates
         * the other, so code that relies on both has to set both.
         */
        public String getTeacherCode() {
            return teacherCode;
        }

        public void setTeacherCode(String teacherCode) {
            this.teacherCode = teacherCode;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public Object getTopReferLessonCode() {
            return topReferLessonCode;
        }

        public void setTopReferLessonCode(Object topReferLessonCode) {
            this.topReferLessonCode = topReferLessonCode;
        }

        public Object getCloudLessonId() {
            return cloudLessonId;
        }

        public void setCloudLessonId(Object cloudLessonId) {
            this.cloudLessonId = cloudLessonId;
        }

        public Object getOrgGroupgidID() {
            return orgGroupgidID;
        }

        public void setOrgGroupgidID(Object orgGroupgidID) {
            this.orgGroupgidID = orgGroupgidID;
        }

        public Object getEditorCode() {
            return editorCode;
        }

        public void setEditorCode(Object editorCode) {
            this.editorCode = editorCode;
        }

        public Object getFlagCanEdit() {
            return flagCanEdit;
        }

        public void setFlagCanEdit(Object flagCanEdit) {
            this.flagCanEdit = flagCanEdit;
        }

        public Object getSrcLessonCode() {
            return srcLessonCode;
        }

        public void setSrcLessonCode(Object srcLessonCode) {
            this.srcLessonCode = srcLessonCode;
        }

        public Object getGroupName() {
            return groupName;
        }

        public void setGroupName(Object groupName) {
            this.groupName = groupName;
        }

        public String getModifierIP() {
            return modifierIP;
        }

        public void setModifierIP(String modifierIP) {
            this.modifierIP = modifierIP;
        }

        public Object getHeadEditorImg() {
            return headEditorImg;
        }

        public void setHeadEditorImg(Object headEditorImg) {
            this.headEditorImg = headEditorImg;
        }

        public Object getShareCheckStatus() {
            return shareCheckStatus;
        }

        public void setShareCheckStatus(Object shareCheckStatus) {
            this.shareCheckStatus = shareCheckStatus;
        }

        public Object getEditorOrgName() {
            return editorOrgName;
        }

        public void setEditorOrgName(Object editorOrgName) {
            this.editorOrgName = editorOrgName;
        }

        public Object getCurrentUserRoleInCourse() {
            return currentUserRoleInCourse;
        }

        public void setCurrentUserRoleInCourse(Object currentUserRoleInCourse) {
            this.currentUserRoleInCourse = currentUserRoleInCourse;
        }

        public Object getCreator() {
            return creator;
        }

        public void setCreator(Object creator) {
            this.creator = creator;
        }

        public Object getPublishStatus() {
            return publishStatus;
        }

        public void setPublishStatus(Object publishStatus) {
            this.publishStatus = publishStatus;
        }

        public String getAfterClassTimeBegin() {
            return afterClassTimeBegin;
        }

        public void setAfterClassTimeBegin(String afterClassTimeBegin) {
            this.afterClassTimeBegin = afterClassTimeBegin;
        }

        public Object getLessonClassroomResList() {
            return lessonClassroomResList;
        }

        public void setLessonClassroomResList(Object lessonClassroomResList) {
            this.lessonClassroomResList = lessonClassroomResList;
        }

        public Object getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(Object publishTime) {
            this.publishTime = publishTime;
        }

        public Object getShareCheckTime() {
            return shareCheckTime;
        }

        public void setShareCheckTime(Object shareCheckTime) {
            this.shareCheckTime = shareCheckTime;
        }

        public Object getReferCount() {
            return referCount;
        }

        public void setReferCount(Object referCount) {
            this.referCount = referCount;
        }

        public Object getCourseCode() {
            return courseCode;
        }

        public void setCourseCode(Object courseCode) {
            this.courseCode = courseCode;
        }

        public Object getStandClassroomChangeCount() {
            return standClassroomChangeCount;
        }

        public void setStandClassroomChangeCount(Object standClassroomChangeCount) {
            this.standClassroomChangeCount = standClassroomChangeCount;
        }

        public Object getFlagCloudCreate() {
            return flagCloudCreate;
        }

        public void setFlagCloudCreate(Object flagCloudCreate) {
            this.flagCloudCreate = flagCloudCreate;
        }

        /**
         * tbCode is Object both here and in ChapterListBean, so it copies between levels without a
         * cast, but its content still needs a runtime type check before use.
         */
        public Object getTbCode() {
            return tbCode;
        }

        public void setTbCode(Object tbCode) {
            this.tbCode = tbCode;
        }

        public Object getShareTypeName() {
            return shareTypeName;
        }

        public void setShareTypeName(Object shareTypeName) {
            this.shareTypeName = shareTypeName;
        }

        public Object getFavoriteCount() {
            return favoriteCount;
        }

        public void setFavoriteCount(Object favoriteCount) {
            this.favoriteCount = favoriteCount;
        }

        /**
         * termCode is a String here and in ChapterListBean; yearTermCode and termName are Object
         * and are not derived from it, so the three can hold unrelated values.
         */
        public String getTermCode() {
            return termCode;
        }

        public void setTermCode(String termCode) {
            this.termCode = termCode;
        }

        public String getModifier() {
            return modifier;
        }

        public void setModifier(String modifier) {
            this.modifier = modifier;
        }

        public Object getYearTermCode() {
            return yearTermCode;
        }

        public void setYearTermCode(Object yearTermCode) {
            this.yearTermCode = yearTermCode;
        }

        public String getLessonName() {
            return lessonName;
        }

        public void setLessonName(String lessonName) {
            this.lessonName = lessonName;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public Object getTermName() {
            return termName;
        }

        public void setTermName(Object termName) {
            this.termName = termName;
        }

        /**
         * The stored value comes back as Object; to iterate, test instanceof List or Iterable
         * first, because a cast on a scalar throws ClassCastException and iterating a null result
         * throws NullPointerException.
         */
        public Object getKpList() {
            return kpList;
        }

        public void setKpList(Object kpList) {
            this.kpList = kpList;
        }

        public String getSectionCode() {
            return sectionCode;
        }

        public void setSectionCode(String sectionCode) {
            this.sectionCode = sectionCode;
        }

        public String getTeachingClassCode() {
            return teachingClassCode;
        }

        public void setTeachingClassCode(String teachingClassCode) {
            this.teachingClassCode = teachingClassCode;
        }

        public Object getHeadEditorName() {
            return headEditorName;
        }

        public void setHeadEditorName(Object headEditorName) {
            this.headEditorName = headEditorName;
        }

        public Object getHeadEditorOrgName() {
            return headEditorOrgName;
        }

        public void setHeadEditorOrgName(Object headEditorOrgName) {
            this.headEditorOrgName = headEditorOrgName;
        }

        /**
         * Returns the primitive directly; when no value was ever set the result is 0, so a lookup
         * by this id has to decide whether 0 means absent.
         */
        public int getLessonId() {
            return lessonId;
        }

        public void setLessonId(int lessonId) {
            this.lessonId = lessonId;
        }

        public String getAfterClassTimeEnd() {
            return afterClassTimeEnd;
        }

        public void setAfterClassTimeEnd(String afterClassTimeEnd) {
            this.afterClassTimeEnd = afterClassTimeEnd;
        }

        public Object getUnUpLoadResCount() {
            return unUpLoadResCount;
        }

        public void setUnUpLoadResCount(Object unUpLoadResCount) {
            this.unUpLoadResCount = unUpLoadResCount;
        }

        public int getSysVer() {
            return sysVer;
        }

        public void setSysVer(int sysVer) {
            this.sysVer = sysVer;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getLessonObjective() {
            return lessonObjective;
        }

        public void setLessonObjective(Object lessonObjective) {
            this.lessonObjective = lessonObjective;
        }

        public Object getCurrentUserAuthority() {
            return currentUserAuthority;
        }

        public void setCurrentUserAuthority(Object currentUserAuthority) {
            this.currentUserAuthority = currentUserAuthority;
        }

        public Object getFlagChange() {
            return flagChange;
        }

        public void setFlagChange(Object flagChange) {
            this.flagChange = flagChange;
        }

        public Object getFlagCompareCloud() {
            return flagCompareCloud;
        }

        public void setFlagCompareCloud(Object flagCompareCloud) {
            this.flagCompareCloud = flagCompareCloud;
        }

        public Object getSourceInfo() {
            return sourceInfo;
        }

        public void setSourceInfo(Object sourceInfo) {
            this.sourceInfo = sourceInfo;
        }

        public Object getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(Object commentCount) {
            this.commentCount = commentCount;
        }

        public Object getBrowseCount() {
            return browseCount;
        }

        public void setBrowseCount(Object browseCount) {
            this.browseCount = browseCount;
        }

        public Object getLessonPublishId() {
            return lessonPublishId;
        }

        public void setLessonPublishId(Object lessonPublishId) {
            this.lessonPublishId = lessonPublishId;
        }

        public Object getLessonPublishVoList() {
            return lessonPublishVoList;
        }

        public void setLessonPublishVoList(Object lessonPublishVoList) {
            this.lessonPublishVoList = lessonPublishVoList;
        }

        public String getPlanDate() {
            return planDate;
        }

        public void setPlanDate(String planDate) {
            this.planDate = planDate;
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

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public Object getFlagDelete() {
            return flagDelete;
        }

        public void setFlagDelete(Object flagDelete) {
            this.flagDelete = flagDelete;
        }

        public String getTeacherCodeGlobal() {
            return teacherCodeGlobal;
        }

        public void setTeacherCodeGlobal(String teacherCodeGlobal) {
            this.teacherCodeGlobal = teacherCodeGlobal;
        }

        public Object getUnTransResCount() {
            return unTransResCount;
        }

        public void setUnTransResCount(Object unTransResCount) {
            this.unTransResCount = unTransResCount;
        }

        public Object getClickCount() {
            return clickCount;
        }

        public void setClickCount(Object clickCount) {
            this.clickCount = clickCount;
        }

        public Object getPublishedClassObject() {
            return publishedClassObject;
        }

        public void setPublishedClassObject(Object publishedClassObject) {
            this.publishedClassObject = publishedClassObject;
        }

        public Object getStudyYearName() {
            return studyYearName;
        }

        public void setStudyYearName(Object studyYearName) {
            this.studyYearName = studyYearName;
        }

        public Object getHeadEditorCode() {
            return headEditorCode;
        }

        public void setHeadEditorCode(Object headEditorCode) {
            this.headEditorCode = headEditorCode;
        }

        /**
         * orgCode is a String here and in ChapterListBean, while editorOrgCode in this class is
         * Object; the class keeps none of these in step with the others.
         */
        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public Object getEditorOrgCode() {
            return editorOrgCode;
        }

        public void setEditorOrgCode(Object editorOrgCode) {
            this.editorOrgCode = editorOrgCode;
        }

        public Object getCreatorIP() {
            return creatorIP;
        }

        public void setCreatorIP(Object creatorIP) {
            this.creatorIP = creatorIP;
        }

        public Object getSourceType() {
            return sourceType;
        }

        public void setSourceType(Object sourceType) {
            this.sourceType = sourceType;
        }

        public Object getKeyDifficultPoint() {
            return keyDifficultPoint;
        }

        public void setKeyDifficultPoint(Object keyDifficultPoint) {
            this.keyDifficultPoint = keyDifficultPoint;
        }

        public Object getLastReferLessonCode() {
            return lastReferLessonCode;
        }

        public void setLastReferLessonCode(Object lastReferLessonCode) {
            this.lastReferLessonCode = lastReferLessonCode;
        }

        public Object getTextbookVerName() {
            return textbookVerName;
        }

        public void setTextbookVerName(Object textbookVerName) {
            this.textbookVerName = textbookVerName;
        }

        public Object getBadCount() {
            return badCount;
        }

        public void setBadCount(Object badCount) {
            this.badCount = badCount;
        }

        public Object getLessonTaskResList() {
            return lessonTaskResList;
        }

        public void setLessonTaskResList(Object lessonTaskResList) {
            this.lessonTaskResList = lessonTaskResList;
        }

        public Object getTeamPublishStatus() {
            return teamPublishStatus;
        }

        public void setTeamPublishStatus(Object teamPublishStatus) {
            this.teamPublishStatus = teamPublishStatus;
        }

        public Object getGoodCount() {
            return goodCount;
        }

        public void setGoodCount(Object goodCount) {
            this.goodCount = goodCount;
        }

        public Object getLockStatus() {
            return lockStatus;
        }

        public void setLockStatus(Object lockStatus) {
            this.lockStatus = lockStatus;
        }

        /**
         * studyYearCode is String while studyYearName is Object; the class keeps no relation
         * between them, so setting one leaves the other as it was.
         */
        public String getStudyYearCode() {
            return studyYearCode;
        }

        public void setStudyYearCode(String studyYearCode) {
            this.studyYearCode = studyYearCode;
        }

        public Object getSortType() {
            return sortType;
        }

        public void setSortType(Object sortType) {
            this.sortType = sortType;
        }

        public Object getDownloadCount() {
            return downloadCount;
        }

        public void setDownloadCount(Object downloadCount) {
            this.downloadCount = downloadCount;
        }

        public String getStudyTimeEnd() {
            return studyTimeEnd;
        }

        public void setStudyTimeEnd(String studyTimeEnd) {
            this.studyTimeEnd = studyTimeEnd;
        }

        public Object getPublishedClassStr() {
            return publishedClassStr;
        }

        public void setPublishedClassStr(Object publishedClassStr) {
            this.publishedClassStr = publishedClassStr;
        }

        public String getStudyTimeBegin() {
            return studyTimeBegin;
        }

        public void setStudyTimeBegin(String studyTimeBegin) {
            this.studyTimeBegin = studyTimeBegin;
        }

        public Object getGuid() {
            return guid;
        }

        public void setGuid(Object guid) {
            this.guid = guid;
        }

        /**
         * modifyTime is a String at both levels and no other setter touches it; changing any other
         * field leaves it unchanged, so a change timestamp must be set explicitly.
         */
        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        /**
         * To copy this into ChapterListBean.setDispOrder(int), check instanceof Number and call
         * intValue(): a Double 2.0 gives 2 and 2.7 also gives 2, since intValue truncates toward
         * zero. A String value needs Integer.parseInt, which throws NumberFormatException on
         * non-numeric text.
         */
        public Object getDispOrder() {
            return dispOrder;
        }

        public void setDispOrder(Object dispOrder) {
            this.dispOrder = dispOrder;
        }



        /**
         * Null until setChapterList runs, with no empty list by default, so loops must check for
         * null first. The list keeps whatever order it was given; nothing here sorts it by
         * dispOrder or any other field.
         */
        private List<ChapterListBean> chapterList;
        /**
         * Returns the live list, not a copy; adding or removing entries through the result changes
         * this bean's chapter list directly.
         */
        public List<ChapterListBean> getChapterList() {
            return chapterList;
        }

        /**
         * Stores the caller's list reference itself, so later changes the caller makes to that
         * list show up here. For Java serialization of the outer object to succeed, the list
         * implementation must be Serializable too; the entries already are, by their class
         * declaration.
         */
        public void setChapterList(List<ChapterListBean> chapterList) {
            this.chapterList = chapterList;
        }

        /**
         * One entry of chapterList. Several names repeat ones in DataBean with a different type:
         * lessonCode is String here but Object there, and dispOrder is int here but Object there.
         * Code that copies values between the two levels cannot assign one to the other without a
         * cast or conversion. This class also implements Serializable.
         */
        public static class ChapterListBean implements Serializable {

            /**
             * Field names mirror several in DataBean, but no code links an entry to its parent; an
             * entry's lessonId, orgCode or termCode can differ from the enclosing DataBean's
             * values, and nothing reconciles them.
             */
            private String textbookVerCode;
            private int lessonId;
            private String chapterFullName;
            private String gradeCode;
            private String lessonCode;
            private Object tbCode;
            private String orgCode;
            private String modifier;
            private String sectionCode;
            private String modifierIP;
            private String modifyTime;
            private String chapterCode;
            /**
             * id, lessonId and dispOrder are primitive ints, so an entry built without them reads
             * 0 for each; a missing value and an explicit 0 look the same.
             */
            private int id;
            private String subjectCode;
            /**
             * Nothing in this class or its parent orders entries by this value; sorting needs an
             * explicit comparator such as Comparator.comparingInt(ChapterListBean::getDispOrder),
             * which puts an entry left at 0 ahead of one with 1.
             */
            private int dispOrder;
            private String termCode;

            public String getTextbookVerCode() {
                return textbookVerCode;
            }

            public void setTextbookVerCode(String textbookVerCode) {
                this.textbookVerCode = textbookVerCode;
            }

            /**
             * Being int at this level, the result compares with DataBean.getLessonId() by ==: an
             * entry with 7 matches a record with 7, and two unset values both read 0 and also
             * match.
             */
            public int getLessonId() {
                return lessonId;
            }

            public void setLessonId(int lessonId) {
                this.lessonId = lessonId;
            }

            /**
             * Stored as given; nothing builds it from chapterCode or any other field, so changing
             * chapterCode leaves this value unchanged.
             */
            public String getChapterFullName() {
                return chapterFullName;
            }

            public void setChapterFullName(String chapterFullName) {
                this.chapterFullName = chapterFullName;
            }

            public String getGradeCode() {
                return gradeCode;
            }

            public void setGradeCode(String gradeCode) {
                this.gradeCode = gradeCode;
            }

            /**
             * Returns String while DataBean.getLessonCode() returns Object;
             * this.getLessonCode().equals(data.getLessonCode()) still compiles because equals
             * takes Object, and it returns false when the other side is null or not a String, but
             * it throws NullPointerException if this side is null.
             */
            public String getLessonCode() {
                return lessonCode;
            }

            public void setLessonCode(String lessonCode) {
                this.lessonCode = lessonCode;
            }

            /**
             * tbCode is the one field in this class declared Object, so this is the only getter
             * here whose result needs a runtime type check before casting.
             */
            public Object getTbCode() {
                return tbCode;
            }

            public void setTbCode(Object tbCode) {
                this.tbCode = tbCode;
            }

            public String getOrgCode() {
                return orgCode;
            }

            public void setOrgCode(String orgCode) {
                this.orgCode = orgCode;
            }

            public String getModifier() {
                return modifier;
            }

            public void setModifier(String modifier) {
                this.modifier = modifier;
            }

            public String getSectionCode() {
                return sectionCode;
            }

            public void setSectionCode(String sectionCode) {
                this.sectionCode = sectionCode;
            }

            public String getModifierIP() {
                return modifierIP;
            }

            public void setModifierIP(String modifierIP) {
                this.modifierIP = modifierIP;
            }

            public String getModifyTime() {
                return modifyTime;
            }

            public void setModifyTime(String modifyTime) {
                this.modifyTime = modifyTime;
            }

            public String getChapterCode() {
                return chapterCode;
            }

            public void setChapterCode(String chapterCode) {
                this.chapterCode = chapterCode;
            }

            /**
             * Returns this entry's own id; it has no connection to DataBean.getId(), so an entry
             * with id 3 inside a record with id 3 implies nothing about how the two relate.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getSubjectCode() {
                return subjectCode;
            }

            public void setSubjectCode(String subjectCode) {
                this.subjectCode = subjectCode;
            }

            public int getDispOrder() {
                return dispOrder;
            }

            public void setDispOrder(int dispOrder) {
                this.dispOrder = dispOrder;
            }

            public String getTermCode() {
                return termCode;
            }

            /**
             * Like every setter in the file, this stores the argument without checks, so null is
             * accepted and later reads return null.
             */
            public void setTermCode(String termCode) {
                this.termCode = termCode;
            }
        }
    }
}
