/*
 * Loads a URL from the launch Intent into a web view and copies each finished page's title into
 * the header. Back presses walk the page history before closing the screen. The web view is
 * destroyed with the activity.
 */
package com.pribetia.askquestions.views.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pribetia.askquestions.R;
import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.widgets.commonWebView.WebViewUtils;
import com.pribetia.xtyk.view.activity.BaseActivity;

/**
 * Shows a web page, titled with the page's title.
 */
public class CommonAgentWebViewActivity extends BaseActivity {
    private static final String EXTRA_URL = "url";
    private ObserveWebView webView;

    /**
     * Puts the URL under the same extra key that onCreate reads, so any other way of opening this
     * screen needs that key too.
     */
    public static void startActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, CommonAgentWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asks_activity_common_web);
        final TextView tvTitle = findViewById(R.id.tv_web_title);
        webView = findViewById(R.id.wv_common);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        new WebViewUtils(this).initWebView(webView);
        // Set after initWebView, so this client replaces any client that call installed; the title
        // is read after each finished load.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                tvTitle.setText(view.getTitle());
            }
        });
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Without a URL the screen shows a short toast and closes, returning before loadUrl is
        // reached.
        if (url == null) {
            shortToast("获取信息失败");
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // webView is assigned before the early return above, so it is set here even when no URL
        // was given.
        webView.destroy();
    }
}
