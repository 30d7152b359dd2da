/*
 * Turns millisecond values into display text: a playback duration, a relative comment time, or a
 * calendar date formatted in the device's default time zone.
 */
package com.pribetia.resourcecenter.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间文字。时间都是毫秒
 */
public class DateUtils {

    /**
     * 时长转成 "mm:ss"，满一小时为 "h:mm:ss"
     */
    public static String convertMilliSec2String(long milliSec) {
        // Integer division drops leftover milliseconds: 3,725,000 ms gives 3725 s, which is 1
        // hour, 2 minutes and 5 seconds, shown as 1:02:05.
        long seconds = milliSec / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60);
        }
        // 125,000 ms gives 125 s, shown as 02:05.
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 评论时间：一分钟内为"刚刚"，一小时内为"n分钟前"，一天内为"n小时前"，更早为日期和时间
     */
    public static String getTimeText(long time) {
        // A time in the future gives a count of zero or less, so it also shows 刚刚.
        long minutes = (System.currentTimeMillis() - time) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            // Hours are truncated: 150 minutes shows 2小时前.
            return minutes / 60 + "小时前";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /**
     * 创建时间 "yyyy-MM-dd"
     */
    public static String getTimeDescription(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }
}
