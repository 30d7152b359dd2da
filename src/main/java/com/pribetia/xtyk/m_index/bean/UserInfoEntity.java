/*
 * A reply carrying a user's profile: the common business code, message and success flag, plus a
 * nested DataBean with student, teacher, organization and grade names and an avatar image string.
 * It has only getters and setters; nothing is checked or derived, and each field holds whatever
 * was last set.
 */
package com.pribetia.xtyk.m_index.bean;

import java.io.Serializable;

public class UserInfoEntity implements Serializable {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    /**
     * Stays null until setData is called, so code that reads getData must handle a reply without a
     * profile.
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


    /**
     * Also implements Serializable because serializing the outer entity serializes this field's
     * object too. Java serialization throws NotSerializableException when a reachable field
     * value's class is not serializable.
     */
    public static class DataBean implements Serializable {
        private String studentName;
        private String teacherName;
        private String orgName;
        private String gradeName;
        private String avatarsImg;

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public String getAvatarsImg() {
            return avatarsImg;
        }

        public void setAvatarsImg(String avatarsImg) {
            this.avatarsImg = avatarsImg;
        }
    }
}

