/*
 * Connects the profile activity's fields to the views in its layout. Each lookup by resource id
 * fails with an exception if the view is missing or has the wrong type. unbind() clears those
 * fields once, and a second call throws.
 */
package com.pribetia.xtyk.m_index.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity target;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    // Searches from the window's decor view, so the whole activity layout is covered. It has to
    // run after setContentView, or the lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target, View source) {
    this.target = target;

    // The lookups run in the same order as the fields are declared. The first missing id stops
    // binding, and the fields after it stay unset.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivMyAvator = Utils.findRequiredViewAsType(source, R.id.iv_home_my_avator, "field 'ivMyAvator'", ImageView.class);
    target.myName = Utils.findRequiredViewAsType(source, R.id.tv_home_my_name, "field 'myName'", TextView.class);
    target.myLevel = Utils.findRequiredViewAsType(source, R.id.tv_home_my_level, "field 'myLevel'", TextView.class);
    target.mySchool = Utils.findRequiredViewAsType(source, R.id.tv_home_my_school, "field 'mySchool'", TextView.class);
    target.rlMyMessage = Utils.findRequiredViewAsType(source, R.id.rl_home_my_message, "field 'rlMyMessage'", RelativeLayout.class);
    target.tvMyMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_home_my_info_message_num, "field 'tvMyMessageNum'", TextView.class);
    target.rlMyIntegral = Utils.findRequiredViewAsType(source, R.id.rl_home_my_integral, "field 'rlMyIntegral'", RelativeLayout.class);
    target.tvMyIntegral = Utils.findRequiredViewAsType(source, R.id.tv_home_my_info_integral, "field 'tvMyIntegral'", TextView.class);
    target.rlMyDownload = Utils.findRequiredViewAsType(source, R.id.rl_home_my_info_download, "field 'rlMyDownload'", RelativeLayout.class);
    target.rlMySettings = Utils.findRequiredViewAsType(source, R.id.rl_home_my_info_settings, "field 'rlMySettings'", RelativeLayout.class);
    target.rlMyQQService = Utils.findRequiredViewAsType(source, R.id.rl_home_my_info_qq_service, "field 'rlMyQQService'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoActivity target = this.target;
    // Guards against unbinding twice: the target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference so the activity no longer points at views after unbinding. Later
    // code that touches these fields must expect null.
    target.ivBack = null;
    target.ivMyAvator = null;
    target.myName = null;
    target.myLevel = null;
    target.mySchool = null;
    target.rlMyMessage = null;
    target.tvMyMessageNum = null;
    target.rlMyIntegral = null;
    target.tvMyIntegral = null;
    target.rlMyDownload = null;
    target.rlMySettings = null;
    target.rlMyQQService = null;
  }
}
