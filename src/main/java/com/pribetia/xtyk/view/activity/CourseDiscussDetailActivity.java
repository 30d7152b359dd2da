/*
 * Shows one web content page whose URL, type and title come from the launching intent, with a
 * native back button, a title and an input bar the page can call up. The page drives the native
 * side through JsInteraction: it can change the title, force the soft keyboard, replace this
 * screen with a video, document or homework screen, request input or open a report. The activity
 * calls page functions for pausing video on onPause, leaving full screen on back, and delivering
 * committed input. UI work requested by the page is moved to the main thread through mHandler or
 * runOnUiThread.
 */
package com.pribetia.xtyk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.widgets.commonWebView.WebViewUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.widget.InputView;

import org.json.JSONObject;

public class CourseDiscussDetailActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.homework_detail_back)
    RelativeLayout rlBack;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.m_input_view)
    InputView mInputView;

    private int type;
    private String url;
    private String titleName;
    private WebViewUtils mWebViewUtil;

    //js回调
    private String webFunctionName;
    private int maxInputLength;

    /**
     * Created on the main thread, so posted bridge calls run on the UI thread.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the PPT detail layout, which must contain the webView, homework_detail_back, title
        // and m_input_view ids bound below.
        setContentView(R.layout.activity_course_pptdetail);
        ButterKnife.bind(this);

        getDataFromIntent();
        initView();
        initEvent();
    }

    /**
     * True between onResume and onPause.
     */
    private boolean mCanPlay;
    private boolean mIsFullScreen;
    @Override
    protected void onPause() {
        super.onPause();
        // Asks the page to pause its video whenever the activity leaves the foreground.
        webView.loadUrl("javascript:_pauseVideo()");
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
        webView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While full screen, back asks the page to leave full screen and is consumed, so the
        // activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && mIsFullScreen){
            webView.loadUrl("javascript:_videoFullScreenChange()");
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Otherwise back finishes the activity, and default key handling still runs afterward.
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void getDataFromIntent() {
        // The intent must carry extras; CourseDetailActivity's goForward type 5 supplies "url",
        // "type" and "title".
        type = getIntent().getExtras().getInt("type");
        url = getIntent().getExtras().getString("url");
        titleName = getIntent().getExtras().getString("title");
    }

    private void initView() {
        mWebViewUtil = new WebViewUtils(this);
        mWebViewUtil.initWebView(webView);
        mWebViewUtil.addJsMethodObject(new JsInteraction());

        title.setText(titleName);
        webView.loadUrl(url);
    }

    private void initEvent() {

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsFullScreen){
                    webView.loadUrl("javascript:_videoFullScreenChange()");
                } else {
                    // The back button follows the same rule as the back key: leave full screen
                    // first, else close.
                    goBack();
                }
            }
        });

        mInputView.setCallBack(new InputView.OnInputCallBack() {
            @Override
            public void onInput(String input) {
                // Reads the text from the input view rather than the callback argument and sends
                // it to the function the page last named.
                commitContent(webFunctionName,mInputView.getInput());
            }

            @Override
            public void onDismiss() {

            }
        });

    }

    private void commitContent(String functionName, String content) {
        // 输入内容作为转义后的 JS 字符串传入
        webView.loadUrl("javascript:" + functionName + "(" + JSONObject.quote(content) + ")");

        // Clears and hides the bar so the next showInput starts empty.
        mInputView.clearContent();
        mInputView.setInputVisible(View.GONE);
    }

    /**
     * 显示输入框
     */
    private void showInputBar() {
        mInputView.setContentMaxEms(maxInputLength);
        mInputView.setInputVisible(View.VISIBLE);
    }

    private void goBack() {
        finish();
    }

    public class JsInteraction {
        /**
         * 对应js文件中的可直接调用的方法
         */
        @JavascriptInterface
        public void setTitle(final String title) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Runs on the UI thread, since the bridge call arrives on the WebView's
                    // thread.
                    CourseDiscussDetailActivity.this.title.setText(title);
                }
            });
        }

        @JavascriptInterface
        public void showKeyboard() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) CourseDiscussDetailActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The WebView is focused first so the forced soft keyboard targets it.
                    webView.requestFocus();
                    inputManager.showSoftInput(webView,InputMethodManager.SHOW_FORCED);
                }
            });
        }

        @JavascriptInterface
        public void toggleActivity(final int type, final String url, final String title) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = new Bundle();

                    switch (type) {
                        case 3: //视频
                            // The video screen gets only "url" and "type", while the document and
                            // homework screens also get "title".
                            bundle.putString("url", url);
                            bundle.putInt("type",type);
                            Intent intent2 = new Intent(CourseDiscussDetailActivity.this, CourseVideoDetailActivity.class);
                            intent2.putExtras(bundle);
                            startActivity(intent2);
                            webView.destroy();
                            CourseDiscussDetailActivity.this.finish();
                            break;
                        case 4:// 文档
                            bundle.putString("url", url);
                            bundle.putInt("type", type);
                            bundle.putString("title", title);
                            Intent intent3 = new Intent(CourseDiscussDetailActivity.this, CourseDocDetailActivity.class);
                            intent3.putExtras(bundle);
                            startActivity(intent3);
                            webView.destroy();
                            CourseDiscussDetailActivity.this.finish();
                            break;
                        case 8:
                        case 9:/* 作业 */
                            bundle.putString("url", url);
                            bundle.putInt("type", type);
                            bundle.putString("title", title);
                            Intent intent4 = new Intent(CourseDiscussDetailActivity.this, CourseHomeworkDetailActivity.class);
                            intent4.putExtras(bundle);
                            startActivity(intent4);
                            webView.destroy();
                            CourseDiscussDetailActivity.this.finish();
                            break;
                        default:
                            break;
                    }
                }
            });

        }

        /**
         * js 调用输入框
         *
         * @param functionName
         * @param maxLength
         */
        @JavascriptInterface
        public void showInput(String functionName, int maxLength) {
            // Stored on the bridge thread before showInputBar, which reads maxInputLength, is
            // queued on the UI thread.
            webFunctionName = functionName;
            maxInputLength = maxLength;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showInputBar();
                }
            });
        }

        /**
         * 跳转至报告界面
         */
        @JavascriptInterface
        public void toReport(String lessonName,String lessonId,String lessonType,String lessontType4ZT){
            // Passes the lesson details unchanged to the report screen.
            ReportActivity.start(mContext,lessonName,lessonId,lessonType,lessontType4ZT);
        }
    }
}
