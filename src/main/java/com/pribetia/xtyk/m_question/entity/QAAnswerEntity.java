/*
 * The reply for one page of answers under a question: a list of DataBean answers plus the paging
 * totals, using the same PageBean as the question list. Each DataBean holds its author, text,
 * time, like and solve flags, attachments and the follow-up comments. The comment beans in
 * QACommentEntity extend DataBean, so comments carry the same fields as answers.
 */
package com.pribetia.xtyk.m_question.entity;

import com.pribetia.askquestions.entity.bean.QAInsideResBean;
import com.pribetia.xtyk.bean.retrofit.CommonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the answer list request of a question: one page of answers.
 */
public class QAAnswerEntity extends CommonEntity {

    /**
     * Null when the reply has no data array; an empty page gives an empty list.
     */
    private List<DataBean> data;
    /**
     * Reuses QAEntity.PageBean, whose total is an Integer and may be null.
     */
    private QAEntity.PageBean page;

    public List<DataBean> getData() {
        return data;
    }

    public QAEntity.PageBean getPage() {
        return page;
    }

    /**
     * One answer: who wrote it, its text, attachments, likes and the comments under it.
     */
    public static class DataBean implements Serializable {
        private int answerId;
        private int doubtId;
        private String comment;
        private String commentTime;
        private String commentatorCode;
        private String commentatorName;
        private String commentatorOrgName;
        private String commentatorAvatarsImg;
        /**
         * A plain int, so an absent role reads as 0.
         */
        private int commentatorRole;
        private String gradeName;
        private String subjectName;
        /**
         * Integer rather than int, so an absent value stays null instead of reading as 0. Code
         * that unboxes these must check for null first.
         */
        private Integer flagGood;
        private Integer goodCount;
        private Integer flagSolve;
        private List<QAInsideResBean> doubtAttachmentVos;
        /**
         * Each comment under the answer is QACommentEntity's nested bean, which extends this
         * DataBean, so every comment carries the full set of answer fields.
         */
        private List<QACommentEntity.DataBean.GoOnAnswerListVosBean> goOnAnswerListVos;

        public int getAnswerId() {
            return answerId;
        }

        public int getDoubtId() {
            return doubtId;
        }

        public String getComment() {
            return comment;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public String getCommentatorCode() {
            return commentatorCode;
        }

        public String getCommentatorName() {
            return commentatorName;
        }

        public String getCommentatorOrgName() {
            return commentatorOrgName;
        }

        public String getCommentatorAvatarsImg() {
            return commentatorAvatarsImg;
        }

        public int getCommentatorRole() {
            return commentatorRole;
        }

        public String getGradeName() {
            return gradeName;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public Integer getFlagGood() {
            return flagGood;
        }

        public Integer getGoodCount() {
            return goodCount;
        }

        public Integer getFlagSolve() {
            return flagSolve;
        }

        public List<QAInsideResBean> getDoubtAttachmentVos() {
            return doubtAttachmentVos;
        }

        public List<QACommentEntity.DataBean.GoOnAnswerListVosBean> getGoOnAnswerListVos() {
            return goOnAnswerListVos;
        }
    }
}
