/*
 * Holds a status code, message and success flag plus a detail object whose single int is read
 * through getData().getUnViewNum(). That chain throws NullPointerException when data was never
 * set.
 */
package com.pribetia.xtyk.bean.retrofit;

import java.io.Serializable;

public class MyNotViewRecordEntity implements Serializable {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    private MyNotViewRecordDetail data;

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

    public MyNotViewRecordDetail getData() {
        return data;
    }

    public void setData(MyNotViewRecordDetail data) {
        this.data = data;
    }

    public static class MyNotViewRecordDetail implements Serializable {
        /**
         * A primitive int, so an absent count reads 0 and cannot be told apart from an explicit 0.
         */
        private int unViewNum;

        public int getUnViewNum() {
            return unViewNum;
        }

        public void setUnViewNum(int unViewNum) {
            this.unViewNum = unViewNum;
        }
    }
}
