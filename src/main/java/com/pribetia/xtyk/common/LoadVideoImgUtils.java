/*
 * Resolves relative video, cover, thumbnail and avatar paths against the server roots held in
 * PreferencesUtils. The choice between the uploaded-files root and the video-and-image root
 * depends on a prefix or on an "img_upload" marker in the path. Most methods add a "/" only when
 * the path lacks one. loadCoverPtah and loadThumbnailPath are the two branches that
 * HandleUrlUtils.handleVideoCover chooses between.
 */
package com.pribetia.xtyk.common;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.utils.PreferencesUtils;

public class LoadVideoImgUtils {

    public static String loadVideoPicture(Context context, String mp4Url) {
        // 清除之前的界面数据 显示默认图
        if (TextUtils.isEmpty(mp4Url)) {
            return "";
        }
        // A leading "/" sends the video to the uploaded-files root; otherwise it goes to the
        // video-and-image root with a "/" inserted.
        String firstChar = mp4Url.substring(0, 1);
        if (firstChar.equals("/")) {
            mp4Url = PreferencesUtils.getServerUrlUploaded(context, "")
                    + mp4Url;
        } else {
            mp4Url = PreferencesUtils.getServerUrlVideoAndImg(context, "")
                    + "/" + mp4Url;
        }
        return mp4Url;
    }

    public static String loadCoverPtah(Context mContext, String mImgUrl) {
        try {
            String url = "";
            // Null input throws inside the try, and the catch turns that into "".
            if (mImgUrl.startsWith("http://") || mImgUrl.startsWith("https://")) {
                url = mImgUrl;
            } else {
                // Any path containing "img_upload" resolves against the uploaded-files root; all
                // other relative paths use the video-and-image root.
                if (mImgUrl.indexOf("ftp_img_upload") == -1 && mImgUrl.indexOf("img_upload") == -1) {
                    if (mImgUrl.startsWith("/")) {
                        url = PreferencesUtils.getServerUrlVideoAndImg(mContext, "")
                                + mImgUrl;
                    } else {
                        url = PreferencesUtils.getServerUrlVideoAndImg(mContext, "")
                                + "/" + mImgUrl;
                    }
                } else {
                    if (mImgUrl.startsWith("/")) {
                        url = PreferencesUtils.getServerUrlUploaded(mContext, "")
                                + mImgUrl;
                    } else {
                        url = PreferencesUtils.getServerUrlUploaded(mContext, "")
                                + "/" + mImgUrl;
                    }
                }
            }
            return url;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }


    public static String loadThumbnailPath(Context mContext , String mImgUrl) {
        String url = "";
        if (!TextUtils.isEmpty(mImgUrl)) {
            if (mImgUrl.startsWith("/")) {
                // Appends "1.jpg" to the stored stem, so "/thumb/abc_" becomes root +
                // "/thumb/abc_1.jpg"; null or empty input gives "".
                url = PreferencesUtils.getServerUrlVideoAndImg(mContext, "")
                        + mImgUrl + "1.jpg";
            } else {
                url = PreferencesUtils.getServerUrlVideoAndImg(mContext, "")
                        + "/" + mImgUrl + "1.jpg";
            }
        }
        return url;
    }

    public static String handleHeadUrl(Context mContext, String mImgUrl) {
        String url = null;
        try {
            // Null input throws here and is turned into "" by the catch below.
            if (mImgUrl.startsWith("http://") || mImgUrl.startsWith("https://")) {
                url = mImgUrl;
            } else {
                if (mImgUrl.indexOf("ftp_img_upload") != -1 || mImgUrl.indexOf("img_upload") != -1) {
                    if (mImgUrl.startsWith("/")) {
                        url = PreferencesUtils.getServerUrlUploaded(mContext, "")
                                + mImgUrl;
                    } else {
                        url = PreferencesUtils.getServerUrlUploaded(mContext, "")
                                + "/" + mImgUrl;
                    }
                } else {
                    // Outside upload paths, an "mp3" or "mp4" prefix selects the video-and-image
                    // root and everything else the uploaded-files root, both with "/" inserted.
                    if(mImgUrl.startsWith("mp3") || mImgUrl.startsWith("mp4")){
                        url = PreferencesUtils.getServerUrlVideoAndImg(mContext, "") + "/" + mImgUrl;
                    }else{
                        url = PreferencesUtils.getServerUrlUploaded(mContext, "") + "/" + mImgUrl;
                    }
                }
            }
            return url;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    public static String getImgUrlByObjectId(Context mContext, String objId){
        return PreferencesUtils.getUploadPort(mContext, "") + "/see.html?enc=" + objId;
    }

}
