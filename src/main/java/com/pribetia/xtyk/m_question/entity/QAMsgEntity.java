/*
 * Carries one page of notices as parsed from the server reply: data holds the notices in reply
 * order, and page reuses QAEntity's paging bean, so message paging is read the same way as the
 * question lists.
 */
package com.pribetia.xtyk.m_question.entity;

import com.pribetia.xtyk.bean.retrofit.CommonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the Q&A message list request: one page of notices about the user's questions.
 */
public class QAMsgEntity extends CommonEntity {

    private List<DataBean> data;
    private QAEntity.PageBean page;

    public List<DataBean> getData() {
        return data;
    }

    public QAEntity.PageBean getPage() {
        return page;
    }

    public static class DataBean implements Serializable {
        private int doubtId;
        private String noticeContent;
        private int flagRead;
        private String sendTime;

        public int getDoubtId() {
            return doubtId;
        }

        public String getNoticeContent() {
            return noticeContent;
        }

        public int getFlagRead() {
            return flagRead;
        }

        /**
         * Changes only this object and sends nothing; the read flag on the server is set by
         * QABiz.updateFlagRead, which takes the doubtId as a String.
         */
        public void setFlagRead(int flagRead) {
            this.flagRead = flagRead;
        }

        public String getSendTime() {
            return sendTime;
        }
    }
}
