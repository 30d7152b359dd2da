/*
 * Handles an incoming link by storing what it carries on the application object and forwarding to
 * the next screen. HandleUrlUtils.getUrlMsg reads the values at positions 1 and 2 of the link's
 * data string, which are kept as resCode and resTypeL1. The full string is kept as the scan
 * result, and the load-other-resource flag is set to true. The login flag picks the target, 0
 * opening StartActivity and 1 opening MainActivity, and this activity then finishes.
 */
package com.pribetia.xtyk.view.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.common.HandleUrlUtils;
import com.pribetia.xtyk.widget.LVCircularJump;

public class JumpActivity extends BaseActivity {
    private String resCode;
    private String resTypeL1;
    @BindView(R.id.lv_loading)
    LVCircularJump lvLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jump);
        String uri = getIntent().getDataString();
        resCode = HandleUrlUtils.getUrlMsg(uri,1);
        resTypeL1 = HandleUrlUtils.getUrlMsg(uri,2);
        Intent intent  = new Intent();
        LoginUserMsgApplication application = LoginUserMsgApplication.getInstance();
        switch (PreferencesUtils.getLoginFlag(this)) {
            case 0:
                intent.setClass(this, StartActivity.class);
                break;
            case 1:
                intent.setClass(this, MainActivity.class);
                break;
            default:
                break;
        }
        application.setResCode(resCode);
        application.setResTypeL1(resTypeL1);
        application.setScanResult(uri);
        application.setLoadOtherRes(true);
        startActivity(intent);
        finish();
    }
}
