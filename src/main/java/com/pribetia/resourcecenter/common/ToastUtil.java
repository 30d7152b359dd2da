/*
 * Shows msg as a short-duration Toast on the given context.
 */
package com.pribetia.resourcecenter.common;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 提示
 */
public class ToastUtil {

    public static void shortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
