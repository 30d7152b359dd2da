/*
 * Binds seven view fields of LiveFamousAndSchoolHighFragment from the given root: a swipe-refresh
 * layout, the live list, a button and column view each for term and grade, and a mask. unbind
 * nulls all seven and works only once.
 */
package com.pribetia.livecenter.view.fragment.high;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;
import fj.dropdownmenu.lib.view.DropdownButton;
import fj.dropdownmenu.lib.view.DropdownColumnView;

public class LiveFamousAndSchoolHighFragment_ViewBinding implements Unbinder {
  private LiveFamousAndSchoolHighFragment target;

  @UiThread
  public LiveFamousAndSchoolHighFragment_ViewBinding(final LiveFamousAndSchoolHighFragment target, View source) {
    this.target = target;
    target.srlLiveRefresh = Utils.findRequiredViewAsType(source, R.id.srl_live_refresh, "field 'srlLiveRefresh'", SwipeRefreshLayout.class);
    target.rcvLiveList = Utils.findRequiredViewAsType(source, R.id.rcv_live_list, "field 'rcvLiveList'", RecyclerView.class);
    // The term and grade filters each come as a pair, a DropdownButton and a DropdownColumnView,
    // found by separate ids, so a layout lacking any of the four makes this constructor throw.
    target.dbTerm = Utils.findRequiredViewAsType(source, R.id.db_term, "field 'dbTerm'", DropdownButton.class);
    target.dbGrade = Utils.findRequiredViewAsType(source, R.id.db_grade, "field 'dbGrade'", DropdownButton.class);
    target.dcvTerm = Utils.findRequiredViewAsType(source, R.id.dcv_term, "field 'dcvTerm'", DropdownColumnView.class);
    target.dcvGrade = Utils.findRequiredViewAsType(source, R.id.dcv_grade, "field 'dcvGrade'", DropdownColumnView.class);
    // mask is looked up as a plain View, so any view type under that id is accepted.
    target.mask = Utils.findRequiredViewAsType(source, R.id.mask, "field 'mask'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFamousAndSchoolHighFragment target = this.target;
    // The check comes before target is nulled, so a repeated unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlLiveRefresh = null;
    target.rcvLiveList = null;
    target.dbTerm = null;
    target.dbGrade = null;
    target.dcvTerm = null;
    target.dcvGrade = null;
    target.mask = null;
  }
}
