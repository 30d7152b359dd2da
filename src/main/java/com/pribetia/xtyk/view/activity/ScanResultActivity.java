/*
 * Shows the page for a scanned URL in a WebView. The URL comes from the EXTRAS_KEY_SCAN_URL extra
 * and is loaded after the shared WebView setup. The hardware back key and the on-screen back
 * button each destroy the WebView before leaving.
 */
package com.pribetia.xtyk.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.pribetia.widgets.commonWebView.WebViewUtils;
import com.pribetia.xtyk.R;

/**
 * description ：扫描结果之后的activity
 */
public class ScanResultActivity extends BaseActivity {
    public final static String EXTRAS_KEY_SCAN_URL = "scan_url";

    private WebView mWebView;
    private ImageView mBackBtn;
    private String mScanUrl;
    private WebViewUtils mWebUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_webview);
        getScanUrlFromIntent();
        initView();
        initEvent();
    }

    private void getScanUrlFromIntent() {
        Bundle bundle = getIntent().getExtras();
        // A missing key gives "", while an Intent with no extras makes getExtras() null, and this
        // call would then throw.
        mScanUrl = bundle.getString(EXTRAS_KEY_SCAN_URL, "");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The WebView is destroyed before the default back handling finishes the activity, and
        // other keys go straight to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mWebView.destroy();
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void initEvent() {
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The WebView is destroyed first, then the activity finishes, since this screen
                // has no onDestroy of its own.
                mWebView.destroy();
                finish();
            }
        });
    }

    private void initView() {
        mWebView = (WebView) findViewById(R.id.wv_scan_result_webview);
        mBackBtn = (ImageView) findViewById(R.id.iv_scan_webview_back);
        mWebUtils = new WebViewUtils(ScanResultActivity.this);
        mWebUtils.initWebView(mWebView);
        mWebView.loadUrl(mScanUrl);
    }
}
