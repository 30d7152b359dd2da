/*
 * Shows a resource detail page by loading the URL passed under the "url" extra into a WebView,
 * after the shared WebView setup. The back button finishes the activity, and onDestroy destroys
 * the WebView.
 */
package com.pribetia.xtyk.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.widgets.commonWebView.WebViewUtils;
import com.pribetia.xtyk.R;

/**
 * description ：资源详情页面
 */
public class ResourceInfoActivity extends BaseActivity {
    private RelativeLayout mRlBackBtn;
    private ObserveWebView mInfoWebView;
    private String mUrl;
    private WebViewUtils mWebUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_info);
        getUrlFromIntent();
        initView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mInfoWebView.destroy();
    }

    private void initEvent() {
        //返回
        mRlBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void getUrlFromIntent() {
        Bundle bundle = getIntent().getExtras();
        // A missing "url" extra yields "", while an Intent with no extras makes getExtras() null,
        // and this call would then throw.
        mUrl = bundle.getString("url", "");
    }

    private void initView() {
        mRlBackBtn = (RelativeLayout) findViewById(R.id.rl_res_info_back);
        mInfoWebView = (ObserveWebView) findViewById(R.id.wv_res_info);
        mWebUtils = new WebViewUtils(ResourceInfoActivity.this);
        // Setup is applied before loadUrl so the first load already uses it.
        mWebUtils.initWebView(mInfoWebView);
        mInfoWebView.loadUrl(mUrl);
    }
}
