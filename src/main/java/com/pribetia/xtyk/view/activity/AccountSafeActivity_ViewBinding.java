/*
 * Holds the target activity and fills 24 of its view fields from a root view; unbind nulls the
 * same 24 fields and drops the activity. The one-argument constructor uses the window's decor view
 * as the root, so binding works only after the content view is set. unbind may run once; a second
 * call throws IllegalStateException.
 */
package com.pribetia.xtyk.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

/**
 * ButterKnife binding for AccountSafeActivity: puts its views into their fields by id. A missing id or
 * another view type throws.
 */
public class AccountSafeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards, which marks the bindings as
   * cleared.
   */
  private AccountSafeActivity target;

  @UiThread
  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    // Binds against the whole window, so setContentView must already have run or the first lookup
    // fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lets the same fields be bound from any root view, not only the activity's window.
   */
  @UiThread
  public AccountSafeActivity_ViewBinding(AccountSafeActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the error message when a lookup fails.
    target.ivUsermessageBack = Utils.findRequiredViewAsType(source, R.id.iv_usermessage_back, "field 'ivUsermessageBack'", ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvModifyPassword = Utils.findRequiredViewAsType(source, R.id.tv_modify_password, "field 'tvModifyPassword'", TextView.class);
    target.rlLoginPsw = Utils.findRequiredViewAsType(source, R.id.rl_login_psw, "field 'rlLoginPsw'", RelativeLayout.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phoneNum, "field 'tvPhoneNum'", TextView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
    target.rlMobileBinding = Utils.findRequiredViewAsType(source, R.id.rl_mobile_binding, "field 'rlMobileBinding'", RelativeLayout.class);
    target.tvMail = Utils.findRequiredViewAsType(source, R.id.tv_mail, "field 'tvMail'", TextView.class);
    target.tvChangeMail = Utils.findRequiredViewAsType(source, R.id.tv_change_mail, "field 'tvChangeMail'", TextView.class);
    target.rlMailBinding = Utils.findRequiredViewAsType(source, R.id.rl_mail_binding, "field 'rlMailBinding'", RelativeLayout.class);
    target.tvChangeWechat = Utils.findRequiredViewAsType(source, R.id.tv_change_wechat, "field 'tvChangeWechat'", TextView.class);
    target.ivJiantouWechat = Utils.findRequiredViewAsType(source, R.id.iv_jiantou_wechat, "field 'ivJiantouWechat'", ImageView.class);
    target.ivJiantou = Utils.findRequiredViewAsType(source, R.id.iv_jiantou, "field 'ivJiantou'", ImageView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    target.rlWechatBinding = Utils.findRequiredViewAsType(source, R.id.rl_wechat_binding, "field 'rlWechatBinding'", RelativeLayout.class);
    target.tvChangeQq = Utils.findRequiredViewAsType(source, R.id.tv_change_qq, "field 'tvChangeQq'", TextView.class);
    target.ivJiantouQq = Utils.findRequiredViewAsType(source, R.id.iv_jiantou_qq, "field 'ivJiantouQq'", ImageView.class);
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    target.rlQqBinding = Utils.findRequiredViewAsType(source, R.id.rl_qq_binding, "field 'rlQqBinding'", RelativeLayout.class);
    target.ivJiantouMail = Utils.findRequiredViewAsType(source, R.id.iv_jiantou_mail, "field 'ivJiantouMail'", ImageView.class);
    target.llThirdPartyLogin = Utils.findRequiredViewAsType(source, R.id.ll_third_party_login, "field 'llThirdPartyLogin'", LinearLayout.class);
    // Only the RecyclerView itself is bound here; no adapter or layout manager is set.
    target.rcvWxBindList = Utils.findRequiredViewAsType(source, R.id.rcv_wx_bind_list, "field 'rcvWxBindList'", RecyclerView.class);
    target.llBindMoreWx = Utils.findRequiredViewAsType(source, R.id.ll_bind_more_wx, "field 'llBindMoreWx'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and cleared before the views are nulled, so a repeated call
    // stops at the null check.
    AccountSafeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference so the views can be freed; any field added to the constructor
    // must also be nulled here.
    target.ivUsermessageBack = null;
    target.llTitle = null;
    target.rlBack = null;
    target.tvModifyPassword = null;
    target.rlLoginPsw = null;
    target.tvPhoneNum = null;
    target.tvChange = null;
    target.rlMobileBinding = null;
    target.tvMail = null;
    target.tvChangeMail = null;
    target.rlMailBinding = null;
    target.tvChangeWechat = null;
    target.ivJiantouWechat = null;
    target.ivJiantou = null;
    target.tvWechat = null;
    target.rlWechatBinding = null;
    target.tvChangeQq = null;
    target.ivJiantouQq = null;
    target.tvQq = null;
    target.rlQqBinding = null;
    target.ivJiantouMail = null;
    target.llThirdPartyLogin = null;
    target.rcvWxBindList = null;
    target.llBindMoreWx = null;
  }
}
