/*
 * Holds a status code, message and success flag plus one profile record. The record has
 * organisation, grade, subject, birthday and gender values and a list of class entries, each
 * pairing a subject name with a teaching class name. Both data and classList are public fields
 * that also have accessors, so code may read or assign them either way, and both see the same
 * reference. Setters store the given object or list without copying it.
 */
package com.pribetia.xtyk.bean.retrofit;

import java.io.Serializable;
import java.util.List;

public class MyInfoEntity implements Serializable {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    public DataBean data;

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
        private String orgCode;
        private String orgName;
        /**
         * gradeName, subjectCode, subjectName and birthday are plain Strings, and no format is
         * checked here.
         */
        private String gradeName;
        private String subjectCode;
        private String subjectName;
        private String birthday;
        /**
         * A boxed Integer rather than an int, so an unset gender stays null instead of 0. Unboxing
         * it into an int while it is null throws NullPointerException.
         */
        private Integer gender;
        /**
         * Public and null until set. Its entries are shared with whoever supplied the list.
         */
        public List<ClassListBean> classList;

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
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

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public Integer getGender() {
            return gender;
        }

        public void setGender(Integer gender) {
            this.gender = gender;
        }

        public List<ClassListBean> getClassList() {
            return classList;
        }

        public void setClassList(List<ClassListBean> classList) {
            this.classList = classList;
        }

        public static class ClassListBean implements Serializable {
            /**
             * This subjectName belongs to a single class entry and is separate from the
             * subjectName of the enclosing record.
             */
            private String subjectName;
            private String teachingClassName;

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public String getTeachingClassName() {
                return teachingClassName;
            }

            public void setTeachingClassName(String teachingClassName) {
                this.teachingClassName = teachingClassName;
            }
        }
    }
}
