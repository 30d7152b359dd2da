/*
 * Models a response whose payload is a two-level list. The envelope holds DataBean entries, each
 * with a tbCode, a tbName and a list of childDataBean items carrying level, code, pcode, tbCode,
 * name and full name. The inner type has no list field, so the structure is exactly two levels
 * deep. All accessors store and return values without checks or copies.
 */
package com.pribetia.xtyk.bean.retrofit;

import java.io.Serializable;
import java.util.List;

public class ResTxtBookChapterEntity implements Serializable {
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

    /**
     * This class is static, nested and Serializable, as is childDataBean, so the whole envelope
     * can go through Java serialization when the list instances used are serializable too.
     */
    public static class DataBean implements Serializable {
        private String tbCode;
        private String tbName;
        /**
         * This list is null until set and is returned by reference, so edits made through
         * getData() change this entry.
         */
        private List<childDataBean> data;

        public String getTbCode() {
            return tbCode;
        }

        public void setTbCode(String tbCode) {
            this.tbCode = tbCode;
        }

        public String getTbName() {
            return tbName;
        }

        public void setTbName(String tbName) {
            this.tbName = tbName;
        }

        public List<childDataBean> getData() {
            return data;
        }

        public void setData(List<childDataBean> data) {
            this.data = data;
        }

        public static class childDataBean implements Serializable {
            /**
             * This is a primitive, so a missing level reads 0.
             */
            private int level;
            private String code;
            private String pcode;
            /**
             * Each child holds a tbCode of its own, and nothing here ties it to the enclosing
             * DataBean's tbCode, so the two can differ if the stored data differs.
             */
            private String tbCode;
            private String name;
            private String fullName;

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getPcode() {
                return pcode;
            }

            public void setPcode(String pcode) {
                this.pcode = pcode;
            }

            public String getTbCode() {
                return tbCode;
            }

            public void setTbCode(String tbCode) {
                this.tbCode = tbCode;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getFullName() {
                return fullName;
            }

            public void setFullName(String fullName) {
                this.fullName = fullName;
            }
        }
    }
}
