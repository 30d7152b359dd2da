package com.pribetia.livecenter.utils;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.utils.PreferencesUtils;

/**
 * Image addresses of the live centre. Address rules that the rest of the app already has are
 * handed on to com.pribetia.xtyk.common.HandleUrlUtils.
 */
public class HandleUrlUtils {

    /**
     * A full address is kept; "/settings" paths live on the base server, all others on the
     * uploaded-file server.
     */
    public static String getHeadUrl(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (path.startsWith("http")) {
            return path;
        }
        if (path.startsWith("/settings")) {
            return PreferencesUtils.getServerUrlBase(context, "") + path;
        }
        return PreferencesUtils.getServerUrlUploaded(context, "") + (path.startsWith("/") ? "" : "/") + path;
    }

    public static String getQaCenterOldImgUrl(Context context, String path) {
        return com.pribetia.xtyk.common.HandleUrlUtils.getQaCenterOldImgUrl(context, path);
    }

    public static String handleFileHomeworkFileContent(Context context, String objectId) {
        return com.pribetia.xtyk.common.HandleUrlUtils.handleFileHomeworkFileContent(context, objectId);
    }

    public static String commonVideoCoverHandle(Context context, String path) {
        return com.pribetia.xtyk.common.HandleUrlUtils.commonVideoCoverHandle(context, path);
    }
}
