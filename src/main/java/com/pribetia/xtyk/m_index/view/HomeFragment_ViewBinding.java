/*
 * Connects the home fragment's fields to the views in its inflated layout. The constructor looks
 * up each view by resource id under the given root view, checks its type and stores it in the
 * matching fragment field. unbind() clears every one of those fields and drops the reference to
 * the fragment, and it can run only once per binding. The fragment fields are assigned directly
 * from this class, so they must be visible within this package.
 */
package com.pribetia.xtyk.m_index.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind(). A null value is how a second unbind() call is
     * detected.
     */
    private HomeFragment target;

    /**
     * Must run on the UI thread. source should be the root of the fragment's layout. Any id it
     * cannot find, or a view of the wrong class, makes ButterKnife throw, and the exception text
     * includes the quoted field description.
     */
    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.flHomeUser = Utils.findRequiredViewAsType(source, R.id.fl_home_user, "field 'flHomeUser'", FrameLayout.class);
        target.ivHomeAvator = Utils.findRequiredViewAsType(source, R.id.iv_home_user_avator, "field 'ivHomeAvator'", ImageView.class);
        target.tvHomeLevel = Utils.findRequiredViewAsType(source, R.id.tv_home_user_level, "field 'tvHomeLevel'", TextView.class);
        target.flHomeMessage = Utils.findRequiredViewAsType(source, R.id.fl_home_message, "field 'flHomeMessage'", FrameLayout.class);
        target.ivHomeMessage = Utils.findRequiredViewAsType(source, R.id.iv_home_message, "field 'ivHomeMessage'", ImageView.class);
        // Uses the untyped lookup because this field is held as a plain View, so no cast is
        // needed.
        target.vHomeMessageDot = Utils.findRequiredView(source, R.id.v_home_message_dot, "field 'vHomeMessageDot'");
        target.rvHomeTasks = Utils.findRequiredViewAsType(source, R.id.rv_home_tasks, "field 'rvHomeTasks'", RecyclerView.class);
        target.rlHomeCloud = Utils.findRequiredViewAsType(source, R.id.rl_home_cloud, "field 'rlHomeCloud'", RelativeLayout.class);
        target.rlHomeWrongQuestion = Utils.findRequiredViewAsType(source, R.id.rl_home_wrong_question, "field 'rlHomeWrongQuestion'", RelativeLayout.class);
        target.rlHomeNote = Utils.findRequiredViewAsType(source, R.id.rl_home_note, "field 'rlHomeNote'", RelativeLayout.class);
        target.rlHomeIntegral = Utils.findRequiredViewAsType(source, R.id.rl_home_integral, "field 'rlHomeIntegral'", RelativeLayout.class);
        target.llHomeChangeRecommendRes = Utils.findRequiredViewAsType(source, R.id.ll_home_change_recommend_res, "field 'llHomeChangeRecommendRes'", LinearLayout.class);
        // The layout id and the field name differ here. The quoted text only labels the field in
        // the error message, and the lookup itself uses the R.id value.
        target.rvHomeChangeRecommendRes = Utils.findRequiredViewAsType(source, R.id.rv_home_recommend_res, "field 'rvHomeChangeRecommendRes'", RecyclerView.class);
        target.tvHomeMyQaTip = Utils.findRequiredViewAsType(source, R.id.tv_home_my_qa_tip, "field 'tvHomeMyQaTip'", TextView.class);
        target.rvHomeMyQa = Utils.findRequiredViewAsType(source, R.id.rv_home_my_qa, "field 'rvHomeMyQa'", RecyclerView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.sl_home_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    }

    /**
     * Call this once the fragment's view is gone, so that the fragment instance stops holding
     * views it no longer shows.
     */
    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A second call fails at this point instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared first, and the local copy is used for the resets below, so the
        // binding is marked finished before any field changes.
        this.target = null;

        // After these resets, any fragment code that touches these fields must cope with null.
        target.flHomeUser = null;
        target.ivHomeAvator = null;
        target.tvHomeLevel = null;
        target.flHomeMessage = null;
        target.ivHomeMessage = null;
        target.vHomeMessageDot = null;
        target.rvHomeTasks = null;
        target.rlHomeCloud = null;
        target.rlHomeWrongQuestion = null;
        target.rlHomeNote = null;
        target.rlHomeIntegral = null;
        target.llHomeChangeRecommendRes = null;
        target.rvHomeChangeRecommendRes = null;
        target.tvHomeMyQaTip = null;
        target.rvHomeMyQa = null;
        target.swipeRefresh = null;
    }
}
