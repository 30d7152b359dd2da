package com.pribetia.livecenter.view.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A list shown inside a list item: it takes no touches, so a tap reaches the item around it.
 */
public class NoActionRecyclerView extends RecyclerView {

    public NoActionRecyclerView(Context context) {
        super(context);
    }

    public NoActionRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
