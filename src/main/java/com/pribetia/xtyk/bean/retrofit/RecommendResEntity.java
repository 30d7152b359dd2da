/*
 * Models a response envelope holding a code, a message, a success flag and a list of DataBean
 * records. Each record describes one resource by code, name, cover path, maker, maker
 * organisation, make time and three counters. The outer object and every record only hold fields:
 * setters store what they receive and getters hand it back unchanged.
 */
package com.pribetia.xtyk.bean.retrofit;

import java.io.Serializable;
import java.util.List;

public class RecommendResEntity implements Serializable {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    /**
     * getData returns this same list, not a copy, so changes a caller makes to it show up in this
     * object.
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
     * This class is static, so records can be built on their own without an outer instance.
     * Because it is Serializable, the whole envelope, list included, can be written with Java
     * serialization, as long as the list instance itself is serializable.
     */
    public static class DataBean implements Serializable {
        private String resCode;
        private String resName;
        private String coverPath;
        private String makerName;
        private String makerOrgName;
        /**
         * The make time is kept as text; nothing here parses it or checks its format.
         */
        private String makeTime;
        /**
         * The three counters are primitive ints, so an absent value reads 0 and cannot be told
         * apart from a real count of zero; each caps at 2,147,483,647.
         */
        private int browseCount;
        private int favoriteCount;
        private int referCount;

        public String getResCode() {
            return resCode;
        }

        public void setResCode(String resCode) {
            this.resCode = resCode;
        }

        public String getResName() {
            return resName;
        }

        public void setResName(String resName) {
            this.resName = resName;
        }

        public String getCoverPath() {
            return coverPath;
        }

        public void setCoverPath(String coverPath) {
            this.coverPath = coverPath;
        }

        public String getMakerName() {
            return makerName;
        }

        public void setMakerName(String makerName) {
            this.makerName = makerName;
        }

        public String getMakerOrgName() {
            return makerOrgName;
        }

        public void setMakerOrgName(String makerOrgName) {
            this.makerOrgName = makerOrgName;
        }

        public String getMakeTime() {
            return makeTime;
        }

        public void setMakeTime(String makeTime) {
            this.makeTime = makeTime;
        }

        public int getBrowseCount() {
            return browseCount;
        }

        public void setBrowseCount(int browseCount) {
            this.browseCount = browseCount;
        }

        public int getFavoriteCount() {
            return favoriteCount;
        }

        public void setFavoriteCount(int favoriteCount) {
            this.favoriteCount = favoriteCount;
        }

        public int getReferCount() {
            return referCount;
        }

        public void setReferCount(int referCount) {
            this.referCount = referCount;
        }
    }
}
