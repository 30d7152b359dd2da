/*
 * Reserves the divider's strip in getItemOffsets and paints one shared Drawable into it in onDraw,
 * so both methods must agree on size and side. The two constructors differ only in where the
 * Drawable and its thickness come from.
 */
package com.pribetia.livecenter.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider below each item of a vertical list (orientation 0), or right of each item of a
 * horizontal one.
 */
public class MyDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final Drawable divider;
    private final int size;

    public MyDividerItemDecoration(Context context, int orientation, int drawableRes) {
        this.orientation = orientation;
        this.divider = ContextCompat.getDrawable(context, drawableRes);
        // Thickness is the drawable's intrinsic height or width, which is -1 for a drawable with
        // no intrinsic size.
        this.size = orientation == 0 ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
    }

    public MyDividerItemDecoration(Context context, int orientation, int size, int colorRes) {
        this.orientation = orientation;
        this.divider = new ColorDrawable(ContextCompat.getColor(context, colorRes));
        this.size = size;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == 0) {
            // Math.max turns a negative size such as -1 into a zero offset.
            outRect.set(0, 0, 0, Math.max(size, 0));
        } else {
            outRect.set(0, 0, Math.max(size, 0), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == 0) {
                // Bounds are reset for each child because one Drawable serves all of them; a child
                // with bottom 300 and size 2 gets a divider from y 300 to 302.
                divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size);
            } else {
                divider.setBounds(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom());
            }
            divider.draw(c);
        }
    }
}
