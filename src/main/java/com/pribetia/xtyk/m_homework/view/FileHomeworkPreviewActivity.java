/*
 * Shows a homework page in a WebView and lets the page and the native screen call each other.
 * Callers open it through startActivity with a URL, title, test publish id and a flag. onCreate
 * binds the views, reads those extras, loads the URL and wires up the comment input. The page
 * calls JsInteraction to open an image viewer or a report screen, or to ask for the comment bar. A
 * submitted comment goes back into the page through page.submitComment. Pausing the activity calls
 * the page's _pauseVideo function, and destroying it destroys the WebView.
 */
package com.pribetia.xtyk.m_homework.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.widgets.commonWebView.WebViewUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.common.StringUtils;
import com.pribetia.xtyk.m_question.view.BannerActivity;
import com.pribetia.xtyk.view.activity.BaseActivity;
import com.pribetia.xtyk.view.activity.ReportActivity;
import com.pribetia.xtyk.widget.InputView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileHomeworkPreviewActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_file_homework_preview_title)
    TextView tvTitle;
    @BindView(R.id.wv_file_homework_preview)
    ObserveWebView wvPreview;
    @BindView(R.id.tv_file_homework_check_classmate)
    TextView tvCheckClassmate;
    @BindView(R.id.m_input_view)
    InputView mInputView;

    //跳转参数，H5链接
    public static final String WEB_VIEW_URL = "web_view_url";
    //跳转参数，webview标题
    public static final String WEB_VIEW_TITLE = "web_view_title";
    //跳转参数，考试ID
    public static final String TEST_PUBLISH_ID = "test_publish_id";
    //跳转参数，是否显示查看同学提交按钮
    public static final String HAS_MORE = "has_more";

    private String title;
    private String url;
    private int testPublishId;
    private boolean hasMore;
    private WebViewUtils mWebViewUtil;

    /**
     * Set when any page load in the WebView finishes; this class never resets it to false.
     */
    private boolean isWebViewFinished;


    /**
     * Created on the main thread in onCreate before initEvent, so runnables posted by the keyboard
     * listener run on the main thread.
     */
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_homework_preview);
        // Views are bound first, and the arguments are read before initView because initView uses
        // title, url and hasMore.
        ButterKnife.bind(this);
        mHandler = new Handler();
        resolveArgumentsFromIntent();
        initView();
        initEvent();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs the page's _pauseVideo function on every pause, whether or not the page has
        // finished loading.
        wvPreview.loadUrl("javascript:_pauseVideo()");
    }

    private void resolveArgumentsFromIntent() {
        Intent intent = getIntent();
        // With no intent or no extras, the fields keep Java defaults: url and title null,
        // testPublishId 0, hasMore false. When extras exist, a missing key gives an empty string,
        // -1 or false.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                url = bundle.containsKey(WEB_VIEW_URL) ? bundle.getString(WEB_VIEW_URL, "") : "";
                title = bundle.containsKey(WEB_VIEW_TITLE) ? bundle.getString(WEB_VIEW_TITLE, "") : "";
                testPublishId = bundle.containsKey(TEST_PUBLISH_ID) ? bundle.getInt(TEST_PUBLISH_ID, -1) : -1;
                hasMore = bundle.containsKey(HAS_MORE) && bundle.getBoolean(HAS_MORE, false);
            }
        }
    }

    private void initView() {
        if (!TextUtils.isEmpty(title))
            tvTitle.setText(title);
        if (hasMore)
            tvCheckClassmate.setVisibility(View.VISIBLE);
        mWebViewUtil = new WebViewUtils(FileHomeworkPreviewActivity.this);
        mWebViewUtil.initWebView(wvPreview);
        // The bridge object is added before loadUrl, so the page being loaded can reach it.
        mWebViewUtil.addJsMethodObject(new JsInteraction());
        wvPreview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                isWebViewFinished = true;
            }
        });
        wvPreview.loadUrl(url);
    }

    private void initEvent() {
        mInputView.setCallBack(new InputView.OnInputCallBack() {
            @Override
            public void onInput(final String content) {
                commitContent("", content);
            }

            @Override
            public void onDismiss() {

            }
        });
        mKeyboardListener = new OnSoftKeyboardStateChangedListener() {
            @Override
            public void OnSoftKeyboardStateChanged(final boolean isKeyBoardShow, int keyboardHeight) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        };
        addSoftKeyboardChangedListener(mKeyboardListener);

    }

    private void showInputBar() {
        // Passes 200, the same limit that commitContent enforces.
        mInputView.setContentMaxEms(200);
        mInputView.setInputVisible(View.VISIBLE);
    }

    private void commitContent(String contentBody, String content) {
        // Blank input after trimming shows a toast asking for content; otherwise input over 200
        // characters shows a toast about the 200-character limit. Length is checked before
        // trimming, so 198 letters plus three trailing spaces (201) are rejected.
        if (content.trim().equals("")) {
            shortToast("请输入内容");
            return;
        }
        if (content.length() > 200) {
            shortToast("最多输入200字");
            return;
        }
        if (!TextUtils.isEmpty(content)) {
            // quote the text as a JS string literal so quotes in the input cannot break out
            wvPreview.evaluateJavascript("page.submitComment(" + JSONObject.quote(content.trim()) + ")", null);
            // The bar is cleared and hidden only after the comment has been handed to the page.
            mInputView.clearContent();
            mInputView.setInputVisible(View.GONE);
        }

    }

    @OnClick({R.id.iv_back, R.id.tv_file_homework_check_classmate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_file_homework_check_classmate:
                // testPublishId is -1 here when the bundle existed but had no such key.
                FileHomeworkSubmitListActivity.start(FileHomeworkPreviewActivity.this, testPublishId);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wvPreview.destroy();
    }

    /**
     * hasMore decides whether the check classmate button is shown; testPublicId is stored under
     * TEST_PUBLISH_ID.
     */
    public static void startActivity(Activity activity, String url, String title, int testPublicId, boolean hasMore) {
        Intent intent = new Intent(activity, FileHomeworkPreviewActivity.class);
        intent.putExtra(WEB_VIEW_URL, url);
        intent.putExtra(WEB_VIEW_TITLE, title);
        intent.putExtra(TEST_PUBLISH_ID, testPublicId);
        intent.putExtra(HAS_MORE, hasMore);
        activity.startActivity(intent);
    }

    public class JsInteraction {
        @JavascriptInterface
        public void openImg(String content) {
            ArrayList<String> imgList = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(content);
                int index = jsonObject.getInt("index");
                int shownIndex = index;
                JSONArray jsonArray = jsonObject.getJSONArray("imgList");
                if (null != jsonArray) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String imgUrl = obj.getString("url");
                        if (StringUtils.isNotEmpty(imgUrl)) {
                            imgList.add(imgUrl);
                        } else if (i < index) {
                            shownIndex--;
                        }
                    }
                    BannerActivity.start(FileHomeworkPreviewActivity.this, imgList, shownIndex);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void toReport(String type, String typeId, String userId, String userName) {
            ReportActivity.start(FileHomeworkPreviewActivity.this, type, typeId, userId, userName);
        }

        @JavascriptInterface
        public void comment() {
            // The switch to the main thread is needed because the bridge call arrives off it and
            // showInputBar touches views. The 50 ms delay then shows the bar after the current
            // main-thread work.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showInputBar();
                        }
                    },50);
                }
            });
        }
    }
}
