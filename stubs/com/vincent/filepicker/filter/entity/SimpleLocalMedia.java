// Stand-in for the file picker library's SimpleLocalMedia: the part of a LocalMedia that a picture
// preview needs, passed between screens.
package com.vincent.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SimpleLocalMedia implements Parcelable {
    private String path;
    private String guid;
    private boolean local;
    private int mimeType;
    private String pictureType;
    private String highPath;
    private String coverPath;
    private String fileId;

    public SimpleLocalMedia() {
    }

    protected SimpleLocalMedia(Parcel in) {
        path = in.readString();
        guid = in.readString();
        local = in.readInt() == 1;
        mimeType = in.readInt();
        pictureType = in.readString();
        highPath = in.readString();
        coverPath = in.readString();
        fileId = in.readString();
    }

    public static final Creator<SimpleLocalMedia> CREATOR = new Creator<SimpleLocalMedia>() {
        @Override
        public SimpleLocalMedia createFromParcel(Parcel in) {
            return new SimpleLocalMedia(in);
        }

        @Override
        public SimpleLocalMedia[] newArray(int size) {
            return new SimpleLocalMedia[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(guid);
        dest.writeInt(local ? 1 : 0);
        dest.writeInt(mimeType);
        dest.writeString(pictureType);
        dest.writeString(highPath);
        dest.writeString(coverPath);
        dest.writeString(fileId);
    }

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getGuid() { return guid; }
    public void setGuid(String guid) { this.guid = guid; }
    public boolean isLocal() { return local; }
    public void setLocal(boolean local) { this.local = local; }
    public int getMimeType() { return mimeType; }
    public void setMimeType(int mimeType) { this.mimeType = mimeType; }
    public String getPictureType() { return pictureType; }
    public void setPictureType(String pictureType) { this.pictureType = pictureType; }
    public String getHighPath() { return highPath; }
    public void setHighPath(String highPath) { this.highPath = highPath; }
    public String getCoverPath() { return coverPath; }
    public void setCoverPath(String coverPath) { this.coverPath = coverPath; }
    public String getFileId() { return fileId; }
    public void setFileId(String fileId) { this.fileId = fileId; }
}
