/*
 * Carries details of an audio item through one of three constructors, each filling a single field:
 * pos, path or deletedFile. guid has no constructor and is set through setGuid.
 */
package com.pribetia.xtyk.bean.eventbus;

import com.pribetia.xtyk.bean.ObjectIdFile;

public class DeleteAudioEvent {

    private String guid;
    private String path;
    private ObjectIdFile deletedFile;
    public int pos;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Leaves path, guid and deletedFile null; pos is also public, so it can be read directly or
     * through getPos.
     */
    public DeleteAudioEvent(int pos){
        this.pos = pos;
    }

    public DeleteAudioEvent(String path){
        this.path = path;
    }

    public DeleteAudioEvent(ObjectIdFile deletedFile){
        this.deletedFile = deletedFile;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public ObjectIdFile getDeletedFile() {
        return deletedFile;
    }

    public void setDeletedFile(ObjectIdFile deletedFile) {
        this.deletedFile = deletedFile;
    }
}
