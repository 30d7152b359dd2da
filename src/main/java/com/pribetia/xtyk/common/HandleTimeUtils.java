/*
 * Converts between epoch milliseconds, Date objects and "yyyy-MM-dd HH:mm:ss" strings, and builds
 * shorter display strings from them. The string parsers split on the single space between date and
 * time, then on "-" and ":", so they expect exactly that layout. The calendar helpers take the
 * current device time in the default time zone, compute month and week boundaries, and return them
 * in the same full pattern. Each method creates its own SimpleDateFormat, so no formatter is
 * shared between calls.
 */
package com.pribetia.xtyk.common;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class HandleTimeUtils {


    // ms -> yyyy-MM-dd HH:mm
    public static String removeSecond(long value) {
        // Formats in the default time zone, then hands off to the string overload, which cuts the
        // trailing ":ss".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return removeSecond(format.format(new Date(value)));
    }


    // 2016-05-12 11:00:00  -> 2016-05-12 11:00
    public static String removeSecond(String time) {
        // Drops the last three characters, so "2016-05-12 11:00:00" becomes "2016-05-12 11:00";
        // null, empty or strings of three or fewer characters give "".
        if (time != null && !time.equals("") && time.length() > 3) {
            return time.substring(0, time.length() - 3);
        }
        return "";
    }


    public static String getDateUtils(String startTime, int type) {
        // Null input gives null; otherwise the string must hold a date and a time separated by one
        // space.
        if (startTime == null)
            return null;
        String[] times = startTime.split(" "); // 2016-12-12 10:00:00
        String day = times[0]; // 2016-12-12
        String[] days = day.split("-");
        String month = null;
        // Strips a leading zero from a two-digit month: for "05" the first character is "0", so
        // the month becomes "5", while "12" stays "12".
        if (days[1].substring(0, days[1].length() - 1).equals("0")) {
            month = days[1].substring(1, days[1].length());
        } else {
            month = days[1];
        }
        if (type == 0) { // 2016年12月
            return days[0] + "年" + month + "月";
        } else if (type == 1) {//12/12 10:00
            // Cuts ":ss" from the time part, so "2016-05-12 10:00:00" gives "5/12 10:00"; the day
            // keeps its leading zero.
            return month + "/" + days[2] + " " + times[1].substring(0, times[1].length() - 3);
        } else if (type == 2) { // 12-12 10:00
            return month + "-" + days[2] + " " + times[1].substring(0, times[1].length() - 3);
        }
        // Any type other than 0, 1 or 2 yields null.
        return null;
    }

    /**
     * Gives the same result as getDateUtils with type 1, but without its null check.
     */
    public static String getTimeUtils(String realStartTime) {
        String[] times = realStartTime.split(" "); // 2016-12-12 10:00:00
        String day = times[0]; // 2016-12-12
        String[] days = day.split("-");
        String month = null;
        if (days[1].substring(0, days[1].length() - 1).equals("0")) {
            month = days[1].substring(1, days[1].length());
        } else {
            month = days[1];
        }
        return month + "/" + days[2] + " " + times[1].substring(0, times[1].length() - 3);
    }

    public static String getEndTime(String endTime, int type) {
        if (endTime == null || "".equals(endTime)) {
            return null;
        }
        String[] times = endTime.split(" "); // 2016-12-12 10:00:00
        String day = times[0]; // 2016-12-12
        String result = times[1];
        // Splits the time part on ":"; any type other than 1 returns "HH:mm", e.g. "10:00" for
        // "2016-12-12 10:00:00".
        String[] pickerTime = result.split(":");
        if (type == 1) {
            return day;
        }
        return pickerTime[0] + ":" + pickerTime[1];
    }

    /**
     * 格式化时间
     *
     * @param time 时长（单位 分钟）
     * @return
     */
    public static String doFormat(int time) {
        String value = "";

        // Hours and days are truncated and leftover minutes dropped: 90 gives "1小时", and 1500
        // gives 25 hours and so "1天1时". Because both comparisons are strict, exactly 60 stays
        // "60分钟" and 1440 stays "24小时".
        if (time > 60) {
            int totalHours = time / 60;
            if (totalHours > 24) {
                int days = totalHours / 24;
                int hours = totalHours % 24;
                value = days + "天" + hours + "时";
            } else {
                value = totalHours + "小时";
            }
        } else {
            value = time + "分钟";
        }

        return value;
    }

    /**
     * 格式化为 yyyy-MM-dd HH:mm:ss
     *
     * @param time
     * @return
     */
    public static String daFormat(Date time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(time);
    }


    public static String getLastMonthBeginning() {
        Calendar ca = new GregorianCalendar();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Moves the month field back by one at 00:00:00 while keeping today's day; the lenient
        // calendar turns month -1 in January into December of the previous year, and the next line
        // sets the day to the month's first.
        ca.set(ca.get(Calendar.YEAR), ca.get(Calendar.MONTH) - 1, ca.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        ca.set(ca.DATE, ca.getActualMinimum(ca.DATE));
        return sdf.format(ca.getTime());
    }

    public static String getLastMonthEnd() {
        Calendar ca = new GregorianCalendar();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Starts from day 1 of the previous month, so the day cannot spill out of that month
        // before its maximum day is looked up.
        ca.set(ca.get(Calendar.YEAR), ca.get(Calendar.MONTH) - 1, 1, 0, 0, 0);
        ca.set(ca.DATE, ca.getActualMaximum(ca.DATE));
        // HOUR_OF_DAY 24 rolls leniently into 00:00:00 of the next day; for a run in March of a
        // non-leap year the chain goes Feb 1, Feb 28, then "...-03-01 00:00:00".
        ca.set(ca.HOUR_OF_DAY, 24);
        return sdf.format(ca.getTime());
    }

    public static String getThisWeekStartTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        GregorianCalendar gc = new GregorianCalendar();
        // With Sunday as the week start, setting DAY_OF_WEEK to Sunday resolves to the Sunday that
        // opens the current week.
        gc.setFirstDayOfWeek(Calendar.SUNDAY);
        // Clears the clock so the result is the first second of that Sunday.
        gc.set(Calendar.HOUR_OF_DAY, 00);
        gc.set(Calendar.MINUTE, 00);
        gc.set(Calendar.SECOND, 00);
        gc.set(GregorianCalendar.DAY_OF_WEEK, Calendar.SUNDAY);
        return sdf.format(gc.getTime());
    }


    public static String getThisWeekEndTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        GregorianCalendar gc = new GregorianCalendar();
        gc.setFirstDayOfWeek(Calendar.SUNDAY);
        // Sets the last whole second of the day, so this and getThisWeekStartTime together span
        // Sunday 00:00:00 to Saturday 23:59:59.
        gc.set(Calendar.HOUR_OF_DAY, 23);
        gc.set(Calendar.MINUTE, 59);
        gc.set(Calendar.SECOND, 59);
        // Saturday, with a Sunday week start, is the last day of the current week.
        gc.set(GregorianCalendar.DAY_OF_WEEK, Calendar.SATURDAY);
        return sdf.format(gc.getTime());
    }


    public static String millisecondToSecond(long milli_second) {
        String result_str = "00:00";
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        try {
            // Formats the value as an instant in the default time zone, showing only minutes and
            // seconds, so hours are dropped: 65,000 ms gives "01:05", and with a whole-hour zone
            // offset 3,700,000 ms gives "01:40".
            result_str = formatter.format(milli_second);
        } catch (Exception nfe) {
            nfe.printStackTrace();
        }
        return result_str;
    }

}
