/*
 * Describes a response whose payload is a tree. The envelope holds a list of DataBean nodes, and
 * each node carries a kpSerialCode and kpSerialName, a level, code, pcode, name and full name,
 * plus its own list of DataBean children. Getters and setters only store and return values, so
 * building and walking the tree is left to callers.
 */
package com.pribetia.xtyk.bean.retrofit;

import java.io.Serializable;
import java.util.List;

public class ResKnowledgePointEntity implements Serializable {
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
     * The type refers to itself through data, so nesting can go to any depth; Java serialization
     * of such an object recurses once per level.
     */
    public static class DataBean implements Serializable {
        private String kpSerialCode;
        private String kpSerialName;
        /**
         * This is a primitive, so a node without a level reads 0.
         */
        private int level;
        private String code;
        private String pcode;
        private String name;
        private String fullName;
        /**
         * Nothing here marks a leaf: a node may hold null or an empty list, so code that walks the
         * children must check for null before iterating.
         */
        private List<DataBean> data;

        public String getKpSerialCode() {
            return kpSerialCode;
        }

        public void setKpSerialCode(String kpSerialCode) {
            this.kpSerialCode = kpSerialCode;
        }

        public String getKpSerialName() {
            return kpSerialName;
        }

        public void setKpSerialName(String kpSerialName) {
            this.kpSerialName = kpSerialName;
        }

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

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }
    }
}
