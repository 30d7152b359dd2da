package com.pribetia.xtyk.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of lessons, homework and questions, on top of the live courses' date helpers. Times come as
 * "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd HH:mm", "yyyy-MM-dd").
 */
public class DateUtils extends com.pribetia.utils.DateUtils {

    private static final long DAY = 24 * 60 * 60 * 1000L;

    private static Date parseTime(String time) throws ParseException {
        if (time == null) {
            throw new ParseException("no date", 0);
        }
        String pattern = time.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : time.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
    }

    private static String formatTime(String time, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(parseTime(time));
    }

    private static Calendar calendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /** The start of the day of the date, in milliseconds. */
    private static long startOfDay(Date date) {
        Calendar calendar = calendar(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** Whole calendar days from today to the day of the time: 0 today, 1 tomorrow, -1 yesterday. */
    private static long dayOffset(String time) throws ParseException {
        return Math.round((startOfDay(parseTime(time)) - startOfDay(new Date())) / (double) DAY);
    }

    /** Milliseconds from the time until now: negative while the time is still ahead. */
    public static long getTimeDifferenceFromNow(String time) throws ParseException {
        return System.currentTimeMillis() - parseTime(time).getTime();
    }

    /** Calendar days from today until the day of the time (negative once past). */
    public static long getDayDifferenceFromNow(String time) throws ParseException {
        return dayOffset(time);
    }

    public static boolean isTomorrow(String time) throws ParseException {
        return dayOffset(time) == 1;
    }

    public static boolean IsYesterday(String time) throws ParseException {
        return dayOffset(time) == -1;
    }

    public static boolean isSameYear(String time) throws ParseException {
        return calendar(parseTime(time)).get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
    }

    /** Whether the time falls in the current week, Monday to Sunday. */
    public static boolean isSameWeek(String time) throws ParseException {
        Calendar now = Calendar.getInstance();
        now.setFirstDayOfWeek(Calendar.MONDAY);
        now.setTime(new Date());
        Calendar then = Calendar.getInstance();
        then.setFirstDayOfWeek(Calendar.MONDAY);
        then.setTime(parseTime(time));
        now.add(Calendar.DAY_OF_MONTH, -((now.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        then.add(Calendar.DAY_OF_MONTH, -((then.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        return startOfDay(now.getTime()) == startOfDay(then.getTime());
    }

    /** "2019-03-05 08:30:00" gives "08:30". */
    public static String getHourMinuteTimeText(String time) throws ParseException {
        return formatTime(time, "HH:mm");
    }

    /** "2019-03-05 08:30:00" gives "03月05日 08:30". */
    public static String getMonthDayHourMinutes(String time) throws ParseException {
        return formatTime(time, "MM月dd日 HH:mm");
    }

    /** "2019-03-05 08:30:00" gives "2019年03月05日 08:30". */
    public static String getYearMonthDayHourMinuteTimeText(String time) throws ParseException {
        return formatTime(time, "yyyy年MM月dd日 HH:mm");
    }

    /** "2019-03-05 08:30:00" gives "2019-03-05". */
    public static String getTextDateFormat(String time) throws ParseException {
        return formatTime(time, "yyyy-MM-dd");
    }

    /**
     * How long ago the time was: "刚刚" within a minute, "n分钟前" within an hour, "n小时前" today,
     * "昨天 HH:mm", "MM-dd HH:mm" this year, else "yyyy-MM-dd". Text that is no time comes back as
     * it is.
     */
    public static String getTimeText(String time) {
        try {
            long diff = getTimeDifferenceFromNow(time);
            long offset = dayOffset(time);
            if (diff >= 0 && diff < 60 * 1000L) {
                return "刚刚";
            } else if (diff >= 0 && diff < 60 * 60 * 1000L) {
                return diff / (60 * 1000L) + "分钟前";
            } else if (offset == 0 && diff >= 0) {
                return diff / (60 * 60 * 1000L) + "小时前";
            } else if (offset == -1) {
                return "昨天 " + formatTime(time, "HH:mm");
            } else if (isSameYear(time)) {
                return formatTime(time, "MM-dd HH:mm");
            }
            return formatTime(time, "yyyy-MM-dd");
        } catch (ParseException e) {
            return time;
        }
    }

    /** As getTimeText(String), for a time in milliseconds. */
    public static String getTimeText(long millis) {
        return getTimeText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis)));
    }

    /** "2019-03-05 08:30:00" gives "2019-03-05 08:30"; text that is no time comes back as it is. */
    public static String getNormalTimeText(String time) {
        try {
            return formatTime(time, "yyyy-MM-dd HH:mm");
        } catch (ParseException e) {
            return time;
        }
    }
}
