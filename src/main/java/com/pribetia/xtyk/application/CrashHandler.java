/*
 * Records uncaught exceptions. init saves the handler installed before it and makes this singleton
 * the default for all threads. On a crash it logs the throwable, writes its stack trace to a
 * timestamped file under files/crash, and then passes the crash on to the saved handler if there
 * was one. init must run before any crash, since crashDir is only set there.
 */
package com.pribetia.xtyk.application;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常处理：把崩溃信息写入应用目录下的 crash 文件夹，再交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private File crashDir;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        crashDir = new File(context.getFilesDir(), "crash");
        // Saved before being replaced so each crash still reaches it after this handler has
        // written its log.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaughtException in " + thread.getName(), ex);
        try {
            crashDir.mkdirs();
            // Names take the form crash_yyyyMMdd_HHmmss.log, so two crashes in the same second map
            // to the same file and the later write replaces the earlier one.
            String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
            PrintWriter writer = new PrintWriter(new FileWriter(new File(crashDir, "crash_" + time + ".log")));
            ex.printStackTrace(writer);
            writer.close();
        } catch (Exception e) {
            Log.e(TAG, "write crash log failed", e);
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
