/*
 * Shows the cloud-drive web page in a WebView with pull-to-refresh, and mirrors the page's
 * multi-select mode in native title-bar controls. Native clicks and the back key drive the page by
 * loading javascript: URLs (cloudGoBack, muchCheck, isCheckAll). The page reports back through
 * JsInteraction, registered with WebViewUtils.addJsMethodObject, which updates flag, isOnTop and
 * isSelectAll or starts CloudDetailActivity. The multi-select button's text ("多选" or "取消") doubles
 * as the mode state, and both the click handler and onKeyDown read it.
 */
package com.pribetia.xtyk.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.widgets.commonWebView.WebViewUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.application.LoginUserMsgApplication;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 思维云盘页面
 */

public class CloudActivity extends BaseActivity {


    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_multiSelect)
    TextView tvMultiSelect;
    @BindView(R.id.tv_selectAll)
    TextView tvSelectAll;
    @BindView(R.id.wv_cloud)
    WebView mWebView;

    WebViewUtils mWebViewUtil;
    @BindView(R.id.ptr_cloud_web)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * True means back closes this activity; false means back asks the page to go up one level.
     * Only cloudBackLayer changes it.
     */
    private boolean flag = true;
    /**
     * Gates pull-to-refresh. isScrollToTop updates it, so a pull inside a scrolled page does not
     * trigger a reload.
     */
    private boolean isOnTop = true;
    /**
     * Mirrors the page's select-all toggle. Because isCheckAll flips the state rather than setting
     * it, leaving multi-select must call it only while this is true.
     */
    private boolean isSelectAll = false;
    /**
     * Created in initView on the main thread. checkBox uses it to move view changes off the
     * WebView's JavaScript-bridge thread.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud);
        ButterKnife.bind(this);
        initEvent();
        initView();

    }

    private void initEvent() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button follows the same flag rule as the hardware back key in
                // onKeyDown.
                if (flag) {
                    finish();
                } else {
                    mWebView.loadUrl("javascript:cloudGoBack()");
                }
            }
        });

        tvMultiSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering multi-select hides the back button and shows select-all. The button now
                // reads "取消", which is how later clicks and onKeyDown know the mode is active.
                if (tvMultiSelect.getText().equals("多选")) {
                    mWebView.loadUrl("javascript:muchCheck()");
                    tvMultiSelect.setText("取消");
                    rlBack.setVisibility(View.GONE);
                    tvSelectAll.setVisibility(View.VISIBLE);
                } else {
                    // If everything is selected, toggle once so nothing stays selected. The second
                    // muchCheck call then switches the page out of multi-select.
                    if (isSelectAll) {
                        mWebView.loadUrl("javascript:isCheckAll()");//切换全选为全不选

                    }
                    isSelectAll = false;
                    mWebView.loadUrl("javascript:muchCheck()");
                    tvMultiSelect.setText("多选");
                    rlBack.setVisibility(View.VISIBLE);
                    tvSelectAll.setVisibility(View.GONE);

                }
            }
        });

        tvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Flips the local flag in step with the page toggle. The two stay aligned only
                    // while every isCheckAll call also flips this flag.
                    isSelectAll = !isSelectAll;
                    mWebView.loadUrl("javascript:isCheckAll()");
            }
        });

        //------------------------------实现下拉刷新-----------------------------
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(CloudActivity.this);
        ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the page says it is at the top and the WebView
                // itself cannot scroll further up.
                if (isOnTop) {
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, mWebView, header);
                }
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // Reloads the same page with the session account, then resets the native controls
                // to the non-select state so they match the freshly loaded page.
                ptrClassicFrameLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/cloud/index.html" + "?_sessionid4pad_=" + PreferencesUtils.getAccount(CloudActivity.this));
                        if(isSelectAll) {
                            isSelectAll = false;
                        }
                        tvMultiSelect.setText("多选");
                        rlBack.setVisibility(View.VISIBLE);
                        tvSelectAll.setVisibility(View.GONE);
                    }
                });
            }
        });
    }


    private void initView() {
        handler = new Handler();
        mWebViewUtil = new WebViewUtils(this);
        mWebViewUtil.initWebView(mWebView);
        mWebViewUtil.addJsMethodObject(new JsInteraction());
        // The URL is LOCAL_WEB_PAGE_PREFIX + "/cloud/index.html?_sessionid4pad_=" + the stored
        // account. onRefreshBegin builds the same string.
        mWebView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/cloud/index.html" + "?_sessionid4pad_=" + PreferencesUtils.getAccount(this));
        // This replaces any client installed by initWebView. Its only job is to end the
        // pull-to-refresh animation when a page finishes loading.
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {//------------实现下拉刷新
                ptrClassicFrameLayout.refreshComplete();
            }
        });

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While in multi-select, back exits that mode exactly as the "取消" click does;
            // otherwise it follows the flag rule. The event is consumed in both cases.
            if (tvMultiSelect.getText().equals("取消")) {
                if (isSelectAll) {
                    mWebView.loadUrl("javascript:isCheckAll()");//切换全选为全不选
                }
                isSelectAll = false;
                mWebView.loadUrl("javascript:muchCheck()");
                tvMultiSelect.setText("多选");
                rlBack.setVisibility(View.VISIBLE);
                tvSelectAll.setVisibility(View.GONE);
            } else {
                if (flag) {
                    finish();
                } else {
                    mWebView.loadUrl("javascript:cloudGoBack()");
                }


            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * Methods called from page JavaScript. They run on the WebView's bridge thread, not the UI
     * thread.
     */
    public class JsInteraction {

        /**
         * 设置返回键的行为
         *
         * @param flag true 时返回键关闭页面，否则返回上一层
         */
        @JavascriptInterface
        public void cloudBackLayer(boolean flag) {
            // Written from the bridge thread and read on the UI thread by the next back press.
            CloudActivity.this.flag = flag;
        }

        /**
         * 进入下一层
         *
         * @param type 进入下一层时文件或者文件夹的类型
         * @param url  进入下一层时文件或文件夹的url
         */
        @android.webkit.JavascriptInterface
        public void goForward(String type, String url) {
            // CloudDetailActivity reads "url" and "type" back out of these extras in
            // getIntentFrom.
            Intent intent = new Intent(CloudActivity.this, CloudDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("type", type);
            intent.putExtras(bundle);
            startActivity(intent);
        }



        /**
         * 判断是否已滑至页面顶部
         * @param top：true表示已滑至顶部，false表示未滑至顶部
         */
        @JavascriptInterface
        public void isScrollToTop(boolean top) {
            isOnTop = top;
        }

    /**
     * 用于判断是否切换全选的按钮文字
     * @param flag ：false 时退出多选状态
     */
    @JavascriptInterface
    public void checkBox(boolean flag) {
        // Only false has an effect: it leaves multi-select. The view updates are posted to the
        // main thread because this call arrives on the bridge thread.
        if(!flag) {
            isSelectAll = false;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    tvMultiSelect.setText("多选");
                    rlBack.setVisibility(View.VISIBLE);
                    tvSelectAll.setVisibility(View.GONE);
                }
            });
        }
    }


    }





}
