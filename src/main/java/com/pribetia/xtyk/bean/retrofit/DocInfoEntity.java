/*
 * Carries a document info reply: code, message, success flag and a DocInfo that holds a resource
 * name and a suffix.
 */
package com.pribetia.xtyk.bean.retrofit;

import java.io.Serializable;

public class DocInfoEntity implements Serializable {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    private DocInfo data;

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

    public DocInfo getData() {
        return data;
    }

    public void setData(DocInfo data) {
        this.data = data;
    }

    /**
     * resName and suffix are kept as two separate strings; the class neither joins them nor checks
     * either one, so a caller building a file name must handle null, empty or dot-prefixed
     * suffixes itself.
     */
    public static class DocInfo implements Serializable {
        private String resName;
        private String suffix;

        public String getResName() {
            return resName;
        }

        public void setResName(String resName) {
            this.resName = resName;
        }

        public String getSuffix() {
            return suffix;
        }

        public void setSuffix(String suffix) {
            this.suffix = suffix;
        }
    }
}
