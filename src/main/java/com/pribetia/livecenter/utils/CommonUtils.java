/*
 * Reads the screen width in pixels from the context's display metrics.
 */
package com.pribetia.livecenter.utils;

import android.content.Context;

public class CommonUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
