/*
 * RecyclerView decoration that reserves a two-pixel strip below each item and paints that strip
 * with the theme's list divider and a solid color. The constructor resolves both sources once,
 * getItemOffsets makes the space, and onDraw fills it through drawHorizontal.
 */
package com.pribetia.study.common.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pribetia.study.R;

public class BasicInfoItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable mDivider;
    private Paint mPaint;

    public BasicInfoItemDecoration(Context context) {
        // Reads android:listDivider from the theme; the attribute can be absent, so mDivider may
        // be null, and drawHorizontal checks for that.
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        mDivider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(context.getResources().getColor(R.color
                .studentres_color_assist_3));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item, the last included, gets 2 px of bottom space, matching the strip height
        // drawn in drawHorizontal.
        outRect.set(0, 0, 0, 2);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawHorizontal(c, parent);
    }

    /**
     * draw horizontal divider
     *
     * @param c
     * @param parent
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        // Stops before the last visible child, so no strip is painted under it although its space
        // is still reserved.
        for (int i = 0; i < childCount-1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            // Example: a child bottom of 100 with bottomMargin 8 gives a strip from 108 to 110,
            // spanning from left padding 16 to width 720 minus 16, which is 704.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + 2;

            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            // Drawn after the divider over the same bounds, so this rectangle lies on top of it.
            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }
}
