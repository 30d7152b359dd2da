/*
 * Holds a response status (code, message, success flag) and a list of DataBean entries, each
 * pairing a subject code with a subject name. Accessors store and return values unchanged.
 */
package com.pribetia.xtyk.bean.retrofit;

import java.io.Serializable;
import java.util.ArrayList;

public class WrongHomeworkListEntity implements Serializable {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    /**
     * The field is typed as ArrayList rather than List, so setData accepts only that class and
     * callers can use ArrayList methods on getData() directly. Since ArrayList is serializable,
     * the list itself can be written along with the envelope.
     */
    private ArrayList<DataBean> data;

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

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String subjectCode;
        private String subjectName;

        public String getSubjectCode() {
            return subjectCode;
        }

        public void setSubjectCode(String subjectCode) {
            this.subjectCode = subjectCode;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }
    }
}
