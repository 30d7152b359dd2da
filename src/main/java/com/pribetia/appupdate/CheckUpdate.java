package com.pribetia.appupdate;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Checks for a newer version of the app: reads the update JSON at jsonPath ({"versionCode": n}),
 * and when n is above the running version offers to download the apk at apkPath. When no update
 * is needed, the request fails, or an optional update is declined, the listener goes on to log in.
 */
public class CheckUpdate {

    public interface OnListener {
        void doLoginAction();
    }

    /**
     * @param canCancel     false makes the update forced: the dialog can't be declined
     * @param versionCode   the running version
     * @param downloadTitle title and description of the download's notification
     */
    public static void sendRequestWithHttpURLConnection(final Activity activity, final boolean canCancel, final int versionCode,
                                                        final String jsonPath, final String apkPath, final String downloadTitle,
                                                        final String downloadDescription, final OnListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int newVersionCode = readVersionCode(jsonPath);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (newVersionCode > versionCode) {
                            showUpdateDialog(activity, canCancel, apkPath, downloadTitle, downloadDescription, listener);
                        } else {
                            listener.doLoginAction();
                        }
                    }
                });
            }
        }).start();
    }

    /** The versionCode of the update JSON, or -1 when it can't be read. */
    static int readVersionCode(String jsonPath) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(jsonPath).openConnection();
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(8000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return -1;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            in.close();
            return new JSONObject(out.toString("UTF-8")).getInt("versionCode");
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void showUpdateDialog(final Activity activity, final boolean canCancel, final String apkPath,
                                         final String downloadTitle, final String downloadDescription, final OnListener listener) {
        if (activity.isFinishing()) {
            return;
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .title("发现新版本")
                .content(canCancel ? "有新版本可以下载，是否更新？" : "当前版本过低，请更新后使用")
                .positiveText("更新")
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        download(activity, apkPath, downloadTitle, downloadDescription);
                        if (canCancel) {
                            listener.doLoginAction();
                        }
                    }
                });
        if (canCancel) {
            builder.negativeText("取消").onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    listener.doLoginAction();
                }
            });
        }
        builder.show();
    }

    /** Downloads the apk with the system's download manager, which offers to open it when done. */
    private static void download(Context context, String apkPath, String title, String description) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkPath))
                .setTitle(title)
                .setDescription(description)
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, Uri.parse(apkPath).getLastPathSegment());
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
