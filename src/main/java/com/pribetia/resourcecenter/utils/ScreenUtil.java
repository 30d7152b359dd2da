/*
 * Returns the current display height in pixels, read from the display metrics of the given
 * context's resources.
 */
package com.pribetia.resourcecenter.utils;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class ScreenUtil {

    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeightPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
