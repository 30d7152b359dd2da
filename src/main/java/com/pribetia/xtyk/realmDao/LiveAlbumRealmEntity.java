/*
 * Realm-stored record of one live album: its liveCode key, display fields, a total, a download
 * state and the LiveDocRealmEntity documents under it. On a managed instance, Realm routes these
 * getters and setters to the database, so any setter call has to run inside a write transaction.
 * Each document also repeats liveCode, so documents can be found by query as well as through
 * docList.
 */
package com.pribetia.xtyk.realmDao;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import java.io.Serializable;

public class LiveAlbumRealmEntity extends RealmObject implements Serializable {
    /**
     * liveCode is the primary key. copyToRealmOrUpdate with an existing liveCode overwrites that
     * album, while copyToRealm with a duplicate key throws.
     */
    @PrimaryKey
    private String liveCode;
    private String albumName;
    private String cover;
    private String subjectCode;
    private String subjectName;
    private String roomId;
    /**
     * totalLong and downType are primitives that read 0 until set; no range is checked here.
     */
    private long totalLong;
    private int downType;
    /**
     * The docs are linked rows. Deleting the album from Realm does not delete them, so a caller
     * that removes an album must delete its docs separately.
     */
    private RealmList<LiveDocRealmEntity> docList;

    public String getLiveCode() {
        return liveCode;
    }

    public void setLiveCode(String liveCode) {
        this.liveCode = liveCode;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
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

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public long getTotalLong() {
        return totalLong;
    }

    public void setTotalLong(long totalLong) {
        this.totalLong = totalLong;
    }

    public int getDownType() {
        return downType;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public RealmList<LiveDocRealmEntity> getDocList() {
        return docList;
    }

    public void setDocList(RealmList<LiveDocRealmEntity> docList) {
        this.docList = docList;
    }
}
