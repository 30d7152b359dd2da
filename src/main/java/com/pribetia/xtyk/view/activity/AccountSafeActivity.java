/*
 * Drives the account security screen, which shows whether a phone number, mail address, WeChat and
 * QQ are bound to the account and starts the screens or third-party logins that change them.
 * onCreate binds the views, registers on the EventBus and asks AccountSafePresenter for the
 * account info. onGetAccountSafeInfoSuccess then fills the labels, the
 * isMobileBinding/isMailBinding flags and the WeChat and QQ lists that the row click handlers
 * read. WeChat and QQ authorisation results arrive as EventBus events; their credentials are kept
 * in fields for a later check-then-bind sequence through the presenter. Each successful WeChat or
 * QQ bind or unbind callback reloads the account info, and so do onRestart and any OK activity
 * result.
 */
package com.pribetia.xtyk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.livecenter.common.BottomItemDecoration;
import com.pribetia.qq.event.QQAuthSuccessEvent;
import com.pribetia.qq.login.QQLoginNatObject;
import com.pribetia.study.common.util.StatusBarUtil;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.utils.ToastUtil;
import com.pribetia.wx.login.WxLoginNatObject;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.adapter.WxBindStatusAdapter;
import com.pribetia.xtyk.bean.eventbus.WxAuthSuccessEvent;
import com.pribetia.xtyk.bean.retrofit.AccountSafeInfoEntity;
import com.pribetia.xtyk.bean.retrofit.WxBindUserListEntity;
import com.pribetia.xtyk.common.AccountUtils;
import com.pribetia.xtyk.common.DisplayUtil;
import com.pribetia.xtyk.presenter.AccountSafePresenter;
import com.pribetia.xtyk.view.interface4view.IAccountSafeView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账号安全页面
 */

public class AccountSafeActivity extends BaseActivity implements IAccountSafeView {
    /**
     * BINDING_MOBILE and BINDING_MAIL are sent as the TYPE extra to the shared binding screens.
     * They also serve as the request codes for startActivityForResult, so the reload in
     * onActivityResult covers both.
     */
    public static final int BINDING_MOBILE = 1;
    public static final int BINDING_MAIL = 2;
    public static final int RESET_PASSWORD = 3;
    public static final int RESET_PASSWORD_MAIL = 4;
    public static final String TYPE = "type";
    public static final String PHONE_NUM = "phone_num";
    public static final String MAIL_NUM = "mail_num";
    /**
     * Status labels for the WeChat and QQ rows; UN_BINDING is also the unbound text for the phone
     * and mail rows.
     */
    public static final String HAVE_BINDING = "已绑定";
    public static final String UN_BINDING = "未绑定";
    /**
     * Both flags are set only from the server flags in onGetAccountSafeInfoSuccess. The phone and
     * mail click handlers read them to choose between the unbind screen and the bind screen.
     */
    private boolean isMobileBinding = false;
    private boolean isMailBinding = false;


    /**
     * Hold the full, unmasked values from the last info load, and are null when unbound or not yet
     * loaded. phoneNum is handed to MobileBindingActivity as PHONE_NUM.
     */
    private String phoneNum = null;
    private String mailNum = null;

