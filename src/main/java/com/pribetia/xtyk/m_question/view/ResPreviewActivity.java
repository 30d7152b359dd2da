/*
 * Shows a resource in a web view whose page calls back through a JavaScript bridge to set the
 * title, open image galleries or nested previews, and request full screen. Full screen is tracked
 * in mIsFullScreen. It is applied by forcing landscape and hiding the title bar, and a 2-second
 * delayed message then re-enables an orientation listener so a later physical tilt hands rotation
 * back to the sensor. Configuration changes and the back key call page functions so the page's own
 * full-screen state follows the activity.
 */
package com.pribetia.xtyk.m_question.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.OrientationEventListener;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.widgets.commonWebView.WebViewUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.common.StringUtils;
import com.pribetia.xtyk.view.activity.BaseActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResPreviewActivity extends BaseActivity {

    public static final String RES_PREVIEW_URL = "res_preview_url";
    public static final String RES_TYPE_L1 = "res_type_l1";


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_res_preview_title)
    TextView tvResPreviewTitle;
    @BindView(R.id.wv_res_preview)
    ObserveWebView wvResPreview;
    @BindView(R.id.ll_title)
    RelativeLayout rlTitle;
    private WebViewUtils mWebViewUtil;

    /**
     * Read from the RES_TYPE_L1 extra and 0 when absent; only the value 10 changes behaviour in
     * this class.
     */
    private int resTypeL1;//资源类型
    private OrientationEventListener mOrientationListener;//监听屏幕方向
    /**
     * orientationHandler sets this to -2 before enabling the listener, and -2 makes the next
     * reading the new baseline.
     */
    private int startRotation;//记录初始角度
    /**
     * Set by the bridge's fullScreen and by onConfigurationChanged; both check it first, so each
     * transition runs only once.
     */
    private boolean mIsFullScreen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_preview);
        ButterKnife.bind(this);
        initView();
    }


    @Override
    protected void onDestroy() {
        // Drops pending re-enable messages so the handler cannot switch the listener back on after
        // the activity is gone.
        orientationHandler.removeCallbacksAndMessages(null);
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        super.onDestroy();
        wvResPreview.destroy();
    }


    @Override
    public void onBackPressed() {
        // In full screen the back key asks the page to leave full screen instead of finishing.
        // Type 10 calls the toggle function and other types call the document exit function.
        if (mIsFullScreen){
           if (resTypeL1 == 10){
               wvResPreview.loadUrl("javascript:_videoFullScreenChange()");
               return;
           }else {
               wvResPreview.loadUrl("javascript:_docExitFullScreen()");
           }
        }else {
            super.onBackPressed();
        }
    }

    private void initView() {
        String mPreviewUrl = getIntent().getStringExtra(RES_PREVIEW_URL);
        resTypeL1 = getIntent().getIntExtra(RES_TYPE_L1, 0);
        // Only type 10 builds an orientation listener; for every other type mOrientationListener
        // stays null, and onDestroy and orientationHandler check for that.
        if (resTypeL1 == 10){
            //只初始化视频的
            startListener();
        }

        // With no URL the activity toasts and finishes before the web view is set up, so no bridge
        // is ever attached.
        if (mPreviewUrl == null) {
            shortToast("获取信息失败");
            finish();
            return;
        }

        mWebViewUtil = new WebViewUtils(this);
        mWebViewUtil.initWebView(wvResPreview);
        // The bridge is attached before any loadUrl, so the first page load can already call it.
        mWebViewUtil.addJsMethodObject(new JsInteraction());

        // Both http and https URLs load as given. Anything else is a path under the app's local
        // page prefix, for example "a/b.html" becomes LOCAL_WEB_PAGE_PREFIX + "/a/b.html".
        if (mPreviewUrl.startsWith("http")) {
            wvResPreview.loadUrl(mPreviewUrl);
        } else {
            wvResPreview.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/" + mPreviewUrl);
        }
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The rotation itself toggles the page. Going portrait while full exits full screen, and
        // going landscape while not full enters it. The flag checks skip the toggle when
        // fullScreen already forced this orientation and set the flag.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (wvResPreview != null && mIsFullScreen) {
                wvResPreview.loadUrl("javascript:_videoFullScreenChange()");
                mIsFullScreen = false;
                rlTitle.setVisibility(View.VISIBLE);
            }
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (wvResPreview != null && !mIsFullScreen) {
                wvResPreview.loadUrl("javascript:_videoFullScreenChange()");
                mIsFullScreen = true;
                rlTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 监听屏幕方向
     */
    private final void startListener() {
        mOrientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {

                // The first reading after a reset becomes the baseline, so the angle below is
                // measured from where the device was when listening resumed.
                if (startRotation == -2) {
                    startRotation = rotation;
                }
                // Takes the shorter way round the circle. Start 350 and reading 20 gives 330,
                // folded to 30, which does not trigger. A reading of 25 gives 35, which does.
                int abs = Math.abs(startRotation - rotation);
                abs = abs > 180 ? 360 - abs : abs;
                //判断角度大小，超过这个角度就旋转屏幕
                if (abs > 30) {
                    //屏幕旋转：交由传感器决定方向
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                    // Stops after one trigger; only orientationHandler enables the listener again.
                    disable();
                }
            }
        };
    }


    /**
     * Any resType other than 10 opens the preview without the orientation listener.
     */
    public static void start(Context ctx, String url, int resType) {
        Intent intent = new Intent(ctx, ResPreviewActivity.class);
        intent.putExtra(RES_PREVIEW_URL, url);
        intent.putExtra(RES_TYPE_L1, resType);
        ctx.startActivity(intent);
    }

    /**
     * android 和js的交互层
     */
    public class JsInteraction {
        @JavascriptInterface
        public void resName(final String title) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvResPreviewTitle.setText(title);
                }
            });
        }

        /**
         * 图片列表
         */
        @JavascriptInterface
        public void openImg(String jsonString) {
            ArrayList<String> imgList = new ArrayList<>();
            try {
                // Expects {"index": n, "imgList": [{"url": ...}]}. Empty urls are skipped, the index
                // shifted to match, and malformed JSON is logged with nothing opened.
                JSONObject jsonObject = new JSONObject(jsonString);

                int index = jsonObject.getInt("index");
                int shownIndex = index;
                JSONArray imgArray = jsonObject.getJSONArray("imgList");
                if (imgArray != null) {
                    for (int i = 0; i < imgArray.length(); i++) {
                        JSONObject imObject = imgArray.getJSONObject(i);
                        String url = imObject.getString("url");
                        if (StringUtils.isNotEmpty(url)) {
                            imgList.add(url);
                        } else if (i < index) {
                            shownIndex--;
                        }
                    }
                    BannerActivity.start(ResPreviewActivity.this, imgList, shownIndex);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        /**
         * 打开资源预览
         */
        @JavascriptInterface
        public void openResWindow(String src) {

            try {
                JSONObject jsonObject = new JSONObject(src);

                String url = jsonObject.getString("url");
                // Nested previews are started with type 0, so they never get the orientation
                // listener.
                ResPreviewActivity.start(mContext, url, 0);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        /**
         * 切换全屏
         */
        @JavascriptInterface
        public void fullScreen(boolean isFullScreen) {

            // A request for the state already held does nothing.
            if (isFullScreen) {//全屏
                if (!mIsFullScreen){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //横屏
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                            // The forced orientation raises onConfigurationChanged later on the UI
                            // thread. By then the flag is already true, so that callback does not
                            // toggle the page a second time.
                            mIsFullScreen = true;
                            rlTitle.setVisibility(View.GONE);
                            //2s后初始化 对打开不敏感
                            orientationHandler.sendEmptyMessageDelayed(0, 2 * 1000);
                        }
                    });
                }
            } else {
                //取消全屏
                if (mIsFullScreen){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //竖屏
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                            mIsFullScreen = false;
                            rlTitle.setVisibility(View.VISIBLE);
                            //2s后初始化 对打开不敏感
                            orientationHandler.sendEmptyMessageDelayed(0, 2 * 1000);
                        }
                    });
                }
            }
        }
    }


    Handler orientationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Marks the baseline as unset so the listener's first reading becomes the reference
            // angle.
            startRotation = -2;
            //2s以后开启监听，防止敏感，依旧监听屏幕的打开方向
            if (mOrientationListener != null) {
                mOrientationListener.enable();
            }
        }
    };
}
