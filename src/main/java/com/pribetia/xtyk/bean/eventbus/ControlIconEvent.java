/*
 * Serializable message holding two strings, a media id to delete and a guid; it is built either
 * empty and filled through setters, or in one step by the two-argument constructor.
 */
package com.pribetia.xtyk.bean.eventbus;

import java.io.Serializable;

public class ControlIconEvent implements Serializable {
    private String deleteMediaId;
    private String guid;

    /**
     * Leaves both fields null.
     */
    public ControlIconEvent() {
    }

    public ControlIconEvent(String deleteMediaId, String guid) {
        this.deleteMediaId = deleteMediaId;
        this.guid = guid;
    }

    public String getDeleteMediaId() {
        return deleteMediaId;
    }

    public void setDeleteMediaId(String deleteMediaId) {
        this.deleteMediaId = deleteMediaId;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }
}
