/*
 * Wires AllRecommendResActivity's RecyclerView and SwipeRefreshLayout fields to views in its
 * layout and nulls them on unbind. The one-argument constructor searches the window's decor view,
 * so it works only after the activity's content is set.
 */
package com.pribetia.xtyk.m_index.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

public class AllRecommendResActivity_ViewBinding implements Unbinder {
  private AllRecommendResActivity target;

  @UiThread
  public AllRecommendResActivity_ViewBinding(AllRecommendResActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllRecommendResActivity_ViewBinding(AllRecommendResActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the requested class; the quoted
    // field name appears in that error.
    target.rvAllRes = Utils.findRequiredViewAsType(source, R.id.rv_all_res, "field 'rvAllRes'", RecyclerView.class);
    target.slRefresh = Utils.findRequiredViewAsType(source, R.id.sl_all_res_refresh, "field 'slRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllRecommendResActivity target = this.target;
    // Clearing target on the first unbind makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAllRes = null;
    target.slRefresh = null;
  }
}
