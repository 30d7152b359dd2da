/*
 * Adds a divider to each RecyclerView item, below it for orientation 0 and to its right otherwise.
 * getItemOffsets reserves mDividerSize pixels on that side, and onDraw fills that gap for each
 * visible child. The constructors only differ in how the drawable and its thickness are chosen:
 * the theme's list divider, a drawable resource, or a solid colour.
 */
package com.pribetia.xtyk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 分割线。orientation 为 0 时在每一项下方画横线，否则在每一项右侧画竖线。
 */
public class MyDividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Any value other than this is treated as vertical lines.
     */
    public static final int HORIZONTAL_LINE = 0;
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private final int mOrientation;
    private Drawable mDivider;
    private int mDividerSize;

    /**
     * 系统默认分割线
     */
    public MyDividerItemDecoration(Context context, int orientation) {
        mOrientation = orientation;
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
        // When the theme has no list divider, the size is 0 and onDraw draws nothing.
        mDividerSize = mDivider == null ? 0 : (orientation == HORIZONTAL_LINE ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth());
    }

    /**
     * 指定 drawable 的分割线，粗细取 drawable 的固有尺寸
     */
    public MyDividerItemDecoration(Context context, int orientation, int drawableId) {
        mOrientation = orientation;
        mDivider = ContextCompat.getDrawable(context, drawableId);
        mDividerSize = orientation == HORIZONTAL_LINE ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
        // A drawable with no intrinsic size, such as a plain colour, reports -1, so it is drawn 1
        // px thick.
        if (mDividerSize < 0) mDividerSize = 1;
    }

    /**
     * 指定粗细（像素）和颜色资源的分割线
     */
    public MyDividerItemDecoration(Context context, int orientation, int dividerSize, int dividerColor) {
        mOrientation = orientation;
        // Thickness is in pixels as given, with no dp conversion.
        mDividerSize = dividerSize;
        int color;
        try {
            color = ContextCompat.getColor(context, dividerColor);
        } catch (Exception e) {
            // A plain colour value, such as Color.WHITE, is used as it is.
            color = dividerColor;
        }
        mDivider = new ColorDrawable(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == HORIZONTAL_LINE) {
            outRect.set(0, 0, 0, mDividerSize);
        } else {
            outRect.set(0, 0, mDividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Skips drawing when there is no drawable or the thickness is not positive.
        if (mDivider == null || mDividerSize <= 0) return;
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == HORIZONTAL_LINE) {
                // The divider starts just past the child's bottom margin, for example a child
                // bottom of 200 and a 2 px divider gives a line from 200 to 202, spanning the
                // parent's width inside its padding.
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mDividerSize);
            } else {
                int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, parent.getPaddingTop(), left + mDividerSize, parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }
}
