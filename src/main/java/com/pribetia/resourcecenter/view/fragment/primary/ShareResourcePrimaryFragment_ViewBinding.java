/*
 * Binds and clears the seven @BindView views of ShareResourcePrimaryFragment. The constructor
 * looks up each id under the given root view and stores it on the fragment, and unbind sets those
 * fields back to null. The filter panel views such as btnReset are not handled here; the fragment
 * finds them itself in onRandom.
 */
package com.pribetia.resourcecenter.view.fragment.primary;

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

public class ShareResourcePrimaryFragment_ViewBinding implements Unbinder {
  private ShareResourcePrimaryFragment target;

  @UiThread
  public ShareResourcePrimaryFragment_ViewBinding(ShareResourcePrimaryFragment target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or has an
    // unexpected type.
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
    ShareResourcePrimaryFragment target = this.target;
    // Clearing target before nulling the fields makes the binding single-use: a second unbind call
    // throws.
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
