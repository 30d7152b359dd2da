/*
 * Carries a response status (code, message, success flag) with a list of Data entries, each
 * holding one questionCount integer.
 */
package com.pribetia.xtyk.bean.retrofit;

import java.io.Serializable;
import java.util.List;

public class WrongQuestionEntity implements Serializable {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    private List<Data> data;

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

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * This class is static, nested and Serializable, so entries can be built on their own and
     * written along with the envelope.
     */
    public static class Data implements Serializable {
        /**
         * This is a primitive, so an entry without a count reads 0. For example, adding counts of
         * 4 and a missing second count gives 4, whether the second was zero or absent.
         */
        private int questionCount;

        public int getQuestionCount() {
            return questionCount;
        }

        public void setQuestionCount(int questionCount) {
            this.questionCount = questionCount;
        }
    }
}
