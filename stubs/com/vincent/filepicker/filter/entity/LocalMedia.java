// Stand-in for the file picker library's LocalMedia: one picked or attached media file, local or on
// the server, with its path, kind and upload state.
package com.vincent.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalMedia implements Parcelable {
    private String path;
    private String cutPath;
    private String coverPath;
    private String highPath;
    private String lowPath;
    private String audioPath;
    private String picturePath;
    private String fileName;
    private String pictureType;
    private int mimeType;
    private String guid;
    private boolean local = true;
    private boolean cut;
    private boolean edit;
    private boolean add;
    private boolean uploadSuccess;
    private int num;
    private long duration;
    private long mediaDurationMS;
    private int defaultDrawable;
    private Integer resStatus;
    private String objectId;
    private String fileId;
    private String exerciseStudentId;

    public LocalMedia() {
    }

    protected LocalMedia(Parcel in) {
        path = in.readString();
        cutPath = in.readString();
        coverPath = in.readString();
        highPath = in.readString();
        lowPath = in.readString();
        audioPath = in.readString();
        picturePath = in.readString();
        fileName = in.readString();
        pictureType = in.readString();
        mimeType = in.readInt();
        guid = in.readString();
        local = in.readInt() == 1;
        cut = in.readInt() == 1;
        edit = in.readInt() == 1;
        add = in.readInt() == 1;
        uploadSuccess = in.readInt() == 1;
        num = in.readInt();
        duration = in.readLong();
        mediaDurationMS = in.readLong();
        defaultDrawable = in.readInt();
        resStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        objectId = in.readString();
        fileId = in.readString();
        exerciseStudentId = in.readString();
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(cutPath);
        dest.writeString(coverPath);
        dest.writeString(highPath);
        dest.writeString(lowPath);
        dest.writeString(audioPath);
        dest.writeString(picturePath);
        dest.writeString(fileName);
        dest.writeString(pictureType);
        dest.writeInt(mimeType);
        dest.writeString(guid);
        dest.writeInt(local ? 1 : 0);
        dest.writeInt(cut ? 1 : 0);
        dest.writeInt(edit ? 1 : 0);
        dest.writeInt(add ? 1 : 0);
        dest.writeInt(uploadSuccess ? 1 : 0);
        dest.writeInt(num);
        dest.writeLong(duration);
        dest.writeLong(mediaDurationMS);
        dest.writeInt(defaultDrawable);
        dest.writeValue(resStatus);
        dest.writeString(objectId);
        dest.writeString(fileId);
        dest.writeString(exerciseStudentId);
    }


    /** The fields that a picture preview needs. */
    public SimpleLocalMedia simpleCopy() {
        SimpleLocalMedia media = new SimpleLocalMedia();
        media.setPath(path);
        media.setGuid(guid);
        media.setLocal(local);
        media.setMimeType(mimeType);
        media.setPictureType(pictureType);
        media.setHighPath(highPath);
        media.setCoverPath(coverPath);
        media.setFileId(fileId);
        return media;
    }

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getCutPath() { return cutPath; }
    public String getCoverPath() { return coverPath; }
    public void setCoverPath(String coverPath) { this.coverPath = coverPath; }
    public String getHighPath() { return highPath; }
    public void setHighPath(String highPath) { this.highPath = highPath; }
    public String getLowPath() { return lowPath; }
    public void setLowPath(String lowPath) { this.lowPath = lowPath; }
    public String getAudioPath() { return audioPath; }
    public void setAudioPath(String audioPath) { this.audioPath = audioPath; }
    public String getPicturePath() { return picturePath; }
    public void setPicturePath(String picturePath) { this.picturePath = picturePath; }
    public String getFileName() { return fileName; }
    public String getPictureType() { return pictureType; }
    public void setPictureType(String pictureType) { this.pictureType = pictureType; }
    public int getMimeType() { return mimeType; }
    public void setMimeType(int mimeType) { this.mimeType = mimeType; }
    public String getGuid() { return guid; }
    public void setGuid(String guid) { this.guid = guid; }
    public boolean isLocal() { return local; }
    public void setLocal(boolean local) { this.local = local; }
    public boolean isCut() { return cut; }
    public boolean isEdit() { return edit; }
    public void setEdit(boolean edit) { this.edit = edit; }
    public boolean isAdd() { return add; }
    public boolean isUploadSuccess() { return uploadSuccess; }
    public void setUploadSuccess(boolean uploadSuccess) { this.uploadSuccess = uploadSuccess; }
    public void setNum(int num) { this.num = num; }
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
    public long getMediaDurationMS() { return mediaDurationMS; }
    public void setMediaDurationMS(long mediaDurationMS) { this.mediaDurationMS = mediaDurationMS; }
    public int getDefaultDrawable() { return defaultDrawable; }
    public void setDefaultDrawable(int defaultDrawable) { this.defaultDrawable = defaultDrawable; }
    public Integer getResStatus() { return resStatus; }
    public void setResStatus(Integer resStatus) { this.resStatus = resStatus; }
    public String getObjectId() { return objectId; }
    public void setObjectId(String objectId) { this.objectId = objectId; }
    public String getFileId() { return fileId; }
    public void setFileId(String fileId) { this.fileId = fileId; }
    public String getExerciseStudentId() { return exerciseStudentId; }
    public void setExerciseStudentId(String exerciseStudentId) { this.exerciseStudentId = exerciseStudentId; }
}
