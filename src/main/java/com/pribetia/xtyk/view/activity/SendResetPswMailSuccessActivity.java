/*
 * Confirms that a password reset mail was sent to the address from the "mailAddress" extra, and
 * lets the user resend it or go to a login screen. A resend goes through the presenter. On success
 * the presenter calls sendMailSuccess, which greys out the resend button and starts a 60-second
 * countdown. When the countdown ends, onFinish makes the button usable again. The timer is built
 * in initEvent and cancelled both when the user leaves for login and in onDestroy.
 */
package com.pribetia.xtyk.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.utils.ToastUtil;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.presenter.SendResetPswMailSuccessPresenter;
import com.pribetia.xtyk.view.interface4view.ISendResetPswMailSuccessView;

public class SendResetPswMailSuccessActivity extends BaseActivity implements ISendResetPswMailSuccessView {

    @BindView(R.id.btn_goto_login)
    Button btnGotoLogin;
    @BindView(R.id.btn_resend_mail)
    Button btnResetMail;

    /**
     * Passed unchanged to the presenter on each resend; it is null if the extra was not supplied.
     */
    private String mailAddress;
    private SendResetPswMailSuccessPresenter presenter;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_psw_mail);
        ButterKnife.bind(this);
        presenter = new SendResetPswMailSuccessPresenter(this, this);
        getIntentFromActivity();
        initEvent();
    }

    private void getIntentFromActivity() {
        mailAddress = getIntent().getStringExtra("mailAddress");
    }

    private void initEvent() {
        btnGotoLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Stops the countdown before leaving so its callbacks no longer update this
                // screen's button.
                timer.cancel();
                Intent intent = new Intent();
                // The preference flag picks which login screen to return to.
                if (PreferencesUtils.isECardLogin(SendResetPswMailSuccessActivity.this)) {
                    intent.setClass(SendResetPswMailSuccessActivity.this, ECardLoginActivity.class);
                } else {
                    intent.setClass(SendResetPswMailSuccessActivity.this, LoginCenterActivity.class);
                }
                // If that login activity is already in the task, the activities above it,
                // including this one, are finished instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        btnResetMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.sendMail(SendResetPswMailSuccessActivity.this, mailAddress);
            }
        });
        // Created here but not started. Only sendMailSuccess starts it, so the button is not
        // locked until a resend succeeds.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left. For example, 59400 ms / 1000 gives 59 through integer
                // division.
                btnResetMail.setText("已发送(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                btnResetMail.setText("重新发送");
                btnResetMail.setTextColor(getResources().getColor(R.color.col_white));
                btnResetMail.setBackground(getResources().getDrawable(R.drawable.shape_login_button));
                btnResetMail.setClickable(true);
            }
        };
    }

    @Override
    public void sendMailSuccess() {
        // The countdown starts before the button is greyed out, and clicks are blocked until
        // onFinish restores the button.
        timer.start();
        btnResetMail.setTextColor(getResources().getColor(R.color.col_text_gray));
        btnResetMail.setBackground(getResources().getDrawable(R.drawable.shape_button_light_gray));
        btnResetMail.setClickable(false);
        ToastUtil.shortToast(this, "发送成功");
    }

    @Override
    public void onFail() {
        ToastUtil.shortToast(this, "请求失败，请稍后再试");
    }

    @Override
    public void onFail(String result) {
        ToastUtil.shortToast(this, result);
    }

    @Override
    protected void onDestroy() {
        // Cancelled so no tick or finish callback touches the views after the activity is gone.
        timer.cancel();
        super.onDestroy();
    }
}
