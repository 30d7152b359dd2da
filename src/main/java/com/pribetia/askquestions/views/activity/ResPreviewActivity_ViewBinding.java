/*
 * Connects ResPreviewActivity's annotated fields to views in its layout and routes back-button
 * clicks to onViewClicked. The one-argument constructor looks up views in the window's decor view;
 * findRequiredView and findRequiredViewAsType fail when an id is absent, with the given
 * description naming the field. unbind nulls the fields and detaches the click listener, and it
 * can run only once per binding.
 */
package com.pribetia.askquestions.views.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.askquestions.R;
import com.pribetia.widgets.commonWebView.ObserveWebView;

public class ResPreviewActivity_ViewBinding implements Unbinder {
    private ResPreviewActivity target;

    /**
     * Keeps the back button view so unbind can remove its click listener.
     */
    private View view2131493059;

    @UiThread
    public ResPreviewActivity_ViewBinding(ResPreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResPreviewActivity_ViewBinding(final ResPreviewActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131493059 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so rapid taps call finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvResPreviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_res_preview_title, "field 'tvResPreviewTitle'", TextView.class);
        target.wvResPreview = Utils.findRequiredViewAsType(source, R.id.wv_res_preview, "field 'wvResPreview'", ObserveWebView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'rlTitle'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResPreviewActivity target = this.target;
        // A second unbind throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvResPreviewTitle = null;
        target.wvResPreview = null;
        target.rlTitle = null;

        view2131493059.setOnClickListener(null);
        view2131493059 = null;
    }
}
