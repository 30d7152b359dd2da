/*
 * Login screen with three tabs, a password login and WeChat or QQ login. Selecting a tab sets
 * loginType to 0, 1 or 4, recolors the strip and button, relabels the link under the card and
 * crossfades the background. A password login passes a maintenance check and an empty-field check,
 * then looks up the account's error record off the main thread; at five or more errors a
 * verification dialog must be confirmed before SqLoginPresenter.login runs. WeChat and QQ logins
 * start in their SDK objects, return through EventBus events, fetch the bound user list and then
 * call the presenter. Each success callback stores a login type and replaces this screen with
 * MainActivity.
 */
package com.pribetia.xtyk.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.qq.event.QQAuthSuccessEvent;
import com.pribetia.qq.login.QQLoginNatObject;
import com.pribetia.study.common.util.StatusBarUtil;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.wx.login.WxLoginNatObject;
import com.pribetia.xtyk.BuildConfig;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.eventbus.WxAuthSuccessEvent;
import com.pribetia.xtyk.bean.retrofit.QQBindUserListEntity;
import com.pribetia.xtyk.bean.retrofit.WxBindUserListEntity;
import com.pribetia.xtyk.common.DisplayUtil;
import com.pribetia.xtyk.common.EditWatchUtil;
import com.pribetia.xtyk.presenter.SipLoginPresenter;
import com.pribetia.xtyk.presenter.SqLoginPresenter;
import com.pribetia.xtyk.room_db.AppDatabase;
import com.pribetia.xtyk.room_db.entity.LoginErrorRecord;
import com.pribetia.xtyk.view.dialog.VerificationCodeDialog;
import com.pribetia.xtyk.view.fragment.FindAccountSuccessFragment;
import com.pribetia.xtyk.view.interface4view.ILoginCenterView;
import com.pribetia.xtyk.widget.CustomEditText;
import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.socks.library.KLog;
import com.tencent.tauth.Tencent;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ILoginCenterView, so SqLoginPresenter reports login, bind-list and failure results
 * back to the callbacks below, all of which end by dismissing the loading dialog or starting
 * MainActivity.
 */
public class LoginCenterActivity extends BaseActivity implements View.OnClickListener, ILoginCenterView {


    private CustomEditText login_edname;
    private CustomEditText tv_edpwd;
    private ImageView ivBgView, iv_bg_view_above;
    private TextView tv_login;
    private LinearLayout ll_card;
    private TextView tvForgetPassword;
    private Button btnWx, btnQQ;
    //0:为切换（-1：初始化图片）
    private int prePosition = -1;

    //加载图片
    private TransitionDrawable transitionDrawable;
    private NavigationTabStrip ntsLoginContain;

    /**
     * True after the username field was last touched and false after the password field was; it
     * decides which of the two clear icons the text watchers may show.
     */
    private boolean focusUsername;
    /**
     * Whether the password is shown as plain text; changePasswordStatus flips it after swapping
     * the icon and transformation method.
     */
    private boolean showPassword;
    /**
     * Set to 0, 1 or 4 by the tab handlers; it selects the stored area code on success and what
     * the link under the card opens.
     */
    private int loginType;
    private ImageView ivEye;
    private ImageView ivUsernameClean;
    private ImageView ivPasswordClean;
    private SqLoginPresenter sqLoginPresenter;
    private SipLoginPresenter sipLoginPresenter;
    private Integer prepareMaintenance;
    private String prepareMessage;
    private Integer isMaintaining;
    private String maintainingMessage;
    private int imgHeight;
    private ImageView ivLevelM;
    /**
     * Index of the selected tab; the tab listener copies it into prePosition before overwriting
     * it, which lets animateSwitchImage pick the starting image.
     */
    private int currentPosition;
    private AppCompatImageView ivLogoXtyk;
    /**
     * Holds the union id from the WeChat auth event, not an open id, despite the name.
     */
    private String wxOpenId;
    private String qqOpenId;
    private boolean isHidePwd;


