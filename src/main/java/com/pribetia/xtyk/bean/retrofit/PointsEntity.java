/*
 * Holds a status code, message and success flag plus one data object with the current points, a
 * rank name and an int flag.
 */
package com.pribetia.xtyk.bean.retrofit;

import java.io.Serializable;

public class PointsEntity implements Serializable {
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

    public static class DataBean implements Serializable {
        /**
         * Held as a String rather than a number, so arithmetic needs a parse first. For example,
         * Integer.parseInt("120") gives 120, while a non-numeric or null value makes that parse
         * throw NumberFormatException.
         */
        private String currentPoints;
        private String rankName;
        /**
         * A primitive int that defaults to 0. The meaning of its values is not defined in this
         * class.
         */
        private int flagSignon;

        public String getCurrentPoints() {
            return currentPoints;
        }

        public void setCurrentPoints(String currentPoints) {
            this.currentPoints = currentPoints;
        }

        public String getRankName() {
            return rankName;
        }

        public void setRankName(String rankName) {
            this.rankName = rankName;
        }

        public int getFlagSignon() {
            return flagSignon;
        }

        public void setFlagSignon(int flagSignon) {
            this.flagSignon = flagSignon;
        }
    }
}
