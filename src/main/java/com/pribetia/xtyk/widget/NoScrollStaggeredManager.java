/*
 * A staggered grid layout manager whose scrolling can be switched off. With scrolling disabled,
 * both canScroll methods return false, so the RecyclerView does not scroll in either direction.
 */
package com.pribetia.xtyk.widget;

import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * 可禁止滚动的瀑布流布局管理器，用于嵌套在其他滚动控件中的列表
 */
public class NoScrollStaggeredManager extends StaggeredGridLayoutManager {
    private boolean isScrollEnabled = true;

    public NoScrollStaggeredManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // When enabled, the orientation given to the constructor still decides which axis can
        // scroll.
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnabled && super.canScrollHorizontally();
    }
}
