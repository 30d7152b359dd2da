/*
 * Binds the fragment's seven @BindView fields by id from the inflated layout and clears them again
 * on unbind. Each lookup fails with an exception if the id is missing or the view has another
 * type. The filter-panel views are not bound here, since onRandom assigns them.
 */
package com.pribetia.resourcecenter.view.fragment.high;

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

public class ShareResourceHighFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what makes a second unbind fail.
   */
  private ShareResourceHighFragment target;

  @UiThread
  public ShareResourceHighFragment_ViewBinding(ShareResourceHighFragment target, View source) {
    this.target = target;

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
    ShareResourceHighFragment target = this.target;
    // A second unbind throws instead of silently clearing nothing.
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
