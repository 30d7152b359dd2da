/*
 * Lets the user choose how to recover a password. Resetting by phone code or by mail opens
 * MobileBindingActivity with a type code, while finding the account is started for a result. A
 * found account comes back through onActivityResult, is passed on unchanged to the screen that
 * started this one, and this screen then closes.
 */
package com.pribetia.xtyk.view.activity;

import android.app.Activity;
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
    /** Request code of finding the account: its result, the found account, goes back to the log-in screen. */
    public static final int FIND_ACCOUNT = 5;

    /**
     * Uses FIND_ACCOUNT as its own request code, so the caller can match the account forwarded by
     * onActivityResult.
     */
    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, FindPasswordActivity.class), FIND_ACCOUNT);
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
                startActivityForResult(new Intent(this, FindAccountActivity.class), FIND_ACCOUNT);
                break;
            // Of the four views registered in onCreate, only the back icon reaches this branch.
            default:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results are ignored, and the screen stays open.
        if (requestCode == FIND_ACCOUNT && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
