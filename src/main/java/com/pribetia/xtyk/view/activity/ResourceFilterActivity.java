/*
 * Lets the user pick resource filter conditions on a WebView page and returns the page's selection
 * to the caller as a string. onCreate reads codes and types from the Intent extras. initView then
 * either restores a saved WebView state or builds a local page URL from those extras, choosing the
 * filter or special page by base type and adding a know/text flag by the other type. The submit
 * button asks the page's getSelect() script for its value and finishes with RESULT_OK, putting
 * that value under RESULT_KEY. The back button finishes with RESULT_CANCELED, and the WebView is
 * saved in onSaveInstanceState and destroyed in onDestroy.
 */
package com.pribetia.xtyk.view.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.widgets.commonWebView.WebViewUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.application.LoginUserMsgApplication;

/**
 * description ：资源筛选
 */

public class ResourceFilterActivity extends BaseActivity {

    private static LoginUserMsgApplication mApp = LoginUserMsgApplication.getInstance();

    /**
     * Key under which goBack puts the page's selection string into the result Intent extras, so
     * callers read the result with this key.
     */
    public static String RESULT_KEY = "res_filter";

    /**
     * Extra key for the int read into knowAndTextType: 1 adds know=1 and 2 adds text=1 to the
     * filter page URL, while other values or a missing extra (-1) add neither.
     */
    public static final String EXTRAS_KEY_RES_KNOW_AND_TEXT_TYPE = "type";

    // 学段code
    public static final String EXTRA_DATA_SECTION_CODE = "sectionCode";

    // 年级code
    public static final String EXTRA_DATA_GRADE_CODE = "gradeCode";

    // 科目code
    public static final String EXTRA_DATA_SUBJECT_CODE = "subjectCode";

    // 基础库类型
    public static final String EXTRA_DATA_BASE_TYPE = "base_type";

    // 考试基础库特殊类型 一级
    public static final String EXTRA_DATA_SPECIAL_TYPE_L1 = "res_special_type_L1";

    // 考试基础库特殊类型 二级
    public static final String EXTRA_DATA_SPECIAL_TYPE_L2 = "res_special_type_L2";

    // 制作机构
    public static final String EXTRA_DATA_SPECIAL_ORG_CODE = "maker_org_code";


    /**
     * Back button; clicking it finishes with RESULT_CANCELED and no result data.
     */
    RelativeLayout mRlBack;

    /**
     * Clicking this layout submits the page's current selection through goBack.
     */
    RelativeLayout mRlReset;

    /**
     * Hosts the local filter page; the same instance is saved, restored and destroyed across the
     * lifecycle, so it must be assigned in initView before any of those calls.
     */
    WebView mWebView;

    /**
     * Applies the shared WebView setup in initView before any URL is loaded or state restored.
     */
    WebViewUtils mWebViewUtil;

    // 学段CODE
    private String mSectionCode;

    // 年级CODE
    private String mGradeCode;

    // 科目CODE
    private String mSubjectCode;

    // 考试基础库 一级
    private String mResSpecialTypeL1;

    // 考试基础库 二级
    private String mResSpecialTypeL2;

    // 制作机构
    private String makerOrgCode;

    // 基础库类型
    private int mBaseType;

    // 其他库类型
    private int knowAndTextType;


