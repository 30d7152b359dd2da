package com.pribetia.widgets.commonWebView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Sets a WebView up for the app's pages: the local pages under LOCAL_WEB_PAGE_PREFIX (file://)
 * that call the server, and the server's own pages. The page calls the object handed to
 * addJsMethodObject as window.android.
 */
public class WebViewUtils {

    public static final String JS_OBJECT_NAME = "android";

    private final Context context;
    private WebView webView;

    public WebViewUtils(Context context) {
        this.context = context;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView(WebView webView) {
        this.webView = webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new ObserveWebView.BZTWebViewClient(webView, context));
        webView.setWebChromeClient(new ObserveWebView.BZTWebChromeClient(webView, context));
    }

    /** Hands the object's @JavascriptInterface methods to the page; call initWebView first. */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void addJsMethodObject(Object jsObject) {
        webView.addJavascriptInterface(jsObject, JS_OBJECT_NAME);
    }
}
