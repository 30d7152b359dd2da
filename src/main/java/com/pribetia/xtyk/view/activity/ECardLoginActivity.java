/*
 * Drives an e-card web login: after checking the maintenance flags in the launching intent, it
 * wipes cookies and web cache, sets a freshly generated session id cookie for the server's login
 * path and loads the login page in the web view. The web view client watches each navigation. An
 * error page opens a dialog built from its query parameters. Reaching the success page starts a
 * server lookup of the user keyed by that same session id. A successful lookup sets the login flag
 * and opens the main screen, while a failed one clears cookies and restarts the web login. The
 * temporary-login path can be reached by button, by dialog or from page script; it wipes stored
 * credentials and opens the login center.
 */
package com.pribetia.xtyk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.widgets.commonWebView.WebViewUtils;
import com.pribetia.xtyk.BuildConfig;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.retrofit.UserInfoEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.IndexBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.common.ClearWebViewCacheUtils;
import com.pribetia.xtyk.common.CommonUtils;
import com.pribetia.xtyk.common.SoftKeyBoardListener;
import com.vincent.filepicker.Logger;

import java.util.Locale;
import java.util.UUID;

public class ECardLoginActivity extends BaseActivity {

    /**
     * Path appended to the stored server base URL and loaded as the entry page of the web login.
     */
    private static final String LOGIN_URL = "/login/jumpToLogin/sq";

    /**
     * Path under the server base URL that the session and needRecord cookies are set for.
     */
    private static final String ADD_COOKIE_URL = "/passport/dologin";

    /**
     * Any navigated URL containing this fragment counts as a failed login, and its query carries
     * the error details.
     */
    private static final String ERROR_REDIRECT_PAGE = "/pub/passport/loginError.html";

    /**
     * Any navigated URL containing this fragment counts as a finished web login and triggers the
     * user lookup.
     */
    private static final String SUCCESS_REDIRECT_PAGE = "/pub/platform/home.html";

    /**
     * Query parameter names read from the error page URL.
     */
    private static final String ERROR_CODE_PARAM_KEY = "errCode";

    private static final String ERROR_MESSAGE_PARAM_KEY = "msg";

    /**
     * Session id generated in loadUrl, sent as the _sessionid4web_ cookie and later passed to the
     * user lookup; it is reset to null when that lookup fails.
     */
    private String cookie;

    private IndexBiz indexBiz;

    @BindView(R.id.web_view_e_card_login)
    ObserveWebView mWebView;

    @BindView(R.id.tv_e_card_login_temp_login)
    TextView tvTempLogin;

    /**
     * Pre-maintenance values read from the intent; they are only forwarded to the main screen
     * after a successful login.
     */
    private Integer prepareMaintenance;
    private String prepareMessage;

    private WebViewUtils mWebViewUtil;

    @BindView(R.id.m_scroll_view)
    NestedScrollView mScrollView;

