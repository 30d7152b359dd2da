/*
 * Shows a live course's after-class exercise page, a local HTML file in a WebView, and bridges it
 * to native dialogs. The page calls noFinishQue with its unfinished count. The activity confirms
 * if any are left, then runs the page's submitQuestion and shows a loading dialog. The page
 * answers with submitSuccess, which closes the loader, shows the result dialog and posts refresh
 * and finish events a second later, or with submitFail, which closes the loader and shows a toast.
 */
package com.pribetia.livecenter.view.activity;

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
import com.pribetia.livecenter.view.dialog.ExerciseResultPrimaryDialog;
import com.pribetia.livecenter.view.dialog.LiveSharePrimaryDialog;
import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.widgets.commonWebView.WebViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播课后习题
 */
public class LiveExerciseActivity extends BaseActivity implements View.OnClickListener {
  private LinearLayout toolbar;
  private ImageView ivBack;
  private ImageView ivShare;
  private ObserveWebView webView;

  private static final String LIVE_COURSE_CODE = "live_course_code";
  private static final String LIVE_CODE = "live_code";
  private static final String LIVE_COURSE_NAME = "live_course_name";
  private static final String IS_FINISH = "is_finish";

  private String liveCourseCode;  //直播课程Code
  private boolean isFinish;  //直播是否已结束
  private String liveCode;  //直播 live code
  private String liveCourseName;

