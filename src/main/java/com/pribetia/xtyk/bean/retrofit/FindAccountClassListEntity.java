/*
 * Holds a reply listing grade and class pairs: code, message, success flag and a list of DataBean
 * entries, each with a code and a name for both the grade and the class.
 */
package com.pribetia.xtyk.bean.retrofit;

import java.io.Serializable;
import java.util.List;

public class FindAccountClassListEntity implements Serializable {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    /**
     * Null until set; getData returns the stored list itself.
     */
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

    /**
     * Codes and names are stored independently, so a caller that needs the name for a code must
     * take both from the same entry; the class provides no lookup.
     */
    public static class DataBean implements Serializable {
        private String gradeCode;
        private String gradeName;
        /**
         * className here is an ordinary field of this bean, not the Java class name of any object.
         */
        private String classCode;
        private String className;

        public String getGradeCode() {
            return gradeCode;
        }

        public void setGradeCode(String gradeCode) {
            this.gradeCode = gradeCode;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public String getClassCode() {
            return classCode;
        }

        public void setClassCode(String classCode) {
            this.classCode = classCode;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }
    }
}
