package com.pribetia.livecenter.utils;

/**
 * State text of a live album from its first, next and last lecture times.
 */
public class TimeDescriptionUtils {

    public static String getLiveTimeDescription(long firstBeginTime, long nextBeginTime, long endTime, int nowLiveNum) {
        long now = System.currentTimeMillis();
        if (endTime > 0 && endTime < now) {
            return "已结束";
        }
        if (firstBeginTime > now) {
            return DateUtils.getMonthDayHourMinutes(firstBeginTime) + "开播";
        }
        String text = "已直播" + nowLiveNum + "讲";
        if (nextBeginTime > now) {
            text += "，下次直播 " + DateUtils.getMonthDayHourMinutes(nextBeginTime);
        }
        return text;
    }

    public static String getLiveAlbumRange(long beginTime, long endTime) {
        return DateUtils.getMonthDayHourMinutes(beginTime) + "~" + DateUtils.getHourMinutes(endTime);
    }
}