  /**
   * Set only by onPageFinished, so onResume skips the unLockScreen call until the page has loaded
   * at least once.
   */
  private boolean hasLoaded;//webView是否加载完成

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStatusBarFontIconDark(true);
    setContentView(R.layout.live_activity_live_exercise);
    bindView();
    // bindView must come first because initView and initEvent use the views it finds.
    init();
  }

  private void init(){
    initData();
    initView();
    initEvent();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if(webView != null){
      // The WebView is destroyed after super.onDestroy, once the activity is already going away.
      webView.destroy();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    if(hasLoaded){
      // On the first resume, right after onCreate, the page is still loading and the call is
      // skipped; later resumes unlock it.
      webView.loadUrl("javascript:unLockScreen()");
    }
  }

  private void initData() {
    liveCourseCode = "";
    isFinish = false;
    Intent intent = getIntent();
    if (intent != null) {
      Bundle mBundle = intent.getExtras();
      // liveCourseCode and isFinish get defaults above, but liveCode and liveCourseName stay null
      // when their extras are absent.
      if(mBundle!=null && mBundle.containsKey(LIVE_COURSE_CODE)) liveCourseCode = mBundle.getString(LIVE_COURSE_CODE,"");
      if(mBundle!=null && mBundle.containsKey(LIVE_CODE)) liveCode = mBundle.getString(LIVE_CODE,"");
      if(mBundle!=null && mBundle.containsKey(LIVE_COURSE_NAME)) liveCourseName = mBundle.getString(LIVE_COURSE_NAME,"");
      if(mBundle!=null && mBundle.containsKey(IS_FINISH)) isFinish = mBundle.getBoolean(IS_FINISH,false);
    }
  }

  private void bindView() {
    toolbar = (LinearLayout) findViewById(R.id.toolbar_activity_live_exercise);
    ivBack = (ImageView) findViewById(R.id.iv_activity_live_exercise_back);
    webView = (ObserveWebView) findViewById(R.id.wv_activity_live_exercise);
    ivShare = (ImageView) findViewById(R.id.iv_activity_live_exercise_share);
    //适配沉浸式状态栏
    StatusBarUtil.setPaddingSmart(this, toolbar);
  }

  private void initView() {
    WebViewUtils webViewUtils = new WebViewUtils(this);
    webViewUtils.initWebView(webView);
    webViewUtils.addJsMethodObject(new JsInterface());
    // The page lives under the app's private files directory. The account goes into the query
    // string, and the course code goes after the '#', in the page's own route.
    String haitiPath = getFilesDir() + "/www/student/pagesV2/junior.html";
    String url = "file://" + haitiPath +
            "?_sessionid4pad_=" + PreferencesUtils.getAccount(this) +
            "#/live/after?liveCourseCode" + "=" + liveCourseCode;
    // Replacing the client only to note the finished load; each onPageFinished sets hasLoaded
    // again, which is harmless.
    webView.setWebViewClient(new WebViewClient(){
      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        hasLoaded = true;
      }
    });
    webView.loadUrl(url);
  }

  private void initEvent() {
    ivBack.setOnClickListener(this);
    ivShare.setOnClickListener(this);
  }

  private void submitAnswer() {
    // The bridge methods that call this are not on the UI thread, and WebView calls and dialogs
    // must run there.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        webView.loadUrl("javascript:submitQuestion()");
        showLoadingDialog("正在提交");
      }
    });
  }

  private void showShareDialog() {
    LiveSharePrimaryDialog shareDialog = new LiveSharePrimaryDialog(this, liveCode, liveCourseCode, liveCourseName,1);
    shareDialog.show();
  }

  @Override
  public void onClick(View v) {
    if(v.getId() == R.id.iv_activity_live_exercise_back){
      finish();
    }else if(v.getId() == R.id.iv_activity_live_exercise_share){
      showShareDialog();
    }
  }

  public static void start(Context context, String liveCourseCode, boolean isFinish, String liveCode, String liveCourseName) {
    Intent intent = new Intent(context, LiveExerciseActivity.class);
    intent.putExtra(LIVE_COURSE_CODE, liveCourseCode);
    intent.putExtra(LIVE_CODE, liveCode);
    intent.putExtra(LIVE_COURSE_NAME, liveCourseName);
    intent.putExtra(IS_FINISH, isFinish);
    context.startActivity(intent);
  }

  public class JsInterface{
    @JavascriptInterface
    public void noFinishQue(String data){
      // Missing or malformed JSON leaves the count at 0 and submits without asking. For example,
      // {"unfinished":3} shows a prompt naming 3 questions and submits only on the positive
      // button.
      int unfinished = 0;
      try {
        JSONObject jsonObject = new JSONObject(data);
        if(jsonObject.has("unfinished")){
          unfinished = jsonObject.getInt("unfinished");
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
      if(unfinished > 0){
        //还有未完成的题。是否点击提交
        final int count = unfinished;
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
        new MaterialDialog.Builder(LiveExerciseActivity.this)
            .content("还有" + count + "题未完成，确定提交吗？")
            .negativeText("取消")
            .positiveText("确定")
            .negativeColor(getResources().getColor(R.color.studentres_color_primary))
            .positiveColor(getResources().getColor(R.color.studentres_color_primary))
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

    @JavascriptInterface
    public void submitSuccess(String data){
      // The two events are posted 1000 ms later, after the result dialog below has been queued.
      Handler handler = new Handler();
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          EventBus.getDefault().post(new LiveAlbumRefreshEvent());
          EventBus.getDefault().post(new LiveExerciseFinishEvent());
        }
      },1000);

      String score = "0";
      String percent = "0";
      String firstSubmit = "";
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          dismissLoadingDialog();
        }
      });
      // Fields absent from the JSON keep their defaults, so {"queScore":"80","percent":"0.75"}
      // gives score "80", percent 0.75 and an empty firstSubmit.
      try {
        JSONObject jsonObject = new JSONObject(data);
        if(jsonObject.has("queScore")) score = jsonObject.getString("queScore");
        if(jsonObject.has("percent")) percent = jsonObject.getString("percent");
        if(jsonObject.has("firstSubmit")) firstSubmit = jsonObject.getString("firstSubmit");
      } catch (JSONException e) {
        e.printStackTrace();
      }

      final String fScore = score;
      // percent must be numeric text; Float.valueOf throws NumberFormatException on anything else.
      // The dismissal above has already been posted by then.
      final float fPercent = Float.valueOf(percent);
      final String fFirstSubmit = firstSubmit;
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          ExerciseResultPrimaryDialog dialog = new ExerciseResultPrimaryDialog(LiveExerciseActivity.this, fScore, fPercent, fFirstSubmit);
          dialog.show();
        }
      });
    }

    @JavascriptInterface
    public void submitFail(){
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          // A failed submission only closes the loader and shows a toast; the page stays as it is,
          // so the user can submit again.
          dismissLoadingDialog();
          shortToast("提交失败，再试一下吧");
        }
      });
    }
  }
}
