/*
 * Connects ECardLoginActivity's annotated fields to views looked up by id and sends clicks on the
 * temporary-login text through a debouncing listener to onViewClick. unbind nulls those fields,
 * removes the listener and refuses a second call.
 */
package com.pribetia.xtyk.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.xtyk.R;

public class ECardLoginActivity_ViewBinding implements Unbinder {
    private ECardLoginActivity target;

    private View tvTempLoginView;

    @UiThread
    public ECardLoginActivity_ViewBinding(ECardLoginActivity target) {
        // Uses the activity window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ECardLoginActivity_ViewBinding(final ECardLoginActivity target,View source) {
        this.target = target;

        // The required lookups throw if the id is absent or the view has the wrong type; the
        // quoted text names the field in that error.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view_e_card_login, "field 'mWebView'", ObserveWebView.class);
        View view = Utils.findRequiredView(source, R.id.tv_e_card_login_temp_login, "field 'tvTempLogin' and method 'onViewClick'");
        target.tvTempLogin = Utils.castView(view, R.id.tv_e_card_login_temp_login, "field 'tvTempLogin'", TextView.class);
        this.tvTempLoginView = view;
        // The debouncing listener drops rapid repeat clicks before forwarding to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.m_scroll_view, "field 'mScrollView'", NestedScrollView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ECardLoginActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.tvTempLogin = null;
        target.mScrollView = null;


        tvTempLoginView.setOnClickListener(null);
        tvTempLoginView = null;

    }
}
