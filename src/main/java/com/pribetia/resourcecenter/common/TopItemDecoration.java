/*
 * Adds space pixels above every RecyclerView item whose adapter position is at least
 * firstPosition; earlier items get no offset.
 */
package com.pribetia.resourcecenter.common;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 从第 firstPosition 项起，每一项上面留出 space 的间距
 */
public class TopItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int firstPosition;

    public TopItemDecoration(int space, int firstPosition) {
        this.space = space;
        this.firstPosition = firstPosition;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view being removed reports NO_POSITION (-1), so it never gets the gap when
        // firstPosition is 0 or more.
        if (parent.getChildAdapterPosition(view) >= firstPosition) {
            outRect.top = space;
        }
    }
}
