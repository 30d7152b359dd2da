package com.pribetia.utils;

import android.content.Context;

/**
 * The URL rules of com.pribetia.xtyk.common.HandleUrlUtils, with the form of getHeadUrl that takes
 * a context.
 */
public class HandleUrlUtils extends com.pribetia.xtyk.common.HandleUrlUtils {

    public static String getHeadUrl(Context context, String headPortrait) {
        return getHeadUrl(headPortrait);
    }
}
