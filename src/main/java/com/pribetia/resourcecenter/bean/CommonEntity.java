/*
 * Base class of the response beans here; Gson fills the three fields from the reply. ReportBiz
 * reads isSuccess to tell a refused request from an accepted one.
 */
package com.pribetia.resourcecenter.bean;

import java.io.Serializable;

/**
 * 接口返回的公共部分：业务码、业务信息、是否成功
 */
public class CommonEntity implements Serializable {
    private String bizCode;
    private String bizMsg;
    private boolean success;

    public String getBizCode() {
        return bizCode;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public boolean isSuccess() {
        return success;
    }
}