    /**
     * Keeps the Bundle passed to onCreate so initView, which runs later, can tell a fresh start
     * (null) from a recreation and restore the WebView instead of reloading it.
     */
    Bundle mSavedState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before initView runs, because initView reads it to choose between restoring and
        // loading.
        mSavedState = savedInstanceState;
        setContentView(R.layout.activity_res_filter);
        // Extras must be read before initView, because the loaded URL is built from them.
        getInfoFromIntent();
        initView();
        initEvent();
    }

    /**
     * 从Activity的Intent中获取信息
     */
    private void getInfoFromIntent() {
        // getExtras() returns null when the Intent carries no extras, and the getString calls
        // below would then throw, so callers must pass extras.
        Bundle bundle = getIntent().getExtras();
        // Missing string extras default to "", so the URL gets an empty parameter such as
        // "sectionCode=" rather than the text "null".
        mSectionCode = bundle.getString(EXTRA_DATA_SECTION_CODE, "");
        mGradeCode = bundle.getString(EXTRA_DATA_GRADE_CODE, "");
        mSubjectCode = bundle.getString(EXTRA_DATA_SUBJECT_CODE, "");
        // Defaults to -1 when absent, which matches neither 0 nor 1 in initView, so no page is
        // loaded at all.
        mBaseType = bundle.getInt(EXTRA_DATA_BASE_TYPE, -1);
        mResSpecialTypeL1 = bundle.getString(EXTRA_DATA_SPECIAL_TYPE_L1, "");
        mResSpecialTypeL2 = bundle.getString(EXTRA_DATA_SPECIAL_TYPE_L2, "");
        knowAndTextType = bundle.getInt(EXTRAS_KEY_RES_KNOW_AND_TEXT_TYPE, -1);
        makerOrgCode = bundle.getString(EXTRA_DATA_SPECIAL_ORG_CODE,"");
    }



    /**
     * Save the state of the WebView if it is being destroyed.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // WebView.saveState writes its back/forward history into the same Bundle that onCreate
        // later receives as mSavedState.
        super.onSaveInstanceState(outState);
        //保存webview状态
        mWebView.saveState(outState);
    }


    private void initEvent() {

        // 返回按钮
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        // 提交筛选结果
        mRlReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

    }

    /**
     * 得到webview筛选的内容
     */
    @TargetApi(19)
    private void goBack() {
        // Calls the page's global getSelect() function, and evaluateJavascript needs API 19, as
        // the annotation declares. The callback receives the return value serialized as JSON, so a
        // string result arrives quoted and an undefined result arrives as "null".
        String str = "getSelect()";
        mWebView.evaluateJavascript(str, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(final String s) {
                // Posts the result handling to the WebView's message queue, so setResult and
                // finish run on the UI thread after the callback returns.
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // The JSON text from the page is returned as received, so the caller must
                        // decode it.
                        bundle.putString(RESULT_KEY, s);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        });
    }

    private void initView() {
        mRlBack = (RelativeLayout) findViewById(R.id.rl_res_filter_back);
        mRlReset = (RelativeLayout) findViewById(R.id.rl_res_filter_reset);
        mWebView = (WebView) findViewById(R.id.wv_res_filter);
        mWebViewUtil = new WebViewUtils(ResourceFilterActivity.this);
        mWebViewUtil.initWebView(mWebView);
        //加载数据
        if (mSavedState != null) {
            // 恢复WebView的状态
            mWebView.restoreState(mSavedState);
        } else {
            // knowAndTextType only adds a flag to filter.html, and special.html gets the same URL
            // in every branch. For example, type 2 with base type 0 and section "A", grade "B",
            // subject "C" loads
            // ".../resource/filter.html?_sessionid4pad_=<account>&sectionCode=A&gradeCode=B&subjectCode=C&text=1".
            switch (knowAndTextType) {
                case 1:

                    // Base type 0 selects the general filter page with section, grade and subject,
                    // base type 1 selects the special page with the two special type levels, and
                    // any other value leaves the WebView empty.
                    if (mBaseType == 0) {
                        mWebView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX
                                + "/resource/filter.html?_sessionid4pad_="
                                + PreferencesUtils.getAccount(ResourceFilterActivity.this)
                                + "&sectionCode=" + mSectionCode
                                + "&gradeCode=" + mGradeCode
                                + "&subjectCode=" + mSubjectCode
                                + "&know=1");
                    } else if (mBaseType == 1) {
                        mWebView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX
                                + "/resource/special.html?_sessionid4pad_="
                                + PreferencesUtils.getAccount(ResourceFilterActivity.this)
                                + "&resSpecialTypeL1=" + mResSpecialTypeL1
                                + "&resSpecialTypeL2=" + mResSpecialTypeL2
                        );
                    }
                    break;
                case 2:
                    if (mBaseType == 0) {
                        mWebView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX
                                + "/resource/filter.html?_sessionid4pad_="
                                + PreferencesUtils.getAccount(ResourceFilterActivity.this)
                                + "&sectionCode=" + mSectionCode
                                + "&gradeCode=" + mGradeCode
                                + "&subjectCode=" + mSubjectCode
                                + "&text=1");
                    } else if (mBaseType == 1) {
                        mWebView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX
                                + "/resource/special.html?_sessionid4pad_="
                                + PreferencesUtils.getAccount(ResourceFilterActivity.this)
                                + "&resSpecialTypeL1=" + mResSpecialTypeL1
                                + "&resSpecialTypeL2=" + mResSpecialTypeL2
                        );
                    }
                    break;
                // Any other knowAndTextType, including the default -1, loads the same pages
                // without a know or text flag.
                default:
                    if (mBaseType == 0) {
                        mWebView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX
                                + "/resource/filter.html?_sessionid4pad_="
                                + PreferencesUtils.getAccount(ResourceFilterActivity.this)
                                + "&sectionCode=" + mSectionCode
                                + "&gradeCode=" + mGradeCode
                                + "&subjectCode=" + mSubjectCode);
                    } else if (mBaseType == 1) {
                        mWebView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX
                                + "/resource/special.html?_sessionid4pad_="
                                + PreferencesUtils.getAccount(ResourceFilterActivity.this)
                                + "&resSpecialTypeL1=" + mResSpecialTypeL1
                                + "&resSpecialTypeL2=" + mResSpecialTypeL2);
                    }
                    break;
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the WebView must not be used, so no callback posted to it may touch it later.
        mWebView.destroy();
    }
}
