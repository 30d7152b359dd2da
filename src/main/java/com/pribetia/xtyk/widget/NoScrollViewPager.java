/*
 * A ViewPager whose swipe handling can be switched off. With noScroll set, it neither intercepts
 * nor consumes touches, so swipes go to the pages or the parent while code can still change pages.
 */
package com.pribetia.xtyk.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止手势滑动的 ViewPager，setNoScroll(true) 后只能由代码切换页面。
 */
public class NoScrollViewPager extends ViewPager {
    private boolean noScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        return !noScroll && super.onTouchEvent(arg0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        // Not intercepting lets child views inside the page keep their own touches while paging is
        // off.
        return !noScroll && super.onInterceptTouchEvent(arg0);
    }
}
