/*
 * Opens a study or homework page from a scanned link passed in the SCAN_WITH_LESSON_ID extra.
 * HandleUrlUtils.getUrlMsg(url, 2) supplies a type code, and the link's query string is appended
 * to a local page URL, chosen by that code, after the account session parameter. A link without
 * "?", or any exception while parsing or loading, shows a failure toast and finishes. ButterKnife
 * binds the views in onCreate, so binding must come before initView.
 */
package com.pribetia.xtyk.view.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.widgets.commonWebView.WebViewUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.common.HandleUrlUtils;

/**
 * 扫码跳转学习课程/作业
 *
 */
public class ScanWithLessonIdActivity extends BaseActivity {

    /**
     * Extra key carrying the scanned link text.
     */
    public static final String SCAN_WITH_LESSON_ID = "scan_with_lesson_id";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webView)
    ObserveWebView webView;

    WebViewUtils mWebViewUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_with_lesson_id);
        // Binding fills ivBack, tvTitle and webView, and initView uses webView, so this must run
        // first.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        String url = getIntent().getStringExtra(SCAN_WITH_LESSON_ID);
        mWebViewUtil = new WebViewUtils(this);
        mWebViewUtil.initWebView(webView);
        // Runs outside the try block below, so its exceptions do not reach that handler's toast
        // and finish.
        String type = HandleUrlUtils.getUrlMsg(url, 2);
        try {
            if (url.contains("?")) {
                // Keeps the text between the first and second "?", so ".../x?a=1&b=2" gives
                // "a=1&b=2". A url ending in "?" splits into one element, so index 1 throws and
                // the catch below shows the failure toast.
                String query = url.split("\\?")[1];
                if (query != null) {
                    // 按任务类型打开对应的学习页面，未知类型不加载
                    switch (type) {
                        // Codes map to pages: "10" video, "20" document, "30" homework, "80"
                        // composite video. Type "20" with query "a=1" loads
                        // ".../course/studyDoc.html?_sessionid4pad_=<account>&a=1", and a null
                        // type throws here and is caught below.
                        case "10":
                            webView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX
                                    + "/course/studyVideo.html?_sessionid4pad_="
                                    + PreferencesUtils.getAccount(mContext)
                                    + "&" + query);
                            break;
                        case "20":
                            webView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX
                                    + "/course/studyDoc.html?_sessionid4pad_="
                                    + PreferencesUtils.getAccount(mContext)
                                    + "&" + query);
                            break;
                        case "30":
                            webView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX
                                    + "/homework/doHomework.html?_sessionid4pad_="
                                    + PreferencesUtils.getAccount(mContext)
                                    + "&" + query);
                            break;
                        case "80":
                            webView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX
                                    + "/course/studyCompositeVideo.html?_sessionid4pad_="
                                    + PreferencesUtils.getAccount(mContext)
                                    + "&" + query);
                            break;
                        // Unknown codes leave the WebView blank and keep the activity open without
                        // a toast.
                        default:
                            break;
                    }
                } else {
                    shortToast("获取信息失败");
                    finish();
                }
            } else {
                shortToast("获取信息失败");
                finish();
            }
        } catch (Exception e) {
            // Any exception from the parsing or loading above ends the screen with the same toast
            // as a link without a query.
            e.printStackTrace();
            shortToast("获取信息失败");
            finish();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bound WebView is destroyed once the activity is gone, so it must not be used
        // afterwards.
        webView.destroy();
    }
}
