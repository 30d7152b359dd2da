/*
 * Holds one page of my own live-course questions: a list of DataBean rows and paging numbers of
 * the LiveDoubtListEntity.PageBean type, so both responses share one paging shape. Each row keeps
 * its content, apply time, check status, answer count as text, and attachments.
 */
package com.pribetia.askquestions.entity.bean;

import com.pribetia.xtyk.bean.retrofit.CommonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of my questions in a live course, with their check status.
 */
public class MyQuestionEntity extends CommonEntity {
    private List<DataBean> data;
    private LiveDoubtListEntity.PageBean page;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public LiveDoubtListEntity.PageBean getPage() {
        return page;
    }

    public void setPage(LiveDoubtListEntity.PageBean page) {
        this.page = page;
    }

    public static class DataBean implements Serializable {
        private int doubtId;
        private String questionContent;
        private String applyTime;
        /**
         * This is a primitive int, so a missing value reads as 0, the same as a real 0.
         */
        private int checkStatus;
        private String answerNum;
        private List<LiveCourseDoubtAttachmentVosBean> liveCourseDoubtAttachmentVos;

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

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public int getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(int checkStatus) {
            this.checkStatus = checkStatus;
        }

        public String getAnswerNum() {
            return answerNum;
        }

        public void setAnswerNum(String answerNum) {
            this.answerNum = answerNum;
        }

        /**
         * Returns the stored list itself, not a copy. It is null if never set.
         */
        public List<LiveCourseDoubtAttachmentVosBean> getLiveCourseDoubtAttachmentVos() {
            return liveCourseDoubtAttachmentVos;
        }

        public void setLiveCourseDoubtAttachmentVos(List<LiveCourseDoubtAttachmentVosBean> liveCourseDoubtAttachmentVos) {
            this.liveCourseDoubtAttachmentVos = liveCourseDoubtAttachmentVos;
        }

        /**
         * Adds nothing to its parent. Being a subtype is what lets MyDoubtInsideResAdapter copy a
         * list of these into a list of the parent type.
         */
        public static class LiveCourseDoubtAttachmentVosBean extends LiveDoubtListEntity.DataBean.DoubtAttachmentVosBean {
        }
    }
}
