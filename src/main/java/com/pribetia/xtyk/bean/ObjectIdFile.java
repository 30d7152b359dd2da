package com.pribetia.xtyk.bean;

import java.io.File;

/**
 * A local file that is uploaded to the cloud disk, with the object id the upload gives it and the
 * resource type (resTypeL1) it is filed under.
 */
public class ObjectIdFile extends File {

    private String objectId;
    private int resTypeL1;
    private boolean uploaded;

    public ObjectIdFile(String pathname) {
        super(pathname);
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public int getResTypeL1() {
        return resTypeL1;
    }

    public void setResTypeL1(int resTypeL1) {
        this.resTypeL1 = resTypeL1;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }
}
