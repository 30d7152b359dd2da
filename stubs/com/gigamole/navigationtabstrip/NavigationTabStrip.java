// Stand-in for NavigationTabStrip: a row of titles with a strip under the selected one. The titles
// come from the layout attribute app:nts_titles (a string array); tapping a title selects it and
// tells the listener (onStartTabSelected, then onEndTabSelected).
package com.gigamole.navigationtabstrip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class NavigationTabStrip extends View {
    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    public interface OnTabStripSelectedIndexListener {
        void onStartTabSelected(String title, int index);

        void onEndTabSelected(String title, int index);
    }

    private String[] titles = new String[0];
    private int index = -1;
    private final Paint stripPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTabStripSelectedIndexListener listener;

    public NavigationTabStrip(Context context) {
        this(context, null);
    }

    public NavigationTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        stripPaint.setColor(Color.rgb(0x42, 0x91, 0xE3));
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTextSize(15 * context.getResources().getDisplayMetrics().scaledDensity);
        setMinimumHeight((int) (44 * density));
        int titlesId = attrs == null ? 0 : attrs.getAttributeResourceValue(RES_AUTO, "nts_titles", 0);
        if (titlesId != 0) {
            titles = context.getResources().getStringArray(titlesId);
        }
    }

    public void setStripColor(int color) {
        stripPaint.setColor(color);
        invalidate();
    }

    public void setOnTabStripSelectedIndexListener(OnTabStripSelectedIndexListener listener) {
        this.listener = listener;
    }

    public void setTabIndex(int tabIndex, boolean force) {
        if (tabIndex < 0 || tabIndex >= titles.length || (tabIndex == index && !force)) {
            return;
        }
        index = tabIndex;
        invalidate();
        // This stub makes both calls at once with no animation, while the library slides the strip
        // and calls onEndTabSelected only when that animation ends.
        if (listener != null) {
            listener.onStartTabSelected(titles[tabIndex], tabIndex);
            listener.onEndTabSelected(titles[tabIndex], tabIndex);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles.length == 0) {
            return;
        }
        float tabWidth = getWidth() / (float) titles.length;
        float y = getHeight() / 2f - (titlePaint.descent() + titlePaint.ascent()) / 2;
        for (int i = 0; i < titles.length; i++) {
            titlePaint.setColor(i == index ? stripPaint.getColor() : Color.GRAY);
            canvas.drawText(titles[i], tabWidth * i + tabWidth / 2, y, titlePaint);
        }
        if (index >= 0) {
            float stripHeight = 3 * getResources().getDisplayMetrics().density;
            canvas.drawRect(tabWidth * index, getHeight() - stripHeight, tabWidth * (index + 1), getHeight(), stripPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (titles.length == 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int tab = (int) (event.getX() / (getWidth() / (float) titles.length));
            setTabIndex(Math.max(0, Math.min(titles.length - 1, tab)), false);
            performClick();
        }
        return true;
    }
}
