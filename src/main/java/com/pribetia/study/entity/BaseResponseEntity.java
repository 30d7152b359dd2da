/*
 * Serializable reply holder filled through its setters, with bizCode, bizMsg, a success flag and
 * untyped data; LiveCourseInfoBiz.saveLiveEvaluate returns it.
 */
package com.pribetia.study.entity;

import java.io.Serializable;

public class BaseResponseEntity implements Serializable {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    /**
     * Typed Object, so callers must cast it; serializing fails if the value held is not
     * Serializable.
     */
    private Object data;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}

