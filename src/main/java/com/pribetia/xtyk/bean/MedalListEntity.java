/*
 * Pairs the status fields bizCode, bizMsg and success with a list of DataBean records, each
 * holding an award type and time plus an organization, class and student name. The accessors are
 * plain reads and writes, and getData returns the stored list itself, or null if none was set, so
 * an empty result and a missing one look different.
 */
package com.pribetia.xtyk.bean;

import java.io.Serializable;
import java.util.List;

public class MedalListEntity implements Serializable {
    private String bizCode;
    private String bizMsg;
    private boolean success;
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
        /**
         * The allowed values of awardType are not checked here, and awardTime is a raw String that
         * is never parsed.
         */
        private int awardType;
        private String awardTime;
        private String orgName;
        /**
         * getClassName returns this field and, unlike getClass().getName(), says nothing about the
         * Java class.
         */
        private String className;
        private String studentName;

        public int getAwardType() {
            return awardType;
        }

        public void setAwardType(int awardType) {
            this.awardType = awardType;
        }

        public String getAwardTime() {
            return awardTime;
        }

        public void setAwardTime(String awardTime) {
            this.awardTime = awardTime;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }
    }
}
