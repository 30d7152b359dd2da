/*
 * A RecyclerView that handles no touches unless setClickAble(true) has been called. While the flag
 * is false every touch method returns false, so a touch goes to the parent view instead.
 */
package com.pribetia.xtyk.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不响应触摸的 RecyclerView：点击交给父控件（列表项），setClickAble(true) 后才自行处理。
 */
public class NoActionRecyclerView extends RecyclerView {
    /**
     * False by default, which turns touch handling off from construction.
     */
    private boolean clickAble;

    public NoActionRecyclerView(Context context) {
        super(context);
    }

    public NoActionRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoActionRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setClickAble(boolean clickAble) {
        this.clickAble = clickAble;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return clickAble && super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return clickAble && super.onTouchEvent(e);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false here means the event never reaches the children and is not consumed, so
        // the parent gets it; after a refused down event the rest of that gesture is not sent.
        return clickAble && super.dispatchTouchEvent(ev);
    }
}
