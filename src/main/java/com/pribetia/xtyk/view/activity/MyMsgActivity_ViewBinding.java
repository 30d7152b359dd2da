/*
 * Binds the back layout, tab layout and view pager of MyMsgActivity into its fields and clears
 * them on unbind. The one-argument constructor looks them up in the window's decor view, so the
 * layout must already be set. A second unbind throws.
 */
package com.pribetia.xtyk.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

/**
 * ButterKnife binding for MyMsgActivity: puts its views into their fields by id. A missing id or
 * another view type throws.
 */
public class MyMsgActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run.
   */
  private MyMsgActivity target;

  @UiThread
  public MyMsgActivity_ViewBinding(MyMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMsgActivity_ViewBinding(MyMsgActivity target, View source) {
    this.target = target;

    // The back field is bound from rl_myMsg_back, not from the rl_back id the other bindings use.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_myMsg_back, "field 'rlBack'", RelativeLayout.class);
    target.tlMyMSG = Utils.findRequiredViewAsType(source, R.id.tl_myMSG, "field 'tlMyMSG'", TabLayout.class);
    target.vpMyMSG = Utils.findRequiredViewAsType(source, R.id.vp_myMSG, "field 'vpMyMSG'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tlMyMSG = null;
    target.vpMyMSG = null;
  }
}
