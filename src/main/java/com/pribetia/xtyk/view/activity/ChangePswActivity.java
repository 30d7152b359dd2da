/*
 * Reuses the find-password screen for a logged-in user, changing only the title and hiding the
 * find-account entry, whose click handler stays registered on the gone view.
 */
package com.pribetia.xtyk.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pribetia.xtyk.R;

/**
 * 修改登录密码：已登录时通过手机验证码或邮箱重置密码
 */
public class ChangePswActivity extends FindPasswordActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title)).setText("修改密码");
        findViewById(R.id.tv_find_account).setVisibility(View.GONE);
    }
}
