/*
 * Shows one student's report for a live course as a local web page. start passes the course code
 * and the user code, and initView reads them back. It builds a file URL into the app's files
 * directory, with the stored account as a session parameter and the two codes in the hash route.
 * The page loads in a WebView that is destroyed together with the activity.
 */
package com.pribetia.livecenter.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribetia.livecenter.R;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.livecenter.utils.StatusBarUtil;
import com.pribetia.livecenter.view.activity.base.BaseActivity;
import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.widgets.commonWebView.WebViewUtils;

/**
 * @describe：学生报告详情
 */

public class LiveReportStudentDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    private WebViewUtils mWebUtils;
    private static final String LIVE_COURSE_CODE = "live_course_code";
    private static final String USER_CODE = "user_code";
    private String liveCourseCode;
    private String userCode;
    @BindView(R.id.wv_report_student_detail)
    ObserveWebView mWebView;
    @BindView(R.id.ll_title_bar)
    LinearLayout llTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_live_report_student_detail);
        setStatusBarFontIconDark(true);
        // ButterKnife binds before initView, which uses llTitle and mWebView.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView.destroy();
    }

    //初始化view
    private void initView() {
        //处理状态栏
        StatusBarUtil.setPaddingSmart(this, llTitle);

        // With empty-string defaults, a missing extra puts an empty value into the URL rather than
        // the text null.
        liveCourseCode = "";
        userCode = "";
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle && bundle.containsKey(LIVE_COURSE_CODE)) {
                liveCourseCode = bundle.getString(LIVE_COURSE_CODE, "");
            }
            if (null != bundle && bundle.containsKey(USER_CODE)) {
                userCode = bundle.getString(USER_CODE, "");
            }
        }

        mWebUtils = new WebViewUtils(this);
        mWebUtils.initWebView(mWebView);
        // The query before # goes to the page itself; the part after # is the in-page route with
        // its own parameters. Example: course C1 and user U2 make the URL end with
        // #/live/report?liveCourseCode=C1&userCode=U2.
        String url = "file://" + getFilesDir() + "/www/student/pagesV2/common.html?_sessionid4pad_=" + PreferencesUtils.getAccount(this) +
                "#/live/report?liveCourseCode=" + liveCourseCode + "&userCode=" + userCode;

        //加载本地网页
         mWebView.loadUrl(url);

    }


    //启动LiveReportStudentDetailActivity
    public static void start(Context context, String liveCourseCode, String userCode) {
        Intent i = new Intent(context, LiveReportStudentDetailActivity.class);
        i.putExtra(LIVE_COURSE_CODE, liveCourseCode);
        i.putExtra(USER_CODE, userCode);
        context.startActivity(i);
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only the back icon is wired to this handler, so one case is enough.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
