/*
 * Shows one course lesson as a local web page inside a WebView, with a native title bar, a
 * drop-down popup of the lesson's schedule, a button that opens the question screen, and an input
 * bar the page can call up. The course entity comes from the launching intent and drives the page
 * URL, the presenter request and the popup's lesson name. The page calls back into the activity
 * through JsInteraction to open dialogs, child content screens, external links, reports or the
 * input bar, and the activity calls page functions with javascript: URLs on resume, on keyboard
 * changes and when input is committed. The presenter answers through setTaskInfo, which fills the
 * popup's text views created in initPopupWindow.
 */
package com.pribetia.xtyk.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.widgets.commonWebView.WebViewUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.bean.CourseEntity;
import com.pribetia.xtyk.bean.retrofit.BasicInfoEntity;
import com.pribetia.xtyk.common.L;
import com.pribetia.xtyk.m_question.view.OutSideLinkActivity;
import com.pribetia.xtyk.presenter.CourseDetailPresenter;
import com.pribetia.xtyk.view.interface4view.ICourseDetailView;
import com.pribetia.xtyk.widget.CourseDetailDialog;
import com.pribetia.xtyk.widget.InputView;

import org.json.JSONObject;

public class CourseDetailActivity extends BaseActivity implements ICourseDetailView {

