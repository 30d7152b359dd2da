/*
 * Holds a response status made of a code, a message and a success flag, plus a list of
 * PlatformEntity items.
 */
package com.pribetia.xtyk.bean.retrofit;

import java.io.Serializable;
import java.util.List;

public class SearchPlatformEntity implements Serializable {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    private List<PlatformEntity> data;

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

    public List<PlatformEntity> getData() {
        return data;
    }

    public void setData(List<PlatformEntity> data) {
        this.data = data;
    }

    /**
     * This class declares no fields, so each element keeps no values of its own; the list conveys
     * only how many entries were stored and in what order.
     */
    public static class PlatformEntity implements Serializable {
    }
}
