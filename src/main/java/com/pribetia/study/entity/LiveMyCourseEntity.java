/*
 * A response envelope that lists live courses. Each DataBean holds a course code, a name, a cover
 * path, begin and end date text and a course count. Both classes are plain Serializable beans, so
 * a whole list or a single item can travel in an Intent or Bundle extra. Nothing here parses or
 * checks the values.
 */
package com.pribetia.study.entity;

import java.io.Serializable;
import java.util.List;

public class LiveMyCourseEntity implements Serializable {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    /**
     * Null until setData runs, so a missing list and an empty list are different states for
     * callers.
     */
    private List<DataBean> data;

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


    public static class DataBean implements Serializable {
        private String liveCode;
        private String liveName;
        /**
         * Kept exactly as it was set; no URL is built from it here.
         */
        private String coverPath;
        /**
         * The dates stay strings, so sorting or comparing them needs parsing elsewhere.
         */
        private String beginDate;
        private String endDate;
        /**
         * An int field, so it reads 0 when it is never set.
         */
        private int liveCourseCount;

        public String getLiveCode() {
            return liveCode;
        }

        public void setLiveCode(String liveCode) {
            this.liveCode = liveCode;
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

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public int getLiveCourseCount() {
            return liveCourseCount;
        }

        public void setLiveCourseCount(int liveCourseCount) {
            this.liveCourseCount = liveCourseCount;
        }
    }
}

