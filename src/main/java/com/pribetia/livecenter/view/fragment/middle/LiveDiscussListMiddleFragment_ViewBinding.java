/*
 * ButterKnife binding for LiveDiscussListMiddleFragment. ButterKnife.bind in the fragment creates
 * it, it fills rcvDiscussList from the inflated view, and unbind clears that field again.
 */
package com.pribetia.livecenter.view.fragment.middle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;

public class LiveDiscussListMiddleFragment_ViewBinding implements Unbinder {
    private LiveDiscussListMiddleFragment target;

    @UiThread
    public LiveDiscussListMiddleFragment_ViewBinding(LiveDiscussListMiddleFragment target, View source) {
        this.target = target;

        // Throws if the view is missing or has the wrong type; the error message names the field.
        target.rcvDiscussList = Utils.findRequiredViewAsType(source, R.id.rcv_fragment_live_playback_discuss_list, "field 'rcvDiscussList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveDiscussListMiddleFragment target = this.target;
        // Because the target is cleared when the first unbind runs, a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvDiscussList = null;
    }
}
