/*
 * Displays one cloud item in an ObserveWebView, using the url and type extras put there by
 * CloudActivity's goForward. A loading animation runs from onCreate until the page first finishes.
 * Types "3" and "10" force landscape. While mIsFullScreen is true, the back button and back key
 * ask the page to leave full screen through _videoFullScreenChange instead of closing. onPause
 * asks the page to pause its video.
 */
package com.pribetia.xtyk.view.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.widgets.commonWebView.WebViewUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.widget.LVCircularJump;

/**
 * 思维云盘视频页面
 */

public class CloudDetailActivity extends BaseActivity {

    @BindView(R.id.wv_cloud_detail)
    ObserveWebView mWebView;
    private WebViewUtils mWebViewUtil;

    @BindView(R.id.lv_loading)
    LVCircularJump lvLoadingJump;
    @BindView(R.id.iv_video_back)
    ImageView ivBack;

    /**
     * Fields url and type are filled by getIntentFrom before initView reads url.
     */
    private boolean isLandScape = false;
    private String url = null;
    private String type = null;
    private Handler mHandler = new Handler();

    private boolean mIsFullScreen;
    private boolean mCanPlay;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_detail);
        ButterKnife.bind(this);
        // Started before any loading begins; the client's onPageFinished stops it.
        startLoadingView();
        // Must run before initView, which loads the url read here.
        getIntentFrom();
        initView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    private void initView() {
        mWebViewUtil = new WebViewUtils(this);
        mWebViewUtil.initWebView(mWebView);
        mWebViewUtil.addJsMethodObject(new JsInteraction());

        // Calls super so ObserveWebView's client logic still runs, then hides the loading
        // animation.
        mWebView.setWebViewClient(new ObserveWebView.BZTWebViewClient(mWebView,mContext){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                stopLoadingView();
            }
        });
        mWebView.loadUrl(url);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mIsFullScreen) {
                    mWebView.loadUrl("javascript:_videoFullScreenChange()");
                }else {
                    finish();
                }
            }
        });

    }

    private void getIntentFrom() {
        Bundle bundle = getIntent().getExtras();
        url = bundle.getString("url");
        type = bundle.getString("type");
        // For example, type "3" or "10" locks landscape, while "1" keeps the default orientation.
        if (type.equals("3") || type.equals("10")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * 停止加载圆圈动画
     */
    public void stopLoadingView() {
        lvLoadingJump.stopAnim();
        lvLoadingJump.setVisibility(View.GONE);

    }

    /**
     * 启动加载圆圈动画
     */
    public void startLoadingView() {
        lvLoadingJump.startAnim();
        lvLoadingJump.setVisibility(View.VISIBLE);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only in full screen; otherwise normal back handling finishes the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mIsFullScreen) {
            mWebView.loadUrl("javascript:_videoFullScreenChange()");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, so video stops whenever the screen leaves the foreground.
        mWebView.loadUrl("javascript:_pauseVideo()");
        mCanPlay = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCanPlay = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView after the activity's own teardown.
        mWebView.destroy();
    }

    /**
     * Registered with the page but exposes no methods to it.
     */
    public class JsInteraction {


    }
}
