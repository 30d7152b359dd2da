/*
 * Shows an interactive course page in a web view and lets that page close the screen. onCreate
 * inflates the layout and binds the views, then initView sets up the web view, registers the
 * JsInteraction bridge, starts the loading animation and loads the address from the
 * "interactionCourse" extra. When the page finishes loading, the animation stops and the optional
 * "content" extra is handed to the page. A goBack call from the page ends the screen with
 * RESULT_OK.
 */
package com.pribetia.xtyk.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.widgets.commonWebView.WebViewUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.widget.LVCircularJump;

public class InteractionCourseActivity extends BaseActivity {
    @BindView(R.id.wv_dialog)
    ObserveWebView mWebView;
    @BindView(R.id.lv_loading)
    LVCircularJump lvLoading;
    private WebViewUtils mWebUtils;
    private String webViewContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interaction_course);
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        mWebUtils = new WebViewUtils(this);
        mWebUtils.initWebView(mWebView);
        mWebUtils.addJsMethodObject(new JsInteraction());
        Intent intent = getIntent();
        // Read before loading starts so that onPageFinished can use it; a null value means nothing
        // is passed to the page.
        webViewContent = intent.getStringExtra("content");
        startLoading();
        mWebView.loadUrl(getIntent().getStringExtra("interactionCourse"));
        // The client is attached after loadUrl. Only its onPageFinished hides the loading
        // animation, so the animation keeps running until that callback fires.
        mWebView.setWebViewClient(new ObserveWebView.BZTWebViewClient(mWebView, mContext) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                stopLoading();
                if (webViewContent != null){
                    mWebView.setContent("setContent", webViewContent);
                }
            }
        });
    }

    private void startLoading() {
        lvLoading.startAnim();
        lvLoading.setVisibility(View.VISIBLE);
    }


    private void stopLoading() {
        lvLoading.stopAnim();
        lvLoading.setVisibility(View.GONE);
    }

    public class JsInteraction {

        @JavascriptInterface
        public void goBack(){
            // The page calls this on the bridge's thread; the screen closes on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Back();
                }
            });
        }
    }

    private void Back() {
        this.setResult(RESULT_OK);
        this.finish();
        mWebView.destroy();
    }
}
