/*
 * Connects MyInfoFragment's annotated fields to views in its inflated layout by id, checking each
 * view's type. Nine clickable rows are routed to onViewClicked through debouncing listeners.
 * References to those nine views are kept so unbind can later detach their listeners, and unbind
 * clears every field. The constructor runs once on a root that must contain all the ids. unbind
 * may be called only once, because it clears target and throws if target is already gone.
 */
package com.pribetia.xtyk.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

public class MyInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already released.
   */
  private MyInfoFragment target;

  /**
   * These nine fields keep the clickable views so unbind can remove their listeners after the
   * fragment's own fields are nulled.
   */
  private View rlUserPhotoView;
  private View rlUserOrderView;
  private View rlMyRecordView;
  private View rlHomeMyInfoReportView;
  private View rlHomeMyInfoDownloadView;
  private View rlUserMyMsgView;
  private View rlHomeMyInfoMedalView;
  private View rlUserAccountSettingView;
  private View rlHomeMyInfoSettingsView;

  @UiThread
  public MyInfoFragment_ViewBinding(final MyInfoFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the fragment field, saved for
    // unbind and given a listener.
    View view;
    target.ivUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'ivUserPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_photo, "field 'rlUserPhoto' and method 'onViewClicked'");
    target.rlUserPhoto = Utils.castView(view, R.id.rl_user_photo, "field 'rlUserPhoto'", RelativeLayout.class);
    rlUserPhotoView = view;
    // ButterKnife's debouncing listener drops a click that comes in before the previous debounced
    // click has been handled, across all such listeners. This one forwards to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_order, "field 'rlUserOrder' and method 'onViewClicked'");
    target.rlUserOrder = Utils.castView(view, R.id.rl_user_order, "field 'rlUserOrder'", RelativeLayout.class);
    rlUserOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMyRecord = Utils.findRequiredViewAsType(source, R.id.iv_my_record, "field 'ivMyRecord'", ImageView.class);
    target.tvViewCount = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'tvViewCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_record, "field 'rlMyRecord' and method 'onViewClicked'");
    target.rlMyRecord = Utils.castView(view, R.id.rl_my_record, "field 'rlMyRecord'", RelativeLayout.class);
    rlMyRecordView = view;
    // The fragment's initEvent later replaces this listener, so for this row the forwarding below
    // stops taking effect once the fragment finishes its setup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHomeMyInfoReport = Utils.findRequiredViewAsType(source, R.id.iv_home_my_info_report, "field 'ivHomeMyInfoReport'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_home_my_info_report, "field 'rlHomeMyInfoReport' and method 'onViewClicked'");
    target.rlHomeMyInfoReport = Utils.castView(view, R.id.rl_home_my_info_report, "field 'rlHomeMyInfoReport'", RelativeLayout.class);
    rlHomeMyInfoReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHomeMyInfoDownload = Utils.findRequiredViewAsType(source, R.id.iv_home_my_info_download, "field 'ivHomeMyInfoDownload'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_home_my_info_download, "field 'rlHomeMyInfoDownload' and method 'onViewClicked'");
    target.rlHomeMyInfoDownload = Utils.castView(view, R.id.rl_home_my_info_download, "field 'rlHomeMyInfoDownload'", RelativeLayout.class);
    rlHomeMyInfoDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMyMsgArrow = Utils.findRequiredViewAsType(source, R.id.iv_my_msg_arrow, "field 'ivMyMsgArrow'", ImageView.class);
    target.tvMyMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_my_msg_count, "field 'tvMyMsgCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_myMsg, "field 'rlUserMyMsg' and method 'onViewClicked'");
    target.rlUserMyMsg = Utils.castView(view, R.id.rl_user_myMsg, "field 'rlUserMyMsg'", RelativeLayout.class);
    rlUserMyMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHomeMyInfoMedal = Utils.findRequiredViewAsType(source, R.id.iv_home_my_info_medal, "field 'ivHomeMyInfoMedal'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_home_my_info_medal, "field 'rlHomeMyInfoMedal' and method 'onViewClicked'");
    target.rlHomeMyInfoMedal = Utils.castView(view, R.id.rl_home_my_info_medal, "field 'rlHomeMyInfoMedal'", RelativeLayout.class);
    rlHomeMyInfoMedalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMyMedal = Utils.findRequiredViewAsType(source, R.id.ll_my_medal, "field 'llMyMedal'", LinearLayout.class);
    target.ivHomeMyInfoQqService = Utils.findRequiredViewAsType(source, R.id.iv_home_my_info_qq_service, "field 'ivHomeMyInfoQqService'", ImageView.class);
    // This row is bound without a click method; the fragment's initEvent gives it its only
    // listener.
    target.rlHomeMyInfoQqService = Utils.findRequiredViewAsType(source, R.id.rl_home_my_info_qq_service, "field 'rlHomeMyInfoQqService'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_user_account_setting, "field 'rlUserAccountSetting' and method 'onViewClicked'");
    target.rlUserAccountSetting = Utils.castView(view, R.id.rl_user_account_setting, "field 'rlUserAccountSetting'", RelativeLayout.class);
    rlUserAccountSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHomeMyInfoSettings = Utils.findRequiredViewAsType(source, R.id.iv_home_my_info_settings, "field 'ivHomeMyInfoSettings'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_home_my_info_settings, "field 'rlHomeMyInfoSettings' and method 'onViewClicked'");
    target.rlHomeMyInfoSettings = Utils.castView(view, R.id.rl_home_my_info_settings, "field 'rlHomeMyInfoSettings'", RelativeLayout.class);
    rlHomeMyInfoSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrgNameAll = Utils.findRequiredViewAsType(source, R.id.tv_org_name_all, "field 'tvOrgNameAll'", TextView.class);
  }

  /**
   * Must be called at most once; a second call finds target null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any call after this point hits the guard above.
    this.target = null;

    // Nulls every bound field so the fragment no longer references views from the released layout.
    target.ivUserPhoto = null;
    target.rlUserPhoto = null;
    target.tvNick = null;
    target.tvClassName = null;
    target.tvOrgName = null;
    target.rlUserOrder = null;
    target.ivMyRecord = null;
    target.tvViewCount = null;
    target.rlMyRecord = null;
    target.ivHomeMyInfoReport = null;
    target.rlHomeMyInfoReport = null;
    target.ivHomeMyInfoDownload = null;
    target.rlHomeMyInfoDownload = null;
    target.ivMyMsgArrow = null;
    target.tvMyMsgCount = null;
    target.rlUserMyMsg = null;
    target.ivHomeMyInfoMedal = null;
    target.rlHomeMyInfoMedal = null;
    target.llMyMedal = null;
    target.ivHomeMyInfoQqService = null;
    target.rlHomeMyInfoQqService = null;
    target.rlUserAccountSetting = null;
    target.ivHomeMyInfoSettings = null;
    target.rlHomeMyInfoSettings = null;
    target.tvOrgNameAll = null;

    // setOnClickListener(null) removes whatever listener is current, including the ones the
    // fragment's initEvent put on the download, message, report, record and medal rows.
    rlUserPhotoView.setOnClickListener(null);
    rlUserPhotoView = null;
    rlUserOrderView.setOnClickListener(null);
    rlUserOrderView = null;
    rlMyRecordView.setOnClickListener(null);
    rlMyRecordView = null;
    rlHomeMyInfoReportView.setOnClickListener(null);
    rlHomeMyInfoReportView = null;
    rlHomeMyInfoDownloadView.setOnClickListener(null);
    rlHomeMyInfoDownloadView = null;
    rlUserMyMsgView.setOnClickListener(null);
    rlUserMyMsgView = null;
    rlHomeMyInfoMedalView.setOnClickListener(null);
    rlHomeMyInfoMedalView = null;
    rlUserAccountSettingView.setOnClickListener(null);
    rlUserAccountSettingView = null;
    rlHomeMyInfoSettingsView.setOnClickListener(null);
    rlHomeMyInfoSettingsView = null;
  }
}
