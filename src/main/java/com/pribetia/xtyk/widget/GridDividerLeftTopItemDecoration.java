/*
 * Sets the same space on the left and top of every item and leaves the right and bottom offsets
 * untouched.
 */
package com.pribetia.xtyk.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridDividerLeftTopItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public GridDividerLeftTopItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //设置偏移量
        outRect.left = space;
        outRect.top = space;
    }

}
