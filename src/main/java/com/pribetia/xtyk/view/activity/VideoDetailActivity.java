/*
 * Hosts a web page that plays a video and bridges it to native UI. The page URL is built from
 * intent extras. The page calls back through JsInteraction to switch full screen, set the title or
 * open comments, and the activity drives the page by loading "javascript:" URLs. A dropdown popup
 * offers two actions that read data from the page with evaluateJavascript: one opens a
 * test-building screen, the other requests a server screenshot at the current play time before
 * opening the question screen. mIsFullScreen is kept in step by the back button, the back key,
 * page calls and configuration changes.
 */
package com.pribetia.xtyk.view.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.widgets.commonWebView.WebViewUtils;
import com.pribetia.xtyk.BuildConfig;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.adapter.TestDetailFunctionAdapter;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.bean.TestDetailFunctionEntity;
import com.pribetia.xtyk.bean.retrofit.VideoScreenshotEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.ScreenshotBiz;
import com.pribetia.xtyk.biz.retrofit.listener.RetrofitResponseListener;
import com.pribetia.xtyk.common.L;
import com.pribetia.xtyk.m_question.view.AskQuestionActivity;
import com.pribetia.xtyk.widget.LVCircularJump;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vincent.filepicker.filter.entity.LocalMedia;
import com.vincent.filepicker.filter.loader.PictureMimeType;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoDetailActivity extends BaseActivity{

    private TextView tvTitle;
    private ImageView ivMore;
    private ImageView mVideoBackBtn;
    private ObserveWebView mVideoWebView;
    private LVCircularJump loadingView;
    private PopupWindow pw;
    /**
     * Set by showResTypePop and cleared by hidePopWindow and the popup's dismiss listener, so a
     * second tap on the more icon closes an open popup.
     */
    private boolean isDropPopOpen;
    private LinearLayout llTitleBar;
    private WebViewUtils mWebUtils;
    private boolean mIsFullScreen;
    public static final int PLAY_VIDEO_DELAY = 4000;
    /**
     * Created with the activity on the main thread, so Runnables posted here from JavaScript
     * bridge calls run on the UI thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Request code used when opening ResCommentActivity; onActivityResult does not check it.
     */
    public static final int COMMENT = 1;

    private OrientationEventListener mOrientationListener;
    /**
     * Baseline angle for mOrientationListener; -2 means the next sensor reading becomes the new
     * baseline.
     */
    private int startRotation;

    private String mResCode;
    private int mResTypeL1;
    private boolean mCanPlay;

    /**
     * Parallel to functionIcon: index i pairs a menu label with its icon, and popup position 0
     * runs the test action and position 1 the question action.
     */
    private String[] functionName = {"我要测试", "我要提问"};
    private int[] functionIcon = {R.drawable.more_icon_test, R.drawable.more_icon_questions};
    private TestDetailFunctionAdapter testDetailFunctionAdapter;
    /**
     * Holds the single screenshot passed to the question screen; it is cleared before each add.
     */
    private ArrayList<LocalMedia> pics = new ArrayList<>();

    /**
     * Fired 2000 ms after each full-screen switch requested by the page; it resets the baseline
     * and re-enables the listener so later rotations are measured from a fresh angle.
     */
    Handler orientationHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            startRotation = -2;
            mOrientationListener.enable();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_detail);
        // Must run before initView, which reads mResTypeL1 and mResCode to hide the more icon and
        // to build the page URL.
        getResCodeFromIntent();
        initView();
        initEvent();
        // Creates pw, which the more icon's click listener from initEvent needs before the first
        // tap.
        setupPop();
    }

    private void initEvent() {
        mVideoBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In full screen the back button asks the page to leave full screen and restores
                // the title bar instead of closing the screen.
                if (mIsFullScreen){
                    mVideoWebView.loadUrl("javascript:_videoFullScreenChange()");
                    isShowTitleBar(true);
                }else finish();
            }
        });
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showResTypePop(view);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no extras nothing is sent to the page; a missing "res_comment" key reads as 0.
        if (data == null || data.getExtras() == null) return;
        Bundle extras = data.getExtras();
        int res_comment = extras.getInt("res_comment");
        // The count is passed to the page's updateComment as a quoted string.
        mVideoWebView.loadUrl("javascript:updateComment('" + res_comment + "')");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the page's video whenever the activity leaves the foreground.
        mVideoWebView.loadUrl("javascript:_pauseVideo()");
        mCanPlay = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCanPlay = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        L.d("资源ondestroy");
        mVideoWebView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed in full screen, the same way the back button handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK && mIsFullScreen){
            mVideoWebView.loadUrl("javascript:_videoFullScreenChange()");
            isShowTitleBar(true);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void initView() {
        // Only creates the orientation listener; it stays disabled until orientationHandler
        // enables it.
        startListener();
        mWebUtils = new WebViewUtils(this);
        mVideoWebView = (ObserveWebView) findViewById(R.id.wv_video_detail);
        mVideoBackBtn = (ImageView) findViewById(R.id.iv_video_back);
        loadingView = (LVCircularJump) findViewById(R.id.lv_circular_jump);

        ivMore = (ImageView) findViewById(R.id.iv_more);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        llTitleBar = (LinearLayout) findViewById(R.id.ll_title_bar);

        // For resTypeL1 values 11 and 80 the more icon is hidden, so the action popup cannot be
        // opened.
        if (mResTypeL1 == 11 || mResTypeL1 == 80) {
            ivMore.setVisibility(View.GONE);
        }

        // The spinner stays visible until the page's onPageFinished calls stopLoading.
        startLoading();

        mWebUtils.initWebView(mVideoWebView);
        // Exposes JsInteraction's annotated methods to the page's JavaScript.
        mWebUtils.addJsMethodObject(new JsInteraction());
        mVideoWebView.setWebViewClient(new ObserveWebView.BZTWebViewClient(mVideoWebView,this) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                stopLoading();
            }
        });
        String loadUrl;
        // Value 80 loads the player page and every other value loads the detail page. Both carry
        // the account as session id, resTypeL1 and resCode; with no intent extras these read
        // "resTypeL1=0&resCode=null".
        if (mResTypeL1 != 80) {
            loadUrl = LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/resource/videoDetail.html?_sessionid4pad_=" + PreferencesUtils.getAccount(this) + "&resTypeL1=" + mResTypeL1 + "&resCode=" + mResCode;
        } else {
            loadUrl = LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/player/videoPlayer.html?_sessionid4pad_=" + PreferencesUtils.getAccount(this) + "&resTypeL1=" + mResTypeL1 + "&resCode=" + mResCode;
        }
        mVideoWebView.loadUrl(loadUrl);
    }

    private void isShowTitleBar(boolean isShow){
        if (isShow){
            llTitleBar.setVisibility(View.VISIBLE);
        }else llTitleBar.setVisibility(View.GONE);
    }

    /**
     * Methods called by the page's JavaScript off the UI thread; every view change is posted to
     * the main thread first.
     */
    public class JsInteraction{
        @JavascriptInterface
        public void goForward(int index, final String url){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mVideoWebView.loadUrl("javascript:_pauseVideo()");
                    Intent intent = new Intent(VideoDetailActivity.this, ResCommentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, COMMENT);
                }
            });
        }

        @JavascriptInterface
        public void fullScreen(boolean isFullScreen){
            if (isFullScreen){
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        isShowTitleBar(false);
                        mIsFullScreen = true;
                        orientationHandler.sendEmptyMessageDelayed(0, 2000);
                    }
                });
            }else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        isShowTitleBar(true);
                        mIsFullScreen = false;
                        orientationHandler.sendEmptyMessageDelayed(0, 2000);
                    }
                });
            }
        }

        @JavascriptInterface
        public void videoName(final String name){
            if (name != null){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvTitle.setText(name);
                    }
                });
            }
        }

        @JavascriptInterface
        public void setTitle(final String title) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Null or empty titles leave the current title unchanged.
                    if (title != null && !"".equals(title)) tvTitle.setText(title);
                }
            });
        }
    }

    /**
     * Asks the page's returnInfo() for assembly data. The callback receives the JSON serialization
     * of the result, which is forwarded only if it is an object holding all four keys.
     */
    private void iWannaTest() {
        //获取数据
        mVideoWebView.evaluateJavascript("returnInfo()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(final String value) {
                // Runs the parsing and the navigation through the WebView's message queue on the
                // UI thread.
                mVideoWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(value);
                            if (jsonObject.has("sectionCodes") && jsonObject.has("gradeCodes")
                                    && jsonObject.has("kps") && jsonObject.has("tcs")){
                                Intent intent = new Intent(VideoDetailActivity.this, CreateAssemblyTestActivity.class);
                                intent.putExtra("assembly_data", value);
                                startActivity(intent);
                                // This screen closes once the test-building screen is launched.
                                finish();
                            }else {
                                shortToast("获取信息出错");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            shortToast("获取信息出错");
                        }
                    }
                });

            }
        });
    }

    private void iWannaAskQuestion() {
        askQuestion();
    }

    private void askQuestion(){
        // The page is expected to return an object with currTime and src, which getScreenshot
        // parses.
        mVideoWebView.evaluateJavascript("_getVideoCurrTime()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                getScreenshot(value);
            }
        });
    }

    private void getScreenshot(String value){
        L.e("video_time: " + value);
        try {
            JSONObject json = new JSONObject(value);
            // A missing or non-numeric currTime throws JSONException and ends in the error toast.
            int mCurrTime = json.getInt("currTime");
            String src = json.getString("src");

            if (!BuildConfig.IS_UAT) {
                int uatPrefixLength = PreferencesUtils.getServerUrlVideoAndImg(this, "").length();
                if (uatPrefixLength >=0){
                    String assetPart = src.substring(uatPrefixLength);
                     src = "http://172.16.1.90:20105" + assetPart;
                }else return;
            }

            ScreenshotBiz biz = new ScreenshotBiz(this);
            // Shown before the request; both onSuccess and onFailure dismiss it.
            showLoadingDialog("正在获取截图");
            biz.getVideoScreenshot(PreferencesUtils.getAccount(this), mCurrTime, src, 0, 0, new RetrofitResponseListener<VideoScreenshotEntity.VideoScreenshotUrl>() {
                @Override
                public void onSuccess(VideoScreenshotEntity.VideoScreenshotUrl success) {
                    dismissLoadingDialog();
                    // A null body only closes the dialog, with no message to the user.
                    if (success == null)return;

                    resolveScreenshotUrl(success);
                }

                @Override
                public void onFailure(int failure) {
                    dismissLoadingDialog();
                    shortToast("获取截图出错");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            dismissLoadingDialog();
            shortToast("获取截图出错");
        }
    }

    private void resolveScreenshotUrl(VideoScreenshotEntity.VideoScreenshotUrl success){
        String url = success.getUrl();
        //path:相对路径
        Log.e("返回的截图地址", "resolveScreenshotUrl: "+url );
        String path = PreferencesUtils.getServerUrlVideoAndImg(mContext, "") + "/" + url;
        LocalMedia media = new LocalMedia();
        media.setPath(url);
        L.e("截图地址"+path);
        media.setMimeType(1);
        media.setPictureType(PictureMimeType.createImageType(path));
        media.setGuid(UUID.randomUUID().toString());
        media.setLocal(false);
        media.setPath(url);

        pics.clear();
        pics.add(media);

        // The page's returnQuestionInfo result is passed unparsed to AskQuestionActivity together
        // with the screenshot.
        mVideoWebView.evaluateJavascript("page.returnQuestionInfo()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Log.e("相关资源返回值", "onReceiveValue: " + value);
                AskQuestionActivity.start(VideoDetailActivity.this,value,pics.get(0), "10");
            }
        });
    }


    /**
     * Builds the popup once from the parallel name and icon arrays; the loop runs over
     * functionName.length, so functionIcon must be at least that long.
     */
    public void setupPop() {

        //创建popWindow
        View popupView = LayoutInflater.from(this).inflate(R.layout.pop_test_detail, null);

        RecyclerView rcvTestFunction = (RecyclerView) popupView.findViewById(R.id.rcv_test_function);
        List<TestDetailFunctionEntity> testDetailFunctionEntities = new ArrayList<>();
        for (int i = 0; i < functionName.length; i++) {
            testDetailFunctionEntities.add(new TestDetailFunctionEntity(functionName[i], functionIcon[i]));
        }
        testDetailFunctionAdapter = new TestDetailFunctionAdapter(R.layout.item_test_detail, testDetailFunctionEntities);
        testDetailFunctionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (position) {
                    case 0:
                        //我要测试
                        iWannaTest();
                        break;
                    case 1:
                        //我要提问
                        iWannaAskQuestion();
                        break;
                }
                // Every item tap dismisses the popup, which triggers the dismiss listener to
                // restore the window alpha.
                pw.dismiss();
            }
        });
        rcvTestFunction.setLayoutManager(new LinearLayoutManager(mContext));
        rcvTestFunction.setAdapter(testDetailFunctionAdapter);

        pw = new PopupWindow(popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置下面两个参数，点击popWindow外部时，popWindow会关闭
        pw.setTouchable(true);
        pw.setBackgroundDrawable(new BitmapDrawable());

        // Returning false leaves every touch to the popup's normal handling.
        pw.setTouchInterceptor(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                return false;

            }
        });
        // Runs on every dismissal, including outside taps, so the dimming and the open flag are
        // reset whichever way the popup closes.
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                isDropPopOpen = false;
            }
        });
    }

    private void showResTypePop(View v) {
        // Toggles: a second tap on the more icon closes the popup, and the first dims the window
        // to 0.5 and drops the popup below the icon.
        if (isDropPopOpen) {
            hidePopWindow(pw);
        } else {
            backgroundAlpha(0.5f);
            pw.showAsDropDown(v);
            isDropPopOpen = true;
        }
    }

    public void hidePopWindow(PopupWindow popupWindow) {
        popupWindow.dismiss();
        isDropPopOpen = false;
    }

    /**
     * 设置窗口背景透明度
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha){
        // Alpha applies to the whole activity window, so the screen behind the popup dims.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }



    private void getResCodeFromIntent() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null){
            // Defaults of "" and 10 apply to missing keys only; with no extras at all mResCode
            // stays null and mResTypeL1 stays 0.
            mResCode = bundle.getString("res_code","");
            mResTypeL1 = bundle.getInt("resTypeL1", 10);
        }
    }

    private void startLoading(){
        loadingView.startAnim();
        loadingView.setVisibility(View.VISIBLE);
    }

    private void stopLoading(){
        loadingView.stopAnim();
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){//竖屏
            if (mVideoWebView != null && mIsFullScreen) {
                mVideoWebView.loadUrl("javascript:_videoFullScreenChange()");
                mIsFullScreen = false;
            }
        }

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){//横屏
            if (mVideoWebView != null && !mIsFullScreen) {
                mVideoWebView.loadUrl("javascript:_videoFullScreenChange()");
                mIsFullScreen = true;
            }
        }
    }

    /**
     * 开始监听器
     */
    private void startListener(){

        // Each reading is compared with the baseline and the difference is folded into 0–180, so
        // baseline 350 and reading 10 give 340, then 20, which is not above 30. Past 30 degrees it
        // hands orientation back to the sensor and disables itself, so it acts once per enable.
        mOrientationListener = new OrientationEventListener(this) {

            @Override
            public void onOrientationChanged(int rotation) {
                if(startRotation == -2)
                    startRotation = rotation;
                int diff = Math.abs(startRotation - rotation);
                if(diff > 180)
                    diff= 360 - diff;
                if(diff > 30){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                    disable();
                }
            }
        };
    }
}
