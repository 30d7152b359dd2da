/*
 * Binds the pager, tab layout and back button of FindAccountActivity into its fields and clears
 * them on unbind. The one-argument constructor searches the window's decor view, so the content
 * view must be set first. unbind throws if it is called a second time.
 */
package com.pribetia.xtyk.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.widget.NoScrollViewPager;

/**
 * ButterKnife binding for FindAccountActivity: puts its views into their fields by id. A missing id or
 * another view type throws.
 */
public class FindAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private FindAccountActivity target;

  @UiThread
  public FindAccountActivity_ViewBinding(FindAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindAccountActivity_ViewBinding(FindAccountActivity target, View source) {
    this.target = target;

    target.vpFindAccount = Utils.findRequiredViewAsType(source, R.id.vp_find_account, "field 'vpFindAccount'", NoScrollViewPager.class);
    target.tlFindAccount = Utils.findRequiredViewAsType(source, R.id.tl_find_account, "field 'tlFindAccount'", TabLayout.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the activity is no longer referenced from here.
    this.target = null;

    target.vpFindAccount = null;
    target.tlFindAccount = null;
    target.rlBack = null;
  }
}
