/*
 * Holds one page of live-course questions: a list of DataBean rows and a PageBean of paging
 * numbers. Each row carries the asker's details, status flags, times and a list of attachments.
 * The attachment type is the one that MyQuestionEntity's attachment type extends. The class only
 * stores values and has no logic, so whatever fills it decides every field.
 */
package com.pribetia.askquestions.entity.bean;

import com.pribetia.xtyk.bean.retrofit.CommonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of live-course questions.
 */
public class LiveDoubtListEntity extends CommonEntity {
    /**
     * Stays null until it is set. The getter returns this same list, not a copy.
     */
    private List<DataBean> data;
    /**
     * MyQuestionEntity and QAEntity use this same PageBean type, so a change to it affects all
     * three responses.
     */
    private PageBean page;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    /**
     * Its fields are primitive ints, so a value that was never set reads as 0 and can't be told
     * apart from a real 0.
     */
    public static class PageBean implements Serializable {
        private int pageIndex;
        private int pageSize;
        private int total;

        public int getPageIndex() {
            return pageIndex;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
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

    }

    /**
     * Serializable, so a row can be written as one object. Writing it also writes its attachment
     * list, so the attachment type must be serializable as well, or NotSerializableException is
     * thrown.
     */
    public static class DataBean implements Serializable {
        /**
         * When the default Gson converter that BaseBiz installs reads this class, each field is
         * filled from the JSON key of the same name. Renaming a field silently leaves it at its
         * default.
         */
        private int doubtId;
        private String questionContent;
        /**
         * The time is kept as raw text. DateUtils.getTimeText formats text in the yyyy-MM-dd
         * HH:mm:ss form and returns any other text unchanged.
         */
        private String questionTime;
        /**
         * This is a String here but an Integer in QADetailBean. StringUtils.filterStrToInt turns
         * "3" into 3, and turns null or non-numeric text into 0.
         */
        private String answerNum;
        private String avatarsImg;
        private String userName;
        private String userCode;
        private String orgName;
        private String gradeName;
        private String className;
        private String createTime;
        private String creator;
        private String sectionCode;
        private String subjectCode;
        /**
         * These flags are primitive ints, so a missing value reads as 0. QADetailBean's flags are
         * Integer and stay null instead.
         */
        private int flagPerfect;
        private int flagSolve;
        private int flagPush;
        private int questionStatus;
        private List<DoubtAttachmentVosBean> liveCourseDoubtAttachmentVos;

        public int getDoubtId() {
            return doubtId;
        }

        public void setDoubtId(int doubtId) {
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

        public String getAnswerNum() {
            return answerNum;
        }

        public void setAnswerNum(String answerNum) {
            this.answerNum = answerNum;
        }

        public String getAvatarsImg() {
            return avatarsImg;
        }

        public void setAvatarsImg(String avatarsImg) {
            this.avatarsImg = avatarsImg;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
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

        public int getFlagPerfect() {
            return flagPerfect;
        }

        public void setFlagPerfect(int flagPerfect) {
            this.flagPerfect = flagPerfect;
        }

        public int getFlagSolve() {
            return flagSolve;
        }

        public void setFlagSolve(int flagSolve) {
            this.flagSolve = flagSolve;
        }

        public int getFlagPush() {
            return flagPush;
        }

        public void setFlagPush(int flagPush) {
            this.flagPush = flagPush;
        }

        public int getQuestionStatus() {
            return questionStatus;
        }

        public void setQuestionStatus(int questionStatus) {
            this.questionStatus = questionStatus;
        }

        /**
         * Returns the stored list itself, so changes made through it change this bean. It is null
         * if never set.
         */
        public List<DoubtAttachmentVosBean> getLiveCourseDoubtAttachmentVos() {
            return liveCourseDoubtAttachmentVos;
        }

        public void setLiveCourseDoubtAttachmentVos(List<DoubtAttachmentVosBean> liveCourseDoubtAttachmentVos) {
            this.liveCourseDoubtAttachmentVos = liveCourseDoubtAttachmentVos;
        }

        /** The same attachment as a question-and-answer resource. */
        public static class DoubtAttachmentVosBean extends QAInsideResBean {
        }
    }
}
