/*
 * Holds the result of a cloud upload check: a boolean state and an object id, with plain getters
 * and setters and no checks.
 */
package com.pribetia.xtyk.bean;

import java.io.Serializable;

public class CloudUploadCheckEntity implements Serializable {
    private boolean state;
    private String objectId;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }
}
