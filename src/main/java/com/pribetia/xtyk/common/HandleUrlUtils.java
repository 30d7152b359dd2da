/*
 * Turns resource paths returned by the server into loadable URLs and reads known parameters out of
 * resource links. Each resolver tests prefixes in a fixed order and returns on the first match. It
 * joins the path to one of several server roots read through PreferencesUtils with an empty
 * default: the base URL, the uploaded-files URL, the video-and-image URL or the upload port. Empty
 * input gives "" so views fall back to a default image, and values starting with "http" pass
 * through unchanged; video cover paths are delegated to LoadVideoImgUtils.
 */
package com.pribetia.xtyk.common;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.vincent.filepicker.Logger;

public class HandleUrlUtils {


    /**
     * 从链接参数中取值：1 resCode，2 resTypeL1，3 lessonId，4 lessonTaskId
     * 不带这些参数的 http 链接原样返回
     *
     * @param url
     * @return
     */
    public static String getUrlMsg(String url, int type) {
        if (url == null || url.equals("")) {
            return null;
        }
        // Parsing runs only when all four markers are present; otherwise a link starting with
        // "http" comes back unchanged and anything else gives null.
        if(!url.contains("resCode=") || !url.contains("resTypeL1=") || !url.contains("?") || !url.contains("&")){
            if (url.startsWith("http")) {
                return url;
            }
            return null;
        }
        String urlMsg = null; // 最后的结果
        try {
            // Only the text between the first "?" and any second "?" is treated as the query.
            String[] strArr = url.split("\\?");
            if (strArr.length > 1) {
                if (strArr[1] != null) {
                    strArr = strArr[1].split("&");
                    String resCode = null;
                    String resTypeL1 = null;
                    String lessonId = null;
                    String lessonTaskId = null;
                    for (int i = 0; i < strArr.length; i++) {
                        // Each pair is split on "=" and only the first two pieces are kept, so a
                        // value containing "=" is cut at it; a later duplicate key overwrites an
                        // earlier one.
                        String[] split = strArr[i].split("=");
                        if (split.length > 1) {
                            if (split[0] != null) {
                                if ("resCode".equals(split[0])) {
                                    resCode = split[1];
                                }
                                if ("resTypeL1".equals(split[0])) {
                                    resTypeL1 = split[1];
                                }
                                if ("lessonId".equals(split[0])) {
                                    lessonId = split[1];
                                }
                                if ("lessonTaskId".equals(split[0])) {
                                    lessonTaskId = split[1];
                                }
                            } else {
                                return null;
                            }
                        } else {
                            // A pair with no value, such as "flag" or "resCode=", makes the whole
                            // call return null rather than skipping that pair.
                            return null;
                        }
                    }
                    switch (type) {
                        case 1:
                            urlMsg = resCode;
                            break;
                        case 2:
                            urlMsg = resTypeL1;
                            break;
                        case 3:
                            urlMsg = lessonId;
                            break;
                        case 4:
                            urlMsg = lessonTaskId;
                    }
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return urlMsg;
    }

    public static String getHeadUrl(String headPortrait) {
        if (TextUtils.isEmpty(headPortrait)) { // 清除之前的界面数据 显示默认头像
            return "";
        }


        if (headPortrait.startsWith("http")) { // 完整路径
            return headPortrait;
        }

        // Paths under /settings live on the base server; every other relative path is joined to
        // the uploaded-files root with no separator inserted.
        if (headPortrait.startsWith("/settings")) { // 特殊设定
            return PreferencesUtils.getServerUrlBase(
                    LoginUserMsgApplication.getInstance(), "")
                    + headPortrait;
        }

        // 最普通规则
        return PreferencesUtils.getServerUrlUploaded(LoginUserMsgApplication.getInstance(), "")
                + headPortrait;
    }

    public static String handleFileHomeworkFileContent(Context context, String objId) {
        // Builds the same see.html link as LoadVideoImgUtils.getImgUrlByObjectId and logs it.
        String url = PreferencesUtils.getUploadPort(context, "") + "/see.html?enc=" + objId;
        Logger.e("文件作业基本信息图片地址" + url);
        return url;
    }


    /**
     * 视频封面地址
     *
     * @param cover     封面Path 字段名 cover
     * @param thumbnail 缩略图Path 字段名 thumbnail
     * @return
     */
    public static String handleVideoCover(String cover, String thumbnail) {
        String url;
        // A non-empty cover wins; otherwise the thumbnail path is used, which resolves to "" when
        // it is null or empty.
        if (cover != null && !cover.equals("")) {  // 使用封面资源
            url = LoadVideoImgUtils.loadCoverPtah(LoginUserMsgApplication.getInstance(), cover);
        } else { // 使用缩略图资源
            url = LoadVideoImgUtils.loadThumbnailPath(LoginUserMsgApplication.getInstance(), thumbnail);
        }
        return url;
    }


    /**
     * 针对以下字段做判断： 封面coverPath、content
     * 1、“全路径” 非特殊不做处理
     * 2、“/dataDepot/see.html” - baseUrl
     * 3、“assetsView、dataDepot、videoView、settings” - baseUrl，补齐/
     * 4、“/ 开头” + “assetsView、dataDepot、videoView、settings” - baseUrl
     * 5、其他情况用 uploadedPort 拼接
     *
     * @param str
     * @return
     */
    public static String commonImgHandle(String str) {

        if (TextUtils.isEmpty(str)) { // 清除之前的界面数据 显示默认图
            return "";
        }

        if (str.startsWith("http")) {
            return str;
        }

        // The see.html viewer would also match the later "/dataDepot" rule; both send the path to
        // the base server.
        if (str.startsWith("/dataDepot/see.html")) {
            return PreferencesUtils.getServerUrlBase(
                    LoginUserMsgApplication.getInstance(), "") + str;
        }

        // Base-server prefixes without a slash get one inserted, so "videoView/a.png" becomes base
        // + "/videoView/a.png".
        if (str.startsWith("assetsView") || str.startsWith("dataDepot") || str.startsWith("videoView") || str.startsWith("settings")) {
            return PreferencesUtils.getServerUrlBase(
                    LoginUserMsgApplication.getInstance(), "") + "/" + str;
        }

        if (str.startsWith("/assetsView") || str.startsWith("/dataDepot") || str.startsWith("/videoView") || str.startsWith("/settings")) {
            return PreferencesUtils.getServerUrlBase(
                    LoginUserMsgApplication.getInstance(), "") + str;
        }


        // 最普通规则
        return PreferencesUtils.getServerUrlUploaded(LoginUserMsgApplication.getInstance(), "")
                + str;
    }

    /**
     * <pre>
     * 视频封面
     * coverPath
     * thumbnail
     *
     * 1、“全路径” 非特殊不做处理
     * 2、“/dataDepot/see.html" - baseUrl
     * 3、 "screen"   - videoAndImgPort
     * 4、“res_home、img_upload” - uploadedPort
     * 5、“assetsView、dataDepot、videoView、settings”（可带/）- baseUrl
     * 6、 "/ls"、“mp4” - videoAndImgPort
     * 7、其他情况用 videoAndImgPort 拼接
     * </pre>
     *
     * @param str
     * @return
     */
    public static String commonVideoCoverHandle(Context context, String str) {
        // 清除之前的界面数据 显示默认图
        if (TextUtils.isEmpty(str)) {
            // TextUtils.isEmpty treats null and "" alike, so both return "" here.
            return "";
        }

        // 完整路径
        if (str.startsWith("http")) {
            return str;
        }

        // 特殊处理
        if (str.startsWith("/dataDepot/see.html")) {
            return PreferencesUtils.getServerUrlBase(context, "") + str;
        }

        // Tested before every other relative prefix, so any path beginning with "screen" goes to
        // the video-and-image server with a "/" inserted.
        if (str.startsWith("screen")) { // 仅限视频使用
            return PreferencesUtils.getServerUrlVideoAndImg(context, "") + "/" + str; // 这里截图资源用视频和图片预览服务器端口，并补齐/
        }

        // res_home and img_upload paths go to the uploaded-files root, with "/" added only when
        // the path lacks one.
        if (str.startsWith("/res_home/")) {
            return PreferencesUtils.getServerUrlUploaded(context, "") + str;
        }
        if (str.startsWith("res_home/")) {
            return PreferencesUtils.getServerUrlUploaded(context, "") + "/" + str;
        }
        if (str.startsWith("/img_upload/")) {
            return PreferencesUtils.getServerUrlUploaded(context, "") + str;
        }
        if (str.startsWith("img_upload/")) {
            return PreferencesUtils.getServerUrlUploaded(context, "") + "/" + str;
        }

        // 基本路径拼接
        if (str.startsWith("assetsView") || str.startsWith("dataDepot") || str.startsWith("videoView") || str.startsWith("settings")) {
            return PreferencesUtils.getServerUrlBase(context, "") + "/" + str;
        }
        if (str.startsWith("/assetsView") || str.startsWith("/dataDepot") || str.startsWith("/videoView") || str.startsWith("/settings")) {
            return PreferencesUtils.getServerUrlBase(context, "") + str;
        }

        // A plain prefix test, so any path whose first three characters are "/ls" matches.
        if (str.startsWith("/ls")) { // 外链
            return PreferencesUtils.getServerUrlVideoAndImg(context, "") + str;
        }

        if (str.startsWith("mp4/")) {
            return PreferencesUtils.getServerUrlVideoAndImg(context, "") + "/" + str; // 补齐/
        }
        if (str.startsWith("/mp4/")) {
            return PreferencesUtils.getServerUrlVideoAndImg(context, "") + str;
        }
        // Remaining paths go to the video-and-image server: "/x.jpg" is appended as is, and
        // "x.jpg" gets a "/" from the final return, so the path contributes exactly one leading
        // slash either way.
        if (str.startsWith("/")) { // 已带 /，不再拼接 /
            return PreferencesUtils.getServerUrlVideoAndImg(context, "") + str;
        }
        // 最普通规则
        return PreferencesUtils.getServerUrlVideoAndImg(context, "") + "/" + str;
    }


    /**
     * 获取问答中心附件图片,附件视频封面图片
     *
     * @param str
     * @return
     */
    public static String getQaCenterOldImgUrl(Context context, String str) {
        // 清除之前的界面数据 显示默认图
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        // 完整路径
        if (str.startsWith("http")) {
            return str;
        }

        // 特殊处理
        if (str.startsWith("/dataDepot/see.html")) {
            return PreferencesUtils.getServerUrlBase(context, "") + str;
        }

        if (str.startsWith("screen")) { // 仅限视频使用
            return PreferencesUtils.getServerUrlVideoAndImg(context, "") + "/" + str; // 这里截图资源用视频和图片预览服务器端口，并补齐/
        }

        if (str.startsWith("/res_home/")) {
            return PreferencesUtils.getServerUrlUploaded(context, "") + str;
        }
        if (str.startsWith("res_home/")) {
            return PreferencesUtils.getServerUrlUploaded(context, "") + "/" + str;
        }
        if (str.startsWith("/img_upload/")) {
            return PreferencesUtils.getServerUrlUploaded(context, "") + str;
        }
        if (str.startsWith("img_upload/")) {
            return PreferencesUtils.getServerUrlUploaded(context, "") + "/" + str;
        }

        // 基本路径拼接
        if (str.startsWith("assetsView") || str.startsWith("dataDepot") || str.startsWith("videoView") || str.startsWith("settings")) {
            return PreferencesUtils.getServerUrlBase(context, "") + "/" + str;
        }
        if (str.startsWith("/assetsView") || str.startsWith("/dataDepot") || str.startsWith("/videoView") || str.startsWith("/settings")) {
            return PreferencesUtils.getServerUrlBase(context, "") + str;
        }

        if (str.startsWith("/ls")) { // 外链
            return PreferencesUtils.getServerUrlVideoAndImg(context, "") + str;
        }

        if (str.startsWith("mp4/")) {
            return PreferencesUtils.getServerUrlVideoAndImg(context, "") + "/" + str; // 补齐/
        }
        if (str.startsWith("/mp4/")) {
            return PreferencesUtils.getServerUrlVideoAndImg(context, "") + str;
        }
        // The rules up to here match commonVideoCoverHandle step for step; only these last two
        // fallbacks differ, sending leftover paths to the uploaded-files root instead of the
        // video-and-image server.
        if (str.startsWith("/")) { // 已带 /，不再拼接 /
            return PreferencesUtils.getServerUrlUploaded(context, "") + str;
        }
        // 最普通规则
        return PreferencesUtils.getServerUrlUploaded(context, "") + "/" + str;
    }
}
