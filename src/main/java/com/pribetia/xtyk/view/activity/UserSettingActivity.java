/*
 * Runs the user settings screen. onCreate inflates the layout, binds the views with ButterKnife
 * and adjusts the title bar for the status bar. It then fills the cache-size and version labels
 * and attaches click handlers. Rows open the feedback, about and network-diagnose screens. The
 * quit text and the clean-cache row each ask for confirmation in a MaterialDialog first. A
 * confirmed quit resets a stored preference, logs out of the RongIM client, closes other
 * activities and opens the login screen. A confirmed clean empties the cache and reruns initView,
 * so the size label shows the new total.
 */
package com.pribetia.xtyk.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.livecenter.utils.StatusBarUtil;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.common.ClearCache;
import com.pribetia.xtyk.common.PhoneMsgUtils;

import io.rong.imlib.RongIMClient;

/**
 * 功能描述：设置界面<br/>
 */

public class UserSettingActivity extends BaseActivity {
   @BindView(R.id.rl_account_setting)
   RelativeLayout rlAccountSetting;
   @BindView(R.id.rl_helpUs)
   RelativeLayout rlHelpUs;
   @BindView(R.id.rl_feedback)
   RelativeLayout rlFeedback;
   @BindView(R.id.rl_cleanCache)
   RelativeLayout rlCleanCache;
   @BindView(R.id.rl_changePsw)
   RelativeLayout rlChangePsw;
   @BindView(R.id.rl_aboutUs)
   RelativeLayout rlAboutUs;
   @BindView(R.id.rl_network_diagnose)
   RelativeLayout rlNetworkDiagnose;
   @BindView(R.id.iv_account_setting)
   ImageView ivAccountSetting;
   @BindView(R.id.iv_helpUs)
   ImageView ivHelpUs;
   @BindView(R.id.iv_feedback)
   ImageView ivFeedback;
   @BindView(R.id.iv_shanchu)
   ImageView ivShanchu;
   @BindView(R.id.iv_settings_cache_jump)
   ImageView ivSettingsCacheJump;
   @BindView(R.id.iv_xiugai)
   ImageView ivXiugai;
   @BindView(R.id.iv_guanyu)
   ImageView ivGuanyu;
   @BindView(R.id.tv_quit_account)
   TextView tvQuitAccount;
   @BindView(R.id.tv_setting_cache)
   TextView tvSettingCache;
   @BindView(R.id.iv_back)
   ImageView ivBack;
   @BindView(R.id.tv_title)
   TextView tvTitle;
   @BindView(R.id.tv_versionName)
   TextView tvVersionName;
   @BindView(R.id.ll_title)
   LinearLayout llTitle;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_user_setting);
      // Binding must follow setContentView, because ButterKnife looks each view up in the inflated
      // layout; before this call every @BindView field is null.
      ButterKnife.bind(this);
      // This uses the bound llTitle, so it has to come after bind.
      StatusBarUtil.setPaddingSmart(this, llTitle);
      setStatusBarFontIconDark(true);
      // initView and initEvent both read bound fields, so they can only run here, after binding.
      initView();
      initEvent();
   }

   //事件处理
   public void initEvent() {
      // One listener is attached per clickable view; calling this before ButterKnife.bind would
      // throw NullPointerException on the null fields.
      rlFeedback.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            Intent intent = new Intent(UserSettingActivity.this, FeedBackActivity.class);
            startActivity(intent);
         }
      });
      rlHelpUs.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

          }
      });
      tvQuitAccount.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // Only the positive button gets a callback, so choosing cancel runs no code from this
            // class.
            new MaterialDialog.Builder(mContext)
                  .title("提示")
                  .content("是否确认退出？")
                  .positiveText("确认")
                  .negativeText("取消")
                  .positiveColorRes(R.color.studentres_color_xtyk_main_title)
                  .negativeColorRes(R.color.studentres_color_xtyk_assist_2)
                  .onPositive(new MaterialDialog.SingleButtonCallback() {
                     @Override
                     public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Writes 0 under the "Flag" preference key before logging out of the IM
                        // client, so the stored value is reset even though this screen is about to
                        // close.
                        PreferencesUtils.putInt(UserSettingActivity.this, "Flag",0);
                        RongIMClient.getInstance().logout();
                        // This activity is excluded from the mass finish so it can still start the
                        // login screen below; its own finish() then closes it last.
                        LoginUserMsgApplication.finishAllActivityExceptTargetActivity(UserSettingActivity.class);
                        Intent intent = new Intent();
                        intent.setClass(UserSettingActivity.this, LoginCenterActivity.class);
                        startActivity(intent);
                        finish();
                     }
                  })
                  .show();
         }
      });
      ivBack.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            Intent intent = getIntent();
            Bundle bundle = new Bundle();
            // The launching intent is returned unchanged as the data.
            setResult(RESULT_CANCELED, intent);
            // setResult comes before finish(), so the caller's onActivityResult receives
            // RESULT_CANCELED along with that intent.
            finish();
         }
      });
      rlCleanCache.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // Nothing is deleted until the user confirms; the negative button has no callback.
            new MaterialDialog.Builder(UserSettingActivity.this).title("提示")
                  .content("确定要清理缓存吗？")
                  .positiveColorRes(R.color.studentres_color_xtyk_main_title)
                  .negativeColorRes(R.color.studentres_color_xtyk_assist_2)
                  .positiveText("确认").negativeText("取消")
                  .onPositive(new MaterialDialog.SingleButtonCallback() {
                     @Override
                     public void onClick(MaterialDialog dialog, DialogAction which) {
                        // This runs in the dialog callback on the UI thread, so clearCache can
                        // update the cache label directly.
                        clearCache();
                     }
                  })
                  .widgetColorRes(R.color.col_item_touch).show();
         }
      });
      rlAboutUs.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(UserSettingActivity.this, AboutUsActivity.class);
            startActivity(intent);
         }
      });
      rlNetworkDiagnose.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             // The diagnose screen is opened through its static start helper, with this activity
             // as the context.
             NetworkDiagnoseActivity.start(UserSettingActivity.this);
         }
      });
   }

   //数据加载
   private void initView() {
      // getTotalCacheSize is wrapped in a broad catch. If it throws, the trace is printed and the
      // cache label keeps its previous text, but the version label below is still set.
      try {
         tvSettingCache.setText(ClearCache.getTotalCacheSize(this));
      } catch (Exception e) {
         e.printStackTrace();
      }
      // The version label is rewritten on every call, so the refresh after clearing sets it again
      // with the same value.
      tvVersionName.setText(PhoneMsgUtils.versionName(this));
   }

   /**
    * 清除缓存
    */
   private void clearCache() {
      // Deletes first and then reruns initView, so the label recomputes the size after removal;
      // for example, a cache shown as 12MB is measured again, not just cleared to a fixed text.
      ClearCache.clearAllCache(this);
      initView();
   }
}
