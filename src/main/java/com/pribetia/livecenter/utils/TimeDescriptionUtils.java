/*
 * Builds the status text of a live album from its end time, first start time and next start time.
 * The checks run in that order and the first match wins: ended, then not yet started, then the
 * count of lectures held so far with the next start time if one is coming.
 */
package com.pribetia.livecenter.utils;

import java.text.ParseException;

/**
 * State text of a live album from its first, next and last lecture times.
 */
public class TimeDescriptionUtils {

    /**
     * Times that don't parse count as absent.
     */
    public static String getLiveTimeDescription(String firstBeginTime, String nextBeginTime, String endTime, int nowLiveNum) {
        // Passing 1 as the absent value keeps a bad end time from counting as ended. An end time
        // 30 seconds past gives 0, not a negative number, so the album shows as ended only once a
        // full minute has passed.
        if (minutesFromNow(endTime, 1) < 0) {
            return "已结束";
        }
        // Passing -1 as the absent value makes a bad first start time count as already started, so
        // the method falls through to the count text.
        if (minutesFromNow(firstBeginTime, -1) > 0) {
            return getMonthDayHourMinutes(firstBeginTime) + "开播";
        }
        String text = "已直播" + nowLiveNum + "讲";
        // For example, a next start 90 minutes ahead gives 90 > 0 and appends its month-day text.
        // A next start less than a minute away gives 0 and is left out.
        if (minutesFromNow(nextBeginTime, -1) > 0) {
            text += "，下次直播 " + getMonthDayHourMinutes(nextBeginTime);
        }
        return text;
    }

    public static String getLiveAlbumRange(String beginTime, String endTime) throws ParseException {
        // The end time keeps only its clock time. A bad end time gives an empty string, while a
        // bad begin time throws.
        return DateUtils.getMonthDayHourMinutes(beginTime) + "~" + DateUtils.getHourMinutes(endTime);
    }

    private static int minutesFromNow(String time, int absent) {
        try {
            return DateUtils.getMinuteDifferenceFromNow(time);
        } catch (ParseException e) {
            return absent;
        }
    }

    private static String getMonthDayHourMinutes(String time) {
        try {
            return DateUtils.getMonthDayHourMinutes(time);
        } catch (ParseException e) {
            return "";
        }
    }
}
