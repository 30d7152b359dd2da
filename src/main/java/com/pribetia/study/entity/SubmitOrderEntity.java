/*
 * A response envelope whose data is a single object holding one order code, the liveOrderCode that
 * OrderPayActivity passes on to doPayment.
 */
package com.pribetia.study.entity;

import java.io.Serializable;

public class SubmitOrderEntity implements Serializable {
    private String bizCode;
    private String bizMsg;
    /**
     * Stays false unless it is set.
     */
    private boolean success;
    /**
     * A single DataBean, not a list. It is null when the response carried none, and
     * OrderPayActivity treats that as a failed submit.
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
        private String liveOrderCode;

        public String getLiveOrderCode() {
            return liveOrderCode;
        }

        public void setLiveOrderCode(String liveOrderCode) {
            this.liveOrderCode = liveOrderCode;
        }
    }
}
