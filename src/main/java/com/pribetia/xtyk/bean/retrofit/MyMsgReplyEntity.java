/*
 * Carries only a status code, a status message and a success flag through plain accessors; unset
 * strings read null and the flag reads false.
 */
package com.pribetia.xtyk.bean.retrofit;

import java.io.Serializable;

public class MyMsgReplyEntity implements Serializable {
    private String bizCode;
    private String bizMsg;
    private boolean success;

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
}
