package com.pribetia.xtyk.common;

import android.content.Context;

/**
 * Keeps the application context for the background update checks, set once at the start.
 */
public class UpdateUtils {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static Context getContext() {
        return appContext;
    }
}