    /**
     * Maintenance state from the intent; a value of 1 blocks login with a dialog unless the build
     * flag ignores it.
     */
    private String maintainingMessage;
    private Integer isMaintaining;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e_card_login);
        ButterKnife.bind(this);
        showNotice();
    }

    @OnClick({R.id.tv_e_card_login_temp_login})
    public void onViewClick(View v){
        if (v.getId() == R.id.tv_e_card_login_temp_login){
            toTempLogin();
        }
    }

    private void showNotice() {
        // getIntExtra returns 0 when the extra is absent, so a missing flag means not maintaining;
        // the string extras may be null.
        isMaintaining = getIntent().getIntExtra("isMaintaining", 0);
        maintainingMessage = getIntent().getStringExtra("maintainingMsg");
        prepareMaintenance = getIntent().getIntExtra("prepareMaintenance", 0);
        prepareMessage = getIntent().getStringExtra("prepareMaintenanceMsg");
        // When maintaining, initView never runs, so the web view stays empty and the dialog's
        // button just closes the activity.
        if (isMaintaining == 1 && !BuildConfig.IGNORE_MAINTAINING) {
            new MaterialDialog.Builder(mContext)
                    .title("提示")
                    .content(maintainingMessage)
                    .positiveText("确定")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            finish();
                        }
                    })
                    .show();
        }else {
            initView();
        }
    }

    private void initView() {

        // Scrolls the surrounding scroll view down by 200 pixels each time the soft keyboard
        // appears.
        SoftKeyBoardListener.setListener(ECardLoginActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                Log.e("键盘","keyBoardShow: "+height);
                mScrollView.scrollBy(0,200);
            }
            @Override
            public void keyBoardHide(int height) {
                Log.e("键盘","keyBoardHide: "+height);
            }
        });

        PreferencesUtils.setisLastECardLogin(this, true);

        // Cookies and cache are cleared before the first load so no earlier session cookie travels
        // with the new login.
        CookieManager.getInstance().removeAllCookie();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }

        ClearWebViewCacheUtils.clearWebViewCache(this);

        indexBiz = new IndexBiz(this);

        mWebViewUtil = new WebViewUtils(this);

        mWebViewUtil.initWebView(mWebView);

        // Exposes JsInteraction's toTempLogin to scripts running in the loaded pages.
        mWebViewUtil.addJsMethodObject(new JsInteraction());
        mWebView.getSettings().setDomStorageEnabled(true);

        mWebView.setWebViewClient(new ObserveWebView.BZTWebViewClient(mWebView,this) {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Below API 21 the cookie is never read further down, so on those devices reaching
                // the success page alone counts as logged in.
                if (!TextUtils.isEmpty(url) && url.contains(SUCCESS_REDIRECT_PAGE) && Build.VERSION.SDK_INT < 21) {
                    PreferencesUtils.setAccount(mContext,cookie);
                    loginUser();
                    return true;
                }
                CookieSyncManager.createInstance(mWebView.getContext());
                CookieManager cookieManager = CookieManager.getInstance();
                String cookieString = null;
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
                    cookieString= cookieManager.getCookie(url);
                }
                Logger.e("shouldOverrideUrlLoading; e卡通url"+url);
                // Returning true stops the web view from loading the error page; the dialog
                // replaces it.
                if (!TextUtils.isEmpty(url) && url.contains(ERROR_REDIRECT_PAGE)) {
                    showErrorMessage(url);
                    return true;
                }else if (!TextUtils.isEmpty(cookieString) && url.contains(SUCCESS_REDIRECT_PAGE)) {
                    PreferencesUtils.setAccount(mContext,cookie);
                    loginUser();
                    return true;
                }
                // Any other URL loads normally inside the web view.
                return false;
            }
        });

        mWebView.setWebChromeClient(new ObserveWebView.BZTWebChromeClient(mWebView,this));

        loadUrl();
    }

    /**
     * Called at start, on retry and after a failed lookup; each call creates a new id, replacing
     * the earlier one in the field.
     */
    private void loadUrl() {
        CookieSyncManager.createInstance(mWebView.getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // 自行生成会话 id，写入登录地址的 cookie
        cookie = UUID.randomUUID().toString();
        String cookieBaseUrl = PreferencesUtils.getServerUrlBase(mContext, "").concat(ADD_COOKIE_URL);
        // The cookie becomes _sessionid4web_= followed by the 36-character UUID string, for
        // example 8 hex digits, a dash, and so on.
        cookieManager.setCookie(cookieBaseUrl, "_sessionid4web_="+cookie);
        cookieManager.setCookie(cookieBaseUrl, "needRecord=false");
        String urls = PreferencesUtils.getServerUrlBase(mContext, "").concat(LOGIN_URL);
        mWebView.loadUrl(urls);
    }

    /**
     * Blanks the web view first so the error page stays hidden behind the dialog.
     */
    private void showErrorMessage(@NonNull String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("about:blank");
                if (TextUtils.isEmpty(url)) return;
                String errorCode = CommonUtils.getStringParamFromUrl(url, ERROR_CODE_PARAM_KEY);
                String errorMessage = CommonUtils.getStringParamFromUrl(url, ERROR_MESSAGE_PARAM_KEY);
                // A missing message falls back to a fixed retry prompt.
                if (TextUtils.isEmpty(errorMessage)) {
                    errorMessage = String.format(Locale.CHINA, "%s", "出现未知错误，请重试");
                }
                // Not cancelable, so the user must pick retry, which starts a fresh session
                // through loadUrl, or temporary login.
                new MaterialDialog.Builder(mContext)
                        .title("错误")
                        .content(errorMessage)
                        .negativeText("临时账号登录")
                        .positiveText("重试一下")
                        .cancelable(false)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                loadUrl();
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                toTempLogin();
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Methods annotated with JavascriptInterface are called on a web view background thread, so
     * toTempLogin hops to the UI thread before starting activities.
     */
    public class JsInteraction{
        @JavascriptInterface
        public void toTempLogin(){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ECardLoginActivity.this.toTempLogin();
                }
            });
        }
    }

    /**
     * Clears the stored password, account and login account, sets the login flag to 0 and replaces
     * this screen with the login center.
     */
    private void toTempLogin(){
        PreferencesUtils.setPassword(mContext, "");
        PreferencesUtils.setAccount(mContext, "");
        PreferencesUtils.setLoginAccount(mContext, "");
        PreferencesUtils.setLoginFlag(mContext,0);
        Intent intent = new Intent();
        intent.setClass(ECardLoginActivity.this, LoginCenterActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 登录用户
     *
     */
    private void loginUser() {
        // Asks the server for the user bound to this session id; each callback switches to the UI
        // thread before touching views or starting activities.
        indexBiz.eCardloginUserInfo(cookie, new OnCommonRetrofitListener<UserInfoEntity.UserInfo>() {
            @Override
            public void onSuccess(UserInfoEntity.UserInfo userInfo) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Flag 1 marks the user logged in; the pre-maintenance values from the
                        // intent are passed on to the main screen.
                        PreferencesUtils.setLoginFlag(mContext,1);
                        Intent intent = new Intent();
                        intent.setClass(mContext, MainActivity.class);
                        intent.putExtra("is_update_dialog_showed", true);
                        intent.putExtra("prepareMaintenance", prepareMaintenance);
                        intent.putExtra("prepareMaintenanceMsg", prepareMessage);
                        startActivity(intent);
                        finish();
                    }
                });
            }

            @Override
            public void onFail() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both failure paths drop the session id and all cookies and then reload
                        // the login page, so the next attempt uses a new id.
                        cookie = null;
                        netErrorToast();
                        CookieManager.getInstance().removeAllCookie();
                        loadUrl();
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cookie = null;
                        shortToast(msg);
                        CookieManager.getInstance().removeAllCookie();
                        loadUrl();
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the superclass teardown runs.
        mWebView.destroy();
        super.onDestroy();
    }

    /**
     * Launch helper; its extra keys must match the ones read in showNotice.
     */
    public static void start(Context context, Integer isMaintaining, String maintainingMsg, Integer prepareMaintenance, String prepareMessage){
        Intent intent = new Intent(context, ECardLoginActivity.class);
        intent.putExtra("prepareMaintenance", prepareMaintenance);
        intent.putExtra("prepareMaintenanceMsg", prepareMessage);
        intent.putExtra("isMaintaining", isMaintaining);
        intent.putExtra("maintainingMsg", maintainingMsg);
        context.startActivity(intent);
    }
}
