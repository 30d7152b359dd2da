/*
 * Gives each item space below it and, at odd positions only, space on its left. With space 10,
 * position 0 gets left 0 and bottom 10; position 1 gets left 10 and bottom 10.
 */
package com.pribetia.xtyk.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public GridDividerItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //设置偏移量
        outRect.left = space;
        outRect.bottom = space;
        //判断是双数还是单数
        if (parent.getChildLayoutPosition(view) % 2 == 0) {
            outRect.left = 0;
        }
    }
}
