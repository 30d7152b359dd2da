package com.pribetia.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Keeps the stack of open activities and counts the started ones (stateCounter, 0 while the app
 * is in the background). The application pushes and pops the activities from its lifecycle
 * callbacks.
 */
public class BaseApplication extends Application {

    protected static Stack<Activity> mActivitys = new Stack<>();

    protected int stateCounter;

    protected void activityStarted() {
        stateCounter++;
    }

    protected void activityStopped() {
        stateCounter--;
    }

    public void pushActivity(Activity activity) {
        mActivitys.add(activity);
    }

    public void popActivity(Activity activity) {
        mActivitys.remove(activity);
    }

    /** The activity opened last, or null when none is open. */
    public static Activity currentActivity() {
        return mActivitys.isEmpty() ? null : mActivitys.lastElement();
    }

    public Activity getTopActivity() {
        return currentActivity();
    }

    public boolean isActivityInStack(Class<?> activityClass) {
        for (Activity activity : mActivitys) {
            if (activity.getClass() == activityClass) {
                return true;
            }
        }
        return false;
    }

    /** The name of the process this code runs in, or null when the system doesn't list it. */
    public String getCurProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == Process.myPid()) {
                return process.processName;
            }
        }
        return null;
    }

    public static void finishAllActivity() {
        for (Activity activity : mActivitys) {
            activity.finish();
        }
        mActivitys.clear();
    }

    /** Finishes every open activity except those of the given class. */
    public static void finishAllActivityExceptTargetActivity(Class<?> target) {
        for (Activity activity : new ArrayList<>(mActivitys)) {
            if (activity.getClass() != target) {
                activity.finish();
                mActivitys.remove(activity);
            }
        }
    }
}
