/*
 * Overrides only getWeekLabels and returns a new seven-label array on each call, with Sunday at
 * index 0 and Saturday at index 6.
 */
package com.pribetia.study.widget;

import android.content.Context;

import com.haibin.calendarview.WeekBar;

/**
 * 英文星期栏,周日开始
 */
public class EnglishWeekBar extends WeekBar {

    public EnglishWeekBar(Context context) {
        super(context);
    }

    @Override
    protected String[] getWeekLabels() {
        return new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    }
}
