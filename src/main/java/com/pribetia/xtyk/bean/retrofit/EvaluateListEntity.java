/*
 * Describes a paged reply listing evaluations: code, message, success flag, a list of DataBean
 * items and a PageBean of counters. Each item holds one evaluation's ids, names, subject, creation
 * time, progress, correct rate and status. Every field changes through a matching setter, and the
 * nested classes hold plain values only.
 */
package com.pribetia.xtyk.bean.retrofit;

import java.io.Serializable;
import java.util.List;

public class EvaluateListEntity implements Serializable {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    /**
     * Null until set; getData returns the same list, so edits made through it change this object.
     */
    private List<DataBean> data;
    private PageBean page;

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

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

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
     * One evaluation row whose values are stored as given; int and float fields default to 0 and
     * strings to null.
     */
    public static class DataBean implements Serializable {
        /**
         * A numeric evaluateId sits alongside the string evaluateCode; the class does not link
         * them, so each must be read from its own field.
         */
        private int evaluateId;
        private String evaluateCode;
        private String evaluateName;
        /**
         * evaluateStudentId is an int kept apart from evaluateId; nothing in this class ties the
         * two together.
         */
        private int evaluateStudentId;
        private int evaluateStudentAnswerCount;
        private String subjectCode;
        private String subjectName;
        /**
         * The time is kept as a raw string, so any parsing or formatting is left to the caller.
         */
        private String createTime;
        /**
         * Progress and correct rate are floats whose scale the class does not fix: a stored 0.5
         * could be meant as a fraction or be compared against 50, so the code that reads these
         * fields must agree on one unit.
         */
        private float answerProgress;
        private float correctRate;
        /**
         * Status is a bare int that defaults to 0; this class defines no named values for it.
         */
        private int status;

        public int getEvaluateId() {
            return evaluateId;
        }

        public void setEvaluateId(int evaluateId) {
            this.evaluateId = evaluateId;
        }

        public String getEvaluateCode() {
            return evaluateCode;
        }

        public void setEvaluateCode(String evaluateCode) {
            this.evaluateCode = evaluateCode;
        }

        public String getEvaluateName() {
            return evaluateName;
        }

        public void setEvaluateName(String evaluateName) {
            this.evaluateName = evaluateName;
        }

        public int getEvaluateStudentId() {
            return evaluateStudentId;
        }

        public void setEvaluateStudentId(int evaluateStudentId) {
            this.evaluateStudentId = evaluateStudentId;
        }

        public int getEvaluateStudentAnswerCount() {
            return evaluateStudentAnswerCount;
        }

        public void setEvaluateStudentAnswerCount(int evaluateStudentAnswerCount) {
            this.evaluateStudentAnswerCount = evaluateStudentAnswerCount;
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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public float getAnswerProgress() {
            return answerProgress;
        }

        public void setAnswerProgress(float answerProgress) {
            this.answerProgress = answerProgress;
        }

        public float getCorrectRate() {
            return correctRate;
        }

        public void setCorrectRate(float correctRate) {
            this.correctRate = correctRate;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Another copy of the paging counters, separate from the classes of the same name in
     * CourseListEntity and DocumentListEntity.
     */
    public static class PageBean implements Serializable {
        private int totalPageCount;
        private int total;
        private int pageNo;

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public void setTotalPageCount(int totalPageCount) {
            this.totalPageCount = totalPageCount;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }
    }
}
