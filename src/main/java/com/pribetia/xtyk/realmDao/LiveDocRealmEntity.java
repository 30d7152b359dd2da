/*
 * Realm-stored record of one document under a live album, keyed by fid. It holds the album's
 * liveCode, the file's name, extension, url and directory, two long counters, a download state and
 * a clickable flag, all through plain getters and setters. On a managed instance, Realm routes
 * these accessors to the database, so setters need a write transaction.
 */
package com.pribetia.xtyk.realmDao;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import java.io.Serializable;

public class LiveDocRealmEntity extends RealmObject implements Serializable {
    /**
     * fid is the key and reads 0 until set, so each doc needs its own fid before it is stored.
     * Otherwise a second doc with fid 0 replaces or clashes with the first.
     */
    @PrimaryKey
    private int fid;
    /**
     * Links back to LiveAlbumRealmEntity by value only; nothing here checks that such an album
     * exists.
     */
    private String liveCode;
    private String name;
    private String ext;
    private String url;
    private String fileDir;
    /**
     * Nothing here ties currentLong to totalLong or keeps one at or below the other.
     */
    private long totalLong;
    private long currentLong;
    private int downType;
    /**
     * Reads false until set.
     */
    private boolean itemClickAble;

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getLiveCode() {
        return liveCode;
    }

    public void setLiveCode(String liveCode) {
        this.liveCode = liveCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileDir() {
        return fileDir;
    }

    public void setFileDir(String fileDir) {
        this.fileDir = fileDir;
    }

    public long getTotalLong() {
        return totalLong;
    }

    public void setTotalLong(long totalLong) {
        this.totalLong = totalLong;
    }

    public long getCurrentLong() {
        return currentLong;
    }

    public void setCurrentLong(long currentLong) {
        this.currentLong = currentLong;
    }

    public int getDownType() {
        return downType;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public boolean isItemClickAble() {
        return itemClickAble;
    }

    public void setItemClickAble(boolean itemClickAble) {
        this.itemClickAble = itemClickAble;
    }
}
