/*
 * Builds the attachment record for one picked media file. of reads the name, extension, object id
 * and paths from the LocalMedia, then classifies the file as video, audio or picture; for video
 * and audio it also reads the duration from the local file. ofObjectId calls of with the local
 * path as url, then replaces the objectId with the uploaded one. Neither factory sets attachmentId
 * or resSize, so both stay 0 until their setters are called.
 */
package com.pribetia.xtyk.m_question.entity;

import com.vincent.filepicker.filter.loader.PictureMimeType;
import com.vincent.filepicker.filter.entity.LocalMedia;

import java.io.Serializable;

/**
 * One attachment of a question or an answer, as the attachment upload requests describe it. resType
 * is "70" for a picture, "12" for audio and "10" for video; suffix has no leading dot.
 */
public class Attachment implements Serializable {

    private static final String TYPE_VIDEO = "10";
    private static final String TYPE_AUDIO = "12";
    private static final String TYPE_PICTURE = "70";

    private int attachmentId;
    private String resType;
    private String resName;
    private String suffix;
    private String objectId;
    private long resSize;
    private String url;
    private String audioUrl;
    private String highPath;
    private String coverPath;
    private long durationMS;

    /**
     * Describes a picked file; url is where it can be played or shown.
     */
    public static Attachment of(LocalMedia media, String url) {
        Attachment attachment = new Attachment();
        attachment.resName = PictureMimeType.getFileName(media.getPath());
        String ext = PictureMimeType.getFileExt(media.getPath());
        // Drops one leading dot: ".mp4" becomes "mp4", "mp4" stays as it is, and a null extension
        // stays null.
        attachment.suffix = ext != null && ext.startsWith(".") ? ext.substring(1) : ext;
        attachment.objectId = media.getObjectId();
        attachment.url = url;
        attachment.highPath = media.getHighPath();
        attachment.coverPath = media.getCoverPath();
        // Video is tested first, so a type that passes both tests is stored as video with resType
        // "10".
        if (PictureMimeType.isVideo(media.getPictureType())) {
            attachment.resType = TYPE_VIDEO;
            attachment.durationMS = PictureMimeType.getLocalVideoDuration(media.getPath());
        } else if (PictureMimeType.isPictureType(media.getPictureType()) == PictureMimeType.ofAudio()) {
            attachment.resType = TYPE_AUDIO;
            // Only audio copies url into audioUrl; for video and pictures audioUrl stays null.
            attachment.audioUrl = url;
            attachment.durationMS = PictureMimeType.getLocalVideoDuration(media.getPath());
        } else {
            // Anything that is neither video nor audio ends up here, and its durationMS stays 0.
            attachment.resType = TYPE_PICTURE;
        }
        return attachment;
    }

    /**
     * Describes a picked file that was uploaded and stored under objectId.
     */
    public static Attachment ofObjectId(LocalMedia media, String objectId) {
        // url is the local file path here; the objectId set by of is replaced by the given one on
        // the next line.
        Attachment attachment = of(media, media.getPath());
        attachment.objectId = objectId;
        return attachment;
    }

    public int getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(int attachmentId) {
        this.attachmentId = attachmentId;
    }

    public String getResType() {
        return resType;
    }

    public String getResName() {
        return resName;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public long getResSize() {
        return resSize;
    }

    public void setResSize(long resSize) {
        this.resSize = resSize;
    }

    public String getUrl() {
        return url;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getHighPath() {
        return highPath;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public long getDurationMS() {
        return durationMS;
    }
}
