/*
 * Holds a status code, message and success flag plus one user record with organisation, name,
 * avatar, role and area values. The record is reachable both through getData/setData and through
 * the public data field. Both paths read and write the same field, so a direct assignment is seen
 * by getData. The outer and nested classes are both Serializable, so the whole object graph can be
 * written with Java serialization.
 */
package com.pribetia.xtyk.bean.retrofit;

import java.io.Serializable;

public class LoginUserMsgEntity implements Serializable {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    /**
     * Public as well as wrapped by accessors, and null until assigned either way.
     */
    public DataBean data;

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
        /**
         * areaCode and userRole are primitive ints, so an absent value reads as 0 and cannot be
         * told apart from a real 0.
         */
        private int areaCode;
        /**
         * avatarsImg and the organisation and user strings are stored as given, with no format or
         * length checked here.
         */
        private String avatarsImg;
        private String orgCode;
        private String orgName;
        private String orgNameShort;
        private String userCode;
        private String userName;
        private int userRole;

        public int getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(int areaCode) {
            this.areaCode = areaCode;
        }

        public String getAvatarsImg() {
            return avatarsImg;
        }

        public void setAvatarsImg(String avatarsImg) {
            this.avatarsImg = avatarsImg;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getOrgNameShort() {
            return orgNameShort;
        }

        public void setOrgNameShort(String orgNameShort) {
            this.orgNameShort = orgNameShort;
        }

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getUserRole() {
            return userRole;
        }

        public void setUserRole(int userRole) {
            this.userRole = userRole;
        }
    }
}
