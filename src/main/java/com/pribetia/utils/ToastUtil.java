/*
 * The static helpers build a new Toast with the caller's context on each call, while getInstance
 * lazily creates one shared object that owns a single Toast.
 */
package com.pribetia.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows toasts. The instance form keeps one Toast and replaces its text, so that repeated
 * messages don't queue up.
 */
public class ToastUtil {

    private static ToastUtil instance;

    private final Context context;
    private Toast toast;

    private ToastUtil(Context context) {
        // Only the application context is stored, so the static instance does not hold on to the
        // activity that first asked for it.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so that concurrent first calls create one instance; the context given on later
     * calls is ignored.
     */
    public static synchronized ToastUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ToastUtil(context);
        }
        return instance;
    }

    public void showToast(String msg) {
        // The first message creates the Toast; after that the same one is shown with new text.
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    public static void shortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void longToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
