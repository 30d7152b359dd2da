/*
 * Holds a picture's stored object id together with a name, suffix and size for the file.
 * ofObjectId takes the name and suffix from the local media path through PictureMimeType. It
 * leaves resSize at zero until setResSize is called.
 */
package com.pribetia.livecenter.bean;

import android.content.Context;
import com.vincent.filepicker.filter.entity.LocalMedia;
import com.vincent.filepicker.filter.loader.PictureMimeType;
import java.io.Serializable;

/**
 * A picture of a question, uploaded to the file cloud.
 */
public class Attachment implements Serializable {
    private String objectId;
    private String resName;
    private String suffix;
    /**
     * Zero in any instance made by ofObjectId or the no-argument constructor.
     */
    private long resSize;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getResName() {
        return resName;
    }

    public String getSuffix() {
        return suffix;
    }

    public long getResSize() {
        return resSize;
    }

    public void setResSize(long resSize) {
        this.resSize = resSize;
    }

    public static Attachment ofObjectId(Context context, LocalMedia media, String objectId) {
        Attachment attachment = new Attachment();
        attachment.objectId = objectId;
        attachment.resName = PictureMimeType.getFileName(media.getPath());
        attachment.suffix = PictureMimeType.getFileExt(media.getPath());
        return attachment;
    }
}
