/*
 * A reply carrying a user's point standing. It has the same code, message and success envelope as
 * the other replies, with a nested DataBean holding a rank name and a current point count.
 */
package com.pribetia.xtyk.m_index.bean;

import java.io.Serializable;

public class UserPointEntity implements Serializable {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    /**
     * Stays null until setData is called.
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
        private String rankName;
        /**
         * Kept as an int, so a count that was never set reads as 0, and a zero count looks the
         * same as a missing one.
         */
        private int currentPoints;

        public String getRankName() {
            return rankName;
        }

        public void setRankName(String rankName) {
            this.rankName = rankName;
        }

        public int getCurrentPoints() {
            return currentPoints;
        }

        public void setCurrentPoints(int currentPoints) {
            this.currentPoints = currentPoints;
        }
    }
}

