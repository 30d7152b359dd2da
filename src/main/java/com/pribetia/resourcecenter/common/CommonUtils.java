/*
 * Reads the screen width in pixels from the context's resource display metrics, which follow the
 * current orientation.
 */
package com.pribetia.resourcecenter.common;

import android.content.Context;

/**
 * 通用工具
 */
public class CommonUtils {

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
