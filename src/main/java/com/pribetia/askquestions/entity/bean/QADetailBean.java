/*
 * Holds one question in full: its content, times, asker details, subject and course codes, counts,
 * status flags, a linked resource, its attachments and the chapters it is bound to as
 * code-and-name pairs. Its numbers are boxed Integers, so a value that was never set stays null
 * rather than 0. The class only stores values and is Serializable, so the whole question, with its
 * lists, can be written as one object.
 */
package com.pribetia.askquestions.entity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One question with its attachments and the chapters it is bound to.
 */
public class QADetailBean implements Serializable {
    /**
     * Unboxing a null Integer throws NullPointerException. For example, int id = bean.getDoubtId()
     * throws on a bean whose id was never set, so check for null first.
     */
    private Integer doubtId;
    private String questionContent;
    private String questionTime;
    /**
     * Like the other times here, this is kept as raw text, and nothing in this class parses it.
     */
    private String commentTime;
    private String userCode;
    private String userName;
    private String avatarsImg;
    private String orgName;
    private String gradeName;
    private String className;
    private String createTime;
    private String creator;
    private String sectionCode;
    private String subjectCode;
    private String subjectName;
    private String liveCourseCode;
    /**
     * This is an Integer here but a String in the list entities. Code that moves the count between
     * them must convert: filterStrToInt("3") gives 3, filterStr(3) gives "3", and filterStr(null)
     * gives "".
     */
    private Integer answerNum;
    /**
     * These flags can be null. A check written as Integer.valueOf(1).equals(getFlagPerfect())
     * gives false for null instead of throwing, which the == operator against an int would do.
     */
    private Integer flagPerfect;
    private Integer flagSolve;
    private Integer flagClose;
    private Integer flagPush;
    private Integer flagRedSpot;
    private Integer questionStatus;
    private String resCode;
    private String resName;
    private Integer resTypeL1;
    private String linkPath;
    /**
     * The elements are of the base attachment type. A list of the subtypes can be copied into a
     * list of this type, as MyDoubtInsideResAdapter does in the other direction, but this list
     * can't be copied into a list of LiveDoubtListEntity's attachment subtype without a cast for
     * each element.
     */
    private List<QAInsideResBean> doubtAttachmentVos;
    /**
     * Each entry pairs a code with a name. If the entries are turned into
     * ChapterKnowledgePointBean(code, fullName), two entries with the same tbcCode count as one
     * chapter there.
     */
    private List<DoubtChapterRelVosBean> doubtChapterRelVos;

    public Integer getDoubtId() {
        return doubtId;
    }

    public void setDoubtId(Integer doubtId) {
        this.doubtId = doubtId;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public String getQuestionTime() {
        return questionTime;
    }

    public void setQuestionTime(String questionTime) {
        this.questionTime = questionTime;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatarsImg() {
        return avatarsImg;
    }

    public void setAvatarsImg(String avatarsImg) {
        this.avatarsImg = avatarsImg;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getSectionCode() {
        return sectionCode;
    }

    public void setSectionCode(String sectionCode) {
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

    public String getLiveCourseCode() {
        return liveCourseCode;
    }

    public void setLiveCourseCode(String liveCourseCode) {
        this.liveCourseCode = liveCourseCode;
    }

    public Integer getAnswerNum() {
        return answerNum;
    }

    public void setAnswerNum(Integer answerNum) {
        this.answerNum = answerNum;
    }

    public Integer getFlagPerfect() {
        return flagPerfect;
    }

    public void setFlagPerfect(Integer flagPerfect) {
        this.flagPerfect = flagPerfect;
    }

    public Integer getFlagSolve() {
        return flagSolve;
    }

    public void setFlagSolve(Integer flagSolve) {
        this.flagSolve = flagSolve;
    }

    public Integer getFlagClose() {
        return flagClose;
    }

    public void setFlagClose(Integer flagClose) {
        this.flagClose = flagClose;
    }

    public Integer getFlagPush() {
        return flagPush;
    }

    public void setFlagPush(Integer flagPush) {
        this.flagPush = flagPush;
    }

    public Integer getFlagRedSpot() {
        return flagRedSpot;
    }

    public void setFlagRedSpot(Integer flagRedSpot) {
        this.flagRedSpot = flagRedSpot;
    }

    public Integer getQuestionStatus() {
        return questionStatus;
    }

    public void setQuestionStatus(Integer questionStatus) {
        this.questionStatus = questionStatus;
    }

    public String getResCode() {
        return resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public Integer getResTypeL1() {
        return resTypeL1;
    }

    public void setResTypeL1(Integer resTypeL1) {
        this.resTypeL1 = resTypeL1;
    }

    public String getLinkPath() {
        return linkPath;
    }

    public void setLinkPath(String linkPath) {
        this.linkPath = linkPath;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean.
     */
    public List<QAInsideResBean> getDoubtAttachmentVos() {
        return doubtAttachmentVos;
    }

    public void setDoubtAttachmentVos(List<QAInsideResBean> doubtAttachmentVos) {
        this.doubtAttachmentVos = doubtAttachmentVos;
    }

    public List<DoubtChapterRelVosBean> getDoubtChapterRelVos() {
        return doubtChapterRelVos;
    }

    public void setDoubtChapterRelVos(List<DoubtChapterRelVosBean> doubtChapterRelVos) {
        this.doubtChapterRelVos = doubtChapterRelVos;
    }

    /**
     * Serializable, so that writing a QADetailBean with chapters succeeds. An element type that
     * isn't serializable would make the whole write fail.
     */
    public static class DoubtChapterRelVosBean implements Serializable {
        private String tbcCode;
        private String tbcName;

        public String getTbcCode() {
            return tbcCode;
        }

        public void setTbcCode(String tbcCode) {
            this.tbcCode = tbcCode;
        }

        public String getTbcName() {
            return tbcName;
        }

        public void setTbcName(String tbcName) {
            this.tbcName = tbcName;
        }

    }
}
