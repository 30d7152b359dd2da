/*
 * Parses server times and reformats them into the texts the live centre shows: clock time, date,
 * date with time, weekday, month-day text and minutes until a time. All methods except
 * getTextDateFormat go through the private parse, which turns a null time into a ParseException,
 * so they share one failure path. format and getWeekText catch that exception and return an empty
 * string. Each call builds its own SimpleDateFormat instances, which are not thread-safe, so no
 * formatter is shared between threads.
 */
package com.pribetia.livecenter.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the live centre. The server sends times as "yyyy-MM-dd HH:mm:ss". The methods that
 * declare ParseException pass a bad time on; the others give "" for it.
 */
public class DateUtils {

    /**
     * This array is indexed by Calendar.DAY_OF_WEEK minus one. Sunday is 1, so it maps to index 0.
     */
    private static final String[] WEEK_TEXT = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private static Date parse(String time) throws ParseException {
        if (time == null) {
            throw new ParseException("no time", 0);
        }
        // SimpleDateFormat is lenient by default, so an out-of-range field such as month 13 rolls
        // over instead of failing. Parsing reads only as far as the pattern, so trailing text is
        // ignored.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
    }

    private static String format(String pattern, String time) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).format(parse(time));
        } catch (ParseException e) {
            return "";
        }
    }

    public static String getHourMinutes(String time) {
        return format("HH:mm", time);
    }

    public static String getYearMonthDayText(String time) {
        return format("yyyy-MM-dd", time);
    }

    public static String getTimeText(String time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    public static String getWeekText(String time) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parse(time));
            // For example, a Wednesday gives DAY_OF_WEEK 4 and therefore index 3.
            return WEEK_TEXT[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            return "";
        }
    }

    public static String getMonthDayHourMinutes(String time) throws ParseException {
        return new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(parse(time));
    }

    /**
     * Whole minutes from now until the time: negative once it has passed.
     */
    public static int getMinuteDifferenceFromNow(String time) throws ParseException {
        // Integer division truncates toward zero. A time 90 seconds ahead gives 1, 30 seconds
        // ahead or 30 seconds past gives 0, and 90 seconds past gives -1.
        return (int) ((parse(time).getTime() - System.currentTimeMillis()) / (60 * 1000));
    }

    public static long getStartTimeOfDay() {
        Calendar calendar = Calendar.getInstance();
        // This works in the default time zone. HOUR_OF_DAY is used rather than HOUR, so the result
        // is midnight whether the current time is AM or PM.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * "yyyy-MM-dd..." to "yyyy.MM.dd".
     */
    public static String getTextDateFormat(String date) throws ParseException {
        if (date == null) {
            throw new ParseException("no date", 0);
        }
        // Only the date part is read, so anything after yyyy-MM-dd, such as a time, is ignored.
        Date parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
        return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(parsed);
    }
}
