/*
 * Shows a course web page in a WebView and links it to native screens. onCreate reads the "type"
 * and "url" extras. initView then sets up the WebView, registers JsInteraction as the page's
 * JavaScript bridge, shows a spinner until the page finishes loading and forwards keyboard changes
 * to the page. The page calls JsInteraction to enter or leave full screen, open links, ask
 * questions, report or show a native input bar, and the native side answers by loading
 * "javascript:" URLs. The mIsFullScreen flag is set only by those callbacks and decides whether
 * back leaves the screen or asks the page to leave full screen.
 */
package com.pribetia.xtyk.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.widgets.commonWebView.WebViewUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.m_question.view.AskQuestionActivity;
import com.pribetia.xtyk.m_question.view.OutSideLinkActivity;
import com.pribetia.xtyk.widget.InputView;
import com.pribetia.xtyk.widget.LVCircularJump;

import org.json.JSONObject;

public class CourseVideoDetail2Activity extends BaseActivity {

    public static final int PLAY_VIDEO_DELAY = 4000;

    @BindView(R.id.webview)
    ObserveWebView mWebView;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.lv_circular_jump)
    LVCircularJump loadingView;
    @BindView(R.id.m_input_view)
    InputView mInputView;

    private WebViewUtils mWebUtils;

    private int type;
    private String url;

    private Handler mHandler = new Handler();

    private boolean mIsFullScreen;
    private boolean mCanPlay;

    private String webFunctionName;
    private int maxInputLength;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_video_detail_2);
        // Binding must follow setContentView, because the binder looks the views up in the
        // window's decor view.
        ButterKnife.bind(this);

        // Both extras are read through getExtras(), so the starting intent must carry a bundle,
        // and initView loads "url" exactly as given.
        type = getIntent().getExtras().getInt("type");
        url = getIntent().getExtras().getString("url");

        initView();
        initEvent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Tells the page to pause its video each time the activity leaves the foreground.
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
        mWebView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In full screen, back only asks the page to toggle full screen and consumes the key;
        // mIsFullScreen changes later, when the page calls fullScreen(false).
        if (keyCode == KeyEvent.KEYCODE_BACK && mIsFullScreen) {
            mWebView.loadUrl("javascript:_videoFullScreenChange()");
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Outside full screen the activity finishes, and the key still goes on to the default
            // handling below.
            goBack();
        }

        return super.onKeyDown(keyCode, event);
    }


    private void initView() {
        mWebUtils = new WebViewUtils(this);
        mWebUtils.initWebView(mWebView);
        // Page scripts can now call the JsInteraction methods; these run on a WebView thread, so
        // the ones that touch views hand their work to the UI thread.
        mWebUtils.addJsMethodObject(new JsInteraction());
        startLoading();
        mWebView.setWebViewClient(new ObserveWebView.BZTWebViewClient(mWebView, mContext) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the spinner that startLoading showed just before the load.
                stopLoading();
            }
        });
        mWebView.loadUrl(url);

        //监听键盘弹出
        mKeyboardListener = new OnSoftKeyboardStateChangedListener() {
            @Override
            public void OnSoftKeyboardStateChanged(final boolean isKeyBoardShow, final int keyboardHeight) {
                // Posting keeps the WebView call on the main thread, where mHandler was created
                // with the activity; for example, a keyboard opening with height 600 sends
                // "javascript:resize4SoftKeyboard(true,600)".
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:resize4SoftKeyboard(" + isKeyBoardShow + "," + keyboardHeight + ")");
                    }
                });
            }
        };
        addSoftKeyboardChangedListener(mKeyboardListener);
    }

    private void initEvent() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen back arrow follows the same full-screen rule as the hardware back
                // key.
                if (mIsFullScreen) {
                    mWebView.loadUrl("javascript:_videoFullScreenChange()");
                } else {
                    goBack();
                }
            }
        });

        mInputView.setCallBack(new InputView.OnInputCallBack() {
            @Override
            public void onInput(String content) {
                // Submits to the page function named in the latest showInput call; the text is
                // read again from the view, not taken from the callback argument.
                commitContent(webFunctionName, mInputView.getInput());
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    private void askQuestion() {
        // The script's result arrives as JSON-encoded text and is passed straight on as the
        // question resource.
        mWebView.evaluateJavascript("page.returnQuestionInfo()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("返回结果", "run: " + value);
                        AskQuestionActivity.start(CourseVideoDetail2Activity.this, value, "20",false);
                    }
                });
            }
        });
    }

    private void startLoading() {
        loadingView.startAnim();
        loadingView.setVisibility(View.VISIBLE);
    }

    private void stopLoading() {
        loadingView.stopAnim();
        loadingView.setVisibility(View.GONE);
    }

    public class JsInteraction {

        @JavascriptInterface
        public void openOutsideLink(String url, String text) {
            OutSideLinkActivity.startActivity((Activity) mContext, url, text);
        }

        @JavascriptInterface
        public void showKeyboard() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Flag 2 is the platform's InputMethodManager.SHOW_FORCED value.
                    imm.showSoftInput(mWebView, 2);
                }
            });
        }

        @JavascriptInterface
        public void fullScreen(boolean isEnter) {
            // Both branches post to mHandler so that the orientation request and the flag update
            // happen on the main thread, where the back handlers read the flag.
            if (isEnter) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        mIsFullScreen = true;
                    }
                });
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        mIsFullScreen = false;
                    }
                });
            }
        }

        @JavascriptInterface
        public void askNewQuestion(String resource) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AskQuestionActivity.start(CourseVideoDetail2Activity.this, resource, "20",false);
                }
            });
        }

        @JavascriptInterface
        public void showInput(String functionName, int maxLength) {
            // Stored before the bar appears, so commitContent later calls this page function and
            // showInputBar passes maxLength to the input view.
            webFunctionName = functionName;
            maxInputLength = maxLength;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showInputBar();
                }
            });
        }

        @JavascriptInterface
        public void toReport(String courseId, String questionId, String chapid, String chapcode) {
            ReportActivity.start(mContext,courseId,questionId,chapid,chapcode);
        }

    }

    /**
     * For function "reply" and the input He said "hi", this loads javascript:reply("He said
     * \"hi\"") and then empties and hides the bar.
     */
    private void commitContent(String fuction, String content) {
        // the input is passed as a quoted JS string literal so it cannot break out of the call
        mWebView.loadUrl("javascript:" + fuction + "(" + JSONObject.quote(content) + ")");
        mInputView.clearContent();
        mInputView.setInputVisible(View.GONE);
    }


    private void showInputBar() {
        // maxInputLength comes from the latest showInput call and is 0 before any call.
        mInputView.setContentMaxEms(maxInputLength);
        mInputView.setInputVisible(View.VISIBLE);
    }

    private void goBack() {
        // Only closes the screen; the WebView itself is destroyed in onDestroy.
        finish();
    }
}
