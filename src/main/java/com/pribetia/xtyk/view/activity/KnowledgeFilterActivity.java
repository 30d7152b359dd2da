/*
 * Lets the user pick knowledge points on a local web page and returns the selection to the caller.
 * initView reads a WrongHomeworkConfig from the "isShow" extra. It then either restores the web
 * view from saved state or loads the knowledge page, with the account, grade-plus-term and subject
 * codes in the query. The back key and the done button both run goBack, which asks the page for
 * its selection through getSelect() and finishes with RESULT_OK; the back button finishes with
 * RESULT_CANCELED and no data.
 */
package com.pribetia.xtyk.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.widgets.commonWebView.WebViewUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.bean.WrongHomeworkConfig;

public class KnowledgeFilterActivity extends BaseActivity {
    /**
     * Extra key under which goBack stores the page's selection string.
     */
    public static String RESULT_KEY = "knowledge_filter";

    @BindView(R.id.rl_filter_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_filter_done)
    RelativeLayout rlDone;
    @BindView(R.id.wv_knowledge_filter)
    WebView mWebView;

    WebViewUtils mWebViewUtil;
    Bundle mSavedState;

    private WrongHomeworkConfig config;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before initView runs, because initView chooses between restoring and loading
        // by checking whether this is null.
        mSavedState = savedInstanceState;
        setContentView(R.layout.activity_knowledge_filter);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the web view's history into the same bundle that onCreate later hands to
        // restoreState.
        mWebView.saveState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and treated like the done button, so it returns the selection instead
        // of cancelling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        } else {
            return super.onKeyDown (keyCode, event);
        }
    }

    private void initEvent(){
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        rlDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    private void goBack(){
        // The callback receives the script's result as a JSON-encoded string, so a JS string
        // result arrives with its quotes and an undefined result arrives as "null". The value is
        // passed on unchanged.
        mWebView.evaluateJavascript("getSelect()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(final String value) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString(RESULT_KEY, value);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                });
            }
        });
    }

    private void initView(){
        Bundle bundle = getIntent().getExtras();
        config = (WrongHomeworkConfig) bundle.getSerializable("isShow");

        mWebViewUtil = new WebViewUtils(this);
        mWebViewUtil.initWebView(mWebView);
        if (mSavedState != null) {
            mWebView.restoreState(mSavedState);
        }else {
            // gradeCode joins the grade and term codes with no separator, so grade "07" and term
            // "1" give gradeCode=071.
            mWebView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX+"/wrongQuestion/knowledge.html?_sessionid4pad_="+ PreferencesUtils.getAccount(this)+"&gradeCode="+config.getGradeCode()+config.getTermCode()+"&subjectCode="+config.getSubjectCode());
            // the session id is left out of the log
            String msg = LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX+"/wrongQuestion/knowledge.html?gradeCode="+config.getGradeCode()+config.getTermCode()+"&subjectCode="+config.getSubjectCode();
            Log.e("KnowledgeFilter", "initView: "+msg);
        }

    }
}
