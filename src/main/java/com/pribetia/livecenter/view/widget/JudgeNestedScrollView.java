package com.pribetia.livecenter.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A NestedScrollView that can leave touches to its children: while needScroll is false it does not
 * take over a drag, and a drag that starts on the bound view (the video player) stays with it.
 */
public class JudgeNestedScrollView extends NestedScrollView {
    private boolean needScroll = true;
    private View nestedView;

    public JudgeNestedScrollView(Context context) {
        super(context);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
    }

    public void bindNestedView(View view) {
        this.nestedView = view;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!needScroll) {
            return false;
        }
        if (nestedView != null && nestedView.isShown()) {
            Rect rect = new Rect();
            nestedView.getGlobalVisibleRect(rect);
            if (rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
