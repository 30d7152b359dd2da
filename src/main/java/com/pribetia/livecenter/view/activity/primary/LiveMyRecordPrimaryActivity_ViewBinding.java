/*
 * Connects seven LiveMyRecordPrimaryActivity fields to views in its layout in ButterKnife's
 * binding style. The one-argument constructor searches under the window's decor view, and the
 * two-argument one searches any given root. Each findRequired lookup fails when the id is absent,
 * and the typed lookups also fail on a view of the wrong class, so dropping one of these ids from
 * the layout shows up at bind time.
 */
package com.pribetia.livecenter.view.activity.primary;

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

public class LiveMyRecordPrimaryActivity_ViewBinding implements Unbinder {
  private LiveMyRecordPrimaryActivity target;

  @UiThread
  public LiveMyRecordPrimaryActivity_ViewBinding(LiveMyRecordPrimaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveMyRecordPrimaryActivity_ViewBinding(LiveMyRecordPrimaryActivity target, View source) {
    this.target = target;

    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_live_playback_title_bar, "field 'llTitle'", LinearLayout.class);
    target.dbFilter = Utils.findRequiredViewAsType(source, R.id.db_filter, "field 'dbFilter'", DropdownButton.class);
    target.dcFilter = Utils.findRequiredViewAsType(source, R.id.dc_filter, "field 'dcFilter'", DropdownColumnView.class);
    target.srlRecord = Utils.findRequiredViewAsType(source, R.id.srl_record, "field 'srlRecord'", SwipeRefreshLayout.class);
    target.rcvRecord = Utils.findRequiredViewAsType(source, R.id.rcv_record, "field 'rcvRecord'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_live_playback_back, "field 'ivBack'", ImageView.class);
    // The untyped lookup suits mask, which is declared as a plain View.
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveMyRecordPrimaryActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field is null, so the activity must not touch these views once
    // unbound.
    target.llTitle = null;
    target.dbFilter = null;
    target.dcFilter = null;
    target.srlRecord = null;
    target.rcvRecord = null;
    target.ivBack = null;
    target.mask = null;
  }
}
