/*
 * Shows a resource preview page in a WebView, loading either a remote URL or a relative path under
 * the app's files directory, and exposes a JavaScript bridge through which the page sets the
 * title, opens an image gallery or another preview, and switches full screen. The mIsFullScreen
 * flag is shared by the bridge, back-press handling and configuration changes: entering full
 * screen hides the title bar and forces landscape, and leaving restores both. When the resource
 * type is 10, an orientation listener is created and is re-armed 2000 ms after each forced
 * rotation. Once the device turns more than 30 degrees, it hands orientation back to the sensor,
 * and onConfigurationChanged then drives full screen.
 */
package com.pribetia.askquestions.views.activity;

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

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.R2;
import com.pribetia.xtyk.m_question.view.BannerActivity;
import com.pribetia.xtyk.view.activity.BaseActivity;
import com.pribetia.askquestions.common.utils.StringUtils;
import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.widgets.commonWebView.WebViewUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：资源预览
 */
public class ResPreviewActivity extends BaseActivity {
    /**
     * Intent extra keys, written by start and read back in initView.
     */
    public static final String RES_PREVIEW_URL = "res_preview_url";
    public static final String RES_TYPE_L1 = "res_type_l1";
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_res_preview_title)
    TextView tvResPreviewTitle;
    private WebViewUtils mWebViewUtil;
    @BindView(R2.id.wv_res_preview)
    ObserveWebView wvResPreview;
    /**
     * Resource type from the intent, 0 when absent; only the value 10 changes behaviour here
     * (listener creation and which JavaScript function back press calls).
     */
    private int resTypeL1;

    /**
     * Must mirror the page's full-screen state, because the portrait and landscape branches in
     * onConfigurationChanged both call the same toggle function.
     */
    private boolean mIsFullScreen = false;

    @BindView(R2.id.ll_title)
    RelativeLayout rlTitle;
    private OrientationEventListener mOrientationListener;
    /**
     * Device angle in degrees captured on the first listener callback after re-arming; -2 means
     * not yet captured.
     */
    private int startRotation;
    /**
     * Receives the delayed message sent after each forced orientation; clearing startRotation
     * makes the listener measure from the angle the device has when it is re-enabled.
     */
    Handler orientationHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // -2 marks the start rotation as not yet recorded
            startRotation = -2;
            // The listener exists only when the type is 10, but fullScreen schedules this message
            // for any type.
            if (mOrientationListener != null) {
                mOrientationListener.enable();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asks_activity_res_preview);
        ButterKnife.bind(this);
        initView();

    }

    @Override
    protected void onDestroy() {
        // Drops a pending re-arm message so it cannot enable the listener after the activity is
        // gone.
        orientationHandler.removeCallbacksAndMessages(null);
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        super.onDestroy();
        wvResPreview.destroy();
    }

    @Override
    public void onBackPressed() {
        // In full screen, back asks the page to leave full screen instead of closing the activity.
        if (mIsFullScreen) {
            if (resTypeL1 == 10) {
                wvResPreview.loadUrl("javascript:_videoFullScreenChange()");
            } else {
                wvResPreview.loadUrl("javascript:_docExitFullScreen()");
            }
        } else {
            super.onBackPressed();
        }
    }

    private void initView() {
        String url = getIntent().getStringExtra(RES_PREVIEW_URL);
        resTypeL1 = getIntent().getIntExtra(RES_TYPE_L1, 0);
        // Only creates the listener; it stays disabled until orientationHandler enables it.
        if (resTypeL1 == 10) {
            startListener();
        }
        if (url == null) {
            shortToast("获取信息失败");
            finish();
            return;
        }
        mWebViewUtil = new WebViewUtils(this);
        mWebViewUtil.initWebView(wvResPreview);
        mWebViewUtil.addJsMethodObject(new JsInteraction());
        if (url.startsWith("http")) {
            wvResPreview.loadUrl(url);
        } else {
            wvResPreview.loadUrl("file://" + this.getFilesDir() + "/www/student/" + url);
        }
    }

    @OnClick(R2.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The mIsFullScreen checks keep a rotation forced by fullScreen from toggling the page a
        // second time, since fullScreen sets the flag just after requesting the new orientation.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && wvResPreview != null && mIsFullScreen) {
            wvResPreview.loadUrl("javascript:_videoFullScreenChange()");
            mIsFullScreen = false;
            rlTitle.setVisibility(View.VISIBLE);
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && wvResPreview != null && !mIsFullScreen) {
            wvResPreview.loadUrl("javascript:_videoFullScreenChange()");
            mIsFullScreen = true;
            rlTitle.setVisibility(View.GONE);
        }
    }


    private final void startListener() {
        mOrientationListener = new OrientationEventListener(this) {

            @Override
            public void onOrientationChanged(int rotation) {
                // Records the baseline on the first callback after re-arming, so only movement
                // from that angle counts.
                if (startRotation == -2) {
                    startRotation = rotation;
                }

                // angular distance from the start rotation, wrapped to 0..180
                int t = Math.abs(startRotation - rotation);
                // Example: start 350, now 20 gives |330|, wrapped to 30, which is not above 30, so
                // nothing happens; now 15 gives 335, wrapped to 25.
                if (t > 180) {
                    t = 360 - t;
                }

                // Past 30 degrees the sensor takes over and the listener disables itself until the
                // next re-arm message.
                if (t > 30) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                    disable();
                }

            }
        };
    }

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

        @JavascriptInterface
        public void openImg(String data) {
            // Expects {"index":n,"imgList":[{"url":...}]}. Empty URLs are dropped and index is
            // shifted to match. Malformed JSON is only logged and opens nothing.
            ArrayList<String> imgUrlList = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(data);
                int index = jsonObject.getInt("index");
                // Example: index 2 with urls [a, "", c] drops the empty entry at i = 1 < 2, so the
                // list is [a, c] and shownIndex 1 still points at c.
                int shownIndex = index;
                JSONArray imgArray = jsonObject.getJSONArray("imgList");
                if (imgArray != null) {
                    for (int i = 0; i < imgArray.length(); i++) {
                        JSONObject info = imgArray.getJSONObject(i);
                        String url = info.getString("url");
                        if (StringUtils.isNotEmpty(url)) {
                            imgUrlList.add(url);
                        } else if (i < index) {
                            shownIndex--;
                        }
                    }
                } else {
                    return;
                }
                BannerActivity.start(ResPreviewActivity.this, imgUrlList, shownIndex);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void openResWindow(String data) {
            try {
                JSONObject object = new JSONObject(data);
                String url = object.getString("url");
                // Opens a nested preview with type 0, so it gets no orientation listener and uses
                // the document exit function on back press.
                start(mContext, url, 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void fullScreen(boolean isFullScreen) {
            // Only a change of state does anything; a repeated true or false call is ignored.
            if (isFullScreen) {
                if (!mIsFullScreen) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            mIsFullScreen = true;
                            rlTitle.setVisibility(View.GONE);
                            // Re-arms the orientation listener after the forced rotation has had
                            // 2000 ms to settle.
                            orientationHandler.sendEmptyMessageDelayed(0, 2000);
                        }
                    });
                }
            } else {
                if (mIsFullScreen) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            mIsFullScreen = false;
                            rlTitle.setVisibility(View.VISIBLE);
                            orientationHandler.sendEmptyMessageDelayed(0, 2000);
                        }
                    });
                }
            }
        }
    }

    /**
     * Type 10 enables the rotation behaviour described above; any other value previews without it.
     */
    public static void start(Context context, String previewUrl, int resTypeL1) {
        Intent intent = new Intent(context, ResPreviewActivity.class);
        intent.putExtra(RES_PREVIEW_URL, previewUrl);
        intent.putExtra(RES_TYPE_L1, resTypeL1);
        context.startActivity(intent);
    }
}
