package com.pribetia.xtyk.common;

import java.util.Locale;

/**
 * Recording times.
 */
public class TimeUtils {

    /** Seconds as minutes and seconds: 75 gives "01:15". */
    public static String formatMinSecTime(int seconds) {
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
