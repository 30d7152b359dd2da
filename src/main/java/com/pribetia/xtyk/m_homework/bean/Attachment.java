/*
 * Builds upload descriptors for picked media files and carries them as Gson-serializable beans
 * whose JSON keys match the field names. The static factory of fills the name and extension from
 * the media's local path and stores the remote URL. It then sets a type string and, for video or
 * audio, a duration read from the local file.
 */
package com.pribetia.xtyk.m_homework.bean;

import com.google.gson.annotations.SerializedName;
import com.vincent.filepicker.filter.entity.LocalMedia;
import com.vincent.filepicker.filter.loader.PictureMimeType;

import java.io.Serializable;

public class Attachment implements Serializable {

    @SerializedName("filetype")
    private String filetype;
    @SerializedName("url")
    private String url;
    @SerializedName("coverPath")
    private String coverPath;
    @SerializedName("videoDuration")
    private long videoDuration;
    @SerializedName("filelength")
    private long filelength;
    @SerializedName("fileext")
    private String fileext;
    @SerializedName("filename")
    private String filename;
    /**
     * Starts as "mobile" for every instance, including those made by of, unless setFrom replaces
     * it.
     */
    @SerializedName("from")
    private String from = "mobile";
    /**
     * Kept apart from the numeric filelength; of sets neither, so filelength stays 0 and filelen
     * stays null unless a caller sets them.
     */
    @SerializedName("filelen")
    private String filelen;

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFileext() {
        return fileext;
    }

    public void setFileext(String fileext) {
        this.fileext = fileext;
    }

    public long getFilelength() {
        return filelength;
    }

    public void setFilelength(long filelength) {
        this.filelength = filelength;
    }

    public String getFilelen() {
        return filelen;
    }

    public void setFilelen(String filelen) {
        this.filelen = filelen;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFiletype() {
        return filetype;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    private final static String TYPE_VIDEO = "video";
    private final static String TYPE_AUDIO = "audio";
    private final static String TYPE_IMAGE = "image";


    /**
     * fileUrl is stored as given and every other value is derived from media, so media must be
     * non-null because its path and type are read here.
     */
    public static Attachment of(LocalMedia media,String fileUrl){
        Attachment attachment = new Attachment();
        attachment.setFileext(PictureMimeType.getFileExt(media.getPath()));
        attachment.setUrl(fileUrl);
        attachment.setFilename(PictureMimeType.getFileName(media.getPath()));

        // Video is tested first; a video gets its cover path and a duration, and the audio and
        // image checks are skipped.
        if(PictureMimeType.isVideo(media.getPictureType())){
            attachment.setFiletype(TYPE_VIDEO);
            attachment.setCoverPath(media.getCoverPath());
            attachment.setVideoDuration(PictureMimeType.getLocalVideoDuration(media.getPath()));
        }
        else if (PictureMimeType.isPictureType(media.getPictureType()) == PictureMimeType.ofAudio()){
            // Audio stores its length in the videoDuration field and leaves coverPath unset.
            attachment.setFiletype(TYPE_AUDIO);
            attachment.setVideoDuration(PictureMimeType.getLocalVideoDuration(media.getPath()));
        }
        else if (PictureMimeType.isPictureType(media.getPictureType()) == PictureMimeType.ofImage()){
            // Images get only the type string, with no cover path and a duration of 0.
            attachment.setFiletype(TYPE_IMAGE);
        }
        // If no branch matched, filetype stays null and neither a cover nor a duration is set.
        return attachment;
    }


}
