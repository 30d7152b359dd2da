/*
 * Groups server settings into one mutable object: URL and path strings, maintenance and debug
 * flags stored as ints, and version and zip string pairs for several client kinds under 4t and 4s
 * suffixes. Every field is private and reached through a plain getter and setter with no checks or
 * conversion, so whatever fills the object decides every value. Fields that are never set keep the
 * Java defaults, null for strings and 0 for ints.
 */
package com.pribetia.xtyk.bean.retrofit;

/**
 * No constructor is declared, so instances come from the implicit no-argument constructor and are
 * filled in through the setters afterwards.
 */
public class ConfigEntity {

    /**
     * Unlike every other field, this name starts with a capital letter, while the accessors use
     * the ordinary getMaintainingMessage spelling, so any mapping keyed on field names must match
     * the capitalized form.
     */
    private String MaintainingMessage;
    /**
     * Kept as an int rather than a boolean; the class never interprets it, so what each value
     * means is left to the code that reads getIsMaintaining.
     */
    private int isMaintaining;
    /**
     * The class does no joining or checking on these four strings, so whether they end with a
     * slash or are complete addresses depends on what was set.
     */
    private String serverUrlBase;
    private String serverUrlUploaded;
    private String serverUrlVideoPlayerAndImg;
    private String serverUrlDocPlayer;
    /**
     * These strings are stored verbatim and are not derived from the serverUrl fields, so changing
     * serverUrlBase leaves docPlayer, videoConvert and the rest unchanged.
     */
    private String nginx;
    private String docPlayer;
    private String docConvert;
    private String docDownload;
    private String videoPlayerAndImg;
    private String videoConvert;
    private String p2pPath;
    private String videoDownload;
    private String picture;
    private int isDebug;
    /**
     * apad, aphone, ipad and iphone each have H5 version and zip fields, and apad and ipad also
     * have whiteboard ones. Each version field has a zip partner under the same 4t or 4s suffix.
     * The declaration order is mixed, but each field has its own accessor pair further down.
     */
    private String apadWhiteboardVersion4t;
    private String apadWhiteboardZip4t;
    private String iphoneH5Zip4t;
    private String ipadWhiteboardVersion4t;
    private String ipadWhiteboardZip4t;
    private String apadH5Version4s;
    private String iphoneH5Version4s;
    private String iphoneH5Zip4s;
    private String iphoneH5Version4t;
    private String apadH5Version4t;
    private String apadH5Zip4s;
    private String ipadWhiteboardVersion4s;
    private String ipadWhiteboardZip4s;
    private String ipadH5Zip4t;
    private String ipadH5Version4s;
    private String aphoneH5Version4t;
    private String aphoneH5Version4s;
    private String ipadH5Zip4s;
    private String apadWhiteboardZip4s;
    private String apadH5Zip4t;
    private String ipadH5Version4t;
    private String apadWhiteboardVersion4s;
    /**
     * Another int flag kept as a number; it reads 0 when never set.
     */
    private int is4sip;
    private String aphoneH5Zip4t;
    private String aphoneH5Zip4s;
    private String manage;
    private String upload;

    /**
     * These accessors store and return the exact reference passed, with no trimming, null checks
     * or defaults; a setter given null makes the getter return null.
     */
    public String getServerUrlBase() {
        return serverUrlBase;
    }

    public void setServerUrlBase(String serverUrlBase) {
        this.serverUrlBase = serverUrlBase;
    }

    public String getServerUrlUploaded() {
        return serverUrlUploaded;
    }

    public void setServerUrlUploaded(String serverUrlUploaded) {
        this.serverUrlUploaded = serverUrlUploaded;
    }

    public String getServerUrlVideoPlayerAndImg() {
        return serverUrlVideoPlayerAndImg;
    }

    public void setServerUrlVideoPlayerAndImg(String serverUrlVideoPlayerAndImg) {
        this.serverUrlVideoPlayerAndImg = serverUrlVideoPlayerAndImg;
    }

    public String getServerUrlDocPlayer() {
        return serverUrlDocPlayer;
    }

    public void setServerUrlDocPlayer(String serverUrlDocPlayer) {
        this.serverUrlDocPlayer = serverUrlDocPlayer;
    }

    public String getNginx() {
        return nginx;
    }

    public void setNginx(String nginx) {
        this.nginx = nginx;
    }

    public String getDocPlayer() {
        return docPlayer;
    }

    public void setDocPlayer(String docPlayer) {
        this.docPlayer = docPlayer;
    }

    public String getDocConvert() {
        return docConvert;
    }

    public void setDocConvert(String docConvert) {
        this.docConvert = docConvert;
    }

    public String getDocDownload() {
        return docDownload;
    }

