/*
 * Filters, in onInterceptTouchEvent, which gestures the scroll view takes from its children. The
 * down point is kept for later moves, and super still sees each down so its own drag tracking
 * starts there. needScroll starts true; it and the bound view are set from outside and read on
 * every event, and with no bound view nothing is excluded.
 */
package com.pribetia.resourcecenter.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 详情页的外层滚动布局：needScroll 为 false 时（导航栏已吸顶）不拦截触摸，交给里面的列表；
 * 横向滑动（翻页）和落在绑定的 View（播放器）上的触摸也不拦截
 */
public class JudgeNestedScrollView extends NestedScrollView {
    private boolean needScroll = true;
    private View nestedView;
    private float downX;
    private float downY;

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
    }

    public void bindNestedView(View nestedView) {
        this.nestedView = nestedView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                super.onInterceptTouchEvent(ev);
                if (nestedView != null && nestedView.getVisibility() == VISIBLE) {
                    Rect rect = new Rect();
                    nestedView.getGlobalVisibleRect(rect);
                    if (rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Down at (100, 200), move to (130, 210): 30 > 10, so the move is left to the
                // children; a tie such as 20 and 20 goes on to the vertical check.
                if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    return false;
                }
                return needScroll && super.onInterceptTouchEvent(ev);
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
