/*
 * Measures a RecyclerView from its items' own sizes instead of the default linear measurement.
 * onMeasure asks getChildDimension for each counted position. That method pulls the view from the
 * recycler, measures it with margins, and returns its decorated width and height plus margins.
 * Along the orientation axis those sizes are summed, and across it the largest is kept. Padding is
 * then added and the totals are reconciled with the parent's measure specs.
 */
package com.pribetia.xtyk.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

public class ExpandedLinearLayoutManager extends LinearLayoutManager {
    /**
     * Caps how many items onMeasure counts; a negative value, which is the starting one, turns the
     * cap off. With a cap of 3 and 5 items, only the first 3 are measured.
     */
    private int mMaxItemCount = -1;

    public ExpandedLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);

        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;

        int count = getItemCount();

        if (mMaxItemCount >= 0 && getItemCount() >= mMaxItemCount) {
            count = mMaxItemCount;
        }

        // Example, vertical: item heights 40, 50 and 60 with widths 100, 120 and 80 give height
        // 150 and width 120 before padding.
        for (int i = 0; i < count; i++) {
            int[] dimensions = getChildDimension(recycler, i);
            if (dimensions == null || dimensions.length != 2) {
                return;
            }

            if (getOrientation() == HORIZONTAL) {
                width += dimensions[0];
                height = Math.max(height, dimensions[1]);
            } else {
                height += dimensions[1];
                width = Math.max(width, dimensions[0]);

            }
        }
        height += getPaddingBottom();
        height += getPaddingTop();

        width += getPaddingLeft();
        width += getPaddingRight();

        // Only EXACTLY replaces the content size with the spec size; AT_MOST and UNSPECIFIED keep
        // it here, and the checks below limit only the orientation axis.
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:

        }

        // A horizontal list wider than its bound falls back to LinearLayoutManager's own
        // measurement unless the width is unspecified.
        if (getOrientation() == HORIZONTAL && width > widthSize) {
            if (widthMode == View.MeasureSpec.UNSPECIFIED) {
                setMeasuredDimension(width, height);
            } else {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
            }
        } else if (getOrientation() == VERTICAL && height > heightSize) {
            if (heightMode == View.MeasureSpec.UNSPECIFIED) {
                setMeasuredDimension(width, height);
            } else {
                setMeasuredDimension(width, heightSize);
            }
        } else {
            setMeasuredDimension(width, height);
        }

    }

    private int[] getChildDimension(RecyclerView.Recycler recycler, int position) {
        try {
            int[] dimens = new int[2];
            View child = recycler.getViewForPosition(position);

            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            dimens[0] = getDecoratedMeasuredWidth(child) +
                    params.leftMargin + params.rightMargin;
            dimens[1] = getDecoratedMeasuredHeight(child) +
                    params.bottomMargin + params.topMargin;

            return dimens;
        } catch (Exception e) {
            Log.d("LayoutManager", e.toString());
        }

        return null;
    }
}
