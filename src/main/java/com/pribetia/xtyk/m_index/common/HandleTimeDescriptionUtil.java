/*
 * Builds a Chinese time caption from a type code and a time string. DateUtils checks pick a 今天 or
 * 明天 prefix with hour and minute, month-day text, or full year text. A start (开播) or deadline (截止,
 * 已截止) suffix is then appended.
 */
package com.pribetia.xtyk.m_index.common;

import com.pribetia.xtyk.common.DateUtils;

import java.text.ParseException;

public class HandleTimeDescriptionUtil {
    /**
     * These three codes are the values callers pass as getDescription's type; any other value
     * makes it return null.
     */
    private static final int COURSE = 1; // 课程

    private static final int EXERCISE = 2; // 练习

    private static final int LIVE = 0; // 直播


    /**
     * Live (0) always ends in 开播, while course (1) and exercise (2) end in 截止 or 已截止. Null comes
     * back for an unknown type, or when DateUtils throws ParseException on the time string.
     */
    public static String getDescription(int type, String time) {
        if (type == LIVE) {
            try {
                if (DateUtils.isToday(time)) {
                    return "今天" + DateUtils.getHourMinutes(time) + "开播";
                } else if (DateUtils.isTomorrow(time)) {
                    return "明天" + DateUtils.getHourMinutes(time) + "开播";
                } else if (DateUtils.isSameYear(time)) {
                    return DateUtils.getMonthDayHourMinutes(time) + "开播";
                } else {
                    return DateUtils.getYearMonthDayHourMinuteTimeText(time) + "开播";
                }
            } catch (ParseException e) {
                // The exception is only printed, then control falls through to the final return
                // null.
                e.printStackTrace();
            }
        } else if (type == COURSE || type == EXERCISE) {
            try {
                // A negative difference picks 截止 with the 今天/明天 prefixes. Zero or positive picks
                // 已截止 with only month-day or full-year text, never a relative day.
                if (DateUtils.getTimeDifferenceFromNow(time) < 0) {
                    if (DateUtils.isToday(time)) {
                        return "今天" + DateUtils.getHourMinutes(time) + "截止";
                    } else if (DateUtils.isTomorrow(time)) {
                        return "明天" + DateUtils.getHourMinutes(time) + "截止";
                    } else if (DateUtils.isSameYear(time)) {
                        return DateUtils.getMonthDayHourMinutes(time) + "截止";
                    } else {
                        return DateUtils.getYearMonthDayHourMinuteTimeText(time) + "截止";
                    }
                } else {
                    if (DateUtils.isSameYear(time)) {
                        return DateUtils.getMonthDayHourMinutes(time) + "已截止";
                    } else {
                        return DateUtils.getYearMonthDayHourMinuteTimeText(time) + "已截止";
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        return null;
    }

}
