/*
 * Converts between dp, sp and pixels using the display density. Adding 0.5 before the int cast
 * rounds a positive value to the nearest integer.
 */
package com.pribetia.livecenter.utils;

import android.content.Context;
import android.content.res.Resources;

public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        // For example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, which casts to 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Uses the system display metrics, for callers without a context.
     */
    public static int dip2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        // scaledDensity includes the user's font scale. For example, 42px at 3.0 gives 14 + 0.5 =
        // 14.5, which casts to 14.
        return (int) (pxValue / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
