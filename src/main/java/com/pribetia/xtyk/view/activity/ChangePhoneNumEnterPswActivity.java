/*
 * Asks for the login password before a bound phone number or mail address is changed or unbound.
 * The next button sends the password to AccountSafeBiz.checkPassword. On success,
 * onPasswordChecked either opens MobileBindingActivity to bind a new one or calls the unbind
 * request that matches the type extra. All three requests report through the inner Listener, which
 * closes the loading dialog and shows a toast on either kind of failure.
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
 * 更换或解绑手机号/邮箱前先验证登录密码。extras: type（1 手机，2 邮箱），un_bundling（是否解绑）
 */
public class ChangePhoneNumEnterPswActivity extends BaseActivity {
    private AccountSafeBiz accountSafeBiz;
    private int type;
    private boolean unBundling;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_num_enter_psw);
        // Defaults to AccountSafeActivity.BINDING_MOBILE when the type extra is missing.
        type = getIntent().getIntExtra(AccountSafeActivity.TYPE, AccountSafeActivity.BINDING_MOBILE);
        unBundling = getIntent().getBooleanExtra(MobileIsBindingedActivity.UN_BUNDLING, false);
        accountSafeBiz = new AccountSafeBiz(this);
        final EditText etPassword = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = etPassword.getText().toString();
                // An empty field is rejected here, so no request is sent and no loading dialog is
                // shown.
                if (TextUtils.isEmpty(password)) {
                    shortToast("请输入登录密码");
                    return;
                }
                showLoadingDialog();
                accountSafeBiz.checkPassword(ChangePhoneNumEnterPswActivity.this, password, new Listener() {
                    @Override
                    public void onSuccess() {
                        dismissLoadingDialog();
                        onPasswordChecked();
                    }
                });
            }
        });
    }

    private void onPasswordChecked() {
        if (!unBundling) {
            // When not unbinding, the same type is passed on with change_phone set to true, and
            // this screen finishes so back does not return to the password step.
            startActivity(new Intent(this, MobileBindingActivity.class).putExtra(AccountSafeActivity.TYPE, type)
                    .putExtra("change_phone", true));
            finish();
            return;
        }
        showLoadingDialog();
        Listener listener = new Listener() {
            @Override
            public void onSuccess() {
                dismissLoadingDialog();
                shortToast("解绑成功");
                finish();
            }
        };
        // Any type other than BINDING_MAIL, including the default, unbinds the phone number.
        if (type == AccountSafeActivity.BINDING_MAIL) {
            accountSafeBiz.unBundlingMail(this, listener);
        } else {
            accountSafeBiz.unBundlingPhone(this, listener);
        }
    }

    /**
     * Holds the shared failure handling: both onFail variants dismiss the loading dialog shown
     * before the request, so each use only supplies onSuccess.
     */
    private abstract class Listener implements OnCommonListener {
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
    }
}
