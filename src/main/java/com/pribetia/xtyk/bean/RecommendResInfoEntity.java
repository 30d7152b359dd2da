/*
 * Describes one resource: its code, name, type and suffix, a cover path, the maker and maker
 * organization, a make time, and counts of browses, favorites and references. The accessors read
 * and write fields directly, except that browseCount is a String with two setters, one taking a
 * String and one converting an int, so getBrowseCount returns text, or null if neither setter ran.
 */
package com.pribetia.xtyk.bean;

import java.io.Serializable;

public class RecommendResInfoEntity implements Serializable {
    /**
     * Unlike the int fields favoriteCount and referCount, browseCount is a String, so numeric work
     * on it needs parsing, and Integer.parseInt throws on a null or non-numeric value.
     */
    private String browseCount;
    private String coverPath;
    private int favoriteCount;
    private String makeTime;
    private String makerName;
    private String makerOrgName;
    private int referCount;
    private int shareLevel;
    private String resCode;
    private String resName;
    private int resTypeL1;
    private String suffix;
    private int flagObjective;
    /**
     * flagObjective and sysVersion are plain ints with no checked range.
     */
    private int sysVersion;
    /**
     * This overload stores the int as decimal text, so setBrowseCount(1500) stores "1500" and
     * setBrowseCount(-3) stores "-3". It writes the same field as the String setter, so whichever
     * setter runs later wins.
     */
    public void setBrowseCount(int browseCount) { this.browseCount = String.valueOf(browseCount); }

    public String getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(String browseCount) {
        this.browseCount = browseCount;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public String getMakeTime() {
        return makeTime;
    }

    public void setMakeTime(String makeTime) {
        this.makeTime = makeTime;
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

    public int getReferCount() {
        return referCount;
    }

    public void setReferCount(int referCount) {
        this.referCount = referCount;
    }

    public int getShareLevel() {
        return shareLevel;
    }

    public void setShareLevel(int shareLevel) {
        this.shareLevel = shareLevel;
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

    public int getResTypeL1() {
        return resTypeL1;
    }

    public void setResTypeL1(int resTypeL1) {
        this.resTypeL1 = resTypeL1;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public int getFlagObjective() {
        return flagObjective;
    }

    public void setFlagObjective(int flagObjective) {
        this.flagObjective = flagObjective;
    }

    public int getSysVersion() {
        return sysVersion;
    }

    public void setSysVersion(int sysVersion) {
        this.sysVersion = sysVersion;
    }
}
