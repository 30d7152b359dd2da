// Stand-in for the file picker library's PictureMimeType: the media kind of a file as a MIME-like
// type ("image/jpeg", "video/mp4", "audio/mp3", "file/pdf"), its kind as a number (1 image,
// 2 video, 3 audio, 4 other), and a video's duration and first frame read with MediaMetadataRetriever.
package com.vincent.filepicker.filter.loader;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.File;

public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static int ofAudio() {
        return 3;
    }

    public static int ofFile() {
        return 4;
    }

    /** The kind of a type made by the create methods: 1 image, 2 video, 3 audio, 4 other. */
    public static int isPictureType(String pictureType) {
        if (pictureType == null) {
            return ofImage();
        }
        if (pictureType.startsWith("video")) {
            return ofVideo();
        }
        if (pictureType.startsWith("audio")) {
            return ofAudio();
        }
        if (pictureType.startsWith("image")) {
            return ofImage();
        }
        return ofFile();
    }

    /** The same numbers as isPictureType: 1 image, 2 video, 3 audio. */
    public static int pictureToVideo(String pictureType) {
        return isPictureType(pictureType);
    }

    public static boolean isVideo(String pictureType) {
        return pictureType != null && pictureType.startsWith("video");
    }

    public static String createImageType(String path) {
        return createImageTypeWithSuffix(extOr(path, "jpeg"));
    }

    public static String createVideoType(String path) {
        return createVideoTypeWithSuffix(extOr(path, "mp4"));
    }

    public static String createAudioType(String path) {
        return createAudioTypeWithSuffix(extOr(path, "mp3"));
    }

    public static String createOtherFileType(String path) {
        return "file/" + extOr(path, "");
    }

    public static String createImageTypeWithSuffix(String suffix) {
        return "image/" + suffix;
    }

    public static String createVideoTypeWithSuffix(String suffix) {
        return "video/" + suffix;
    }

    public static String createAudioTypeWithSuffix(String suffix) {
        return "audio/" + suffix;
    }

    private static String extOr(String path, String fallback) {
        String ext = getFileExt(path);
        return TextUtils.isEmpty(ext) ? fallback : ext.toLowerCase();
    }

    /** The extension after the last dot of the file name, without the dot; "" when none. */
    public static String getFileExt(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        int query = path.indexOf('?');
        String clean = query < 0 ? path : path.substring(0, query);
        return new File(clean).getName();
    }

    /** The duration in milliseconds; 0 when it can't be read. */
    public static long getLocalVideoDuration(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            release(retriever);
        }
    }

    /** The first frame; null when it can't be read. */
    public static Bitmap getLocalVideoFirstFrame(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            release(retriever);
        }
    }

    private static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception ignored) {
            // nothing to free
        }
    }
}
