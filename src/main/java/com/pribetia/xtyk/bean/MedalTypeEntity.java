/*
 * Wraps one DataBean of three int values (awardSituation, flagPop and flagView) with the status
 * fields bizCode, bizMsg and success. Each accessor is a direct field read or write with no
 * checks.
 */
package com.pribetia.xtyk.bean;

import java.io.Serializable;

public class MedalTypeEntity implements Serializable {
    private String bizCode;
    private String bizMsg;
    private boolean success;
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

    /**
     * The outer object serializes with its data only because this nested class is Serializable
     * too; a non-serializable field added here would make serialization throw
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private int awardSituation;
        /**
         * The flags are ints, so values other than 0 and 1 are kept as given.
         */
        private int flagPop;
        private int flagView;

        public int getAwardSituation() {
            return awardSituation;
        }

        public void setAwardSituation(int awardSituation) {
            this.awardSituation = awardSituation;
        }

        public int getFlagPop() {
            return flagPop;
        }

        public void setFlagPop(int flagPop) {
            this.flagPop = flagPop;
        }

        public int getFlagView() {
            return flagView;
        }

        public void setFlagView(int flagView) {
            this.flagView = flagView;
        }
    }
}
