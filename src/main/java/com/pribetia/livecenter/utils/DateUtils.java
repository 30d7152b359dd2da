package com.pribetia.livecenter.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the live centre. Times are milliseconds since the epoch.
 */
public class DateUtils {

    private static final String[] WEEK_TEXT = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String getHourMinutes(long time) {
        return format("HH:mm", time);
    }

    public static String getMonthDayHourMinutes(long time) {
        return format("MM月dd日 HH:mm", time);
    }

    public static String getYearMonthDayText(long time) {
        return format("yyyy-MM-dd", time);
    }

    public static String getTimeText(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    public static String getWeekText(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return WEEK_TEXT[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Whole minutes from now until the time: negative once it has passed.
     */
    public static long getMinuteDifferenceFromNow(long time) {
        return (time - System.currentTimeMillis()) / (60 * 1000);
    }

    public static long getStartTimeOfDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd") to "yyyy.MM.dd".
     */
    public static String getTextDateFormat(String date) throws ParseException {
        Date parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
        return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(parsed);
    }
}