    @BindView(R.id.iv_usermessage_back)
    ImageView ivUsermessageBack;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_modify_password)
    TextView tvModifyPassword;
    @BindView(R.id.rl_login_psw)
    RelativeLayout rlLoginPsw;
    @BindView(R.id.tv_phoneNum)
    TextView tvPhoneNum;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.rl_mobile_binding)
    RelativeLayout rlMobileBinding;
    @BindView(R.id.tv_mail)
    TextView tvMail;
    @BindView(R.id.tv_change_mail)
    TextView tvChangeMail;
    @BindView(R.id.rl_mail_binding)
    RelativeLayout rlMailBinding;
    @BindView(R.id.tv_change_wechat)
    TextView tvChangeWechat;
    @BindView(R.id.iv_jiantou_wechat)
    ImageView ivJiantouWechat;
    @BindView(R.id.iv_jiantou)
    ImageView ivJiantou;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.rl_wechat_binding)
    RelativeLayout rlWechatBinding;
    @BindView(R.id.tv_change_qq)
    TextView tvChangeQq;
    @BindView(R.id.iv_jiantou_qq)
    ImageView ivJiantouQq;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.rl_qq_binding)
    RelativeLayout rlQqBinding;
    @BindView(R.id.iv_jiantou_mail)
    ImageView ivJiantouMail;
    @BindView(R.id.ll_third_party_login)
    LinearLayout llThirdPartyLogin;
    @BindView(R.id.rcv_wx_bind_list)
    RecyclerView rcvWxBindList;
    @BindView(R.id.ll_bind_more_wx)
    LinearLayout llBindMoreWx;
    /**
     * Created in getData during onCreate, so it exists before onRestart, onActivityResult or any
     * click can use it.
     */
    private AccountSafePresenter presenter;
    /**
     * Copies of the last server lists. The WeChat and QQ rows offer to unbind the first entry.
     * While a list is null or empty, a tap on its row starts a new login instead.
     */
    private List<AccountSafeInfoEntity.WxBindDetail> wxList;
    private List<AccountSafeInfoEntity.QqListBean> QQList;
    /**
     * Created lazily on the first WeChat list load and backed by the same wxList instance. Later
     * loads therefore refresh it by refilling wxList and notifying, not by creating a new adapter.
     */
    private WxBindStatusAdapter wxBindStatusAdapter;
    /**
     * WeChat credentials from the last WxAuthSuccessEvent. They are kept because the bindingWx
     * calls happen later, in onGetWxBindUserList or checkWXExistSuc, after asynchronous presenter
     * replies.
     */
    private String accessToken;
    private String openId;
    private String unionId;
    /**
     * QQ credentials from the last QQAuthSuccessEvent, read by checkQQExistSuc when it calls
     * bindingQQ.
     */
    private String accessToken_qq;
    private String openId_qq;
    private String unionId_qq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_account_safe);
        setStatusBarFontIconDark(true);
        // Must run before any bound view is touched, since the next lines use llTitle and the
        // binding rows.
        ButterKnife.bind(this);
        StatusBarUtil.setPaddingSmart(this, llTitle);
        // Paired with the unregister in onDestroy so the auth events stop reaching a destroyed
        // activity.
        EventBus.getDefault().register(this);
        // The phone and mail rows stay unclickable until the first info load sets the binding
        // flags. Without this, a tap could act on the default false flags.
        rlMobileBinding.setClickable(false);
        rlMailBinding.setClickable(false);
        // getData creates the presenter before initEvent installs listeners that call it.
        getData();
        initEvent();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from any screen started here reloads the status. This includes the unbind
        // screens started without a result.
        presenter.getAccountSafeInfo(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result triggers a reload, whatever the request code. This check runs before the
        // QQ branch, so a QQ login returning OK also reloads.
        if (resultCode == RESULT_OK) {
            presenter.getAccountSafeInfo(this);
        }
        // These request codes are handed to the Tencent SDK along with the listener held by
        // QQLoginNatObject, so the SDK can deliver the QQ login result.
        if (requestCode == 11101 || requestCode == 10102) {
            //qq登录回调

            Tencent.onActivityResultData(requestCode, resultCode, data, QQLoginNatObject.getInstance(this).getIUiListener());
        }

    }

    /**
     * 微信授权成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxAuthSuccess(WxAuthSuccessEvent event) {
        // An event without a union id is dropped. Otherwise the credentials are stored first,
        // because the later presenter callbacks read them from the fields.
        if (event == null || TextUtils.isEmpty(event.getUnionId())) return;
        unionId = event.getUnionId();
        accessToken = event.getAccessToken();
        openId = event.getOpenId();
        // The dialog stays up through the lookup. It is dismissed by onGetWxBindUserList when a
        // binding exists, by onGetWxBindUserListFail, or by the saveWx callbacks after a direct
        // bind.
        showLoadingDialog("微信绑定验证中");
        presenter.getWxBindUserList(unionId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQQAuthSuccess(QQAuthSuccessEvent event) {
        if (event == null || TextUtils.isEmpty(event.getUnionId())) return;
        unionId_qq = event.getUnionId();
        accessToken_qq = event.getAccessToken();
        openId_qq = event.getOpenId();
        // No loading dialog is shown here; checkQQExistSuc decides whether to ask for confirmation
        // before binding.
        presenter.checkQQExist(event.getUnionId());
    }

    private void getData() {
        // The password row's label depends on the stored area code; code 20 gets the longer label.
        if (PreferencesUtils.getAreaCode(this) == 20) {
            tvModifyPassword.setText("临时账号登录密码");
        } else {
            tvModifyPassword.setText("登录密码");
        }
        // The presenter receives this activity both as context and as its IAccountSafeView
        // callback target.
        presenter = new AccountSafePresenter(this, this);
        presenter.getAccountSafeInfo(this);
    }

    private void initEvent() {
        rlLoginPsw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Area accounts get a toast instead of the change-password screen.
                if (PreferencesUtils.getIsAreaAccount(AccountSafeActivity.this)) {
                    ToastUtil.shortToast(AccountSafeActivity.this, "请联系管理员修改密码");
                } else {
                    Intent intent = new Intent(AccountSafeActivity.this, ChangePswActivity.class);
                    startActivity(intent);
                }
            }
        });
        rlMobileBinding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unbinding is started without a result; onRestart reloads this page afterwards.
                if (isMobileBinding) { //已绑定，解除绑定
                    Intent intent = new Intent(AccountSafeActivity.this, ChangePhoneNumEnterPswActivity.class);
                    // TYPE and an un_bundling flag of true go to the password screen. The result
                    // is not awaited, so the reload comes from onRestart.
                    intent.putExtra(TYPE, BINDING_MOBILE);
                    intent.putExtra("un_bundling", true);
                    startActivity(intent);
                } else { //绑定手机
                    Intent intent = new Intent(AccountSafeActivity.this, MobileBindingActivity.class);
                    intent.putExtra(TYPE, BINDING_MOBILE);
                    intent.putExtra(PHONE_NUM, phoneNum);  //传入已有的手机号码（如有）
                    // Started for a result with BINDING_MOBILE as the request code, so an OK
                    // result reloads the info in onActivityResult.
                    startActivityForResult(intent, BINDING_MOBILE);
                }
            }
        });

        rlMailBinding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMailBinding) { //已绑定，解除绑定
                    Intent intent = new Intent(AccountSafeActivity.this, ChangePhoneNumEnterPswActivity.class);
                    intent.putExtra(TYPE, BINDING_MAIL);
                    intent.putExtra("un_bundling", true);
                    startActivity(intent);
                } else { //未绑定，进入绑定邮箱页面
                    Intent intent = new Intent(AccountSafeActivity.this, MobileBindingActivity.class);
                    intent.putExtra(TYPE, BINDING_MAIL);
                    // CLEAR_TOP means that if MobileBindingActivity is already in the task, the
                    // activities above it are removed. Unlike the phone path, no existing address
                    // is passed.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, BINDING_MAIL);
                }
            }
        });

        llBindMoreWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts WeChat authorisation through WxLoginNatObject, the same call used by the
                // WeChat row when nothing is bound.
                WxLoginNatObject.getInstance(AccountSafeActivity.this).loginto();
            }
        });

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //绑定微信
        rlWechatBinding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first bound WeChat is offered for unbinding here. A null list (before
                // the first load) or an empty list starts a new WeChat login.
                if (wxList != null && wxList.size() > 0) {
                    // Captured as final so the dialog callback unbinds the entry shown when the
                    // dialog opened, even if wxList is refilled meanwhile.
                    final AccountSafeInfoEntity.WxBindDetail wxBindDetail = wxList.get(0);
                    new MaterialDialog.Builder(mContext)
                            .title("提示")
                            .content("解绑后将无法使用微信一键登录,确定要解绑吗?")
                            .positiveText("确定")
                            .negativeText("取消")
                            .positiveColorRes(R.color.studentres_color_xtyk_main_title)
                            .negativeColorRes(R.color.studentres_color_xtyk_assist_2)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // cancelWxSuccess and cancelWxFail both dismiss this dialog.
                                    showLoadingDialog();
                                    presenter.cancelWx(wxBindDetail.getWeixinUnionId());
                                }
                            })
                            .show();
                } else {
                    //绑定微信
                    WxLoginNatObject.getInstance(AccountSafeActivity.this).loginto();
                }

            }
        });

        rlQqBinding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rule as the WeChat row: the first QQ entry is unbound after confirmation;
                // otherwise QQ login starts.
                if (QQList != null && QQList.size() > 0) {
                    final AccountSafeInfoEntity.QqListBean qqBindDetail = QQList.get(0);
                    new MaterialDialog.Builder(mContext)
                            .title("提示")
                            .content("解绑后将无法使用QQ一键登录,确定要解绑吗?")
                            .positiveText("确定")
                            .negativeText("取消")
                            .positiveColorRes(R.color.studentres_color_xtyk_main_title)
                            .negativeColorRes(R.color.studentres_color_xtyk_assist_2)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // cancelQQSuccess and cancelQQFail both dismiss this dialog.
                                    showLoadingDialog();
                                    presenter.cancelQQ(qqBindDetail.getUnionId());
                                }
                            })
                            .show();
                } else {
                    //绑定QQ
                    QQLoginNatObject.getInstance(AccountSafeActivity.this).loginQQ();
                }

            }
        });
    }

    private void initWxBindList(List<AccountSafeInfoEntity.WxBindDetail> wxBindDetails) {
        // The same list instance is kept because the adapter holds it by reference.
        if (wxList == null) {
            wxList = new ArrayList<>();
        }
        // Clearing before refilling keeps entries from an earlier load from lingering. For
        // example, 2 entries followed by a load of 0 leaves an empty list and shows UN_BINDING.
        wxList.clear();
        if (wxBindDetails != null && wxBindDetails.size() > 0) {
            wxList.addAll(wxBindDetails);
            tvChangeWechat.setText(HAVE_BINDING);
            tvChangeWechat.setTextColor(getResources().getColor(R.color.studentres_color_xtyk_text_1));
        } else {
            tvChangeWechat.setText(UN_BINDING);
            tvChangeWechat.setTextColor(getResources().getColor(R.color.studentres_color_xtyk_assist_1));
        }
        // The "bind more WeChat" entry is hidden after every load, whatever the list holds.
        llBindMoreWx.setVisibility(View.GONE);
        if (wxBindStatusAdapter == null) {
            wxBindStatusAdapter = new WxBindStatusAdapter(wxList);
            // Decoration and layout manager are added only when the adapter is first created, so
            // reloads don't stack 1dp dividers.
            rcvWxBindList.addItemDecoration(new BottomItemDecoration(DisplayUtil.dip2px(this, 1)));
            rcvWxBindList.setLayoutManager(new LinearLayoutManager(this));
            rcvWxBindList.setAdapter(wxBindStatusAdapter);
            wxBindStatusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes wxList, the list backing the adapter, so the tapped row and
                    // the entry match.
                    final AccountSafeInfoEntity.WxBindDetail wxBindDetail = wxList.get(position);
                    if (wxBindDetail == null) return;
                    // A positive binding flag leads to the unbind confirmation. Zero or a negative
                    // value starts a fresh WeChat login instead.
                    if (wxBindDetail.getFlagWeixinBinding() > 0) {
                        new MaterialDialog.Builder(mContext)
                                .title("提示")
                                .content("解绑后将无法使用微信一键登录，确定解绑吗？")
                                .positiveText("确定")
                                .negativeText("取消")
                                .positiveColorRes(R.color.studentres_color_xtyk_main_title)
                                .negativeColorRes(R.color.studentres_color_xtyk_assist_2)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        showLoadingDialog();
                                        presenter.cancelWx(wxBindDetail.getWeixinUnionId());
                                    }
                                })
                                .show();
                    } else {
                        //绑定微信
                        WxLoginNatObject.getInstance(AccountSafeActivity.this).loginto();
                    }
                }
            });
        } else {
            // Later loads only notify, since wxList was already cleared and refilled above.
            wxBindStatusAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Unlike WeChat, QQ has no list view. QQList feeds only the row label and the unbind choice in
     * the QQ row click handler.
     */
    private void initQQBindList(List<AccountSafeInfoEntity.QqListBean> qqListBeans) {
        if (QQList == null) {
            QQList = new ArrayList<>();
        }
        QQList.clear();
        if (qqListBeans != null && qqListBeans.size() > 0) {
            QQList.addAll(qqListBeans);
            tvChangeQq.setText(HAVE_BINDING);
            tvChangeQq.setTextColor(getResources().getColor(R.color.studentres_color_xtyk_text_1));
        } else {
            tvChangeQq.setText(UN_BINDING);
            tvChangeQq.setTextColor(getResources().getColor(R.color.studentres_color_xtyk_assist_1));
        }
    }

    /**
     * Convenience launcher; it adds no extras because this screen loads everything through the
     * presenter.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AccountSafeActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onGetAccountSafeInfoSuccess(AccountSafeInfoEntity.DataBean accountSafeInfo) {
        // A null payload changes nothing. On the first load this leaves the phone and mail rows
        // unclickable.
        if (accountSafeInfo == null) return;
        initWxBindList(accountSafeInfo.getWeixinList());
        initQQBindList(accountSafeInfo.getQqList());
        // Only the value 1 counts as bound; any other value takes the unbound branch.
        if (accountSafeInfo.getFlagPhoneValidate() == 1) {
            // 1:已绑定
            isMobileBinding = true;
            // Both branches make the row clickable, which lifts the lock set in onCreate.
            rlMobileBinding.setClickable(true);
            tvChange.setText("解绑");
            tvChange.setTextColor(getResources().getColor(R.color.studentres_color_xtyk_text_1));
            // phoneNum and the shown number change only when the server sends a non-empty number.
            // The unbound branch clears them.
            if (!TextUtils.isEmpty(accountSafeInfo.getMobilePhone())) {
                // The masked form is shown. If masking yields empty, the previous text stays on
                // screen, but phoneNum still takes the raw number.
                String encryptMobileNumber = AccountUtils.getEncryptMobileNumber(accountSafeInfo.getMobilePhone());
                if (!TextUtils.isEmpty(encryptMobileNumber)) {
                    tvPhoneNum.setText(encryptMobileNumber);
                }
                phoneNum = accountSafeInfo.getMobilePhone();
            }

        } else { // 未绑定
            // The unbound branch resets the flag, the stored number and the shown number together,
            // so the next tap opens the bind screen with no PHONE_NUM value.
            tvChange.setText(UN_BINDING);
            isMobileBinding = false;
            phoneNum = null;
            tvPhoneNum.setText("");
            rlMobileBinding.setClickable(true);
        }

        // Mirrors the phone logic: only 1 is bound; masked text is shown, and the raw address is
        // kept in mailNum.
        if (accountSafeInfo.getFlagMailValidate() == 1) {
            //1:已绑定
            isMailBinding = true;
            rlMailBinding.setClickable(true);
            tvChangeMail.setText("解绑");
            tvChangeMail.setTextColor(getResources().getColor(R.color.studentres_color_xtyk_text_1));
            if (!TextUtils.isEmpty(accountSafeInfo.getMail())) {
                String encryptMailAddress = AccountUtils.getEncryptMailAddress(accountSafeInfo.getMail());
                if (!TextUtils.isEmpty(encryptMailAddress)) {
                    tvMail.setText(encryptMailAddress);
                }
                mailNum = accountSafeInfo.getMail();
            }
        } else {
            // Clears the flag, the stored address and the shown address so a later tap opens the
            // bind-mail screen.
            isMailBinding = false;
            mailNum = null;
            tvMail.setText("");
            tvChangeMail.setText(UN_BINDING);
            rlMailBinding.setClickable(true);
        }
    }

    @Override
    public void onFail() {
        // Reports a failure with a fixed toast and leaves the rest of the screen as it was.
        ToastUtil.shortToast(this, "获取信息失败");
    }

    @Override
    public void onFail(String errMsg) {
        // Dismisses any loading dialog first; an empty message gives no toast.
        dismissLoadingDialog();
        if (!TextUtils.isEmpty(errMsg)) {
            shortToast(errMsg);
        }
    }

    @Override
    public void cancelWxSuccess(String wxUnionId) {
        dismissLoadingDialog();
        shortToast("解绑成功");
        // If the unbound WeChat is the one stored in preferences, the stored value is cleared so
        // it no longer refers to a removed binding.
        if (TextUtils.equals(wxUnionId, PreferencesUtils.getWx(this))) {
            PreferencesUtils.setWx(this, null);
        }
        // The reload redraws the WeChat row and list without the removed entry.
        presenter.getAccountSafeInfo(this);
    }

    @Override
    public void cancelWxFail(String errMsg) {
        dismissLoadingDialog();
        shortToast("解绑失败");
    }

    @Override
    public void saveWxSuccess(String message) {
        dismissLoadingDialog();
        shortToast("绑定成功");
        // The reload shows the new binding in the label and the list.
        presenter.getAccountSafeInfo(this);
    }

    @Override
    public void saveWxFail(String message) {
        dismissLoadingDialog();
        shortToast("绑定失败");
    }

    @Override
    public void onGetWxBindUserList(final String unionId, List<WxBindUserListEntity.WxBindDetail> wxBindList) {
        // A non-empty list means this WeChat is already tied to some account. The dialog names the
        // first entry's nickname and user name, and binding proceeds only on confirm; cancel does
        // nothing further. A null or empty list binds at once, with the dialog from
        // onWxAuthSuccess still showing until a saveWx callback dismisses it.
        if (wxBindList != null && wxBindList.size() > 0) {
            dismissLoadingDialog();
            WxBindUserListEntity.WxBindDetail wxBindDetail = wxBindList.get(0);

            new MaterialDialog.Builder(mContext)
                    .title("提示")
                    .content(String.format(Locale.CHINA, "微信号\"%s\"已与账号\"%s\"绑定，点击确定将微信号绑定至此账号", wxBindDetail.getNickName(), wxBindDetail.getUserName()))
                    .positiveText("确定")
                    .negativeText("取消")
                    .positiveColorRes(R.color.studentres_color_xtyk_main_title)
                    .negativeColorRes(R.color.studentres_color_xtyk_assist_2)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            presenter.bindingWx(unionId, accessToken, openId);
                        }
                    })
                    .show();
        } else {
            presenter.bindingWx(unionId, accessToken, openId);
        }
    }

    @Override
    public void onGetWxBindUserListFail(String unionId, String errMsg) {
        dismissLoadingDialog();
        // A message that is empty or only whitespace falls back to the default text.
        if (!TextUtils.isEmpty(errMsg) && !TextUtils.isEmpty(errMsg.trim())) {
            shortToast(errMsg);
        } else {
            shortToast("获取绑定用户列表失败");
        }
    }

    @Override
    public void cancelQQSuccess(String qqUnionId) {
        dismissLoadingDialog();
        shortToast("解绑QQ成功");
        // As with WeChat, a matching QQ id stored in preferences is cleared before the reload.
        if (TextUtils.equals(qqUnionId, PreferencesUtils.getQQ(this))) {
            PreferencesUtils.setQQ(this, null);
        }
        presenter.getAccountSafeInfo(this);
    }

    @Override
    public void cancelQQFail(String errMsg) {
        dismissLoadingDialog();
        shortToast("解绑QQ失败");
    }

    @Override
    public void saveQQSuccess(String message) {
        dismissLoadingDialog();
        shortToast("绑定QQ成功");
        presenter.getAccountSafeInfo(this);
    }

    @Override
    public void saveQQFail(String message) {
        dismissLoadingDialog();
        shortToast("绑定QQ失败");
    }

    @Override
    public void checkQQExistSuc(boolean isExist) {
        // true means the QQ is bound to another account, so binding waits for confirmation. Either
        // path uses the credentials stored by onQQAuthSuccess.
        if (isExist) {
            new MaterialDialog.Builder(mContext)
                    .title("提示")
                    .content("此QQ已绑定其他账号,是否解绑并绑定到当前账号?")
                    .positiveText("确定")
                    .negativeText("取消")
                    .positiveColorRes(R.color.studentres_color_xtyk_main_title)
                    .negativeColorRes(R.color.studentres_color_xtyk_assist_2)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            presenter.bindingQQ(unionId_qq, accessToken_qq, openId_qq);
                        }
                    })
                    .show();
        } else {
            presenter.bindingQQ(unionId_qq, accessToken_qq, openId_qq);
        }
    }

    @Override
    public void checkQQExistFail(String errMsg) {
        // The error text is shown as given, with no fallback text.
        shortToast(errMsg);
    }

    @Override
    public void checkWXExistSuc(boolean isExist) {
        // Both paths show a loading dialog before bindingWx, using the credentials stored by
        // onWxAuthSuccess.
        if (isExist) {
            new MaterialDialog.Builder(mContext)
                    .title("提示")
                    .content("此微信已绑定其他账号,是否解绑并绑定到当前账号?")
                    .positiveText("确定")
                    .negativeText("取消")
                    .positiveColorRes(R.color.studentres_color_xtyk_main_title)
                    .negativeColorRes(R.color.studentres_color_xtyk_assist_2)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            showLoadingDialog("微信登录验证中");
                            presenter.bindingWx(unionId, accessToken, openId);
                        }
                    })
                    .show();
        } else {
            showLoadingDialog("微信登录验证中");
            presenter.bindingWx(unionId, accessToken, openId);
        }
    }

    @Override
    public void checkWXExistFail(String errMsg) {
        // The error text is shown as given; this handler dismisses no loading dialog.
        shortToast(errMsg);
    }
}
