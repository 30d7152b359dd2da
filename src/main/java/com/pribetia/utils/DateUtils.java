package com.pribetia.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the live courses. The server sends times as "yyyy-MM-dd HH:mm:ss" and days as
 * "yyyy-MM-dd"; both forms are read everywhere.
 */
public class DateUtils {

    private static final String[] WEEK_TEXT = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    protected static Date parse(String time) throws ParseException {
        if (time == null) {
            throw new ParseException("no date", 0);
        }
        String pattern = time.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : time.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
    }

    protected static String format(String time, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(parse(time));
    }

    /** "2019-03-05" gives "03月05日". */
    public static String getTextMonthDayFormat(String date) throws ParseException {
        return format(date, "MM月dd日");
    }

    /** "2019-03-05 08:30:00" gives "3月5日". */
    public static String getTextMonthToDayFormat(String time) throws ParseException {
        return format(time, "M月d日");
    }

    /** "2019-03-05" gives "2019年03月05日". */
    public static String getTextYMD(String date) throws ParseException {
        return format(date, "yyyy年MM月dd日");
    }

    /** "2019-03-05 08:30:00" gives "08:30"; "" when the text is no such time. */
    public static String getHourMinutes(String time) {
        try {
            return format(time, "HH:mm");
        } catch (ParseException e) {
            return "";
        }
    }

    /** The hour of a "yyyy-MM-dd HH:mm:ss" time, e.g. "08"; "" when the text is no such time. */
    public static String getHour(String time) {
        try {
            return format(time, "HH");
        } catch (ParseException e) {
            return "";
        }
    }

    /** The day of the week, "周一" to "周日". */
    public static String getWeekText(String time) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse(time));
        return WEEK_TEXT[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static boolean isToday(String time) throws ParseException {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return day.format(parse(time)).equals(day.format(new Date()));
    }

    /** Minutes from now until the time; negative once it has passed. */
    public static long getMinuteDifferenceFromNow(String time) throws ParseException {
        return (parse(time).getTime() - System.currentTimeMillis()) / 60000;
    }
}
