/*
 * Carries one attachment record as a plain data holder: each private field has a getter that
 * returns it as stored and a setter that replaces it, with no checks, conversions or derived
 * values. Fields left unset keep Java defaults, so strings read back as null and the numeric
 * fields as 0. The class is Serializable, so an instance can travel in a Bundle or Intent extra.
 * With no declared serialVersionUID, the runtime derives one from the class shape, so adding,
 * removing or retyping a field changes that identifier.
 */
package com.pribetia.askquestions.entity.bean;

import java.io.Serializable;

/**
 * An attachment of a question or answer: picture (70), video (10) or audio (12).
 */
public class QAInsideResBean implements Serializable {
    /**
     * Numeric id of the attachment; it reads 0 if never set, because int fields default to 0.
     */
    private int attachmentId;
    private String attachmentName;
    /**
     * Holds one of the kind codes listed in the class comment; the setter accepts any int, so
     * other values pass through unchecked.
     */
    private int attachmentType;
    private String audioPath;
    /**
     * Time values here and in makeTime are kept as strings exactly as supplied; nothing in this
     * class parses or compares them.
     */
    private String convertCompletedTime;
    private String coverPath;
    /**
     * Paths and URLs in these fields are opaque strings; none is checked for being empty or well
     * formed.
     */
    private String downUrl;
    private String fileKey;
    private String highPath;
    private String lowPath;
    /**
     * Free-text message stored alongside the paths; nothing in this class fills it in by itself.
     */
    private String errorMsg;
    private String makerCode;
    private String suffix;
    private String makerName;
    private String makerOrgCode;
    private String thumbnailPath;
    private String makerOrgName;
    private String makeTime;
    /**
     * Media length as a long; it reads 0 when unset, which cannot be told apart from a real zero.
     */
    private long mediaDurationMS;
    private String sourceType;
    private String sourceId;
    private String objectId;
    private String p2pPath;
    private String resDesc;
    /**
     * A long, so sizes beyond the int range fit; negative input is stored unchanged.
     */
    private long resSize;
    /**
     * Status code stored as given; this class attaches no meaning to its values.
     */
    private int resStatus;
    private String picturePath;

    public int getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(int attachmentId) {
        this.attachmentId = attachmentId;
    }

    public String getAttachmentName() {
        return attachmentName;
    }

    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

    public int getAttachmentType() {
        return attachmentType;
    }

    public void setAttachmentType(int attachmentType) {
        this.attachmentType = attachmentType;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getConvertCompletedTime() {
        return convertCompletedTime;
    }

    public void setConvertCompletedTime(String convertCompletedTime) {
        this.convertCompletedTime = convertCompletedTime;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public String getHighPath() {
        return highPath;
    }

    public void setHighPath(String highPath) {
        this.highPath = highPath;
    }

    public String getLowPath() {
        return lowPath;
    }

    public void setLowPath(String lowPath) {
        this.lowPath = lowPath;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getMakerCode() {
        return makerCode;
    }

    public void setMakerCode(String makerCode) {
        this.makerCode = makerCode;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getMakerName() {
        return makerName;
    }

    public void setMakerName(String makerName) {
        this.makerName = makerName;
    }

    public String getMakerOrgCode() {
        return makerOrgCode;
    }

    public void setMakerOrgCode(String makerOrgCode) {
        this.makerOrgCode = makerOrgCode;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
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

    public long getMediaDurationMS() {
        return mediaDurationMS;
    }

    public void setMediaDurationMS(long mediaDurationMS) {
        this.mediaDurationMS = mediaDurationMS;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getP2pPath() {
        return p2pPath;
    }

    public void setP2pPath(String p2pPath) {
        this.p2pPath = p2pPath;
    }

    public String getResDesc() {
        return resDesc;
    }

    public void setResDesc(String resDesc) {
        this.resDesc = resDesc;
    }

    public long getResSize() {
        return resSize;
    }

    public void setResSize(long resSize) {
        this.resSize = resSize;
    }

    public int getResStatus() {
        return resStatus;
    }

    public void setResStatus(int resStatus) {
        this.resStatus = resStatus;
    }

    public String getPicturePath() {
        return picturePath;
    }

    /**
     * Like every setter here, it overwrites the field without a null check, so passing null clears
     * the value.
     */
    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

}
