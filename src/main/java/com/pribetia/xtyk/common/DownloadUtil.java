/*
 * Fetches a URL into destPath on a new thread for each download call. download repeats
 * downloadOnce until one try succeeds or retryCount tries are used, then posts onSuccess or onFail
 * through a main-looper Handler. The URL, path and try count are fixed per instance, so calling
 * download again repeats the same job.
 */
package com.pribetia.xtyk.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file to a local path on a background thread, trying up to retryCount times, and
 * reports on the main thread. A failed try leaves no partial file behind.
 */
public class DownloadUtil {

    public interface Callback {
        void onSuccess();

        void onFail();
    }

    private final String url;
    private final String destPath;
    private final int retryCount;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadUtil(String url, String destPath, int retryCount, Context context) {
        this.url = url;
        this.destPath = destPath;
        // A count of zero or less still gives one try.
        this.retryCount = Math.max(1, retryCount);
    }

    public void download(final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                // With retryCount 3, if the second try succeeds the loop stops after two tries.
                for (int i = 0; i < retryCount && !ok; i++) {
                    ok = downloadOnce();
                }
                final boolean success = ok;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            callback.onSuccess();
                        } else {
                            callback.onFail();
                        }
                    }
                });
            }
        }).start();
    }

    boolean downloadOnce() {
        File dest = new File(destPath);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(8000);
            // Any status other than 200 counts as a failed try and leaves the destination
            // untouched.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // Parent folders are created before the output stream opens, so a path inside a new
            // folder can be written.
            if (dest.getParentFile() != null) {
                dest.getParentFile().mkdirs();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(dest)) {
                byte[] buffer = new byte[4096];
                int length;
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
            }
            return true;
        } catch (Exception e) {
            // Any exception deletes the destination file. This covers connecting, an 8000 ms
            // connect or read timeout, and writing.
            dest.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
