/*
 * Fills the annotated view fields of LiveMyRecordMiddleActivity by looking up each id under a
 * source view, and clears them again in unbind. The one-argument constructor searches the window's
 * decor view, so it must run after setContentView.
 */
package com.pribetia.livecenter.view.activity.middle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;

import fj.dropdownmenu.lib.view.DropdownButton;
import fj.dropdownmenu.lib.view.DropdownColumnView;

public class LiveMyRecordMiddleActivity_ViewBinding implements Unbinder {
    private LiveMyRecordMiddleActivity target;

    @UiThread
    public LiveMyRecordMiddleActivity_ViewBinding(LiveMyRecordMiddleActivity target) {
        // Uses the whole window as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveMyRecordMiddleActivity_ViewBinding(LiveMyRecordMiddleActivity target, View source) {
        this.target = target;

        // Each required lookup fails at once if the id is missing or has another type, naming the
        // field in its message.
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_live_playback_title_bar, "field 'llTitle'", LinearLayout.class);
        target.dbFilter = Utils.findRequiredViewAsType(source, R.id.db_filter, "field 'dbFilter'", DropdownButton.class);
        target.dcFilter = Utils.findRequiredViewAsType(source, R.id.dc_filter, "field 'dcFilter'", DropdownColumnView.class);
        target.srlRecord = Utils.findRequiredViewAsType(source, R.id.srl_record, "field 'srlRecord'", SwipeRefreshLayout.class);
        target.rcvRecord = Utils.findRequiredViewAsType(source, R.id.rcv_record, "field 'rcvRecord'", RecyclerView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_live_playback_back, "field 'ivBack'", ImageView.class);
        // mask is kept as a plain View, so it is looked up without a type cast.
        target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveMyRecordMiddleActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped before its fields are cleared, so later calls see the bindings as
        // gone.
        this.target = null;

        target.llTitle = null;
        target.dbFilter = null;
        target.dcFilter = null;
        target.srlRecord = null;
        target.rcvRecord = null;
        target.ivBack = null;
        target.mask = null;
    }
}
