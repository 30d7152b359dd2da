/*
 * Adds a fixed bottom gap, in pixels, under every item of a RecyclerView, including the last one.
 */
package com.pribetia.resourcecenter.view.base;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 每一项下面留出 space 的间距
 */
public class BottomItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public BottomItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom edge is set, and the other edges keep their incoming values.
        outRect.bottom = space;
    }
}
