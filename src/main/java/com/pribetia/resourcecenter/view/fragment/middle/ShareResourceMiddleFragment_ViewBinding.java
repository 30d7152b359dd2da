/*
 * Connects the fragment's seven annotated fields to views in the inflated layout and detaches them
 * again. The constructor looks each id up in source and assigns the typed view, failing when an id
 * is missing; unbind nulls all seven fields and the target. Filter panel views are not handled
 * here; the fragment finds them in onRandom.
 */
package com.pribetia.resourcecenter.view.fragment.middle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.resourcecenter.R;

import fj.dropdownmenu.lib.view.DropdownButton;
import fj.dropdownmenu.lib.view.DropdownColumnView;

public class ShareResourceMiddleFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target means the bindings are already cleared.
     */
    private ShareResourceMiddleFragment target;

    @UiThread
    public ShareResourceMiddleFragment_ViewBinding(ShareResourceMiddleFragment target, View source) {
        this.target = target;

        // The quoted field name goes into the error if the view is missing or has the wrong type.
        target.btnFilter = Utils.findRequiredViewAsType(source, R.id.btn_filter, "field 'btnFilter'", DropdownButton.class);
        target.btnCourse = Utils.findRequiredViewAsType(source, R.id.btn_course, "field 'btnCourse'", DropdownButton.class);
        target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
        target.lvFilter = Utils.findRequiredViewAsType(source, R.id.lv_filter, "field 'lvFilter'", DropdownColumnView.class);
        target.lvCourse = Utils.findRequiredViewAsType(source, R.id.lv_course, "field 'lvCourse'", DropdownColumnView.class);
        target.rcvResourceList = Utils.findRequiredViewAsType(source, R.id.rcv_share_resource, "field 'rcvResourceList'", RecyclerView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.srl_share_resource, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareResourceMiddleFragment target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnFilter = null;
        target.btnCourse = null;
        target.mask = null;
        target.lvFilter = null;
        target.lvCourse = null;
        target.rcvResourceList = null;
        target.swipeRefresh = null;
    }
}
