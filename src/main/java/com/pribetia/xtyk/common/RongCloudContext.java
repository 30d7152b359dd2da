package com.pribetia.xtyk.common;

import android.content.Context;

/**
 * Keeps the application context for the IM (RongCloud) parts, set once at the application's start.
 */
public class RongCloudContext {

    private static RongCloudContext instance;
    private final Context context;

    private RongCloudContext(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new RongCloudContext(context);
        }
    }

    public static RongCloudContext getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }
}
