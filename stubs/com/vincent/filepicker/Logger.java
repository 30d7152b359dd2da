// Stand-in for the file picker library's Logger: writes to Android's log.
package com.vincent.filepicker;

import android.util.Log;

public class Logger {
    private static final String TAG = "FilePicker";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
