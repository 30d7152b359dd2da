/*
 * Hosts a course page (a video, or another page reached from it) in a WebView and links it to
 * native screens. onCreate reads the "type", "url" and "title" extras, and initView loads the
 * page. Through JsInteraction, scripts can toggle full screen, switch to document or homework
 * screens, open an interaction screen for a result, update the title, show an input bar or leave.
 * The ask-question button chains three asynchronous steps: read the play position and source from
 * the page, fetch a screenshot of that moment from the server, then read question info from the
 * page and open the ask-question screen with the screenshot attached. Back behaviour depends on
 * whether url contains "/player/" and on mIsFullScreen.
 */
package com.pribetia.xtyk.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.widgets.commonWebView.WebViewUtils;
import com.pribetia.xtyk.BuildConfig;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.retrofit.VideoScreenshotEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.ScreenshotBiz;
import com.pribetia.xtyk.biz.retrofit.listener.RetrofitResponseListener;
import com.pribetia.xtyk.common.L;
import com.pribetia.xtyk.m_question.view.AskQuestionActivity;
import com.pribetia.xtyk.m_question.view.OutSideLinkActivity;
import com.pribetia.xtyk.widget.InputView;
import com.pribetia.xtyk.widget.LVCircularJump;
import com.vincent.filepicker.filter.entity.LocalMedia;
import com.vincent.filepicker.filter.loader.PictureMimeType;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseVideoDetailActivity extends BaseActivity {


    /**
     * Request code for the interaction screen; onActivityResult resumes the video only for this
     * code together with RESULT_OK.
     */
    public static final int INTER_ACTION_COURSE = 1;
    /**
     * Intent extra keys under which goForward passes the target url and the content the page last
     * set.
     */
    public static final String INTER_ACTION_COURSE_URL = "interactionCourse";
    public static final String CONTENT = "content";

    public static final int PLAY_VIDEO_DELAY = 4000;

    @BindView(R.id.webview)
    ObserveWebView mWebView;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.lv_circular_jump)
    LVCircularJump loadingView;
    @BindView(R.id.ll_course_ask_question)
    LinearLayout llAskQuestion;
    @BindView(R.id.m_input_view)
    InputView mInputView;

    private WebViewUtils mWebUtils;

    private int type;
    private String url;
    private String title;
    /**
     * Last value the page passed to setContent, sent on by goForward; it stays null until the page
     * sets it.
     */
    private String webViewContent;

    private boolean mIsFullScreen;
    private boolean mCanPlay;

    private String webFunctionName;
    private int maxInputLength;

    private Handler mHandler = new Handler();
    /**
     * Holds at most one screenshot at a time, because resolveScreenshotUrl clears it before each
     * add.
     */
    private ArrayList<LocalMedia> pics = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_task_detail);
        ButterKnife.bind(this);

        type = getIntent().getExtras().getInt("type");
        url = getIntent().getExtras().getString("url");
        title = getIntent().getExtras().getString("title");

        initView();
        initEvent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == INTER_ACTION_COURSE && resultCode == RESULT_OK)) {
            // For example, a RESULT_OK return from the interaction screen resumes playback, while
            // a cancelled return leaves the video as onPause left it, paused.
            mWebView.loadUrl("javascript:_playVideo()");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.loadUrl("javascript:_pauseVideo()");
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
        mWebView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mIsFullScreen) {
            mWebView.loadUrl("javascript:_videoFullScreenChange()");
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed here, so the default handling below never sees it.
            onBackClicked();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void onBackClicked() {
        // Player pages close the screen; any other page is asked to go back within itself through
        // its goBack() script.
        if (url.contains("/player/")) {//视频回调视频播放界面时退出
            finish();
        } else {
            webViewGoBack();
        }
    }


    private void initView() {
        if (url.contains("/player/")) {//视频回调视频播放界面时不显示提问
            llAskQuestion.setVisibility(View.GONE);
        }
        mWebUtils = new WebViewUtils(this);
        mWebUtils.initWebView(mWebView);
        mWebUtils.addJsMethodObject(new JsInteraction());
        tvTitle.setText(title);

        startLoading();
        // onPageFinished hides the spinner that startLoading showed just before this load.
        mWebView.setWebViewClient(new ObserveWebView.BZTWebViewClient(mWebView, mContext) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                stopLoading();
            }
        });
        mWebView.loadUrl(url);

        //监听键盘弹出
        mKeyboardListener = new OnSoftKeyboardStateChangedListener() {
            @Override
            public void OnSoftKeyboardStateChanged(final boolean isKeyBoardShow, final int keyboardHeight) {
                // Posted to the main thread; for example, a keyboard closing sends
                // "javascript:resize4SoftKeyboard(false,0)" when the listener reports height 0.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:resize4SoftKeyboard(" + isKeyBoardShow + "," + keyboardHeight + ")");
                    }
                });
            }
        };
        addSoftKeyboardChangedListener(mKeyboardListener);
    }

    private void initEvent() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow follows the same full-screen rule as the hardware back key.
                if (mIsFullScreen) {
                    mWebView.loadUrl("javascript:_videoFullScreenChange()");
                } else {
                    onBackClicked();
                }
            }
        });
        llAskQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askQuestion();
            }
        });
        mInputView.setCallBack(new InputView.OnInputCallBack() {
            @Override
            public void onInput(String content) {
                // Uses the page function named in the latest showInput call and the text read back
                // from the view.
                commitContent(webFunctionName, mInputView.getInput());
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    private void askQuestion() {
        ///当前播放时间截取视频id 获取播放时间对应截图
        mWebView.evaluateJavascript("_getVideoCurrTime()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                getScreenshot(value);
            }
        });

    }

    /**
     * @param videoInfo JSON with "currTime" and "src" of the playing video
     */
    private void getScreenshot(String videoInfo) {
        L.d("video_time: "+videoInfo);
        try {
            JSONObject jsonObject = new JSONObject(videoInfo);
            // Both keys must be present, or JSONException skips the request; a fractional time
            // such as 12.7 is coerced to 12.
            int video_time = jsonObject.getInt("currTime");
            String src = jsonObject.getString("src");
            // In non-UAT builds the source must start with the stored video and image server
            // prefix, which is swapped for a fixed host. For example, a 20-character prefix
            // followed by "/course/a.mp4" keeps only "/course/a.mp4" after the new host. A source
            // without the prefix ends the method quietly, before any dialog is shown.
            if (!BuildConfig.IS_UAT){
                String domainListUrlAndImg = PreferencesUtils.getServerUrlVideoAndImg(CourseVideoDetailActivity.this, "");
                int position = domainListUrlAndImg.length();
                if (position<0 || !src.startsWith(domainListUrlAndImg))
                    return;
                src = "http://203.0.113.90:20105"+src.substring(position);
            }
            ScreenshotBiz screenshotBiz = new ScreenshotBiz(CourseVideoDetailActivity.this);
            // Every path after this point dismisses the dialog: both listener branches and the
            // parse-failure branch.
            showLoadingDialog("正在获取截图");
            screenshotBiz.getVideoScreenshot(PreferencesUtils.getAccount(CourseVideoDetailActivity.this), video_time, src, 0, 0, new RetrofitResponseListener<VideoScreenshotEntity.VideoScreenshotUrl>() {
                @Override
                public void onSuccess(VideoScreenshotEntity.VideoScreenshotUrl object) {
                    dismissLoadingDialog();
                    // A null payload ends the flow with the dialog closed and no message shown.
                    if (object != null){
                        resolveScreenshotUrl(object);
                    }
                }

                @Override
                public void onFailure(int code) {
                    dismissLoadingDialog();
                    shortToast("获取截图出错");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            dismissLoadingDialog();
        }
    }

    /**处理截图地址
     * @param object 截图地址
     */
    private void resolveScreenshotUrl(VideoScreenshotEntity.VideoScreenshotUrl object){
        // The server returns a relative path, which is stored as the media path; the absolute URL,
        // built from the server prefix and a slash, is used only to work out the picture type.
        String screen_sub_url = object.getUrl();
        String screenshot_url = PreferencesUtils.getServerUrlVideoAndImg(mContext,"")+"/"+screen_sub_url;
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPath(screen_sub_url);
        localMedia.setMimeType(1);
        localMedia.setPictureType(PictureMimeType.createImageType(screenshot_url));
        localMedia.setGuid(UUID.randomUUID().toString());
        localMedia.setLocal(false);
        // Clearing first keeps pics at one element, so pics.get(0) in the callback below is this
        // screenshot.
        pics.clear();
        pics.add(localMedia);

        ///获取问题相关信息 跳转问题页面
        mWebView.evaluateJavascript("page.returnQuestionInfo()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Log.e("相关资源返回值", "onReceiveValue: "+value );
                AskQuestionActivity.start(CourseVideoDetailActivity.this, value,pics.get(0),"20");
            }
        });
    }

    public class JsInteraction {

        @JavascriptInterface
        public void openOutsideLink(String url, String text) {
            OutSideLinkActivity.startActivity((Activity) mContext, url, text);
        }

        @JavascriptInterface
        public void showKeyboard() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Flag 2 is the platform's InputMethodManager.SHOW_FORCED value.
                    imm.showSoftInput(mWebView, 2);
                }
            });
        }

        @JavascriptInterface
        public void fullScreen(boolean isEnter) {
            // Orientation and flag changes are posted to the main thread; the back handlers read
            // mIsFullScreen there.
            if (isEnter) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        mIsFullScreen = true;
                    }
                });
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        mIsFullScreen = false;
                    }
                });
            }
        }

        @JavascriptInterface
        public void toggleActivity(final int type, final String url, final String title) {
            // Posted because every branch touches fields, views or activity starts, and bridge
            // calls arrive off the UI thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = new Bundle();
                    switch (type) {
                        //恢复视频播放
                        case 3:
                            // Type 3 reloads this screen in place: url and title are replaced
                            // before initView runs, so its "/player/" check, the title and the
                            // load use the new values, and later back presses follow the new url.
                            CourseVideoDetailActivity.this.url = url;
                            CourseVideoDetailActivity.this.title = title;
                            initView();
                            break;
                        //文档
                        case 4:
                            // Types 4, 8 and 9 pass the same "url", "type" and "title" keys that
                            // onCreate reads, then finish so the new screen replaces this one; any
                            // other type does nothing.
                            bundle.putString("url", url);
                            bundle.putInt("type", type);
                            bundle.putString("title", title);
                            Intent docIntent = new Intent(CourseVideoDetailActivity.this, CourseDocDetailActivity.class);
                            docIntent.putExtras(bundle);
                            startActivity(docIntent);
                            finish();
                            break;
                        //作业
                        case 8:
                        case 9:
                            bundle.putString("url", url);
                            bundle.putInt("type", type);
                            bundle.putString("title", title);
                            Intent homeworkIntent = new Intent(CourseVideoDetailActivity.this, CourseHomeworkDetailActivity.class);
                            homeworkIntent.putExtras(bundle);
                            startActivity(homeworkIntent);
                            finish();
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        @JavascriptInterface
        public void goForward(final String url) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Sends along the content the page stored; the result returns through
                    // onActivityResult under INTER_ACTION_COURSE.
                    Intent intent = new Intent(CourseVideoDetailActivity.this, InteractionCourseActivity.class);
                    intent.putExtra(INTER_ACTION_COURSE_URL, url);
                    intent.putExtra(CONTENT, webViewContent);
                    startActivityForResult(intent, INTER_ACTION_COURSE);
                }
            });
        }

        @JavascriptInterface
        public void showInput(String functionName, int maxLength) {
            // Stored before the bar appears, so commitContent later calls this page function and
            // showInputBar applies maxLength.
            webFunctionName = functionName;
            maxInputLength = maxLength;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showInputBar();
                }
            });
        }

        @JavascriptInterface
        public void setContent(String content) {
            // Only stores the value, read later when goForward starts the interaction screen; it
            // does no view work, so it stays on the bridge thread.
            webViewContent = content;
        }

        @JavascriptInterface
        public void updateTitle(final String title) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvTitle.setText(title);
                }
            });
        }

        @JavascriptInterface
        public void goBack() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The qualified call reaches the activity's private goBack, which finishes,
                    // not this bridge method of the same name.
                    CourseVideoDetailActivity.this.goBack();
                }
            });
        }


        @JavascriptInterface
        public void askNewQuestion(String resource) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Unlike the ask button, this path opens the ask screen with the page's
                    // resource string and no screenshot.
                    AskQuestionActivity.start(CourseVideoDetailActivity.this, resource, "20",false);
                }
            });
        }

        @JavascriptInterface
        public void toReport(String courseId, String questionId, String chapid, String chapcode) {
            ReportActivity.start(mContext,courseId,questionId,chapid,chapcode);
        }

    }

    private void startLoading() {
        loadingView.startAnim();
        loadingView.setVisibility(View.VISIBLE);
    }

    private void stopLoading() {
        loadingView.stopAnim();
        loadingView.setVisibility(View.GONE);
    }


    private void webViewGoBack() {
        // Leaves navigation to the page's own script, not to the WebView's history.
        mWebView.loadUrl("javascript:goBack()");
    }

    private void goBack() {
        finish();
    }

    /**
     * For function "reply" and the input a"b, this loads javascript:reply("a\"b") and then empties
     * and hides the bar.
     */
    private void commitContent(String fuction, String content) {
        // the input is passed as a quoted JS string literal so it cannot break out of the call
        mWebView.loadUrl("javascript:" + fuction + "(" + JSONObject.quote(content) + ")");
        mInputView.clearContent();
        mInputView.setInputVisible(View.GONE);
    }


    private void showInputBar() {
        // maxInputLength comes from the latest showInput call and is 0 before any call.
        mInputView.setContentMaxEms(maxInputLength);
        mInputView.setInputVisible(View.VISIBLE);
    }

}
