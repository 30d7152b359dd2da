/*
 * Wraps a response status (code, message, success flag) around one VideoScreenshotUrl payload
 * holding a single url string. Callers reach it through getData().getUrl().
 */
package com.pribetia.xtyk.bean.retrofit;

import java.io.Serializable;

public class VideoScreenshotEntity implements Serializable {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    /**
     * This is null until set, and in that case getData().getUrl() throws NullPointerException.
     */
    private VideoScreenshotUrl data;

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

    public VideoScreenshotUrl getData() {
        return data;
    }

    public void setData(VideoScreenshotUrl data) {
        this.data = data;
    }

    public static class VideoScreenshotUrl implements Serializable {
        /**
         * The url is stored as a plain string; nothing here checks that it is well formed.
         */
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
