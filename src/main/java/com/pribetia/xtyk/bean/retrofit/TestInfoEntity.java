/*
 * Carries a response status (code, message, success flag) with one DataBean payload holding a test
 * name and two integers, flagObjective and sysVersion. Every accessor stores or returns its field
 * unchanged.
 */
package com.pribetia.xtyk.bean.retrofit;

import java.io.Serializable;

public class TestInfoEntity implements Serializable {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    /**
     * This is null until set, so reading the test fields through getData() needs a null check
     * first.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String testName;
        /**
         * Both ints are primitive, so absent values read 0; what other values mean is decided by
         * callers, not here.
         */
        private int flagObjective;
        private int sysVersion;

        public String getTestName() {
            return testName;
        }

        public void setTestName(String testName) {
            this.testName = testName;
        }

        public int getFlagObjective() {
            return flagObjective;
        }

        public void setFlagObjective(int flagObjective) {
            this.flagObjective = flagObjective;
        }

        public int getSysVersion() {
            return sysVersion;
        }

        public void setSysVersion(int sysVersion) {
            this.sysVersion = sysVersion;
        }
    }
}
