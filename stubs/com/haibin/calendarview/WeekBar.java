// Stand-in for CalendarView's WeekBar: the row of weekday names over the days, Sunday first. A
// subclass gives other names by overriding getWeekLabels().
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WeekBar extends LinearLayout {
    public WeekBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        for (String label : getWeekLabels()) {
            TextView view = new TextView(context);
            view.setText(label);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.rgb(0x66, 0x66, 0x66));
            view.setPadding(0, padding, 0, padding);
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    protected String[] getWeekLabels() {
        return new String[]{"日", "一", "二", "三", "四", "五", "六"};
    }
}
