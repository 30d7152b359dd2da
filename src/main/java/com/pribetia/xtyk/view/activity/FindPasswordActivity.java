package com.pribetia.xtyk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pribetia.xtyk.R;

/**
 * 找回密码：通过手机验证码重置、通过邮箱重置，或先找回账号
 */
public class FindPasswordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * MobileBindingActivity 的类型：3 为手机验证码重置密码，4 为邮箱重置密码
     */
    public static final int RESET_BY_PHONE = 3;
    public static final int RESET_BY_MAIL = 4;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FindPasswordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_reset_by_phone).setOnClickListener(this);
        findViewById(R.id.tv_reset_by_mail).setOnClickListener(this);
        findViewById(R.id.tv_find_account).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reset_by_phone:
                startActivity(new Intent(this, MobileBindingActivity.class).putExtra(AccountSafeActivity.TYPE, RESET_BY_PHONE));
                break;
            case R.id.tv_reset_by_mail:
                startActivity(new Intent(this, MobileBindingActivity.class).putExtra(AccountSafeActivity.TYPE, RESET_BY_MAIL));
                break;
            case R.id.tv_find_account:
                startActivity(new Intent(this, FindAccountActivity.class));
                break;
            default:
                finish();
                break;
        }
    }
}
