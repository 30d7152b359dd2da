package com.pribetia.livecenter.view.widget;

import android.content.Context;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.pribetia.livecenter.R;

/**
 * The footer of the paged live lists: loading, failed (tap to retry) or no more.
 */
public class CustomLoadMoreView extends LoadMoreView {

    public CustomLoadMoreView(Context context) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_view_load_more;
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
