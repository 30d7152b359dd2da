/*
 * Connects PayedFragment's rcvOrder and srlOrder fields to the views with ids rcv_order and
 * srl_order under the given root. unbind clears the two fields and can be called only once.
 */
package com.pribetia.study.views.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.study.R;

public class PayedFragment_ViewBinding implements Unbinder {
    private PayedFragment target;

    @UiThread
    public PayedFragment_ViewBinding(PayedFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view has a different type.
        target.rcvOrder = Utils.findRequiredViewAsType(source, R.id.rcv_order, "field 'rcvOrder'", RecyclerView.class);
        target.srlOrder = Utils.findRequiredViewAsType(source, R.id.srl_order, "field 'srlOrder'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayedFragment target = this.target;
        // Nulling target before clearing the fields makes a repeated unbind throw this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvOrder = null;
        target.srlOrder = null;
    }
}
