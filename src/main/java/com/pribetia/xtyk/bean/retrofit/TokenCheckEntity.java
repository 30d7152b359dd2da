/*
 * Wraps a response status (code, message, success flag) around a TokenData payload that holds one
 * string, visitParam. Getters and setters store and return values with no checks.
 */
package com.pribetia.xtyk.bean.retrofit;

import java.io.Serializable;

public class TokenCheckEntity implements Serializable {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    /**
     * This is null until set, and in that case getData().getVisitParam() throws
     * NullPointerException.
     */
    private TokenData data;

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

    public TokenData getData() {
        return data;
    }

    public void setData(TokenData data) {
        this.data = data;
    }

    public static class TokenData implements Serializable {
        /**
         * The value is kept as an opaque string; nothing here parses or checks it.
         */
        private String visitParam;

        public String getVisitParam() {
            return visitParam;
        }

        public void setVisitParam(String visitParam) {
            this.visitParam = visitParam;
        }
    }
}
