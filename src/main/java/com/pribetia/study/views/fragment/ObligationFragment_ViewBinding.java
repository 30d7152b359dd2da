/*
 * Connects ObligationFragment's rcvOrder and srlOrder fields to the views with ids rcv_order and
 * srl_order in the given root. unbind clears the fields and can run only once.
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

public class ObligationFragment_ViewBinding implements Unbinder {
    private ObligationFragment target;

    @UiThread
    public ObligationFragment_ViewBinding(ObligationFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from the layout or the view is not of
        // the stated type.
        target.rcvOrder = Utils.findRequiredViewAsType(source, R.id.rcv_order, "field 'rcvOrder'", RecyclerView.class);
        target.srlOrder = Utils.findRequiredViewAsType(source, R.id.srl_order, "field 'srlOrder'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ObligationFragment target = this.target;
        // Clearing target first makes a second unbind call throw instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvOrder = null;
        target.srlOrder = null;
    }
}
