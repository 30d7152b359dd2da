/*
 * Base screen for resource details shown as a local web page. onCreate reads res_code and
 * res_name, sets the title, prepares the ObserveWebView with WebViewUtils and loads the URL from
 * getPageUrl. Subclasses override only getPageUrl, which builds on mResCode, so that field has to
 * be set before the page loads.
 */
package com.pribetia.xtyk.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.widgets.commonWebView.WebViewUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.application.LoginUserMsgApplication;

/**
 * 试题资源详情（本地网页 testDetail.html）。extras: res_code, res_name, flag_Objective
 */
public class TestDetailActivity extends BaseActivity {
    protected String mResCode;
    protected ObserveWebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_web_detail);
        Bundle bundle = getIntent().getExtras();
        // A missing extras bundle or key both give an empty string, so the URL ends with an empty
        // resCode rather than "null".
        mResCode = bundle == null ? "" : bundle.getString("res_code", "");
        String resName = bundle == null ? "" : bundle.getString("res_name", "");
        ((TextView) findViewById(R.id.tv_title)).setText(resName);
        ((RelativeLayout) findViewById(R.id.rl_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWebView = (ObserveWebView) findViewById(R.id.wv_res_detail);
        new WebViewUtils(this).initWebView(mWebView);
        // getPageUrl is called here, after mResCode is set, which is when any subclass override
        // runs.
        mWebView.loadUrl(getPageUrl());
    }

    protected String getPageUrl() {
        return LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/resource/testDetail.html?_sessionid4pad_="
                + PreferencesUtils.getAccount(this) + "&resTypeL1=30&resCode=" + mResCode;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the web view together with the screen.
        mWebView.destroy();
    }
}