    public void setDocDownload(String docDownload) {
        this.docDownload = docDownload;
    }

    public String getVideoPlayerAndImg() {
        return videoPlayerAndImg;
    }

    public void setVideoPlayerAndImg(String videoPlayerAndImg) {
        this.videoPlayerAndImg = videoPlayerAndImg;
    }

    public String getVideoConvert() {
        return videoConvert;
    }

    public void setVideoConvert(String videoConvert) {
        this.videoConvert = videoConvert;
    }

    public String getP2pPath() {
        return p2pPath;
    }

    public void setP2pPath(String p2pPath) {
        this.p2pPath = p2pPath;
    }

    public String getVideoDownload() {
        return videoDownload;
    }

    public void setVideoDownload(String videoDownload) {
        this.videoDownload = videoDownload;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getUpload() {
        return upload;
    }

    public void setUpload(String upload) {
        this.upload = upload;
    }

    public String getManage() {
        return manage;
    }

    public void setManage(String manage) {
        this.manage = manage;
    }

    /**
     * Declared between accessors rather than with the other fields, which has no effect in Java.
     * The pair has the same int-plus-text shape as isMaintaining and MaintainingMessage.
     */
    private int prepareMaintenance;
    private String prepareMessage;

    /**
     * Named getIsDebug rather than isDebug because the field is an int; under JavaBeans naming the
     * property is isDebug, not debug.
     */
    public int getIsDebug() {
        return isDebug;
    }

    public void setIsDebug(int isDebug) {
        this.isDebug = isDebug;
    }

    /**
     * From here the version and zip accessors are grouped by client kind, apad first, then aphone,
     * ipad and iphone, with each kind listing its 4t accessors before its 4s ones.
     */
    public String getApadWhiteboardVersion4t() {
        return apadWhiteboardVersion4t;
    }

    public void setApadWhiteboardVersion4t(String apadWhiteboardVersion4t) {
        this.apadWhiteboardVersion4t = apadWhiteboardVersion4t;
    }

    public String getApadWhiteboardZip4t() {
        return apadWhiteboardZip4t;
    }

    public void setApadWhiteboardZip4t(String apadWhiteboardZip4t) {
        this.apadWhiteboardZip4t = apadWhiteboardZip4t;
    }

    public String getApadH5Version4t() {
        return apadH5Version4t;
    }

    public void setApadH5Version4t(String apadH5Version4t) {
        this.apadH5Version4t = apadH5Version4t;
    }

    public String getApadH5Zip4t() {
        return apadH5Zip4t;
    }

    public void setApadH5Zip4t(String apadH5Zip4t) {
        this.apadH5Zip4t = apadH5Zip4t;
    }

    public String getApadWhiteboardVersion4s() {
        return apadWhiteboardVersion4s;
    }

    public void setApadWhiteboardVersion4s(String apadWhiteboardVersion4s) {
        this.apadWhiteboardVersion4s = apadWhiteboardVersion4s;
    }

    public String getApadWhiteboardZip4s() {
        return apadWhiteboardZip4s;
    }

    public void setApadWhiteboardZip4s(String apadWhiteboardZip4s) {
        this.apadWhiteboardZip4s = apadWhiteboardZip4s;
    }

    public String getApadH5Version4s() {
        return apadH5Version4s;
    }

    public void setApadH5Version4s(String apadH5Version4s) {
        this.apadH5Version4s = apadH5Version4s;
    }

    public String getApadH5Zip4s() {
        return apadH5Zip4s;
    }

    public void setApadH5Zip4s(String apadH5Zip4s) {
        this.apadH5Zip4s = apadH5Zip4s;
    }

    /**
     * aphone has only H5 version and zip accessors; there is no whiteboard pair as there is for
     * apad and ipad.
     */
    public String getAphoneH5Version4t() {
        return aphoneH5Version4t;
    }

    public void setAphoneH5Version4t(String aphoneH5Version4t) {
        this.aphoneH5Version4t = aphoneH5Version4t;
    }

    public String getAphoneH5Zip4t() {
        return aphoneH5Zip4t;
    }

    public void setAphoneH5Zip4t(String aphoneH5Zip4t) {
        this.aphoneH5Zip4t = aphoneH5Zip4t;
    }

    public String getAphoneH5Version4s() {
        return aphoneH5Version4s;
    }

    public void setAphoneH5Version4s(String aphoneH5Version4s) {
        this.aphoneH5Version4s = aphoneH5Version4s;
    }

    public String getAphoneH5Zip4s() {
        return aphoneH5Zip4s;
    }

    public void setAphoneH5Zip4s(String aphoneH5Zip4s) {
        this.aphoneH5Zip4s = aphoneH5Zip4s;
    }

    public String getIpadWhiteboardVersion4t() {
        return ipadWhiteboardVersion4t;
    }

    public void setIpadWhiteboardVersion4t(String ipadWhiteboardVersion4t) {
        this.ipadWhiteboardVersion4t = ipadWhiteboardVersion4t;
    }

    public String getIpadWhiteboardZip4t() {
        return ipadWhiteboardZip4t;
    }

    public void setIpadWhiteboardZip4t(String ipadWhiteboardZip4t) {
        this.ipadWhiteboardZip4t = ipadWhiteboardZip4t;
    }

    public String getIpadH5Version4t() {
        return ipadH5Version4t;
    }

    public void setIpadH5Version4t(String ipadH5Version4t) {
        this.ipadH5Version4t = ipadH5Version4t;
    }

    public String getIpadH5Zip4t() {
        return ipadH5Zip4t;
    }

    public void setIpadH5Zip4t(String ipadH5Zip4t) {
        this.ipadH5Zip4t = ipadH5Zip4t;
    }

    public String getIpadWhiteboardVersion4s() {
        return ipadWhiteboardVersion4s;
    }

    public void setIpadWhiteboardVersion4s(String ipadWhiteboardVersion4s) {
        this.ipadWhiteboardVersion4s = ipadWhiteboardVersion4s;
    }

    public String getIpadWhiteboardZip4s() {
        return ipadWhiteboardZip4s;
    }

    public void setIpadWhiteboardZip4s(String ipadWhiteboardZip4s) {
        this.ipadWhiteboardZip4s = ipadWhiteboardZip4s;
    }

    public String getIpadH5Version4s() {
        return ipadH5Version4s;
    }

    public void setIpadH5Version4s(String ipadH5Version4s) {
        this.ipadH5Version4s = ipadH5Version4s;
    }

    public String getIpadH5Zip4s() {
        return ipadH5Zip4s;
    }

    public void setIpadH5Zip4s(String ipadH5Zip4s) {
        this.ipadH5Zip4s = ipadH5Zip4s;
    }

    /**
     * Like aphone, iphone has H5 accessors only.
     */
    public String getIphoneH5Version4t() {
        return iphoneH5Version4t;
    }

    public void setIphoneH5Version4t(String iphoneH5Version4t) {
        this.iphoneH5Version4t = iphoneH5Version4t;
    }

    public String getIphoneH5Zip4t() {
        return iphoneH5Zip4t;
    }

    public void setIphoneH5Zip4t(String iphoneH5Zip4t) {
        this.iphoneH5Zip4t = iphoneH5Zip4t;
    }

    public String getIphoneH5Version4s() {
        return iphoneH5Version4s;
    }

    public void setIphoneH5Version4s(String iphoneH5Version4s) {
        this.iphoneH5Version4s = iphoneH5Version4s;
    }

    public String getIphoneH5Zip4s() {
        return iphoneH5Zip4s;
    }

    public void setIphoneH5Zip4s(String iphoneH5Zip4s) {
        this.iphoneH5Zip4s = iphoneH5Zip4s;
    }

    /**
     * Returned as stored; the class does not turn it into a boolean.
     */
    public int getIs4sip() {
        return is4sip;
    }

    public void setIs4sip(int is4sip) {
        this.is4sip = is4sip;
    }

    /**
     * prepareMaintenance and prepareMessage are independent of isMaintaining and
     * MaintainingMessage, so setting one pair leaves the other unchanged.
     */
    public int getPrepareMaintenance() {
        return prepareMaintenance;
    }

    public void setPrepareMaintenance(int prepareMaintenance) {
        this.prepareMaintenance = prepareMaintenance;
    }

    public String getPrepareMessage() {
        return prepareMessage;
    }

    public void setPrepareMessage(String prepareMessage) {
        this.prepareMessage = prepareMessage;
    }

    /**
     * Returns the raw int, which is 0 on an object where it was never set.
     */
    public int getIsMaintaining() {
        return isMaintaining;
    }

    public void setIsMaintaining(int isMaintaining) {
        this.isMaintaining = isMaintaining;
    }

    public String getMaintainingMessage() {
        return MaintainingMessage;
    }

    /**
     * The parameter has the same capitalized name as the field, so the this qualifier is what
     * makes the assignment reach the field instead of reassigning the parameter.
     */
    public void setMaintainingMessage(String MaintainingMessage) {
        this.MaintainingMessage = MaintainingMessage;
    }

    /**
     * Declared after all other accessors; like the other int flags, it reads 0 until
     * setHasOfflineHomework is called.
     */
    private int hasOfflineHomework;

    public int getHasOfflineHomework() {
        return hasOfflineHomework;
    }

    public void setHasOfflineHomework(int hasOfflineHomework) {
        this.hasOfflineHomework = hasOfflineHomework;
    }
}
