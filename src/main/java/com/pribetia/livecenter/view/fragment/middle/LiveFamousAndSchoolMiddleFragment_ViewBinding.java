/*
 * Connects the seven views of LiveFamousAndSchoolMiddleFragment to the layout and disconnects
 * them. The constructor looks up each id in the source view; findRequiredViewAsType throws if a
 * view is missing or has the wrong type, and findRequiredView does the same for the mask, which is
 * typed only as View. unbind sets every field back to null, so the fragment must not touch these
 * views afterward. It also clears its own target, so a second call throws.
 */
package com.pribetia.livecenter.view.fragment.middle;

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

public class LiveFamousAndSchoolMiddleFragment_ViewBinding implements Unbinder {
  private LiveFamousAndSchoolMiddleFragment target;

  @UiThread
  public LiveFamousAndSchoolMiddleFragment_ViewBinding(LiveFamousAndSchoolMiddleFragment target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id, so the fragment's fields are never
    // left half bound.
    target.rcvLiveList = Utils.findRequiredViewAsType(source, R.id.rcv_live_list, "field 'rcvLiveList'", RecyclerView.class);
    target.srlLiveRefresh = Utils.findRequiredViewAsType(source, R.id.srl_live_refresh, "field 'srlLiveRefresh'", SwipeRefreshLayout.class);
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
    target.dbTerm = Utils.findRequiredViewAsType(source, R.id.db_term, "field 'dbTerm'", DropdownButton.class);
    target.dbGrade = Utils.findRequiredViewAsType(source, R.id.db_grade, "field 'dbGrade'", DropdownButton.class);
    target.dcvTerm = Utils.findRequiredViewAsType(source, R.id.dcv_term, "field 'dcvTerm'", DropdownColumnView.class);
    target.dcvGrade = Utils.findRequiredViewAsType(source, R.id.dcv_grade, "field 'dcvGrade'", DropdownColumnView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFamousAndSchoolMiddleFragment target = this.target;
    // A second unbind finds target already null and fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvLiveList = null;
    target.srlLiveRefresh = null;
    target.mask = null;
    target.dbTerm = null;
    target.dbGrade = null;
    target.dcvTerm = null;
    target.dcvGrade = null;
  }
}
