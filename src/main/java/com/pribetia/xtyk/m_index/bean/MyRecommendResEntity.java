/*
 * Holds one page of recommended resources: the outcome fields, a list of DataBean rows describing
 * each resource, and paging numbers in MyQaEntity.PageBean. Everything is a Serializable
 * getter/setter holder with no checks, so rows hold exactly what the reply or the setters gave.
 */
package com.pribetia.xtyk.m_index.bean;

import java.io.Serializable;
import java.util.List;

public class MyRecommendResEntity implements Serializable {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    private List<DataBean> data;
    /**
     * Reuses MyQaEntity's page type, so both replies read paging the same way and edits to
     * PageBean affect both.
     */
    private MyQaEntity.PageBean page;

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

    public MyQaEntity.PageBean getPage() {
        return page;
    }

    public void setPage(MyQaEntity.PageBean page) {
        this.page = page;
    }


    /**
     * Each row stands alone; no field is derived from another, so setting one never updates the
     * rest.
     */
    public static class DataBean implements Serializable {
        private int resTypeL1;
        private int shareLevel;
        /**
         * A String while favoriteCount and referCount are ints, so summing or sorting by browse
         * count needs parsing first.
         */
        private String browseCount;
        private int favoriteCount;
        private int referCount;
        private String resCode;
        private String resName;
        private String coverPath;
        private String makerName;
        private String makerOrgName;
        /**
         * An unparsed String, so ordering rows by time needs parsing first.
         */
        private String makeTime;
        private String suffix;
        /**
         * sysVersion and flagObjective are plain ints stored as given, with no range checked here.
         */
        private int sysVersion;
        private int flagObjective;
        private String subjectName;
        /**
         * A long, so sizes past int's limit of 2147483647 still fit; no unit is fixed here.
         */
        private long resSize;

        public int getResTypeL1() {
            return resTypeL1;
        }

        public void setResTypeL1(int resTypeL1) {
            this.resTypeL1 = resTypeL1;
        }

        public int getShareLevel() {
            return shareLevel;
        }

        public void setShareLevel(int shareLevel) {
            this.shareLevel = shareLevel;
        }

        public String getBrowseCount() {
            return browseCount;
        }

        public void setBrowseCount(String browseCount) {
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

        public String getSuffix() {
            return suffix;
        }

        public void setSuffix(String suffix) {
            this.suffix = suffix;
        }

        public int getSysVersion() {
            return sysVersion;
        }

        public void setSysVersion(int sysVersion) {
            this.sysVersion = sysVersion;
        }

        public int getFlagObjective() {
            return flagObjective;
        }

        public void setFlagObjective(int flagObjective) {
            this.flagObjective = flagObjective;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public long getResSize() {
            return resSize;
        }

        public void setResSize(long resSize) {
            this.resSize = resSize;
        }
    }
}

