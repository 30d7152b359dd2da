/*
 * Reminder to bind WeChat that can be left only through its two buttons. The bind button dismisses
 * and opens AccountSafeActivity from the stored host activity; the later button only dismisses.
 */
package com.pribetia.xtyk.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.view.activity.AccountSafeActivity;

/**
 * 提醒绑定微信：“去绑定”打开账号安全页，“以后再说”关闭
 */
public class RemindWxBindDialog extends Dialog {
    private final Activity activity;

    public RemindWxBindDialog(Activity activity, View anchor) {
        super(activity, R.style.live_common_dialog_style);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_remind_wx_bind);
        // Blocks the Back key and outside taps, so the two buttons are the only ways out.
        setCancelable(false);
        findViewById(R.id.tv_remind_wx_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                activity.startActivity(new Intent(activity, AccountSafeActivity.class));
            }
        });
        findViewById(R.id.tv_remind_wx_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
