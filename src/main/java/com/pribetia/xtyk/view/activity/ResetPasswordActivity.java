/*
 * Final step of a password reset. The phone number and verification code arrive as extras from the
 * previous screen. submit checks the two typed passwords locally, then sends phone, code and new
 * password through AccountSafeBiz. On success the user is sent back to LoginCenterActivity; on
 * failure they stay here with either a generic network message or the server's own text.
 */
package com.pribetia.xtyk.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.biz.retrofit.bizImpl.AccountSafeBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonListener;

/**
 * 重置密码：手机验证码校验通过后输入两次新密码；成功后回到登录页
 */
public class ResetPasswordActivity extends BaseActivity {
    /**
     * Extra keys the caller must fill in; they are read only when the user submits, not in
     * onCreate.
     */
    public static final String PHONE = "phone";
    public static final String CODE = "code";
    private EditText etPassword;
    private EditText etPasswordAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        etPassword = (EditText) findViewById(R.id.et_new_password);
        etPasswordAgain = (EditText) findViewById(R.id.et_new_password_again);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String password = etPassword.getText().toString();
        // Only emptiness is checked here; the app applies no length or strength rule before the
        // request.
        if (TextUtils.isEmpty(password)) {
            shortToast("请输入新密码");
            return;
        }
        // Compared exactly, so a trailing space in one field counts as a mismatch.
        if (!password.equals(etPasswordAgain.getText().toString())) {
            shortToast("两次输入的密码不一致");
            return;
        }
        // Every callback branch below dismisses this dialog, so it never stays up after the
        // request ends.
        showLoadingDialog();
        new AccountSafeBiz(this).resetPsw(this, getIntent().getStringExtra(PHONE), getIntent().getStringExtra(CODE), password, new OnCommonListener() {
            @Override
            public void onSuccess() {
                dismissLoadingDialog();
                shortToast("密码重置成功，请重新登录");
                Intent intent = new Intent(ResetPasswordActivity.this, LoginCenterActivity.class);
                // With CLEAR_TOP, if a login screen is already in the task, every screen above it
                // is closed, so Back from login does not return into the reset flow.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }

            // Used when the request itself fails; the overload below shows the server's message
            // instead.
            @Override
            public void onFail() {
                dismissLoadingDialog();
                netErrorToast();
            }

            @Override
            public void onFail(String errorInfo) {
                dismissLoadingDialog();
                shortToast(errorInfo);
            }
        });
    }
}
