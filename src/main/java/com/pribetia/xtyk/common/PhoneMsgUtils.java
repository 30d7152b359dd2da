package com.pribetia.xtyk.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The app version and the device, as sent with the log-in and shown in the settings.
 */
public class PhoneMsgUtils {

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /** The version for the settings screen, e.g. "V1.2.0". */
    public static String versionName(Context context) {
        return "V" + getVersionName(context);
    }

    /** The device maker and model, e.g. "Xiaomi MI 8". */
    public static String getPhoneFirmsInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** The Android version, e.g. "Android 9". */
    public static String getPhoneSoftInfo() {
        return "Android " + Build.VERSION.RELEASE;
    }
}
