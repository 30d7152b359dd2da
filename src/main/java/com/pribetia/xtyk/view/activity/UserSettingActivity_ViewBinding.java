/*
 * Binds and unbinds the views of UserSettingActivity for ButterKnife. The constructors look up
 * each view by resource id in a root view and assign it to the matching field of the target.
 * unbind sets every one of those twenty fields back to null. Lookups use
 * Utils.findRequiredViewAsType, which fails for a missing id or a view of the wrong class and
 * names the field in its message. unbind works once; a second call throws, because the target
 * reference has already been cleared.
 */
package com.pribetia.xtyk.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

public class UserSettingActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields are filled; it is held until unbind, and null afterwards
   * marks the bindings as cleared.
   */
  private UserSettingActivity target;

  @UiThread
  public UserSettingActivity_ViewBinding(UserSettingActivity target) {
    // The window's decor view is the root of the whole activity, so every id in the content layout
    // can be found; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSettingActivity_ViewBinding(UserSettingActivity target, View source) {
    // The target is stored first so that unbind can later reach the same activity.
    this.target = target;

    // Each lookup is independent, so the order of these assignments does not matter. The quoted
    // field description appears only in the failure raised for a missing or mistyped view.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.ivAccountSetting = Utils.findRequiredViewAsType(source, R.id.iv_account_setting, "field 'ivAccountSetting'", ImageView.class);
    target.rlAccountSetting = Utils.findRequiredViewAsType(source, R.id.rl_account_setting, "field 'rlAccountSetting'", RelativeLayout.class);
    target.ivHelpUs = Utils.findRequiredViewAsType(source, R.id.iv_helpUs, "field 'ivHelpUs'", ImageView.class);
    target.rlHelpUs = Utils.findRequiredViewAsType(source, R.id.rl_helpUs, "field 'rlHelpUs'", RelativeLayout.class);
    target.ivFeedback = Utils.findRequiredViewAsType(source, R.id.iv_feedback, "field 'ivFeedback'", ImageView.class);
    target.rlFeedback = Utils.findRequiredViewAsType(source, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
    target.ivShanchu = Utils.findRequiredViewAsType(source, R.id.iv_shanchu, "field 'ivShanchu'", ImageView.class);
    target.ivSettingsCacheJump = Utils.findRequiredViewAsType(source, R.id.iv_settings_cache_jump, "field 'ivSettingsCacheJump'", ImageView.class);
    target.tvSettingCache = Utils.findRequiredViewAsType(source, R.id.tv_setting_cache, "field 'tvSettingCache'", TextView.class);
    target.rlCleanCache = Utils.findRequiredViewAsType(source, R.id.rl_cleanCache, "field 'rlCleanCache'", RelativeLayout.class);
    target.ivXiugai = Utils.findRequiredViewAsType(source, R.id.iv_xiugai, "field 'ivXiugai'", ImageView.class);
    target.rlChangePsw = Utils.findRequiredViewAsType(source, R.id.rl_changePsw, "field 'rlChangePsw'", RelativeLayout.class);
    target.ivGuanyu = Utils.findRequiredViewAsType(source, R.id.iv_guanyu, "field 'ivGuanyu'", ImageView.class);
    target.rlAboutUs = Utils.findRequiredViewAsType(source, R.id.rl_aboutUs, "field 'rlAboutUs'", RelativeLayout.class);
    target.tvQuitAccount = Utils.findRequiredViewAsType(source, R.id.tv_quit_account, "field 'tvQuitAccount'", TextView.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_versionName, "field 'tvVersionName'", TextView.class);
    target.rlNetworkDiagnose = Utils.findRequiredViewAsType(source, R.id.rl_network_diagnose, "field 'rlNetworkDiagnose'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSettingActivity target = this.target;
    // This guard makes a repeated unbind fail loudly instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the check above catches any later call.
    this.target = null;

    // This releases the activity's references to its views; any use of these fields after
    // unbinding throws NullPointerException.
    target.ivBack = null;
    target.tvTitle = null;
    target.llTitle = null;
    target.ivAccountSetting = null;
    target.rlAccountSetting = null;
    target.ivHelpUs = null;
    target.rlHelpUs = null;
    target.ivFeedback = null;
    target.rlFeedback = null;
    target.ivShanchu = null;
    target.ivSettingsCacheJump = null;
    target.tvSettingCache = null;
    target.rlCleanCache = null;
    target.ivXiugai = null;
    target.rlChangePsw = null;
    target.ivGuanyu = null;
    target.rlAboutUs = null;
    target.tvQuitAccount = null;
    target.tvVersionName = null;
    target.rlNetworkDiagnose = null;
  }
}
