/*
 * Holds the reply of ReviseService.getNeedReviseList: the outcome fields plus a data list whose
 * elements are untyped. ReviseBiz.getNeedReviseCount passes the whole entity to its listener only
 * when success is true and data is non-null, so a listener on that success path can read data
 * without a null check.
 */
package com.pribetia.xtyk.m_homework.bean;

import java.io.Serializable;
import java.util.List;

public class NeedReviseEntity implements Serializable {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    /**
     * Elements are plain Object, so whatever the JSON converter builds for each item arrives
     * unconverted; an empty list still counts as success in ReviseBiz.
     */
    private List<Object> data;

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

    public List<Object> getData() {
        return data;
    }

    public void setData(List<Object> data) {
        this.data = data;
    }
}

