/*
 * Reads resCode or resTypeL1 from a link's query string and turns server-relative image paths into
 * full addresses. The server base comes from PreferencesUtils and is joined to the path, with a
 * slash added when the path lacks one.
 */
package com.pribetia.resourcecenter.common;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 资源链接：从二维码链接取参数，把服务器返回的相对路径补成完整地址
 */
public class HandleUrlUtils {

    /**
     * 从链接参数中取值：1 resCode，2 resTypeL1；没有该参数时为 null
     */
    public static String getUrlMsg(String url, int type) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Any type other than 1 or 2 gives null.
        String key = type == 1 ? "resCode" : type == 2 ? "resTypeL1" : null;
        if (key == null) {
            return null;
        }
        // Uri.getQueryParameter throws UnsupportedOperationException for opaque URIs such as
        // mailto: ones, so that case returns null instead.
        try {
            return Uri.parse(url).getQueryParameter(key);
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }

    /**
     * 视频封面：完整地址原样返回，/res_home/ 下的在上传服务器，其余在视频和图片服务器
     */
    public static String commonVideoCoverHandle(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (path.startsWith("http")) {
            return path;
        }
        // Both the slash and the no-slash forms of res_home count as uploads; for example
        // res_home/a.jpg is joined to the upload server as server plus /res_home/a.jpg.
        String server = path.startsWith("/res_home/") || path.startsWith("res_home/")
                ? PreferencesUtils.getServerUrlUploaded(context, "")
                : PreferencesUtils.getServerUrlVideoAndImg(context, "");
        return join(server, path);
    }

    /**
     * 头像：完整地址原样返回，其余在上传服务器
     */
    public static String getHeadUrl(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (path.startsWith("http")) {
            return path;
        }
        return join(PreferencesUtils.getServerUrlUploaded(context, ""), path);
    }

    private static String join(String server, String path) {
        // For example, server S and path img/a.png give S/img/a.png, while a path that already
        // starts with / is appended as it is.
        return path.startsWith("/") ? server + path : server + "/" + path;
    }
}
