/*
 * Shows a course document page in a WebView with a title bar, an ask-question button and a comment
 * input bar, and lets the page's script drive this screen through the JsInteraction bridge.
 * onCreate reads the intent extras, then initView loads the page and registers the bridge, then
 * initEvent wires the clicks. The fields url, titleName, webFunctionName and maxInputLength are
 * written both by native code and by bridge calls; showInput stores the function name and limit
 * that commitContent later uses. Back presses either finish or call the page's own goBack,
 * depending on whether url contains "/player/".
 */
package com.pribetia.xtyk.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.widgets.commonWebView.WebViewUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.m_question.view.AskQuestionActivity;
import com.pribetia.xtyk.m_question.view.OutSideLinkActivity;
import com.pribetia.xtyk.widget.InputView;

import org.json.JSONObject;

public class CourseDocDetailActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.course_doc_back)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.m_input_view)
    InputView mInputView;
    @BindView(R.id.ll_course_ask_question)
    LinearLayout llAskQuestion;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * on the UI thread; bridge methods use it to touch views.
     */
    private Handler mHandler = new Handler();
    private String url;
    private String titleName;
    private int type;
    private WebViewUtils mWebViewUtil;
    /**
     * Script function named by the last showInput call; commitContent calls it with the typed
     * text, and it stays null until the page calls showInput.
     */
    private String webFunctionName;
    /**
     * Word limit from the last showInput call, applied to the input bar just before it is shown.
     */
    private int maxInputLength;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_doc_detail);
        ButterKnife.bind(this);
        // Order matters: initView reads url, so the extras must be read first.
        getDataFromIntent();
        initView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView; nothing may call into webView after this point.
        webView.destroy();
    }

    public void getDataFromIntent() {
        // getExtras() returns null for an intent started without extras, which makes this line
        // throw; "url" is needed too, since initView calls url.contains on it.
        type = getIntent().getExtras().getInt("type");
        url = getIntent().getExtras().getString("url");
        titleName = getIntent().getExtras().getString("title");
    }

    private void initView() {
        // A url containing "/player/" hides the ask-question button; the same test decides the
        // back behaviour in onBackClicked.
        if (url.contains("/player/")) {
            llAskQuestion.setVisibility(View.GONE);
        }
        mWebViewUtil = new WebViewUtils(this);
        mWebViewUtil.initWebView(webView);
        // The bridge object is handed to WebViewUtils before loadUrl runs.
        mWebViewUtil.addJsMethodObject(new JsInteraction());
        title.setText(titleName);
        webView.loadUrl(url);
        // On each keyboard show or hide the page's resize4SoftKeyboard gets the visibility and
        // height, e.g. javascript:resize4SoftKeyboard(true,600); posting through mHandler keeps
        // the loadUrl on the UI thread.
        mKeyboardListener = new OnSoftKeyboardStateChangedListener() {
            @Override
            public void OnSoftKeyboardStateChanged(final boolean isKeyBoardShow, final int keyboardHeight) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:resize4SoftKeyboard("
                                + isKeyBoardShow + "," + keyboardHeight
                                + ")");
                    }
                });
            }
        };
        addSoftKeyboardChangedListener(mKeyboardListener);

    }

    private void initEvent() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked();
            }
        });
        llAskQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                askQuestion();
            }
        });
        mInputView.setCallBack(new InputView.OnInputCallBack() {
            @Override
            public void onInput(String content) {
                // Sends the input view's current text, not the content argument, to the function
                // named by the last showInput call.
                commitContent(webFunctionName, mInputView.getInput());
            }

            @Override
            public void onDismiss() {
            }
        });

    }

    private void onBackClicked() {

        // Player pages close the screen; other pages are asked to go back through their own goBack
        // script function, and the page can in turn call the bridge goBack to finish.
        if (url.contains("/player/")) {
            finish();
        } else {
            webViewGoBack();
        }
    }

    private void askQuestion() {
        // evaluateJavascript hands back the return value JSON-encoded, so a string result arrives
        // quoted; that raw string goes as is to AskQuestionActivity.
        webView.evaluateJavascript("page.returnQuestionInfo()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(final String value) {
                // webView.post runs the activity start on the UI thread.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("返回结果", "run: " + value);
                        AskQuestionActivity.start(CourseDocDetailActivity.this, value, "20", false);
                    }
                });
            }
        });
    }

    private void commitContent(String functionName, String content) {
        // Quote the text as a JS string literal so that quotes or line breaks in it cannot break out of the call
        webView.loadUrl("javascript:" + functionName + "(" + JSONObject.quote(content) + ")");
        // Clearing and hiding after each send means the next showInput opens an empty bar.
        mInputView.clearContent();
        mInputView.setInputVisible(View.GONE);
    }

    private void showInputBar() {

        mInputView.setContentMaxEms(maxInputLength);
        mInputView.setInputVisible(View.VISIBLE);
    }

    private void goBack() {
        finish();
    }

    private void webViewGoBack() {
        webView.loadUrl("javascript:goBack()");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key takes the same path as the on-screen back button; returning true
        // consumes it so the default finish does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackClicked();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public class JsInteraction {
        /*跳转页面 type 3 视屏 4 文档 8视屏做业 9 文档作业*/
        @JavascriptInterface
        public void toggleActivity(final int type, final String url, final String title) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Bundle extras = new Bundle();
                    // Types 3, 8 and 9 open another screen and close this one; type 4 reloads in
                    // place; any other type does nothing.
                    switch (type) {
                        case 3://视频
                            extras.putString("url", url);
                            extras.putInt("type", type);
                            extras.putString("title", title);
                            Intent intent = new Intent(CourseDocDetailActivity.this, CourseVideoDetailActivity.class);
                            intent.putExtras(extras);
                            startActivity(intent);
                            finish();
                            break;
                        case 4://文档
                            // Updating the outer url keeps the "/player/" checks in onBackClicked
                            // in line with the newly loaded page.
                            CourseDocDetailActivity.this.url = url;
                            titleName = title;
                            if (url.contains("/player/")) {
                                llAskQuestion.setVisibility(View.GONE);
                            }
                            CourseDocDetailActivity.this.title.setText(title);
                            webView.loadUrl(url);
                            break;
                        case 8:
                        case 9:
                            extras.putString("url", url);
                            extras.putInt("type", type);
                            extras.putString("title", title);
                            Intent intents = new Intent(CourseDocDetailActivity.this, CourseHomeworkDetailActivity.class);
                            intents.putExtras(extras);
                            startActivity(intents);
                            finish();
                            break;
                    }
                }
            });
        }

        @JavascriptInterface
        public void updateTitle(final String titleText) {
            // JS bridge calls arrive off the UI thread
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    title.setText(titleText);
                }
            });
        }

        //显示评论框 page.showInput(functionName, maxWords);
        @JavascriptInterface
        public void showInput(final String functionName, final int maxWords) {
            // Stored on the calling thread before the bar is shown, so a later onInput sends to
            // this function.
            webFunctionName = functionName;
            maxInputLength = maxWords;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showInputBar();
                }
            });

        }

        // 设置标题 page.setTitle(title);
        @JavascriptInterface
        public void setTitle(final String title) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A null or empty title keeps the current text, unlike updateTitle, which sets
                    // any value.
                    if (title != null && !"".equals(title)) {
                        CourseDocDetailActivity.this.title.setText(title);
                    }
                }
            });
        }

        // 返回 page.goBack();
        @JavascriptInterface
        public void goBack() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Qualified call to the activity's goBack, which finishes it; an unqualified
                    // goBack() here would resolve to this bridge method itself.
                    CourseDocDetailActivity.this.goBack();
                }
            });
        }

        @JavascriptInterface
        public void openOutsideLink(String url, String titles) {
            OutSideLinkActivity.startActivity((Activity) mContext, url, titles);
        }

        //显示输入法 page.showKeyboard();
        @JavascriptInterface
        public void showKeyboard() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(webView, InputMethodManager.SHOW_FORCED);//强制显示键盘
                }
            });
        }

        //提问 page.askNewQuestion(resource);
        @JavascriptInterface
        public void askNewQuestion(final String resource) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Same screen as askQuestion, but the page passes the resource directly
                    // instead of being queried for it.
                    AskQuestionActivity.start(CourseDocDetailActivity.this, resource, "20", false);
                }
            });

        }

        //举报 page.toReport(reportType, targetId, title, resource);

        @JavascriptInterface
        public void toReport(String reportType, String targetId, String title, String resource) {

            ReportActivity.start(mContext, reportType, targetId, title, resource);
        }
    }
}
