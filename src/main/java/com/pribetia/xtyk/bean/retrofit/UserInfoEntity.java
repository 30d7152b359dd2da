/*
 * Models a response whose status fields (code, message, success flag) sit next to a single
 * UserInfo payload describing one user. That payload holds codes and names for the user and
 * organisation, an avatar path, gender, current study year and term codes, a millisecond value and
 * a grade code. All accessors store and return values unchanged, and no field is checked, derived
 * or kept in step with another.
 */
package com.pribetia.xtyk.bean.retrofit;

import java.io.Serializable;

public class UserInfoEntity implements Serializable {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    /**
     * This is null until set, so calls such as getData().getUserName() must first check that the
     * payload exists.
     */
    private UserInfo data;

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

    public UserInfo getData() {
        return data;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }

    /**
     * This class is static, nested and Serializable, so a user record can be built or held on its
     * own and written with Java serialization.
     */
    public static class UserInfo implements Serializable {
        private String userCode;
        private String userName;
        private String avatarsImg;
        private String orgName;
        private String orgNameShort;
        /**
         * This is a primitive, so an absent gender reads 0; what each number means is not defined
         * here.
         */
        private int gender;
        private String currentStudyYearCode;
        /**
         * Both code fields are strings, so leading zeros are kept and comparisons must use equals
         * rather than ==.
         */
        private String currentTermCode;
        /**
         * This is declared long because an int caps at 2,147,483,647 ms, about 24.8 days, so any
         * larger millisecond value needs the wider type.
         */
        private long currentSysMillis;
        private String userGradeCode;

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

        public String getAvatarsImg() {
            return avatarsImg;
        }

        public void setAvatarsImg(String avatarsImg) {
            this.avatarsImg = avatarsImg;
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

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getCurrentStudyYearCode() {
            return currentStudyYearCode;
        }

        public void setCurrentStudyYearCode(String currentStudyYearCode) {
            this.currentStudyYearCode = currentStudyYearCode;
        }

        public String getCurrentTermCode() {
            return currentTermCode;
        }

        public void setCurrentTermCode(String currentTermCode) {
            this.currentTermCode = currentTermCode;
        }

        public long getCurrentSysMillis() {
            return currentSysMillis;
        }

        public void setCurrentSysMillis(long currentSysMillis) {
            this.currentSysMillis = currentSysMillis;
        }

        public String getUserGradeCode() {
            return userGradeCode;
        }

        public void setUserGradeCode(String userGradeCode) {
            this.userGradeCode = userGradeCode;
        }
    }
}
