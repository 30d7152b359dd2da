/*
 * Supplies a footer layout and the ids of its three states (loading, failed and ended) to the
 * adapter library's LoadMoreView, which switches between those states.
 */
package com.pribetia.resourcecenter.view.base;

import android.content.Context;

import com.pribetia.resourcecenter.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * 列表底部的加载更多：加载中、加载失败、没有更多
 */
public class CustomLoadMoreView extends LoadMoreView {

    /**
     * The context argument is not used.
     */
    public CustomLoadMoreView(Context context) {
    }

    @Override
    public int getLayoutId() {
        // Each id returned below must exist in this layout.
        return R.layout.resourcecenter_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
