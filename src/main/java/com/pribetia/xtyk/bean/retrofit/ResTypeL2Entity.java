/*
 * Carries a response status (code string, message string, success flag) together with a list of
 * NavButtonEntity items. The fields are only set and read, with no validation.
 */
package com.pribetia.xtyk.bean.retrofit;

import com.pribetia.xtyk.bean.NavButtonEntity;
import java.io.Serializable;
import java.util.List;

public class ResTypeL2Entity implements Serializable {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    /**
     * The list is returned as the same reference, so editing it from outside alters this object.
     * Serializing the envelope also requires each NavButtonEntity to be serializable.
     */
    private List<NavButtonEntity> data;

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

    public List<NavButtonEntity> getData() {
        return data;
    }

    public void setData(List<NavButtonEntity> data) {
        this.data = data;
    }
}
