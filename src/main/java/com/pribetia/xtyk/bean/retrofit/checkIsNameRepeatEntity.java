/*
 * Pairs a response status (code, message, success flag) with one DataBean payload. The payload
 * holds a sameNameCount integer and a set of user details: orgCode, gradeCode, adminClassCode,
 * user code, user name, student number and avatar path. Accessors store and return values
 * unchanged, and nothing links the count to the detail fields.
 */
package com.pribetia.xtyk.bean.retrofit;

import java.io.Serializable;

public class checkIsNameRepeatEntity implements Serializable {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    /**
     * This is null until set, so reading any detail through getData() needs a null check first.
     */
    private DataBean data;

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
         * This is a primitive, so an absent count reads 0, the same as a real count of zero. Any
         * rule built on it, such as treating values above 0 as a match, is applied by callers, not
         * here.
         */
        private int sameNameCount;
        private String orgCode;
        private String gradeCode;
        private String adminClassCode;
        private String userCode;
        private String userName;
        /**
         * The student number is a string, so a value with leading zeros such as 007 keeps them,
         * whereas an int would turn it into 7.
         */
        private String studentNumber;
        private String avatarsImg;

        public int getSameNameCount() {
            return sameNameCount;
        }

        public void setSameNameCount(int sameNameCount) {
            this.sameNameCount = sameNameCount;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public String getGradeCode() {
            return gradeCode;
        }

        public void setGradeCode(String gradeCode) {
            this.gradeCode = gradeCode;
        }

        public String getAdminClassCode() {
            return adminClassCode;
        }

        public void setAdminClassCode(String adminClassCode) {
            this.adminClassCode = adminClassCode;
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

        public String getStudentNumber() {
            return studentNumber;
        }

        public void setStudentNumber(String studentNumber) {
            this.studentNumber = studentNumber;
        }

        public String getAvatarsImg() {
            return avatarsImg;
        }

        public void setAvatarsImg(String avatarsImg) {
            this.avatarsImg = avatarsImg;
        }
    }
}
