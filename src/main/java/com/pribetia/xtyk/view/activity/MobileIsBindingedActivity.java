/*
 * Shows the phone number (type 1) or email address (type 2) already bound to the account, taken
 * from the launching intent. Both the change button and the unbind button open
 * ChangePhoneNumEnterPswActivity with the same type. The unbind button adds UN_BUNDLING set to
 * true. onCreate wires the listeners before initView reads the type, which works because the
 * listeners only read the type field when clicked.
 */
package com.pribetia.xtyk.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.common.AccountUtils;

public class MobileIsBindingedActivity extends BaseActivity {
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_phoneNum)
    TextView tvPhoneNum;
    @BindView(R.id.btn_change_phoneNum)
    Button btnChangePhoneNum;
    @BindView(R.id.btn_unBundling)
    Button btnUnBundling;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    /**
     * phoneNum and mailNum only hold the display form of the bound value. Neither is passed on to
     * the next screen.
     */
    private String phoneNum = null;
    private String mailNum = null;
    /**
     * Extra key read by ChangePhoneNumEnterPswActivity to tell an unbind from a change.
     */
    public static final String UN_BUNDLING = "un_bundling";
    private int type = 0;//1：绑定的手机  2：绑定的邮箱

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_isbindinged);
        ButterKnife.bind(this);
        // Called before initView, so type is still 0 here. The handlers read it at click time,
        // after initView has set it.
        initEvent();
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);//1:绑定手机  2：绑定邮箱
        switch (type) {
            case 1:
                phoneNum = intent.getStringExtra("phone_num");
                // The raw extra is replaced by AccountUtils' display form, and only that form is
                // shown.
                phoneNum = AccountUtils.getEncryptMobileNumber(phoneNum);
                // A null or empty result becomes "", so the label never shows the text "null" from
                // string concatenation.
                if (TextUtils.isEmpty(phoneNum)) {
                    phoneNum = "";
                }
                tvPhoneNum.setText("你的手机号:  " + phoneNum);
                break;
            case 2:
                // Same steps as flow 1, with the "mail_num" extra; the layout's default labels and
                // image are then swapped for the email ones.
                mailNum = intent.getStringExtra("mail_num");
                mailNum = AccountUtils.getEncryptMailAddress(mailNum);
                if (TextUtils.isEmpty(mailNum)) {
                    mailNum = "";
                }
                tvPhoneNum.setText("你的邮箱号:  " + mailNum);
                tvTitle.setText("绑定邮箱");
                tvHint.setText("你的邮箱可以用于找回密码或者登录");
                btnChangePhoneNum.setText("更换邮箱号");
                ivImage.setImageResource(R.drawable.img_mail);
                break;
            default:
                break;
        }
    }

    private void initEvent() {
        btnChangePhoneNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A type of 0 matches neither case, so the click opens nothing.
                Intent intent = new Intent(MobileIsBindingedActivity.this, ChangePhoneNumEnterPswActivity.class);
                switch (type) {
                    case 1:
                        intent.putExtra("type", 1);
                        startActivity(intent);
                        break;
                    case 2:
                        intent.putExtra("type", 2);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
        btnUnBundling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same target and type as the change button. Only the UN_BUNDLING flag is added.
                Intent intent = new Intent(MobileIsBindingedActivity.this, ChangePhoneNumEnterPswActivity.class);
                switch (type) {
                    case 1:
                        intent.putExtra("type", 1);
                        intent.putExtra(UN_BUNDLING, true);
                        startActivity(intent);
                        break;
                    case 2:
                        intent.putExtra("type", 2);
                        intent.putExtra(UN_BUNDLING, true);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plain finish, returning to whatever screen opened this one.
                finish();
            }
        });
    }
}