    /**
     * The extra keys written here must match the ones init reads back; a maintaining value of 1
     * makes isMaintaining block every login path.
     */
    public static void start(Context context, Integer maintaining, String maintainingMsg, Integer prepareMaintenance, String prepareMsg) {
        Intent intent = new Intent(context, LoginCenterActivity.class);
        intent.putExtra("prepareMaintenance", prepareMaintenance);
        intent.putExtra("prepareMaintenanceMsg", prepareMsg);
        //是否正在维护
        intent.putExtra("isMaintaining", maintaining);
        //正在维护信息
        intent.putExtra("maintainingMsg", maintainingMsg);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_center);
        // Registered before init creates the presenters, and unregistered in onDestroy so no auth
        // event reaches this activity after it is gone.
        EventBus.getDefault().register(this);
        init();
        initView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        //界面回收时，清除本地登录错误次数
        PreferencesUtils.setLoginErrorCount(this, 0);
        PreferencesUtils.setLoginAvailableTime(this, 0);
    }


    /**
     * Runs on the main thread because it shows a dialog; an event with an empty union id is
     * ignored and no loading dialog appears.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxAuthSuccess(WxAuthSuccessEvent wxAuthSuccessEvent) {
        if (wxAuthSuccessEvent != null && !TextUtils.isEmpty(wxAuthSuccessEvent.getUnionId())) {
            wxOpenId = wxAuthSuccessEvent.getUnionId();
            showLoadingDialog("微信登录验证中");
            // The answer comes back through onGetWxBindUserList or onGetWxBindUserListFail, which
            // decide whether wxLogin runs.
            sqLoginPresenter.getWxBindUserList(wxOpenId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQQAuthSuccess(QQAuthSuccessEvent qqAuthSuccessEvent) {
        if (qqAuthSuccessEvent != null && !TextUtils.isEmpty(qqAuthSuccessEvent.getUnionId())) {
            qqOpenId = qqAuthSuccessEvent.getUnionId();
            showLoadingDialog("QQ登录验证中");
            // Same flow as WeChat; the answer arrives in onGetQQBindUserList or
            // onGetQQBindUserListFail.
            sqLoginPresenter.getQQBindUserList(qqOpenId);
        }
    }


    /**
     * Must run before initView, because the tab setup there calls onSwapSkin, and the presenters
     * created here are needed by every click and callback.
     */
    private void init() {
        // Missing extras fall back to 0, so a plain launch without start() behaves as not under
        // maintenance.
        isMaintaining = getIntent().getIntExtra("isMaintaining", 0);
        maintainingMessage = getIntent().getStringExtra("maintainingMsg");
        prepareMaintenance = getIntent().getIntExtra("prepareMaintenance", 0);
        prepareMessage = getIntent().getStringExtra("prepareMaintenanceMsg");
        prePosition = -1;
        wxOpenId = "";
        focusUsername = true;
        showPassword = false;
        loginType = 0;
        sqLoginPresenter = new SqLoginPresenter(this, this);
        sipLoginPresenter = new SipLoginPresenter(this, this);
    }

    private void initView() {
        isHidePwd = true;
        ntsLoginContain = (NavigationTabStrip) findViewById(R.id.nts_login_contain);
        tv_edpwd = (CustomEditText) findViewById(R.id.login_edpwd);
        login_edname = findViewById(R.id.login_edname);
        //bg
        ivBgView = findViewById(R.id.iv_bg_view);

        //card
        iv_bg_view_above = (ImageView) findViewById(R.id.iv_bg_view_above);
        tv_login = findViewById(R.id.tv_login);
        ll_card = findViewById(R.id.ll_card);
        tvForgetPassword = findViewById(R.id.tv_forget_password);
        btnWx = findViewById(R.id.btn_wx);
        btnQQ = findViewById(R.id.btn_qq);
        ivEye = findViewById(R.id.iv_login_center_eye);
        ivUsernameClean = findViewById(R.id.iv_username_clean);
        ivPasswordClean = findViewById(R.id.iv_password_clean);

        //softcard
        ivLogoXtyk = findViewById(R.id.iv_logo_xtyk);
        ivLevelM = findViewById(R.id.iv_level_m);

        // The button stays disabled until the EditWatchUtil callback set up in initListern reports
        // both fields complete.
        tv_login.setEnabled(false);
        initListern();

        // Saved credentials are filled in before the two text watchers below are added, so those
        // watchers do not run for the restored text.
        login_edname.setText(PreferencesUtils.getLoginAccount(this));
        tv_edpwd.setText(PreferencesUtils.getPassword(this));
        login_edname.setSelection(login_edname.getText().toString().length());
        login_edname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field always hides its clear icon; a non-empty one shows it only if
                // that field is the one last touched.
                if (TextUtils.isEmpty(s.toString())) {
                    ivUsernameClean.setVisibility(View.INVISIBLE);
                } else {
                    ivUsernameClean.setVisibility(focusUsername ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });
        tv_edpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    ivPasswordClean.setVisibility(View.INVISIBLE);
                } else {
                    ivPasswordClean.setVisibility(!focusUsername ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });
        ntsLoginContain.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {
                // Storing the old index first is what lets animateSwitchImage crossfade from the
                // old tab's image to the new one.
                prePosition = currentPosition;
                currentPosition = index;
                //切换图片时有current
                animateSwitchImage(index);
                //切换按钮颜色时有alpha
                animateSwitchBtn(index);
                //分别设置tabbar，cardview，按钮颜色，切换图片
                onSwapSkin(index);

            }

            @Override
            public void onEndTabSelected(String title, int index) {
                KLog.a("onEndTabSelected" + title + "     " + index);
            }
        });
        // currentPosition and the skin are set directly after this call, so the screen starts on
        // tab 0 with its styling whether or not setTabIndex invokes the listener.
        ntsLoginContain.setTabIndex(0, true);
        currentPosition = 0;
        onSwapSkin(0);


        //初始化LOGO
        RelativeLayout.LayoutParams xtykLoglLayoutParams = (RelativeLayout.LayoutParams) ivLogoXtyk.getLayoutParams();
        // Offsets the logo below the status bar by its height plus 58dp, so it is not covered on
        // devices with taller status bars.
        xtykLoglLayoutParams.setMargins(0, StatusBarUtil.getStatusBarHeight(mContext) + DisplayUtil.dip2px(mContext, 58), 0, 0);
        ivLogoXtyk.setLayoutParams(xtykLoglLayoutParams);
        RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) ivLevelM.getLayoutParams();
        // ivLevelM gets 28dp side margins and sits 35dp below the status bar.
        mLayoutParams.setMargins(DisplayUtil.dip2px(mContext, 28), StatusBarUtil.getStatusBarHeight(mContext) + DisplayUtil.dip2px(mContext, 35), DisplayUtil.dip2px(mContext, 28), 0);
        ivLevelM.setLayoutParams(mLayoutParams);

    }

    private void initEvent() {
        tv_login.setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);
        btnWx.setOnClickListener(this);
        btnQQ.setOnClickListener(this);
        ivEye.setOnClickListener(this);
        ivUsernameClean.setOnClickListener(this);
        ivPasswordClean.setOnClickListener(this);
        // Touch, not focus change, drives the clear icons: touching a field hides both icons, then
        // shows this field's icon if it has text.
        login_edname.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                focusUsername = true;
                resetCleanBtn();
                if (!TextUtils.isEmpty(login_edname.getText().toString())) {
                    ivUsernameClean.setVisibility(View.VISIBLE);
                }
                // Returning false leaves the touch to the EditText, so it still gains focus and
                // places the cursor.
                return false;
            }
        });
        tv_edpwd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                focusUsername = false;
                resetCleanBtn();
                if (!TextUtils.isEmpty(tv_edpwd.getText().toString())) {
                    ivPasswordClean.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
    }

    private void resetCleanBtn() {
        ivUsernameClean.setVisibility(View.INVISIBLE);
        ivPasswordClean.setVisibility(View.INVISIBLE);
    }

    /**
     * When the password is hidden this switches to plain text and the open-eye icon, otherwise
     * back to masked; the flag is flipped last, so it describes the new state.
     */
    private void changePasswordStatus() {
        if (!showPassword) {
            ivEye.setImageResource(R.drawable.study_icon_open_eye);
            tv_edpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            ivEye.setImageResource(R.drawable.study_icon_eye_close_dis);
            tv_edpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Keeps the cursor at the end of the password after the transformation method changes.
        tv_edpwd.setSelection(tv_edpwd.getText().toString().length());
        showPassword = !showPassword;
    }

    /**
     * Indexes other than 0, 1 and 2 change nothing, leaving loginType and styling as they were.
     */
    private void onSwapSkin(int index) {
        switch (index) {
            case 0:
                onSetMainland();
                break;
            case 1:
                onSetisland();
                break;
            case 2:
                onSetOther();
                break;
            default:
                break;
        }
    }

    private void onSetMainland() {
        loginType = 0;
        tv_login.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_sz));
        ntsLoginContain.setStripColor(getResources().getColor(R.color.studentres_color_login_blue));
        tvForgetPassword.setText("忘记密码");
        // setLoginBtnAlphaStatus then sets the button background again from whether both fields
        // are filled, so the button's final look depends on the input.
        setLoginBtnAlphaStatus();

    }

    private void onSetisland() {
        loginType = 1;
        tv_login.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_yq));
        ntsLoginContain.setStripColor(getResources().getColor(R.color.studentres_color_login_green));
        // On this tab the link under the card reads as a temporary-account login, and onClick
        // opens ECardLoginActivity for it instead of password recovery.
        tvForgetPassword.setText("临时账号登录");
        setLoginBtnAlphaStatus();

    }

    private void onSetOther() {
        // 4 rather than 2: loginType follows the values onLoginSuccess and onClick check, not the
        // tab index.
        loginType = 4;
        tv_login.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_other));
        ntsLoginContain.setStripColor(getResources().getColor(R.color.studentres_color_login_yellow));
        tvForgetPassword.setText("忘记密码");

        setLoginBtnAlphaStatus();

    }

    /**
     * Gives the same result as the EditWatchUtil callback; either field empty means the unlogin
     * drawable and grey text, both filled means the login drawable and white text.
     */
    private void setLoginBtnAlphaStatus() {
        String userName = login_edname.getText().toString();
        String password = tv_edpwd.getText().toString();
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            tv_login.setBackgroundResource(R.drawable.shape_unlogin_btn_sz);
            tv_login.setTextColor(mContext.getResources().getColor(R.color.studentres_color_xtyk_text_2));
        } else {
            tv_login.setBackgroundResource(R.drawable.shape_login_btn_sz);
            tv_login.setTextColor(mContext.getResources().getColor(R.color.white));

        }
    }

    private void animateSwitchImage(int index) {
        // prePosition -1 means there is no previous background yet, so the first selection shows
        // no crossfade. Selecting the tab already shown also shows no crossfade.
        if (prePosition == -1 || prePosition == index) {
            return;
        }
        // Tabs 0, 1 and 2 own study_img_bg_login, login_img_bg_2 and login_img_bg_3; the first
        // layer is the previous tab's image and the second the new one. Example: moving from tab 2
        // to tab 0, prePosition 2 is not 1, so the fade runs from login_img_bg_3 to
        // study_img_bg_login.
        if (index == 0) {
            Drawable[] drawables = new Drawable[2];
            drawables[0] = prePosition == 1 ? getResources().getDrawable(R.drawable.login_img_bg_2) : getResources().getDrawable(R.drawable.login_img_bg_3);
            drawables[1] = getResources().getDrawable(R.drawable.study_img_bg_login);
            transitionDrawable = new TransitionDrawable(drawables);
        } else if (index == 1) {
            Drawable[] drawables = new Drawable[2];
            drawables[0] = prePosition == 0 ? getResources().getDrawable(R.drawable.study_img_bg_login) : getResources().getDrawable(R.drawable.login_img_bg_3);
            drawables[1] = getResources().getDrawable(R.drawable.login_img_bg_2);
            transitionDrawable = new TransitionDrawable(drawables);
        } else if (index == 2) {
            Drawable[] drawables = new Drawable[2];
            drawables[0] = prePosition == 1 ? getResources().getDrawable(R.drawable.login_img_bg_2) : getResources().getDrawable(R.drawable.study_img_bg_login);
            drawables[1] = getResources().getDrawable(R.drawable.login_img_bg_3);
            transitionDrawable = new TransitionDrawable(drawables);
        }
        ivBgView.setImageDrawable(transitionDrawable);
        // Crossfades from layer 0 to layer 1 over 1000 ms.
        transitionDrawable.startTransition(1000);
    }

    private void animateSwitchBtn(int index) {
        // Fades the login button in from 20% to full opacity; fill-after keeps it fully opaque
        // once the animation ends.
        AlphaAnimation aa = new AlphaAnimation(0.2f, 1.0f);
        aa.setFillAfter(true);
        aa.setFillBefore(false);
        tv_login.startAnimation(aa);
        aa.setDuration(1000);
    }

    /**
     * @description: 处理普通登录业务逻辑
     */
    private void doCommonLogin() {
        // The maintenance check runs before input validation, so under maintenance the dialog
        // shows even with empty fields.
        if (isMaintaining()) return;
        if (!validateUserInput()) {
            shortToast("用户名和密码不能为空");
            return;
        }
        // Read on the main thread before the worker starts, because the database query below must
        // not run on the main thread and must not touch views.
        final String userName = login_edname.getText().toString();
        new Thread(new Runnable() {
            @Override
            public void run() {
                LoginErrorRecord loginErrorRecord = AppDatabase.getInstance(LoginCenterActivity.this)
                        .loginErrorRecordDao().getRecordByLoginAccount(userName);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The threshold is inclusive: a record with count 5 requires the
                        // verification dialog, count 4 logs in directly, and no record at all logs
                        // in directly.
                        if (loginErrorRecord != null && loginErrorRecord.getCount() >= 5) {
                            VerificationCodeDialog verificationCodeDialog = new VerificationCodeDialog(LoginCenterActivity.this);
                            verificationCodeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // Hides the soft keyboard 200 ms after the dialog closes, once
                                    // focus has returned to the activity window.
                                    ll_card.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            hideSoftInput(ll_card.getWindowToken());
                                        }
                                    }, 200);

                                }
                            });
                            verificationCodeDialog.setOnConfirmListener(new VerificationCodeDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // loginAction reads both fields again when the dialog is
                                    // confirmed, so the current text is sent, not the username
                                    // that was looked up.
                                    loginAction();
                                }
                            });
                            verificationCodeDialog.show();
                        } else {
                            loginAction();
                        }
                    }
                });

            }
        }).start();
    }

    private void loginAction() {
        String userName = login_edname.getText().toString();
        String password = tv_edpwd.getText().toString();
        showLoadingDialog("正在验证登录信息");
        // Only the username is trimmed; leading or trailing spaces in the password are sent as
        // typed. The result returns through onLoginSuccess, onLoginFail or onFail.
        sqLoginPresenter.login(userName.trim(), password, 10);
    }


    /**
     * Treats the stored value as an epoch-millisecond deadline and truncates the rest to whole
     * seconds. Example: a deadline 30.5 s away gives 30 and blocks; 0.5 s away gives 0 and allows
     * the login.
     */
    private boolean isSQLoginAvailable() {
        long limitSeconds = PreferencesUtils.getLoginAvailableTime(this);
        int left = (int) ((limitSeconds - System.currentTimeMillis()) / 1000);
        if (left > 0) {
            longToast(String.format(Locale.CHINA, "%d秒后才能登录", left));
            return false;
        }

        return true;
    }

    /**
     * @description: 登录数据校验，用户名和密码不为空校验
     */
    private boolean validateUserInput() {
        String userName = login_edname.getText().toString();
        String password = tv_edpwd.getText().toString();
        // A username of only spaces counts as empty, but a password of only spaces passes.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userName.trim()) || TextUtils.isEmpty(password)) {
            return false;
        }
        return true;
    }

    /**
     * @description: 维护判断
     */
    private boolean isMaintaining() {
        //服务维护，直接return
        if (isMaintaining == 1) {
            // A build flag can turn off the block, in which case all paths continue as if there
            // were no maintenance.
            if (!BuildConfig.IGNORE_MAINTAINING) {
                new MaterialDialog.Builder(this)
                        .title("系统维护中")
                        .content(maintainingMessage)
                        .positiveText("确认")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                // True means the caller must abort; every login entry point in onClick and
                // doCommonLogin returns at once on it.
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    private void initListern() {
        // Watches both fields and reports through isComplete whether login may be attempted;
        // tv_login's enabled state follows it.
        new EditWatchUtil(login_edname, tv_edpwd)
                .setOnCompleteListener(new EditWatchUtil.OnCompleteListener() {
                    @Override
                    public void isComplete(boolean enable) {
                        tv_login.setEnabled(enable);
                        if (enable) {
                            tv_login.setBackgroundResource(R.drawable.shape_login_btn_sz);
                            tv_login.setTextColor(mContext.getResources().getColor(R.color.white));

                        } else {
                            tv_login.setBackgroundResource(R.drawable.shape_unlogin_btn_sz);
                            tv_login.setTextColor(mContext.getResources().getColor(R.color.studentres_color_xtyk_text_2));
                        }
                    }
                });
    }


    @Override
    public void onLoginSuccess() {
        // The area code stored depends on the tab used: loginType 0 stores 10, 1 stores 20 and 4
        // stores 99; any other type stores none.
        if (loginType == 0) {
            PreferencesUtils.setAreaCode(this, 10);
        } else if (loginType == 1) {
            PreferencesUtils.setAreaCode(this, 20);
        } else if (loginType == 4) {
            PreferencesUtils.setAreaCode(this, 99);
        }
        PreferencesUtils.setLoginType(this, loginType);
        dismissLoadingDialog();
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        intent.putExtra("prepareMaintenance", prepareMaintenance);
        intent.putExtra("prepareMaintenanceMsg", prepareMessage);
        // The maintenance extras and this flag travel on to MainActivity; finish removes the login
        // screen, so Back does not return to it.
        intent.putExtra("is_update_dialog_showed", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onWxLoginSuccess() {
        // WeChat logins are stored as type 3 and store no area code.
        PreferencesUtils.setLoginType(this, 3);
        dismissLoadingDialog();
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        intent.putExtra("prepareMaintenance", prepareMaintenance);
        intent.putExtra("prepareMaintenanceMsg", prepareMessage);
        intent.putExtra("is_update_dialog_showed", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onLoginFail(String message) {
        dismissLoadingDialog();
        // Trimming first lets a message made only of spaces become empty and fall back to the
        // default text below.
        if (!TextUtils.isEmpty(message)){
            message = message.trim();
        }
        // A message containing the account-type mismatch text is only toasted, with no
        // error-record lookup.
        if (message != null && message.contains("账号类型不匹配")){
            shortToast(message);
            return;
        } else {
            if (TextUtils.isEmpty(message)) message = "登录验证失败";
            String userName = login_edname.getText().toString();
            String finalMsg = message;
            // The account's error record is read on a worker thread, then the UI thread shows a
            // blocking dialog if the account has failed before, or a toast if it has no failures
            // on record.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    LoginErrorRecord loginErrorRecord = AppDatabase.getInstance(LoginCenterActivity.this)
                            .loginErrorRecordDao().getRecordByLoginAccount(userName);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loginErrorRecord != null && loginErrorRecord.getCount() > 0) {
                                loginErrorRecord.getCount();
                                String msg = finalMsg;
                                if (!TextUtils.isEmpty(msg)) {
                                    new MaterialDialog.Builder(LoginCenterActivity.this)
                                            .title("提示")
                                            .content(msg)
                                            .positiveText("好")
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .show();
                                }
                            } else {
                                if (!TextUtils.isEmpty(finalMsg)) {
                                    shortToast(finalMsg);
                                }
                            }
                        }
                    });
                }
            }).start();
        }



    }

    /**
     * Generic failure path for the presenter; it only clears the loading dialog and toasts a
     * non-empty message.
     */
    @Override
    public void onFail(String message) {
        dismissLoadingDialog();
        if (!TextUtils.isEmpty(message)) {
            shortToast(message);
        }
    }

    @Override
    public void onGetWxBindUserList(String openId, List<WxBindUserListEntity.WxBindDetail> list) {
        // At least one bound account is needed; the loading dialog stays open while wxLogin runs
        // and is closed by onWxLoginSuccess or a failure callback.
        if (list != null && list.size() > 0) {
            sqLoginPresenter.wxLogin(openId);
        } else{
            dismissLoadingDialog();
            shortToast("该微信还未绑定任何账号，请先登录账号进行绑定！");
        }
    }

    @Override
    public void onGetWxBindUserListFail(String openId, String backMsg) {
        dismissLoadingDialog();
        // A reply of only spaces counts as empty and gets the default message.
        if (TextUtils.isEmpty(backMsg) || TextUtils.isEmpty(backMsg.trim())) {
            shortToast("获取绑定用户列表失败");
        } else {
            shortToast(backMsg);
        }
    }

    @Override
    public void onGetQQBindUserList(String openId, List<QQBindUserListEntity.QqListBean> qqList) {
        // Unlike the WeChat path, the loading dialog is dismissed here before qqLogin is called.
        dismissLoadingDialog();
        if (qqList != null && qqList.size() > 0) {
            sqLoginPresenter.qqLogin(openId);
        } else{
            dismissLoadingDialog();
            shortToast("该QQ还未绑定任何账号，请先登录账号进行绑定！");
        }
    }

    @Override
    public void onGetQQBindUserListFail(String openId, String backMsg) {
        dismissLoadingDialog();
        if (TextUtils.isEmpty(backMsg) || TextUtils.isEmpty(backMsg.trim())) {
            shortToast("获取绑定用户列表失败");
        } else {
            shortToast(backMsg);
        }
    }

    @Override
    public void onQQLoginSuccess() {
        // QQ logins are stored as type 5 and store no area code.
        PreferencesUtils.setLoginType(this, 5);
        dismissLoadingDialog();
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        intent.putExtra("prepareMaintenance", prepareMaintenance);
        intent.putExtra("prepareMaintenanceMsg", prepareMessage);
        intent.putExtra("is_update_dialog_showed", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // The clear icons and the eye toggle are not gated by maintenance; the login, link,
            // WeChat and QQ actions are.
            case R.id.iv_username_clean:
                login_edname.setText("");
                break;
            case R.id.iv_password_clean:
                tv_edpwd.setText("");
                break;
            case R.id.iv_login_center_eye:
                changePasswordStatus();
                break;
            case R.id.tv_login:
                doCommonLogin();
                break;
            case R.id.tv_forget_password:
                if (isMaintaining()) return;
                // The same view opens password recovery on the tabs with loginType 0 or 4 and
                // ECardLoginActivity, with the maintenance extras, on the tab with loginType 1.
                if (loginType == 0 || loginType == 4) {
                    FindPasswordActivity.start(this);
                } else if (loginType == 1) {
                    ECardLoginActivity.start(mContext, isMaintaining, maintainingMessage, prepareMaintenance, prepareMessage);
                }
                break;
            case R.id.btn_wx:
                if (isMaintaining()) return;
                // Only starts the WeChat SDK flow; the result arrives later as a
                // WxAuthSuccessEvent handled by onWxAuthSuccess.
                WxLoginNatObject.getInstance(this).loginto();
                break;
            case R.id.btn_qq:
                if (isMaintaining()) return;
                // The QQ SDK reports back through onActivityResult, and a successful auth arrives
                // as a QQAuthSuccessEvent.
                QQLoginNatObject.getInstance(this).loginQQ();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ SDK login request codes
        if (requestCode == 11101 || requestCode == 10102) {
            // Hands the SDK's result to the listener owned by QQLoginNatObject, which raises the
            // auth event.
            Tencent.onActivityResultData(requestCode, resultCode, data, QQLoginNatObject.getInstance(this).getIUiListener());
        }
        if (requestCode == FindPasswordActivity.FIND_ACCOUNT && resultCode == RESULT_OK) {
            // A successful account lookup puts the found account into the username field, so the
            // user only has to enter the password.
            login_edname.setText(data.getStringExtra(FindAccountSuccessFragment.LOGIN_ACCOUNT));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
