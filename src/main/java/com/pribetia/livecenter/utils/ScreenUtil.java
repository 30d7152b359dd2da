/*
 * Reads the display height in pixels from the context's display metrics.
 */
package com.pribetia.livecenter.utils;

import android.content.Context;

public class ScreenUtil {

    public static int getScreenHeightPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
