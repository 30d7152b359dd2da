/*
 * Wraps a response status (code, message, success flag) around a list of WxBindDetail entries,
 * each holding a nickname and a user name as strings. Getters and setters store and return values
 * with no checks.
 */
package com.pribetia.xtyk.bean.retrofit;

import java.io.Serializable;
import java.util.List;

public class WxBindUserListEntity implements Serializable {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    /**
     * The list is returned by reference and is null until set, so callers should check for null
     * and know that edits to the list change this object.
     */
    private List<WxBindDetail> data;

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

    public List<WxBindDetail> getData() {
        return data;
    }

    public void setData(List<WxBindDetail> data) {
        this.data = data;
    }

    /**
     * This class is static, nested and Serializable, so entries can be created on their own and
     * written along with the envelope.
     */
    public static class WxBindDetail implements Serializable {
        private String nickName;
        private String userName;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
