/*
 * Shows a course page in an ObserveWebView and, four seconds after each page finishes loading,
 * starts every video element on it if the activity is still in the foreground. onPause pauses
 * video through the page's _pauseVideo and clears mCanPlay, which the delayed task checks;
 * onResume sets it again. Back goes to the page's own goBack unless the URL contains /player/,
 * where it finishes the activity. Questions open in AskQuestionActivity either from the native
 * button, which first asks the page for its question info, or from the page through the bridge.
 */
package com.pribetia.xtyk.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.widgets.commonWebView.WebViewUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.m_question.view.AskQuestionActivity;

import java.util.Timer;
import java.util.TimerTask;

public class CoursePPTDetailActivity extends BaseActivity {
    @BindView(R.id.webview)
    ObserveWebView mWebView;

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.title)
    TextView tvTitle;

    @BindView(R.id.ll_course_ask_question)
    LinearLayout rlAskQuestion;

    /**
     * Delay in milliseconds between onPageFinished and the autoplay attempt.
     */
    public static final int PLAY_VIDEO_DELAY = 4000;

    private String url;
    private String title;
    private int type;

    private WebViewUtils mWebUtils;
    private Handler mHandler = new Handler();

    /**
     * True only between onResume and onPause.
     */
    private boolean mCanPlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_pttdetail);
        ButterKnife.bind(this);
        type = getIntent().getExtras().getInt("type");
        url = getIntent().getExtras().getString("url");
        title = getIntent().getExtras().getString("title");
        initView();
        initEvent();
    }

    @Override
    protected void onPause() {
        super.onPause();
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
        // The WebView is destroyed along with the activity so its page and media stop.
        mWebView.destroy();
    }

    private void initView() {
        // Player URLs hide the native ask-question button.
        if(url.contains("/player/")){
            rlAskQuestion.setVisibility(View.GONE);
        }
        mWebUtils = new WebViewUtils(this);
        mWebUtils.initWebView(mWebView);
        mWebUtils.addJsMethodObject(new JsInteraction());
        tvTitle.setText(title);
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView webView, String s) {
                // A fresh one-shot Timer per finished page; cancelling it inside run ends its
                // thread after the single task.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        // 解决网络差，加载过慢的情况，用户选择离开时，视频会播放出声音
                        if (mCanPlay){
                            // The Timer runs on its own thread, so the WebView call is posted to
                            // the main-thread handler.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mWebView.loadUrl("javascript:(function() { " +
                                            "var videos = document.getElementsByTagName('video'); " +
                                            "for(var i=0;i<videos.length;i++){" +
                                            "videos[i].play();}" +
                                            "})()");
                                }
                            });
                        }
                    }
                }, PLAY_VIDEO_DELAY);
            }
        });
        mWebView.loadUrl(url);
    }


    private void initEvent() {
        rlAskQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                askQuestion();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClicked();
            }
        });
    }

    private void onBackClicked(){
        // Player URLs leave directly; any other URL asks the page to step back.
        if(url.contains("/player/")){
            finish();
        }else{
            webViewGoBack();
        }
    }

    private void askQuestion() {
        // The page's returnQuestionInfo result arrives as a JSON-encoded string and is passed
        // unchanged as the question resource.
        mWebView.evaluateJavascript("page.returnQuestionInfo()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(final String value) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("返回结果", "run: " + value);
                        AskQuestionActivity.start(CoursePPTDetailActivity.this, value, "20", false);
                    }
                });

            }
        });

    }



    public class JsInteraction{
        @JavascriptInterface
        public void askNewQuestion(final String resource) {
            CoursePPTDetailActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AskQuestionActivity.start(CoursePPTDetailActivity.this, resource, "20", false);
                }
            });

        }

        @JavascriptInterface
        public void toReport(String reportType, String reportId, String reportTitle, String reportUrl) {
            ReportActivity.start(mContext, reportType, reportId, reportTitle, reportUrl);
        }
    }

    private void goBack() {
        finish();
    }

    private void webViewGoBack(){
        mWebView.loadUrl("javascript:goBack()");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through onBackClicked before the default key handling continues.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackClicked();
        }
        return super.onKeyDown(keyCode, event);
    }

}
