/*
 * Holds a status code, message and success flag plus a list of chat entries, each with an int id,
 * text content, a submit time string and an avatar image string. The list is stored and returned
 * by reference, so the caller and this object share one list.
 */
package com.pribetia.xtyk.bean.retrofit;

import java.io.Serializable;
import java.util.List;

public class MyMsgChatEntity implements Serializable {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * A primitive int, so a missing id reads as 0. submitTime is kept as a String and is
         * neither parsed nor used for ordering here, so the list order is whatever setData was
         * given.
         */
        private int id;
        private String content;
        private String submitTime;
        private String studentAvatarsImg;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSubmitTime() {
            return submitTime;
        }

        public void setSubmitTime(String submitTime) {
            this.submitTime = submitTime;
        }

        public String getStudentAvatarsImg() {
            return studentAvatarsImg;
        }

        public void setStudentAvatarsImg(String studentAvatarsImg) {
            this.studentAvatarsImg = studentAvatarsImg;
        }
    }
}
