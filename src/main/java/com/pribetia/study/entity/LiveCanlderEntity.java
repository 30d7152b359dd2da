/*
 * A response envelope whose data is a list of dates, each kept in DataBean as the text it was
 * given; nothing here parses or checks that text.
 */
package com.pribetia.study.entity;

import java.io.Serializable;
import java.util.List;

public class LiveCanlderEntity implements Serializable {
    private String bizCode;
    private String bizMsg;
    /**
     * A primitive, so it stays false when it is never set.
     */
    private boolean success;
    /**
     * Null until setData runs, so callers must check it before they iterate.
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
        private String date;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}

