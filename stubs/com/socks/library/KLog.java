// Stand-in for KLog: writes to Android's log with the calling class as tag.
package com.socks.library;

import android.util.Log;

public final class KLog {
    private static String tag() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        for (StackTraceElement element : stack) {
            String name = element.getClassName();
            if (!name.equals(KLog.class.getName()) && !name.startsWith("java.") && !name.startsWith("dalvik.")) {
                return name.substring(name.lastIndexOf('.') + 1);
            }
        }
        return "KLog";
    }

    public static void e(Object msg) {
        Log.e(tag(), String.valueOf(msg));
    }

    /** Logs at ASSERT level. */
    public static void a(Object msg) {
        Log.wtf(tag(), String.valueOf(msg));
    }
}
