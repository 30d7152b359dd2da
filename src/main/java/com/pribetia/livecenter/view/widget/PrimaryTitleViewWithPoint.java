/*
 * showPoint and hidePoint flip one flag and invalidate, and onDraw paints the dot after the title
 * text whenever the flag is set.
 */
package com.pribetia.livecenter.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Primary school pager title that can show a red dot at its top right corner, for a page with
 * something new.
 */
public class PrimaryTitleViewWithPoint extends MyTitlePrimaryView {
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private boolean showPoint;

    public PrimaryTitleViewWithPoint(Context context) {
        super(context);
        pointPaint.setColor(Color.RED);
        // The radius is 3dp in pixels, so at density 2 it is 6px.
        radius = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void showPoint() {
        showPoint = true;
        invalidate();
    }

    public void hidePoint() {
        showPoint = false;
        invalidate();
    }

    public boolean isPointShown() {
        return showPoint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showPoint) {
            // The centre sits one radius past the right padding edge and two radii below the top
            // padding. Example: width 100, padding 10, radius 6 give centre (96, 22).
            canvas.drawCircle(getWidth() - getPaddingRight() + radius, getPaddingTop() + 2 * radius, radius, pointPaint);
        }
    }
}
