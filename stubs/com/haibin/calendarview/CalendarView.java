// Stand-in for CalendarView's CalendarView: a month of days under a WeekBar, today selected at first.
// Tapping a day selects it (OnCalendarSelectListener); a horizontal swipe turns the month
// (OnMonthChangeListener, and OnWeekChangeListener with the week that is then selected). Days in
// setSchemeDate's map get a dot in their scheme colour.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {
    public interface OnCalendarSelectListener {
        /**
         * This stub has no date range and never calls onCalendarOutOfRange. The library calls it
         * when a day outside its set minimum and maximum dates is tapped.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }

    /**
     * This stub has no setter for this listener and never calls it, since it has no week view to
     * switch to. The library calls it when the calendar changes between month view and week view.
     */
    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }

    private WeekBar weekBar;
    private final MonthView monthView;
    private Calendar selected;
    private int shownYear;
    private int shownMonth;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;
    private OnWeekChangeListener weekChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        selected = Calendar.of(java.util.Calendar.getInstance());
        shownYear = selected.getYear();
        shownMonth = selected.getMonth();
        weekBar = new WeekBar(context);
        addView(weekBar);
        monthView = new MonthView(context);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setWeekBar(Class<? extends WeekBar> weekBarClass) {
        try {
            WeekBar bar = weekBarClass.getConstructor(Context.class).newInstance(getContext());
            removeView(weekBar);
            weekBar = bar;
            addView(weekBar, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(weekBarClass.getName() + " needs a (Context) constructor", e);
        }
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        this.weekChangeListener = listener;
    }

    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        this.schemes = schemeDates == null ? new HashMap<String, Calendar>() : schemeDates;
        monthView.invalidate();
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /** The seven days, Sunday first, of the week that holds the selected day. */
    public List<Calendar> getCurrentWeekCalendars() {
        java.util.Calendar date = selected.toDate();
        date.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - date.get(java.util.Calendar.DAY_OF_WEEK));
        List<Calendar> week = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            week.add(Calendar.of(date));
            date.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return week;
    }

    private void select(Calendar day, boolean isClick) {
        boolean weekChanged = !getCurrentWeekCalendars().contains(day);
        selected = day;
        monthView.invalidate();
        if (selectListener != null) {
            selectListener.onCalendarSelect(day, isClick);
        }
        if (weekChanged && weekChangeListener != null) {
            weekChangeListener.onWeekChange(getCurrentWeekCalendars());
        }
    }

    /** Shows the next (1) or previous (-1) month and selects its first day. */
    private void turnMonth(int step) {
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(shownYear, shownMonth - 1, 1);
        date.add(java.util.Calendar.MONTH, step);
        shownYear = date.get(java.util.Calendar.YEAR);
        shownMonth = date.get(java.util.Calendar.MONTH) + 1;
        monthView.requestLayout();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(shownYear, shownMonth);
        }
        select(Calendar.of(date), false);
    }

    /** The grid of the shown month's days, seven columns. */
    private class MonthView extends View {
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float rowHeight;
        private final GestureDetector gestures;

        MonthView(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            rowHeight = 44 * density;
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
            gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    Calendar day = dayAt(e.getX(), e.getY());
                    if (day != null) {
                        select(day, true);
                    }
                    return true;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    if (e1 != null && Math.abs(e2.getX() - e1.getX()) > Math.abs(e2.getY() - e1.getY())) {
                        // A fling turns the month at once, with no paging animation, and a slow
                        // drag without a fling does nothing. In the library the months sit in a
                        // ViewPager and are dragged page by page.
                        turnMonth(e2.getX() < e1.getX() ? 1 : -1);
                        return true;
                    }
                    return false;
                }
            });
        }

        private int firstColumn() {
            java.util.Calendar date = java.util.Calendar.getInstance();
            date.clear();
            date.set(shownYear, shownMonth - 1, 1);
            return date.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        }

        private int daysInMonth() {
            java.util.Calendar date = java.util.Calendar.getInstance();
            date.clear();
            date.set(shownYear, shownMonth - 1, 1);
            return date.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        }

        /**
         * The grid has only as many rows as the month needs, with blank cells around it, so the
         * view's height changes from month to month. The library's default mode fills six rows,
         * showing the neighbouring months' days in the spare cells.
         */
        private int rows() {
            return (firstColumn() + daysInMonth() + 6) / 7;
        }

        private Calendar dayAt(float x, float y) {
            int column = (int) (x / (getWidth() / 7f));
            int row = (int) (y / rowHeight);
            int day = row * 7 + column - firstColumn() + 1;
            if (column < 0 || column > 6 || day < 1 || day > daysInMonth()) {
                return null;
            }
            Calendar calendar = new Calendar();
            calendar.setYear(shownYear);
            calendar.setMonth(shownMonth);
            calendar.setDay(day);
            return calendar;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (rows() * rowHeight));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return gestures.onTouchEvent(event);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cellWidth = getWidth() / 7f;
            Calendar today = Calendar.of(java.util.Calendar.getInstance());
            int first = firstColumn();
            for (int day = 1; day <= daysInMonth(); day++) {
                int cell = first + day - 1;
                float cx = cellWidth * (cell % 7) + cellWidth / 2;
                float cy = rowHeight * (cell / 7) + rowHeight / 2;
                Calendar calendar = new Calendar();
                calendar.setYear(shownYear);
                calendar.setMonth(shownMonth);
                calendar.setDay(day);
                if (calendar.equals(selected)) {
                    markPaint.setColor(Color.rgb(0x13, 0xAC, 0xF0));
                    canvas.drawCircle(cx, cy, rowHeight * 0.4f, markPaint);
                    textPaint.setColor(Color.WHITE);
                } else {
                    textPaint.setColor(calendar.equals(today) ? Color.rgb(0x13, 0xAC, 0xF0) : Color.rgb(0x33, 0x33, 0x33));
                }
                canvas.drawText(String.valueOf(day), cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
                Calendar scheme = schemes.get(calendar.toString());
                if (scheme != null) {
                    markPaint.setColor(scheme.getSchemeColor());
                    canvas.drawCircle(cx, cy + rowHeight * 0.32f, rowHeight * 0.06f, markPaint);
                }
            }
        }
    }
}
