/*
 * Runs one screen for four flows picked by the "type" extra: binding or changing a phone (1),
 * binding an email (2), resetting a password by phone (3) and resetting it by email (4). initView
 * relabels and hides rows for the chosen flow, and initEvent wires the input watchers, the click
 * handlers and a 60-second countdown. Clicks call MobileBindingPresenter, which answers through
 * the IMobileBindingView callbacks below. Those callbacks start the countdown, restore
 * clickability, chain to the next request or open the next screen. The timer field is only
 * assigned in initEvent, so onCreate must run initEvent before any callback or onDestroy touches
 * it.
 */
package com.pribetia.xtyk.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.askquestions.common.utils.StringUtils;
import com.pribetia.livecenter.utils.StatusBarUtil;
import com.pribetia.utils.ToastUtil;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.common.EditWatchUtil;
import com.pribetia.xtyk.common.RegexUtils;
import com.pribetia.xtyk.presenter.MobileBindingPresenter;
import com.pribetia.xtyk.view.interface4view.IMobileBindingView;

public class MobileBindingActivity extends BaseActivity implements IMobileBindingView {

    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.et_phoneNum)
    EditText etPhoneNum;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.tv_send_time)
    TextView tvSendTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phoneNum)
    TextView tvPhoneNum;
    @BindView(R.id.ll_hint)
    LinearLayout llHint;
    @BindView(R.id.btn_complete)
    Button btnComplete;
    @BindView(R.id.ll_get_verification_code)
    LinearLayout llGetVerificationCode;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_verification_code)
    RelativeLayout rlVerificationCode;

    /**
     * Only filled in flow 1, from the "phone_num" extra, and used to prefill the input.
     */
    private String phoneNum;
    private MobileBindingPresenter presenter;
    /**
     * Only read in flow 1, where it just swaps the title text.
     */
    private boolean isChangePhoneNum = false;
    private int type = 0;//1：绑定手机  2：绑定邮箱  3：忘记密码、手机找回  4：忘记密码、邮箱找回
    /**
     * These keys name the extras handed to ResetPasswordActivity and
     * SendResetPswMailSuccessActivity.
     */
    public static final String ORG_CODE = "orgCode";//机构号
    public static final String USER_CODE = "userCode";//用户名
    public static final String MAIL_ADDRESS = "mailAddress";//邮箱地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_binding);
        // Binding must come before the next two lines, because the @BindView fields are null until
        // then.
        ButterKnife.bind(this);
        StatusBarUtil.setPaddingSmart(this, llTitle);
        initView();
        initEvent();
    }

    private void initView() {
        // The button stays disabled until a watcher reports a complete, valid input.
        btnComplete.setEnabled(false);
        // The presenter is created before initEvent so that every click handler can use it.
        presenter = new MobileBindingPresenter(this, this);
        Intent intent = getIntent();
        // A missing extra gives 0, which takes the default branches here and in every click
        // handler, leaving the layout unchanged and the complete button inert.
        type = intent.getIntExtra("type", 0);
        isChangePhoneNum = intent.getBooleanExtra("change_phone", false);
        switch (type) {
            case 1:
                if (isChangePhoneNum) {
                    tvTitle.setText("更换手机号");
                }
                phoneNum = intent.getStringExtra("phone_num");
                etPhoneNum.setText(phoneNum);
                break;
            case 2:
                tvTitle.setText("绑定邮箱");
                etPhoneNum.setHint("请输入您的邮箱");
                btnComplete.setText("发送验证邮件");
                tvPhoneNum.setText("新邮箱");
                // Switches the same input to an email keyboard. The field keeps its phone name but
                // holds the mail address in flows 2 and 4.
                etPhoneNum.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
                // Flow 2 sends a mail instead of a code, so the code row, hint and get-code link
                // are hidden.
                rlVerificationCode.setVisibility(View.GONE);
                llHint.setVisibility(View.GONE);
                llGetVerificationCode.setVisibility(View.GONE);
                break;
            case 3:
                tvTitle.setText("重置密码");
                llHint.setVisibility(View.GONE);
                break;
            case 4:
                tvTitle.setText("重置密码");
                tvPhoneNum.setText("邮箱");
                etPhoneNum.setHint(R.string.str_mail_hint);
                etPhoneNum.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
                rlVerificationCode.setVisibility(View.GONE);
                llHint.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void initEvent() {
        // Watches both fields. Its flag restyles and enables or disables the complete button for
        // every flow.
        EditWatchUtil editWatchUtil = new EditWatchUtil(etPhoneNum, etVerificationCode);
        editWatchUtil.setOnCompleteListener(new EditWatchUtil.OnCompleteListener() {
            @Override
            public void isComplete(boolean isComplete) {
                if (isComplete) {
                    btnComplete.setBackgroundResource(R.drawable.study_shape_save);
                    btnComplete.setTextColor(getResources().getColor(R.color.white));
                    btnComplete.setEnabled(true);
                } else {
                    btnComplete.setBackgroundResource(R.drawable.study_shape_save_disable);
                    btnComplete.setTextColor(getResources().getColor(R.color.studentres_color_xtyk_text_2));
                    btnComplete.setEnabled(false);
                }
            }
        });
        // 只监听输入框时，按邮箱格式决定按钮是否可用
        EditWatchUtil editWatchUtil2 = new EditWatchUtil(etPhoneNum);
        editWatchUtil2.setOnCompleteListener(new EditWatchUtil.OnCompleteListener() {
            @Override
            public void isComplete(boolean isComplete) {
                // Phone flows return here, so this watcher only also sets the button state in
                // flows 2 and 4, where the input must pass StringUtils.isMail.
                if (type != 2 && type != 4) {
                    return;
                }
                if (isComplete) {
                    if (StringUtils.isMail(etPhoneNum.getText().toString())) {
                        btnComplete.setBackgroundResource(R.drawable.study_shape_save);
                        btnComplete.setTextColor(getResources().getColor(R.color.white));
                        btnComplete.setEnabled(true);
                    } else {
                        btnComplete.setBackgroundResource(R.drawable.study_shape_save_disable);
                        btnComplete.setTextColor(getResources().getColor(R.color.studentres_color_xtyk_text_2));
                        btnComplete.setEnabled(false);
                    }
                } else {
                    btnComplete.setBackgroundResource(R.drawable.study_shape_save_disable);
                    btnComplete.setTextColor(getResources().getColor(R.color.studentres_color_xtyk_text_2));
                    btnComplete.setEnabled(false);
                }
            }
        });

        llGetVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number must pass RegexUtils.isMobileExact before any request is sent;
                // otherwise only a toast appears.
                if (!RegexUtils.isMobileExact(etPhoneNum.getText().toString())) {
                    ToastUtil.shortToast(MobileBindingActivity.this, "请输入正确的手机号");
                } else {
                    // Outside flow 3 the link is disabled and greyed at once. It stays so until
                    // the countdown's onFinish or an onFail call makes it clickable again.
                    if (type != 3) {
                        llGetVerificationCode.setClickable(false);
                        tvSendTime.setTextColor(getResources().getColor(R.color.col_res_grey));
                        presenter.getVerificationCode(MobileBindingActivity.this, etPhoneNum.getText().toString());
                    } else {
                        // Flow 3 first asks whether the number exists. phoneNumIsExist then sends
                        // the code, and phoneNumNotExist only shows the error.
                        presenter.checkIsPhoneNumExist(MobileBindingActivity.this, etPhoneNum.getText().toString());
                    }
                }
            }
        });
        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (type) {
                    case 1:
                        // Flow 1 needs an exact mobile number and a non-empty code before
                        // bindingMobile is called.
                        if (RegexUtils.isMobileExact(etPhoneNum.getText().toString()) && !TextUtils.isEmpty(etVerificationCode.getText().toString())) {
                            presenter.bindingMobile(MobileBindingActivity.this, etPhoneNum.getText().toString(), etVerificationCode.getText().toString());
                        } else {
                            ToastUtil.shortToast(MobileBindingActivity.this, "请正确填写手机号");
                        }
                        break;
                    case 2:
                        if (RegexUtils.isEmail(etPhoneNum.getText().toString())) {
                            // The button is greyed and made unclickable while the mail request
                            // runs. onBindingMailSuccess starts the countdown, and onFail restores
                            // the button.
                            btnComplete.setBackground(getResources().getDrawable(R.drawable.shape_button_light_gray));
                            presenter.bindingMail(MobileBindingActivity.this, etPhoneNum.getText().toString());
                            btnComplete.setClickable(false);
                        } else {
                            ToastUtil.shortToast(MobileBindingActivity.this, "请正确填写邮箱");
                        }
                        break;
                    case 3:
                        if (TextUtils.isEmpty(etVerificationCode.getText().toString())) {
                            ToastUtil.shortToast(MobileBindingActivity.this, "请输入验证码");
                        } else {
                            // On success the presenter calls checkVerificationCodeSuccess, which
                            // carries the phone and code on to ResetPasswordActivity.
                            presenter.checkVerificationCode(MobileBindingActivity.this, etPhoneNum.getText().toString(), etVerificationCode.getText().toString());
                        }
                        break;
                    case 4:
                        if (RegexUtils.isEmail(etPhoneNum.getText().toString())) {
                            // Flow 4 is a two-step chain: checkMail, then checkMailSuccess sends
                            // the mail, then sendMailSuccess opens the confirmation screen.
                            presenter.checkMail(MobileBindingActivity.this, etPhoneNum.getText().toString());
                        } else {
                            ToastUtil.shortToast(MobileBindingActivity.this, "请正确填写邮箱");
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        // Counts 60 s in 1 s steps. The remaining whole seconds come from integer division, e.g.
        // 45300 ms gives 45. Flows 1 and 3 show them on the get-code link and flow 2 on the
        // button, while flow 4 has no case, so ticks change nothing for it.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                switch (type) {
                    case 1:
                        tvSendTime.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
                        break;
                    case 2:
                        btnComplete.setText("已发送(" + millisUntilFinished / 1000 + ")");
                        break;
                    case 3:
                        tvSendTime.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFinish() {
                // Undoes the locks set when a request was sent: the link text, colour and
                // clickability for flows 1 and 3, and the button background, text and clickability
                // for flow 2.
                switch (type) {
                    case 1:
                        tvSendTime.setText("获取验证码");
                        tvSendTime.setTextColor(getResources().getColor(R.color.studentres_color_xtyk_main));
                        llGetVerificationCode.setClickable(true);
                        break;
                    case 2:
                        btnComplete.setBackground(getResources().getDrawable(R.drawable.study_shape_save));
                        btnComplete.setText("重新发送");
                        btnComplete.setClickable(true);
                        break;
                    case 3:
                        tvSendTime.setText("获取验证码");
                        tvSendTime.setTextColor(getResources().getColor(R.color.studentres_color_xtyk_main));
                        llGetVerificationCode.setClickable(true);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Assigned only in initEvent. onSuccess, onBindingMailSuccess and onDestroy all rely on it.
     */
    CountDownTimer timer;

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from updating views after the activity is gone.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onSuccess() {
        // The countdown begins only once the presenter reports a successful send, not when the
        // link is tapped.
        timer.start();
    }

    @Override
    public void onFail() {
        ToastUtil.shortToast(MobileBindingActivity.this, "请求失败，请稍后再试");
        // Both controls are re-enabled whichever one was locked, because the failure callback does
        // not say which request failed.
        llGetVerificationCode.setClickable(true);
        btnComplete.setClickable(true);
        btnComplete.setBackground(getResources().getDrawable(R.drawable.study_shape_save));
    }

    @Override
    public void onFail(String message) {
        // An empty message shows no toast, but the controls are still restored.
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.shortToast(MobileBindingActivity.this, message);
        }
        llGetVerificationCode.setClickable(true);
        btnComplete.setClickable(true);
        btnComplete.setBackground(getResources().getDrawable(R.drawable.study_shape_save));
    }

    @Override
    public void onBindingSuccess() {
        ToastUtil.shortToast(MobileBindingActivity.this, "绑定成功");
        // Leaves through goBack, so flow 1 returns to AccountSafeActivity.
        goBack();
    }

    @Override
    public void onBindingMailSuccess() {
        timer.start();
        ToastUtil.shortToast(MobileBindingActivity.this, "邮件发送成功");
    }

    @Override
    public void phoneNumIsExist() {
        // Repeats the lock from the get-code click for flow 3, now that the number is known to
        // exist, and then sends the code.
        llGetVerificationCode.setClickable(false);
        tvSendTime.setTextColor(getResources().getColor(R.color.col_res_grey));
        presenter.sendVerificationCode(MobileBindingActivity.this, etPhoneNum.getText().toString());
    }

    @Override
    public void phoneNumNotExist(String errMsg) {
        if (!TextUtils.isEmpty(errMsg)) {
            ToastUtil.shortToast(this, errMsg);
        }
    }

    @Override
    public void checkVerificationCodeSuccess(String userCode, String orgCode) {
        // The user and organisation codes from the presenter travel together with the typed phone
        // and code. This activity is not finished, so it stays below the reset screen.
        Intent intent = new Intent(this, ResetPasswordActivity.class);
        intent.putExtra(USER_CODE, userCode);
        intent.putExtra(ORG_CODE, orgCode);
        intent.putExtra(ResetPasswordActivity.PHONE, etPhoneNum.getText().toString());
        intent.putExtra(ResetPasswordActivity.CODE, etVerificationCode.getText().toString());
        startActivity(intent);
    }

    @Override
    public void checkMailSuccess() {
        // The address already passed the check, so the mail is sent to the same input text.
        presenter.sendMail(this, etPhoneNum.getText().toString());
    }

    @Override
    public void sendMailSuccess() {
        Intent intent = new Intent(this, SendResetPswMailSuccessActivity.class);
        intent.putExtra(MAIL_ADDRESS, etPhoneNum.getText().toString());
        startActivity(intent);
    }

    /**
     * Back is routed through goBack() instead of the default finish. True is returned for the back
     * key; other keys get the default key handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reset flows 3 and 4 simply finish. The other flows set RESULT_OK and start
     * AccountSafeActivity with FLAG_ACTIVITY_CLEAR_TOP, which closes the activities above an
     * existing AccountSafeActivity, this one included.
     */
    private void goBack() {
        switch (type) {
            case 3:
                finish();
                break;
            case 4:
                finish();
                break;
            default:
                Intent intent = new Intent(MobileBindingActivity.this, AccountSafeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                setResult(RESULT_OK);
                startActivity(intent);
                break;
        }
    }

}
