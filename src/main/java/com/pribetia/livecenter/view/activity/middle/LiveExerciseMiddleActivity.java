/*
 * Shows an exercise page from a local HTML file in a WebView and drives its submission through a
 * JavaScript bridge. The page calls noFinishQue with a count of unfinished questions. After an
 * optional confirmation, the activity calls the page's submitQuestion and shows a loading dialog.
 * The page then reports through submitSuccess, which posts refresh events and shows a score
 * dialog, or through submitFail, which shows a toast. Once the page has loaded, each resume calls
 * the page's unLockScreen function.
 */
package com.pribetia.livecenter.view.activity.middle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.event.LiveAlbumRefreshEvent;
import com.pribetia.livecenter.bean.event.LiveExerciseFinishEvent;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.livecenter.utils.StatusBarUtil;
import com.pribetia.livecenter.view.activity.base.BaseActivity;
import com.pribetia.livecenter.view.dialog.ExerciseResultMiddleDialog;
import com.pribetia.livecenter.view.dialog.LiveShareMiddleDialog;
import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.widgets.commonWebView.WebViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 习题详情的页面
 */
public class LiveExerciseMiddleActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These keys are private, so start is the only way shown to supply these extras.
     */
    private static final String LIVE_COURSE_CODE = "live_course_code";
    private static final String IS_FINISH = "is_finish";
    private static final String LIVE_CODE = "live_code";
    private static final String LIVE_COURSE_NAME = "live_course_name";

    private LinearLayout toolbar;
    private ImageView ivBack;
    private ObserveWebView webView;
    private ImageView ivShare;

    private String liveCourseCode;//直播课程code
    private boolean isFinish;
    private String liveCode;
    private String liveCourseName;
    /**
     * Set by onPageFinished. It keeps onResume from calling into the page before the page exists,
     * which includes the first resume right after onCreate.
     */
    private boolean hasLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarFontIconDark(true);
        setContentView(R.layout.live_activity_live_exercise_middle);
        // Must come before init, since initView configures and loads the webView found here.
        bindView();
        init();
    }

    private void init() {
        initData();
        initView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the WebView so the page and bridge do not outlive the activity.
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasLoaded) {
            webView.loadUrl("javascript:unLockScreen()");
        }
    }

    /**
     * 初始化界面数据
     */
    private void initData() {
        // Defaults for a missing intent or missing keys: liveCourseCode is "" and isFinish is
        // false, while liveCode and liveCourseName stay null.
        liveCourseCode = "";
        isFinish = false;
        final Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                if (extras.containsKey(LIVE_COURSE_CODE)) {
                    liveCourseCode = extras.getString(LIVE_COURSE_CODE, "");
                }
                if (extras.containsKey(LIVE_CODE)) {
                    liveCode = extras.getString(LIVE_CODE, "");
                }
                if(extras.containsKey(LIVE_COURSE_NAME)){
                    liveCourseName = extras.getString(LIVE_COURSE_NAME, "");
                }
                if (extras.containsKey(IS_FINISH)) {
                    isFinish = extras.getBoolean(IS_FINISH, false);
                }
            }
        }
    }

    /**
     * 绑定View
     */
    private void bindView() {
        toolbar = findViewById(R.id.toolbar_activity_live_exercise);
        ivBack = findViewById(R.id.iv_activity_live_exercise_back);
        webView = findViewById(R.id.wv_activity_live_exercise);
        ivShare = findViewById(R.id.iv_activity_live_exercise_share);

        // Pads the toolbar for the status bar area.
        StatusBarUtil.setPaddingSmart(this, toolbar);
    }

    /**
     * 初始化UI
     */
    private void initView() {
        WebViewUtils utils = new WebViewUtils(this);
        utils.initWebView(webView);

        // Makes the public JsInterface methods callable from the page's script.
        utils.addJsMethodObject(new JsInterface());

        String url = "file://" + this.getFilesDir() + "/www/student/pagesV2/middle.html?"
                + "_sessionid4pad_=" + PreferencesUtils.getAccount(this)
                + "#/live/after?liveCourseCode=" + liveCourseCode;

        // Replaces any client set by WebViewUtils. Its only job here is to record that a page
        // finished loading.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hasLoaded = true;
            }
        });

        webView.loadUrl(url);
    }

    /**
     * 监听响应
     */
    private void initEvent() {
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
    }

    /**
     * js调用提交答案
     */
    private void submitAnswer() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:submitQuestion()");
                showLoadingDialog("正在提交");
            }
        });
    }

    /**
     * 显示分享对话框
     */
    private void showShareDialog() {
        // The dialog receives the live code, course code and course name read in initData.
        LiveShareMiddleDialog shareDialog = new LiveShareMiddleDialog(this, liveCode, liveCourseCode, liveCourseName, 1);
        shareDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Both icons share this listener, so the view id picks the action.
        int id = v.getId();
        if (id == R.id.iv_activity_live_exercise_back) {
            finish();
        } else if (id == R.id.iv_activity_live_exercise_share) {
            showShareDialog();
        }
    }

    /**
     * Puts the extras under the keys that initData reads.
     */
    public static void start(Context context, String liveCourseCode, boolean isFinish, String liveCode, String liveCourseName) {
        Intent intent = new Intent(context, LiveExerciseMiddleActivity.class);
        intent.putExtra(LIVE_COURSE_CODE, liveCourseCode);
        intent.putExtra(LIVE_CODE, liveCode);
        intent.putExtra(LIVE_COURSE_NAME, liveCourseName);
        intent.putExtra(IS_FINISH, isFinish);
        context.startActivity(intent);
    }

    /**
     * js调用接口
     */
    public class JsInterface{

        /**
         * 提交答案前检查
         */
        @JavascriptInterface
        public void noFinishQue(String beforeSubmit){
            // A missing key or JSON that fails to parse leaves the count at 0, which submits at
            // once. For example, {"unfinished":2} shows "还有2题未完成，确定提交吗？", where only the positive
            // button submits and the negative one just closes the dialog.
            int unfinished = 0;
            try {
                JSONObject object = new JSONObject(beforeSubmit);
                if(object.has("unfinished")){
                    unfinished = object.getInt("unfinished");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(unfinished > 0){
                final int count = unfinished;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new MaterialDialog.Builder(LiveExerciseMiddleActivity.this)
                                .content("还有" + count + "题未完成，确定提交吗？")
                                .negativeText("取消")
                                .positiveText("确定")
                                .negativeColor(getResources().getColor(R.color.studentres_color_middle))
                                .positiveColor(getResources().getColor(R.color.studentres_color_middle))
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        submitAnswer();
                                    }
                                }).show();
                    }
                });
            }else{
                submitAnswer();
            }
        }

        /**
         * 提交答案成功
         */
        @JavascriptInterface
        public void submitSuccess(String result){

            // The refresh and exercise-finished events are posted one second later, whether or not
            // the result below parses.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new LiveAlbumRefreshEvent());
                    EventBus.getDefault().post(new LiveExerciseFinishEvent());
                }
            }, 1000);

            // Defaults used when a key is absent or the JSON fails to parse: score "0", percent
            // "0" and an empty firstSubmit.
            String queScore = "0";
            String percent = "0";
            String firstSubmit = "";
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingDialog();
                }
            });
            try {
                JSONObject object = new JSONObject(result);
                if(object.has("queScore")){
                    queScore = object.getString("queScore");
                }
                if(object.has("percent")){
                    percent = object.getString("percent");
                }
                if(object.has("firstSubmit")){
                    firstSubmit = object.getString("firstSubmit");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final String score = queScore;
            // The percent string becomes a float for the dialog, for example "85.5" becomes 85.5f.
            final float percentValue = Float.valueOf(percent);
            final String first = firstSubmit;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new ExerciseResultMiddleDialog(LiveExerciseMiddleActivity.this, score, percentValue, first).show();
                }
            });
        }

        /**
         * 提交答案失败
         */
        @JavascriptInterface
        public void submitFail(){
            // Closes the loading dialog opened by submitAnswer and lets the user try again.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingDialog();
                    shortToast("提交失败，再试一下吧");
                }
            });
        }
    }
}
