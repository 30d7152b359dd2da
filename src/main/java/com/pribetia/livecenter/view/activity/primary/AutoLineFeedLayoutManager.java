/*
 * Places items in a wrapping flow. Each layout pass scraps the attached views, then measures and
 * places every item in turn from left to right. When an item will not fit on the current line, it
 * moves down by the height of the tallest item on the previous line.
 */
package com.pribetia.livecenter.view.activity.primary;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays items out left to right and starts a new line when the next item does not fit.
 */
public class AutoLineFeedLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scrapping first lets the loop below re-add every item from the recycler without leaving
        // old views attached twice.
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        int right = getWidth() - getPaddingRight();
        // Every item is measured and placed on every pass, whether or not it falls inside the
        // visible area.
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            // A line breaks only when the item overflows and is not already first on its line, so
            // an item wider than the whole width sits alone on its own line. For example, with a
            // width of 300, no padding and three items 120 wide, the third item would start at 240
            // and end at 360, which is past 300, so it moves to left 0 at the first line's height.
            if (left + width > right && left > getPaddingLeft()) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            layoutDecorated(view, left, top, left + width, top + height);
            left += width;
            lineHeight = Math.max(lineHeight, height);
        }
    }
}
