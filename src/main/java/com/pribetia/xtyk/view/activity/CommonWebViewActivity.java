/*
 * Loads a URL from intent extras in an ObserveWebView and shows a title above it. The header
 * starts with the optional title extra and is replaced by each non-null page title that
 * WebChromeClient reports. Callers use one of the two startActivity overloads. onDestroy destroys
 * the WebView and then calls System.exit(0), which ends the whole app process.
 */
package com.pribetia.xtyk.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.widgets.commonWebView.WebViewUtils;
import com.pribetia.xtyk.R;

/**
 * 通用Webview界面
 */

public class CommonWebViewActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_common_webView_title)
    TextView tvCommonWebViewTitle;
    @BindView(R.id.wv_common)
    ObserveWebView wvCommon;

    private String url;
    private String title;
    private WebViewUtils mWebUtils;

    public static final String COMMON_WEB_VIEW_URL = "common_web_view_url";
    public static final String COMMON_WEB_VIEW_TITLE = "common_web_view_title";

    /**
     * Sets both extras, so the header shows the given title until the page reports its own.
     */
    public static void startActivity(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, CommonWebViewActivity.class);
        intent.putExtra(COMMON_WEB_VIEW_URL, url);
        intent.putExtra(COMMON_WEB_VIEW_TITLE, title);
        activity.startActivity(intent);
    }

    /**
     * Leaves out the title extra, so the header starts empty and waits for the page title.
     */
    public static void startActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, CommonWebViewActivity.class);
        intent.putExtra(COMMON_WEB_VIEW_URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web_view);
        ButterKnife.bind(this);
        initView();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wvCommon.destroy();
        // Terminates the process, not just this screen, so any other activities and in-memory
        // state end with it.
        System.exit(0);
    }

    private void initView() {
        mWebUtils = new WebViewUtils(mContext);
        mWebUtils.initWebView(wvCommon);
        url = getIntent().getStringExtra(COMMON_WEB_VIEW_URL);
        title = getIntent().getStringExtra(COMMON_WEB_VIEW_TITLE);
        if (!TextUtils.isEmpty(title)) {
            tvCommonWebViewTitle.setText(title);
        }
        // A null title (no extra) renders as empty text in the TextView.
        tvCommonWebViewTitle.setText(title);
        wvCommon.loadUrl(url);
        // The page title overrides whatever title came from the intent; a null page title leaves
        // the header unchanged.
        wvCommon.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String t) {
                super.onReceivedTitle(view, t);
                if (t != null) {
                    tvCommonWebViewTitle.setText(t);
                }
            }
        });
    }

}
