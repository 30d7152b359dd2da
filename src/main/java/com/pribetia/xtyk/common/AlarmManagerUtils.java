package com.pribetia.xtyk.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * Starts the app's repeating timed task once the main screen is open: an hourly broadcast of
 * ACTION_TIMED_TASK to this app's own receivers. Calling it again replaces the earlier alarm.
 */
public class AlarmManagerUtils {

    public static final String ACTION_TIMED_TASK = "com.pribetia.xtyk.action.TIMED_TASK";

    public static void init(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        Intent intent = new Intent(ACTION_TIMED_TASK).setPackage(context.getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HOUR,
                AlarmManager.INTERVAL_HOUR, pendingIntent);
    }
}
