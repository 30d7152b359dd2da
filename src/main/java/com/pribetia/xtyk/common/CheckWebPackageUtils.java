/*
 * Brings two web packages under the app's files/www folder up to date, first the page package and
 * then the whiteboard package, and reports the outcome through one CheckWebCallBack. For each
 * package it unzips the bundled asset copy if that copy's version is newer than the saved one.
 * Then, if server URLs are stored in preferences, it downloads a version JSON and fetches and
 * unzips the zip when the server version is higher. Each step starts the next from a worker thread
 * or a download callback, so the whole check runs as one asynchronous chain. init() must run
 * before getInstance().
 */
package com.pribetia.xtyk.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.pribetia.utils.PreferencesUtils;
import com.vincent.filepicker.ToastUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CheckWebPackageUtils {
    /**
     * Created once by init(); getInstance() returns null until then.
     */
    private static CheckWebPackageUtils instance;

    /**
     * Static and overwritten by every constructor call, so all instances share the most recently
     * passed context.
     */
    private static Context mContext;
    /**
     * Handles of running requests, kept so the cancel methods can stop them.
     */
    private Callback.Cancelable wbCancelable, wbVerCancelable, zipCancelable, zipVerCancelable, apkVerCancelable, apkCancelable;
    /**
     * Static and replaced on each checkWebPackage call; each end of the chain reports through it.
     */
    private static CheckWebCallBack callBack;
    /**
     * Zip URLs remembered by the version checks for the matching download step.
     */
    private String whiteboardPath;
    private String h5Path;
    private String apkPath;

    public CheckWebPackageUtils(Context context) {
        mContext = context;
    }

    public static CheckWebPackageUtils getInstance() {
        return instance;
    }

    public static void init(Context context) {
        if (instance == null) {
            synchronized (CheckWebPackageUtils.class) {
                if (instance == null)
                    instance = new CheckWebPackageUtils(context);
            }
        }
    }

    /**
     * Set on each check; when false, the whiteboard stage ends at once with onUploadSuccess.
     */
    private boolean isUseWhiteBoard;

    /**
     * Stores the callback and the flag, then starts the chain with the bundled page package; the
     * call returns before the work finishes.
     */
    public void checkWebPackage(boolean isUseWhiteBoard, CheckWebCallBack callBack) {
        CheckWebPackageUtils.callBack = callBack;
        this.isUseWhiteBoard = isUseWhiteBoard;
        checkLocalHtmlFiles();
    }

    private void checkLocalHtmlFiles() {
        final String destPath = mContext.getFilesDir() + "/www";
        final File destDir = new File(destPath);
        // The asset JSON carries the bundled package's versionCode; an empty result skips straight
        // to the server check.
        final String jsonStr = FileUtils.getStringFromAssetsFile(mContext, "student.json");
        if (TextUtils.isEmpty(jsonStr)) {
            checkHtmlUpdateFromServer();
        } else {
            try {
                final JSONObject versionObj = new JSONObject(jsonStr);
                // A missing versionCode counts as 0.
                final int finalZipVersionCode = versionObj.has("versionCode") ? versionObj.getInt("versionCode") : 0;
                // Unzipping runs off the calling thread, and the server check then continues from
                // this worker thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //检查本地html版本
                        int localHtmlVersionCode = PreferencesUtils.getWebZipVersionCode(mContext, -1);
                        // The saved version defaults to -1, so on first run even an asset version
                        // of 0 is unpacked (-1 < 0). With saved 5 and asset 5, nothing is
                        // unpacked.
                        if (localHtmlVersionCode < finalZipVersionCode) {
                            if (!destDir.exists()) destDir.mkdirs();
                            try {
                                UnzipAssetsUtil.unZip(mContext, "student.zip", destPath, true);
                                // The version is saved only after the unzip returns without an
                                // IOException, so a failed unzip is tried again on the next check.
                                PreferencesUtils.setWebZipVersionCode(mContext, finalZipVersionCode);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs whether unzipping happened, was skipped or failed.
                        checkHtmlUpdateFromServer();
                    }
                }).start();
            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed asset JSON is not fatal; the server check still runs.
                checkHtmlUpdateFromServer();
            }
        }
    }

    /**
     * 检查更新白板包
     */
    private void checkLocalWhiteBoardFiles() {
        // The whiteboard stage is the last one, so skipping it ends the whole check.
        if (!isUseWhiteBoard) {
            //不支持白板功能
            callBack.onUploadSuccess();
            return;
        }
        final String destPath = mContext.getFilesDir() + "/www";
        final File destDir = new File(destPath);
        // The whiteboard asset unpacks into the same www folder as the page package, with its own
        // saved version.
        final String jsonStr = FileUtils.getStringFromAssetsFile(mContext, "whiteboard_svg.json");
        if (TextUtils.isEmpty(jsonStr)) {
            checkWhiteboardUpdateFromServer();
        } else {
            try {
                final JSONObject versionObj = new JSONObject(jsonStr);
                final int finalZipVersionCode = versionObj.has("versionCode") ? versionObj.getInt("versionCode") : 0;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //检查本地白板版本
                        int localWhiteboardVersionCode = PreferencesUtils.getWhiteboardZipVersionCode(mContext, -1);
                        // Same rule as the page package: the bundled copy is unpacked only if its
                        // version is higher than the saved one, which defaults to -1.
                        if (localWhiteboardVersionCode < finalZipVersionCode) {
                            if (!destDir.exists()) destDir.mkdirs();
                            try {
                                UnzipAssetsUtil.unZip(mContext, "whiteboard_svg.zip", destPath, true);
                                PreferencesUtils.setWhiteboardZipVersionCode(mContext, finalZipVersionCode);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // The server check for the whiteboard follows whatever happened to the
                        // asset copy.
                        checkWhiteboardUpdateFromServer();
                    }
                }).start();
            } catch (JSONException e) {
                e.printStackTrace();
                checkWhiteboardUpdateFromServer();
            }
        }
    }

    /**
     * 服务器检查更新
     */
    private void checkHtmlUpdateFromServer() {
        // Both URLs come from preferences with an empty default. If either one is empty, the
        // server step is skipped and the whiteboard stage starts.
        String checkPath = PreferencesUtils.getWebVersionPath4t(mContext, "");
        String zipPath = PreferencesUtils.getWebZipPath4t(mContext, "");
        if (!checkPath.equals("") && !zipPath.equals(""))
            checkZipVersion(checkPath, zipPath);
        else checkLocalWhiteBoardFiles();
    }

    private void checkWhiteboardUpdateFromServer() {
        String checkPath = PreferencesUtils.getWhiteboardVersionPath4t(mContext, "");
        String zipPath = PreferencesUtils.getWhiteboardZipPath4t(mContext, "");
        // Same rule; without both URLs the whole check ends here with success.
        if (!checkPath.equals("") && !zipPath.equals(""))
            checkWhiteboardVersion(checkPath, zipPath);
        else callBack.onUploadSuccess();
    }

    /**
     * This is also the chain's server step for the page package. It remembers zipPath for
     * downloadZip and fetches the version JSON to a fixed file in external storage.
     */
    public void checkZipVersion(String versionPath, String zipPath) {
        h5Path = zipPath;
        // The previous version file is deleted first, but only when external storage is mounted,
        // so that onSuccess reads the file this request saved.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //检查是否删除
            File file = new File(Environment.getExternalStorageDirectory() + "/bzt-zip-version-student-phone.json");
            if (file.exists()) file.delete();
        }
        RequestParams requestParams = new RequestParams(versionPath);
        requestParams.setSaveFilePath(Environment.getExternalStorageDirectory() + "/bzt-zip-version-student-phone.json");
        // Seven days: 1000 * 60 * 60 * 24 * 7 = 604,800,000 ms, which fits in an int.
        requestParams.setCacheMaxAge(1000 * 60 * 60 * 24 * 7);
        requestParams.setAutoResume(false);//是否自动在文件没有发生变化的情况下继续断点下载.
        requestParams.setAutoRename(false);//是否根据头信息自动命名文件
        requestParams.setCancelFast(true);
        // Up to 3 retries, with a 20 s connect timeout (1000 * 20 ms).
        requestParams.setMaxRetryCount(3);
        requestParams.setConnectTimeout(1000 * 20);

        zipVerCancelable = x.http().get(requestParams, new Callback.ProgressCallback<File>() {

            @Override
            public void onWaiting() {
                Log.e("", "onWaiting:等待中...");
            }

            @Override
            public void onStarted() {
                Log.e("", "onWaiting:开始下载...");
            }

            @Override
            public void onLoading(long total, long current, boolean isDownLoading) {
                Log.e("", "total = " + total + "   current = " + current + "  isDownLoading = " + isDownLoading);
            }

            @Override
            public void onSuccess(File result) {
                Log.e("", "下载成功");
                // Reads the saved file by its fixed path, the same path that was given to
                // setSaveFilePath.
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/bzt-zip-version-student-phone.json";
                File file = new File(path);
                String json = getJson(file);
                try {
                    // An unreadable or empty file means no update, and control moves on to the
                    // whiteboard stage.
                    if (json == null || json.isEmpty()) {
                        checkLocalWhiteBoardFiles();
                        return;
                    }
                    JSONObject jsonObj = new JSONObject(json);
                    // getInt throws when versionCode is absent; the catch then moves on to the
                    // whiteboard stage as well.
                    int versionCode = jsonObj.getInt("versionCode");
                    Log.e("本地json版本号", "onSuccess: " + PreferencesUtils.getWebZipVersionCode(mContext, -1));
                    // Downloads only on a strictly higher version: server 4 over saved 3
                    // downloads, server 3 over saved 3 does not.
                    if (versionCode > PreferencesUtils.getWebZipVersionCode(mContext, -1)) {
                        downloadZip(versionCode);
                    } else {
                        checkLocalWhiteBoardFiles();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    checkLocalWhiteBoardFiles();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("", "下载失败" + ex.getMessage() + ";cause:" + ex.getCause());
                // A failed version request does not stop the chain.
                checkLocalWhiteBoardFiles();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                // Cancelling only logs, so a cancelled chain ends without calling the callback.
                Log.e("", "下载取消");
            }

            @Override
            public void onFinished() {
                Log.e("", "下载完成");
            }
        });
    }

    /**
     * Mirrors checkZipVersion for the whiteboard package, using its own version file and
     * remembering zipPath for downloadWhiteboard.
     */
    public void checkWhiteboardVersion(String versionPath, String zipPath) {
        whiteboardPath = zipPath;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //检查是否删除
            File file = new File(Environment.getExternalStorageDirectory() + "/bzt-wb-version-student-phone.json");
            if (file.exists()) file.delete();
        }
        RequestParams requestParams = new RequestParams(versionPath);
        requestParams.setSaveFilePath(Environment.getExternalStorageDirectory() + "/bzt-wb-version-student-phone.json");
        requestParams.setCacheMaxAge(1000 * 60 * 60 * 24 * 7);
        requestParams.setAutoResume(false);//是否自动在文件没有发生变化的情况下继续断点下载.
        requestParams.setAutoRename(false);//是否根据头信息自动命名文件
        requestParams.setCancelFast(true);
        requestParams.setMaxRetryCount(3);
        requestParams.setConnectTimeout(1000 * 20);

        wbVerCancelable = x.http().get(requestParams, new Callback.ProgressCallback<File>() {

            @Override
            public void onWaiting() {
                Log.e("", "onWaiting:等待中...");
            }

            @Override
            public void onStarted() {
                Log.e("", "onWaiting:开始下载...");
            }

            @Override
            public void onLoading(long total, long current, boolean isDownLoading) {
                Log.e("", "total = " + total + "   current = " + current + "  isDownLoading = " + isDownLoading);
            }

            @Override
            public void onSuccess(File result) {
                Log.e("", "下载成功");
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/bzt-wb-version-student-phone.json";
                File file = new File(path);
                String json = getJson(file);
                try {
                    if (json == null || json.isEmpty()) {
                        // Each outcome of this stage that does not download ends the check with
                        // onUploadSuccess.
                        callBack.onUploadSuccess();
                        return;
                    }
                    JSONObject jsonObj = new JSONObject(json);
                    int versionCode = jsonObj.getInt("versionCode");
                    // Same strict comparison against the saved whiteboard version, which defaults
                    // to -1.
                    if (versionCode > PreferencesUtils.getWhiteboardZipVersionCode(mContext, -1)) {
                        downloadWhiteboard(versionCode);//下载并解压缩白板包
                    } else {
                        callBack.onUploadSuccess();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onUploadSuccess();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("", "下载失败" + ex.getMessage() + ";cause:" + ex.getCause());
                callBack.onUploadSuccess();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e("", "下载取消");
            }

            @Override
            public void onFinished() {
                Log.e("", "下载完成");
            }
        });
    }

    /**
     * 下载更新zip文件
     *
     * @param vCode 新版本号
     */
    private void downloadZip(final int vCode) {
        //检查是否删除
        File file = new File(mContext.getCacheDir(), "bzt-student-phone.zip");
        // Any earlier download is removed from the cache folder before the new request saves under
        // the same name.
        if (file.exists()) file.delete();

        // Uses the URL stored by checkZipVersion, so that method must have run first.
        RequestParams requestParams = new RequestParams(h5Path);
        requestParams.setSaveFilePath(file.getAbsolutePath());
        requestParams.setCacheMaxAge(1000 * 60 * 60 * 24 * 7);
        requestParams.setAutoResume(false);//是否自动在文件没有发生变化的情况下继续断点下载.
        requestParams.setAutoRename(false);//是否根据头信息自动命名文件
        requestParams.setCancelFast(true);
        requestParams.setMaxRetryCount(3);
        requestParams.setConnectTimeout(1000 * 20);
        // A 30 s read timeout is set here in addition to the connect timeout.
        requestParams.setReadTimeout(1000 * 30);

        zipCancelable = x.http().get(requestParams, new Callback.ProgressCallback<File>() {

            @Override
            public void onWaiting() {
                Log.e("", "onWaiting:等待中...");
            }

            @Override
            public void onStarted() {
                Log.e("", "onWaiting:开始下载...");
            }

            @Override
            public void onLoading(long total, long current, boolean isDownLoading) {
                Log.e("", "total = " + total + "   current = " + current + "  isDownLoading = " + isDownLoading);
            }

            @Override
            public void onSuccess(File result) {
                Log.e("", "下载成功");
                // Rebuilds the same cache path that was used as the save path, instead of using
                // the result file.
                final String targetFile = new File(mContext.getCacheDir(), "bzt-student-phone.zip").getAbsolutePath();
                final String destDir = mContext.getFilesDir() + "/www";
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Extracts into files/www, the same folder the bundled assets unpack
                            // into.
                            UnzipUtil.unZip(mContext, targetFile, destDir, true);
                            // Saved only after a successful unzip. On an IOException the old
                            // version stays, and the chain still moves on to the whiteboard stage.
                            PreferencesUtils.setWebZipVersionCode(mContext, vCode);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        checkLocalWhiteBoardFiles();
                    }
                }).start();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("", "下载失败" + ex.getMessage() + ";cause:" + ex.getCause());
                // A failed page download still lets the whiteboard stage run.
                checkLocalWhiteBoardFiles();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e("", "下载取消");
            }

            @Override
            public void onFinished() {
                Log.e("", "下载完成");
            }
        });
    }

    /**
     * 下载更新白板包
     *
     * @param vCode
     */
    private void downloadWhiteboard(final int vCode) {
        //检查是否删除
        File file = new File(mContext.getCacheDir(), "bzt-student-wb-phone.zip");
        if (file.exists()) file.delete();
        // Uses the URL stored by checkWhiteboardVersion.
        RequestParams requestParams = new RequestParams(whiteboardPath);
        requestParams.setSaveFilePath(file.getAbsolutePath());
        requestParams.setCacheMaxAge(1000 * 60 * 60 * 24 * 7);
        requestParams.setAutoResume(false);//是否自动在文件没有发生变化的情况下继续断点下载.
        requestParams.setAutoRename(false);//是否根据头信息自动命名文件
        requestParams.setCancelFast(true);
        requestParams.setMaxRetryCount(3);
        requestParams.setConnectTimeout(1000 * 20);

        wbCancelable = x.http().get(requestParams, new Callback.ProgressCallback<File>() {

            @Override
            public void onWaiting() {
                Log.e("", "onWaiting:等待中...");
            }

            @Override
            public void onStarted() {
                Log.e("", "onWaiting:开始下载...");
            }

            @Override
            public void onLoading(long total, long current, boolean isDownLoading) {
                Log.e("", "total = " + total + "   current = " + current + "  isDownLoading = " + isDownLoading);
            }

            @Override
            public void onSuccess(File result) {
                Log.e("", "下载成功");
                final String targetFile = new File(mContext.getCacheDir(), "bzt-student-wb-phone.zip").getAbsolutePath();
                final String destDir = mContext.getFilesDir() + "/www";
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            UnzipUtil.unZip(mContext, targetFile, destDir, true);
                            // Saving after the unzip means a failed extraction leaves the older
                            // version recorded.
                            PreferencesUtils.setWhiteboardZipVersionCode(mContext, vCode);//保存本地版本号
                        } catch (IOException e) {
                            e.printStackTrace();
                            // This is the only place onFail is reported: the whiteboard zip
                            // downloaded but failed to unzip, and its version is not saved.
                            callBack.onFail();
                            return;
                        }
                        // Reported from this worker thread.
                        callBack.onUploadSuccess();
                    }
                }).start();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("", "下载失败" + ex.getMessage() + ";cause:" + ex.getCause());
                // A failed whiteboard download is still reported as success.
                callBack.onUploadSuccess();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e("", "下载取消");
            }

            @Override
            public void onFinished() {
                Log.e("", "下载完成");
            }
        });
    }

    /**
     * 取消网页包和白板包的下载
     */
    public void zipDownLoadCancel() {
        // Each handle is cancelled only if it exists and is not already cancelled. Because the
        // cancel callbacks only log, no CheckWebCallBack method follows.
        if (zipVerCancelable != null && !zipVerCancelable.isCancelled()) {
            zipVerCancelable.cancel();
        }
        if (zipCancelable != null && !zipCancelable.isCancelled()) {
            zipCancelable.cancel();
        }
        if (wbVerCancelable != null && !wbVerCancelable.isCancelled()) {
            wbVerCancelable.cancel();
        }
        if (wbCancelable != null && !wbCancelable.isCancelled()) {
            wbCancelable.cancel();
        }
    }

    public void apkDownLoadCancel() {
        // Same guard as above for the two APK handles.
        if (apkVerCancelable != null && !apkVerCancelable.isCancelled()) {
            apkVerCancelable.cancel();
        }
        if (apkCancelable != null && !apkCancelable.isCancelled()) {
            apkCancelable.cancel();
        }
    }

    /**
     * Ends every check that is not cancelled. onUploadSuccess covers completed, skipped and
     * failed-download steps; onFail is called only when the whiteboard unzip throws.
     */
    public interface CheckWebCallBack {
        void onUploadSuccess();

        void onFail();
    }

    /**
     * 打开文件
     *
     * @param context
     * @param file
     */
    public static void openFile(Context context, File file) {
        // On Android N and later the file is shared through a FileProvider content URI with read
        // permission granted. Before that, a file URI is used with a type guessed from the
        // extension.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //设置intent的Action属性
        intent.setAction(Intent.ACTION_VIEW);
        //获取文件file的MIME类型
        //设置intent的data和Type属性。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the application package name plus ".FileProvider", and it must
            // match a FileProvider declared for the app.
            Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".FileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //设置intent的data和Type属性。
            String type = context.getContentResolver().getType(uri);
            intent.setDataAndType(uri, type);
        } else {
            String type = getMIMEType(file);
            intent.setDataAndType(Uri.fromFile(file), type);
        }
        //跳转
        try {
            // If no app handles the intent, the exception is caught and a toast is shown instead.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.getInstance(context).showToast("没有找到打开此类文件的程序");
        }
    }

    /**
     * 根据文件后缀名获得对应的MIME类型。
     *
     * @return
     */
    public static String getMIMEType(File file) { //根据文件后缀名获得对应的MIME类型。
        // With no dot, lastIndexOf gives -1, so the whole lowercased name is used: "README" looks
        // up "readme", while "a.PDF" looks up "pdf". An unknown extension returns null.
        String type = "";
        String fName = file.getName();
        // 取得扩展名
        String end = fName.substring(fName.lastIndexOf(".") + 1, fName.length()).toLowerCase();
        //按扩展名的类型决定MimeType
        type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(end);
        return type;
    }

    /**
     * 打开并安装文件
     *
     * @param file apk文件
     */
    private void openFile(File file) {
        // Opens the file as an APK package through a plain file URI, using the stored context and
        // the new-task flag.
        Log.e("OpenFile", file.getName());
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //设置intent的Action属性
        intent.setAction(Intent.ACTION_VIEW);
        //设置intent的data和Type属性。
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        //跳转
        mContext.startActivity(intent);
    }

    private String getJson(File file) {
        try {
            // Lines are joined without separators, which is enough for JSON. Any read error is
            // printed and null is returned, which callers treat as no update.
            FileReader fileReader = new FileReader(file);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            StringBuffer sb = new StringBuffer();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            fileReader.close();
            bufferedReader.close();
            return sb.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private int getVersionCode() {
        try {
            // Returns the installed app's versionCode, or 0 when the package lookup fails.
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
