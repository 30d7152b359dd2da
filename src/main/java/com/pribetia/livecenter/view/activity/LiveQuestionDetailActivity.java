/*
 * Shows one question in a WebView. start passes a base URL and a question id, and init reads them
 * back. initView then adds a query parameter built from the id and the stored user code and loads
 * the page; the WebView is destroyed together with the activity.
 */
package com.pribetia.livecenter.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
 * @describe：问题详情
 */

public class LiveQuestionDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title_bar)
    LinearLayout llTitle;


    private static final String URL = "url";
    private static final String ID = "id";
    private String url;
    /**
     * Stays 0 when the id extra is absent.
     */
    private int questionId;
    private WebViewUtils mWebUtils;

    @BindView(R.id.wv_report_student_detail)
    ObserveWebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_question_detail);
        setStatusBarFontIconDark(true);
        // Binding comes before init, which uses llTitle.
        ButterKnife.bind(this);
        init();
        initView();

    }
    //初始化
    private void init() {
        StatusBarUtil.setPaddingSmart(this, llTitle);

        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle && bundle.containsKey(URL)) {
                url = bundle.getString(URL, "");
            }

            if (null != bundle && bundle.containsKey(ID)) {
                questionId = bundle.getInt(ID, -1);
            }
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy so that the WebView's resources are released along with the
        // activity.
        mWebView.destroy();
    }

    //初始化View
    private void initView() {
          // Example: a base ending in /q with id 12 becomes /q?sojumpparm=12__ followed by the
          // user code. A plain ? is appended, so the base URL must not carry a query of its own.
          url = url + "?sojumpparm="+questionId+"__"+ PreferencesUtils.getUserCode(this);
        //加载WebView
        mWebUtils = new WebViewUtils(this);
        mWebUtils.initWebView(mWebView);
        mWebView.loadUrl(url);
    }


    //启动LiveQuestionDetailActivity
    public static void start(Context context, String url,int id) {
        Intent i = new Intent(context, LiveQuestionDetailActivity.class);
        i.putExtra(URL, url);
        i.putExtra(ID, id);
        context.startActivity(i);
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if(view.getId() == R.id.iv_back){
            finish();
        }
    }
}
