/*
 * Uses ButterKnife to bind the two views of MyLiveMiddleFragment. The constructor finds the
 * recycler view and the swipe-refresh layout in the source view by id and assigns them to the
 * fragment's fields; unbind clears those fields and the target.
 */
package com.pribetia.livecenter.view.fragment.middle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;

public class MyLiveMiddleFragment_ViewBinding implements Unbinder {

    private MyLiveMiddleFragment target;

    @UiThread
    public MyLiveMiddleFragment_ViewBinding(MyLiveMiddleFragment target, View source) {
        this.target = target;
        // This lookup throws if the view is missing or has the wrong type; the quoted field name
        // is used in that error message.
        target.rcvFamousList = Utils.findRequiredViewAsType(source, R.id.rcv_live_famous_list, "field 'rcvFamousList'", RecyclerView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.srl_live_famous_list, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyLiveMiddleFragment target = this.target;
        // A second unbind throws, because the first one clears target below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rcvFamousList = null;
        target.swipeRefresh = null;
    }
}