    /**
     * Request code for homework screens started from goForward types 8 and 9.
     */
    private static final int COURSE_DETAIL_COMMON = 0x01;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.course_detail_back)
    RelativeLayout rlBack;

    @BindView(R.id.solve_question)
    RelativeLayout solveQuestion;

    @BindView(R.id.course_webView)
    WebView webView;

    @BindView(R.id.shadow_background)
    View shadowBackground;

    @BindView(R.id.m_input_view)
    InputView mInputView;

    /**
     * Helper that configures the WebView and registers JsInteraction on it.
     */
    private WebViewUtils mWebViewUtil;
    /**
     * Lesson read from the intent's "course" extra; its name, lessonId and classLessonId are used
     * by the page URL, the presenter call, the popup and the question screen.
     */
    private CourseEntity courseEntity;
    /**
     * Popup layout inflated once in initPopupWindow and reused by every PopupWindow that
     * showPopupWindow creates.
     */
    private View contentView;
    private TextView courseName;
    private TextView startTime;
    private TextView endTime;
    private TextView unitName;
    private TextView taskPlanStartTime;
    private TextView afterTaskStartTime;
    private TextView afterTaskEndTime;

    private CourseDetailPresenter courseDetailPresenter;
    private ImageView closePopupWindow;

    //js回调
    private String webFunctionName;
    /**
     * Limit from the page's last showInput call, applied to the input bar as its max ems.
     */
    private int maxInputLength;

    /**
     * Created on the main thread with the activity, so runnables posted to it run on the UI
     * thread; used to leave the WebView's bridge thread and the keyboard callback.
     */
    private Handler handler = new Handler();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The launching intent must carry extras with a serializable "course"; with no extras
        // getExtras() returns null and this line throws.
        courseEntity = (CourseEntity) getIntent().getExtras().getSerializable("course");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_course_detail);

        // Binding has to come after setContentView so the layout's views exist to be looked up.
        ButterKnife.bind(this);

        initView();
        // Creates the text views that setTaskInfo writes into.
        initPopupWindow();
        initEvent();
    }


    /**
     * Runs for every key code, not only back: each press sets the result to OK and raises both
     * application flags before default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        setResult(RESULT_OK);
        LoginUserMsgApplication.getInstance().setIsCourseChanged(true); // 标志课程有更新
        LoginUserMsgApplication.getInstance().setCourseFinished(true);//课程完成
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.d("课程", "是否onResume: ");
        // Asks the page to refresh itself every time the activity comes to the foreground,
        // including after returning from a screen that goForward opened.
        webView.loadUrl("javascript:localRefresh()");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }

    private void initView() {
        courseDetailPresenter = new CourseDetailPresenter(this,this);
        title.setText(courseEntity.getLessonName());
        mWebViewUtil = new WebViewUtils(this );
        mWebViewUtil.initWebView(webView);
        // Exposes JsInteraction's @JavascriptInterface methods to scripts in the page.
        mWebViewUtil.addJsMethodObject(new JsInteraction());
        // Query values are joined as plain text with no URL encoding; for example lessonId 12 and
        // classLessonId 34 end the URL with "&lessonId=12&classLessonId=34".
        webView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/course/stuCourse.html?" +
                "_sessionid4pad_=" + PreferencesUtils.getAccount(this) + "&lessonId=" + courseEntity.getLessonId()
                +"&classLessonId="+courseEntity.getClassLessonId());
        // Loads the lesson's schedule; the result comes back through setTaskInfo.
        courseDetailPresenter.getBasic(this,courseEntity.getLessonId(),courseEntity.getClassLessonId());

        mKeyboardListener = new OnSoftKeyboardStateChangedListener() {
            @Override
            public void OnSoftKeyboardStateChanged(boolean isKeyboardShown, int keyboardHeight) {
                // Posting moves the loadUrl onto the main thread; for a shown keyboard of height
                // 600 the page receives resize4SoftKeyboard(true,600).
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:resize4SoftKeyboard("+isKeyboardShown+","+keyboardHeight+")");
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
                // Same flags and result as onKeyDown, then the activity closes.
                LoginUserMsgApplication.getInstance().setIsCourseChanged(true); // 标志课程有更新
                LoginUserMsgApplication.getInstance().setCourseFinished(true);//课程完成

                setResult(RESULT_OK);
                finish();
            }
        });

        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shadowBackground.setVisibility(View.VISIBLE);

                // Removes the drop-down arrow while the popup is open; the popup's dismiss
                // listener puts it back.
                title.setCompoundDrawables(null, null, null, null);

                showPopupWindow(v);
            }
        });

        solveQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(CourseDetailActivity.this, IndexAnswerQuesActivity.class);
                Bundle bundle = new Bundle();
                // Passes the same course entity under the same "course" key this activity was
                // started with.
                bundle.putSerializable("course", courseEntity);

                intent.putExtras(bundle);

                startActivity(intent);
            }
        });


        mInputView.setCallBack(new InputView.OnInputCallBack() {
            @Override
            public void onInput(String input) {
                // Ignores the callback argument and reads the text from the input view, then sends
                // it to whichever page function the last showInput named.
                commitContent(webFunctionName, mInputView.getInput());
            }

            @Override
            public void onDismiss() {

            }
        });

    }

    private void initPopupWindow() {
        // Inflated with no parent, so it is attached only when a PopupWindow shows it.
        contentView = LayoutInflater.from(this).inflate(R.layout.course_detail_popupwindow, null);
        courseName = contentView.findViewById(R.id.course_name);
        startTime = contentView.findViewById(R.id.start_time);
        endTime = contentView.findViewById(R.id.end_time);
        unitName = contentView.findViewById(R.id.unit_name);
        taskPlanStartTime = contentView.findViewById(R.id.plan_task_start_time);
        afterTaskStartTime = contentView.findViewById(R.id.after_task_start_time);
        afterTaskEndTime = contentView.findViewById(R.id.after_task_end_time);
        closePopupWindow = contentView.findViewById(R.id.close_popupWindow);

        courseName.setText(courseEntity.getLessonName());
    }

    private void showPopupWindow(View view) {
        // A new window is built on each title tap around the shared contentView; the final true
        // makes it focusable so it takes key and touch focus while open.
        final PopupWindow popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);

        // A background drawable is needed for the popup to be dismissed by touches outside it.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.col_white));

        popupWindow.showAsDropDown(view);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                shadowBackground.setVisibility(View.GONE);

                Drawable drawable = getResources().getDrawable(R.drawable.icon_xiala);
                // setCompoundDrawables draws nothing for a drawable without bounds, so they are
                // set to its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

                title.setCompoundDrawables(null, null, null, drawable);
            }
        });

        // Rebound on each show so the close button dismisses the popup currently open.
        closePopupWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });


    }

    @Override
    public void setTaskInfo(BasicInfoEntity data) {

        // Chapter names are joined with newlines: chapters "A", "B", "C" give "A\nB\nC"; one
        // chapter is shown as is, and none leaves the unit text unchanged.
        String tempUnit = "";
        if (data.getData().getChapterList().size() == 0) {

        } else if (data.getData().getChapterList().size() == 1) {
            unitName.setText(data.getData().getChapterList().get(0).getChapterFullName()) ;
        } else {
            int size = data.getData().getChapterList().size();
            // Stops one short of the last chapter so no trailing newline is added; the last name
            // is appended after the loop.
            for (int i = 0; i < size - 1; i++) {
                tempUnit = tempUnit + data.getData().getChapterList().get(i).getChapterFullName() + "\n";
            }
            tempUnit = tempUnit + data.getData().getChapterList().get(size-1).getChapterFullName();

            unitName.setText(tempUnit);
        }

        startTime.setText(data.getData().getStudyTimeBegin());
        endTime.setText(data.getData().getStudyTimeEnd());
        taskPlanStartTime.setText(data.getData().getPlanDate());
        afterTaskStartTime.setText(data.getData().getAfterClassTimeBegin());
        afterTaskEndTime.setText(data.getData().getAfterClassTimeEnd());

    }

    /**
     * Methods called by the page's scripts; the WebView runs them on its own background thread,
     * not the UI thread.
     */
    public class JsInteraction {
        /**
         * 对应js文件中的可直接调用的方法
         */
        @JavascriptInterface
        public void toTaskInfo(final String json) {
            // The dialog has to be built and shown on the UI thread, so the raw JSON string is
            // handed over through the handler.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    CourseDetailDialog courseDetailDialog = new CourseDetailDialog(CourseDetailActivity.this, json,R.style.MyCustomDialog);
                    courseDetailDialog.show();
                }
            });
        }


        @JavascriptInterface
        public void goForward(int type, String url, String title) {

            Bundle bundle = new Bundle();
            L.e("type:" + type);
            switch (type) {
                case 1:
                    bundle.putString("url", url);
                    bundle.putInt("type", type);
                    bundle.putString("title", title);
                    Intent intent3 = new Intent(CourseDetailActivity.this, CourseVideoDetail2Activity.class);
                    intent3.putExtras(bundle);
                    startActivity(intent3);
                    break;
                case 2:
                    bundle.putString("url", url);
                    bundle.putInt("type", type);
                    bundle.putString("title", title);
                    Intent intent = new Intent(CourseDetailActivity.this, CoursePPTDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case 3:
                    bundle.putString("url", url);
                    bundle.putInt("type", type);
                    bundle.putString("title", title);
                    Intent intent1 = new Intent(CourseDetailActivity.this, CourseVideoDetailActivity.class);
                    intent1.putExtras(bundle);
                    startActivity(intent1);
                    break;
                case 4:
                    bundle.putString("url", url);
                    bundle.putInt("type", type);
                    bundle.putString("title", title);
                    Intent intent4 = new Intent(CourseDetailActivity.this, CourseDocDetailActivity.class);
                    intent4.putExtras(bundle);
                    startActivity(intent4);
                    break;
                case 5:
                    bundle.putString("url", url);
                    bundle.putInt("type", type);
                    bundle.putString("title", title);
                    Intent intent2 = new Intent(CourseDetailActivity.this, CourseDiscussDetailActivity.class);
                    intent2.putExtras(bundle);
                    startActivity(intent2);
                    break;
                case 8:
                case 9:
                    bundle.putString("url", url);
                    bundle.putInt("type", type);
                    bundle.putString("title", title);
                    Intent intent5 = new Intent(CourseDetailActivity.this, CourseHomeworkDetailActivity.class);
                    intent5.putExtras(bundle);
                    // Only homework screens are started for a result, with request code
                    // COURSE_DETAIL_COMMON.
                    startActivityForResult(intent5, COURSE_DETAIL_COMMON);
                    break;
                default:
                    break;
            }
        }

        /**
         * js 调用输入框
         *
         * @param functionName
         * @param maxLength
         */
        @JavascriptInterface
        public void showInput(String functionName, int maxLength) {
            // Both values are written on the bridge thread before the UI runnable that reads
            // maxInputLength is queued.
            webFunctionName = functionName;
            maxInputLength = maxLength;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showInputBar();
                }
            });
        }

        /**
         * 跳转到外链url
         * @param url
         */
        @JavascriptInterface
        public void openOutsideLink(String url, String title){
            // Casts mContext to Activity to open the link screen with the given url and title.
            OutSideLinkActivity.startActivity((Activity) mContext, url, title);
        }

        /**
         * 跳转至报告界面
         */
        @JavascriptInterface
        public void toReport(String lessonName,String lessonId,String lessonType,String lessontType4ZT){
            // Forwards the lesson details unchanged to the report screen.
            ReportActivity.start(mContext,lessonName,lessonId,lessonType,lessontType4ZT);
        }
    }

    private void commitContent(String functionName, String content) {
        // 输入内容作为转义后的 JS 字符串传入
        webView.loadUrl("javascript:" + functionName + "(" + JSONObject.quote(content) + ")");

        // After sending, the bar is emptied and hidden so the next showInput starts blank.
        mInputView.clearContent();
        mInputView.setInputVisible(View.GONE);
    }

    /**
     * 显示输入框
     */
    private void showInputBar() {
        mInputView.setContentMaxEms(maxInputLength);
        mInputView.setInputVisible(View.VISIBLE);
    }
}
