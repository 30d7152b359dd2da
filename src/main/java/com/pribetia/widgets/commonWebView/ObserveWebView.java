package com.pribetia.widgets.commonWebView;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

/**
 * A WebView that reports when its page is scrolled to the bottom or back to the top.
 */
public class ObserveWebView extends WebView {

    public interface OnScrollToBottomListener {
        void onScrollToBottom();

        void onScrollToTop();
    }

    private OnScrollToBottomListener scrollToBottomListener;

    public ObserveWebView(Context context) {
        super(context);
    }

    public ObserveWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollToBottomListener(OnScrollToBottomListener listener) {
        this.scrollToBottomListener = listener;
    }

    /** Calls the page's JavaScript function with the content as its one string argument. */
    public void setContent(String functionName, String content) {
        loadUrl("javascript:" + functionName + "(" + JSONObject.quote(content) + ")");
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollToBottomListener == null || t == oldt) {
            return;
        }
        if (t > oldt && t + getHeight() >= getContentHeight() * getScale()) {
            scrollToBottomListener.onScrollToBottom();
        } else if (t == 0) {
            scrollToBottomListener.onScrollToTop();
        }
    }

    /**
     * Opens the links to local pages or to the page's own host in the same view, and other links
     * outside the app.
     */
    public static class BZTWebViewClient extends WebViewClient {

        public BZTWebViewClient(WebView webView, Context context) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            String current = view.getUrl() == null ? null : Uri.parse(view.getUrl()).getHost();
            if ("file".equals(uri.getScheme()) || uri.getHost() != null && uri.getHost().equalsIgnoreCase(current)) {
                view.loadUrl(url);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // no app can open this link
                }
            }
            return true;
        }
    }

    /** Lets the page show its JavaScript dialogs, which a WebView shows only with a chrome client. */
    public static class BZTWebChromeClient extends WebChromeClient {

        public BZTWebChromeClient(WebView webView, Context context) {
        }
    }
}
