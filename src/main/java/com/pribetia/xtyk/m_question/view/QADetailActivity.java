/*
 * Shows a question-and-answer detail page in a WebView and adds native controls around it: a back
 * button, a title, a "more" menu and a comment input bar. The page talks to the app through
 * JsInteraction, a JavaScript bridge. Its callbacks store the ids of the answer or comment being
 * acted on (doubtId, doubtAnswerId, repliedUserCode, answerId, comment) in activity fields, and
 * the later native actions reply, updateComment and deleteAnswer read those fields. The activity
 * in turn drives the page through javascript: URLs and evaluateJavascript, calling functions such
 * as page.returnStatus, page.closeDoubt and page.queryAnswerDetail. The flags isEdieComment and
 * isDeleteComment decide whether the send button edits or replies, and whether a successful delete
 * reloads the page or closes the screen.
 */
package com.pribetia.xtyk.m_question.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.askquestions.views.activity.CommonAgentWebViewActivity;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.widgets.commonWebView.WebViewUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.bean.retrofit.CommonEntity;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.common.CommonUtils;
import com.pribetia.xtyk.common.L;
import com.pribetia.xtyk.common.StringUtils;
import com.pribetia.xtyk.m_question.entity.Attachments;
import com.pribetia.xtyk.m_question.entity.biz.AnswerQuestionBiz;
import com.pribetia.xtyk.m_question.entity.biz.QuestionBiz;
import com.pribetia.xtyk.m_question.entity.interface4biz.IQuestionBiz;
import com.pribetia.xtyk.m_question.listener.ConfirmListener;
import com.pribetia.xtyk.view.activity.BaseActivity;
import com.pribetia.xtyk.view.activity.ReportActivity;
import com.pribetia.xtyk.widget.BottomMenuListDialog;
import com.vincent.filepicker.filter.entity.LocalMedia;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QADetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_qa_detail_title)
    TextView tvQaDetailTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.wv_qa_detail)
    ObserveWebView wvQaDetail;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.tv_send_pop)
    TextView tvSend;

    /**
     * Set to true by onPageFinished and checked by getQuestionStatus, so the "more" menu only asks
     * the page for its status once a load has completed.
     */
    private boolean isWebViewFinished;
    /**
     * A QuestionBiz created in initView; the save, update and question-delete requests go through
     * it.
     */
    private IQuestionBiz iAnswerQuestionBiz;
    /**
     * Filled from the page's JSON by toComment, deleteOrEditAnswer and deleteOrEditComment, and
     * read by reply() when the answer is saved.
     */
    private String doubtId;
    /**
     * Holds the page's "answerId" value, the same value as answerId; deleteAnswer sends it and
     * reply passes it to saveAnswer.
     */
    private String doubtAnswerId;
    private String repliedUserCode;
    /**
     * Set only by the page's hideEdit() call; while true, showDeleteAndAnswerDialog leaves out the
     * "编辑回答" item.
     */
    private boolean hideEdit = false;
    /**
     * Used as the target id of updateComment and as the condition for offering the edit item in
     * both edit menus.
     */
    private String answerId;
    /**
     * Text of the selected comment, copied into the input bar when the user chooses "编辑评论".
     */
    private String comment;
    private String attachment;
    /**
     * True only between confirming a comment deletion and the result of deleteAnswer; while true,
     * a successful delete reloads the page instead of finishing the activity.
     */
    private boolean isDeleteComment;
    /**
     * True while the input bar is editing an existing comment; onViewClicked then calls
     * updateComment instead of reply. It is cleared by every result of updateComment and by
     * toComment.
     */
    private boolean isEdieComment;
    private WebViewUtils mWebViewUtil;
    /**
     * Intent extra key for the page path. initView appends "&_sessionid4pad_=…" to the value, so
     * the value should already carry a query string for that parameter to parse as a separate one.
     */
    public static final String URL = "url";
    /**
     * Request code passed by toReply when it starts MyAnswerActivity for a result.
     */
    public static final int QA_DETAIL_CODE = 1;

    /**
     * 排序用的常量，10按时间，20按获赞数
     */
    public static final int TIME = 10;
    /**
     * toSortAnswer and the page's sortAnswerActive calls use the literal values 10 and 20, which
     * match TIME and GOOD.
     */
    public static final int GOOD = 20;
    /**
     * A Handler on the main thread, created in onCreate; the keyboard listener posts through it.
     */
    private Handler mHandler;

    /**
     * 是否考勤
     */
    private boolean isAttendance;
    /**
     * 本地地址
     */
    private String baseUrl;
    /**
     * 用户编号
     */
    private String userCode;
    /**
     * 用户姓名
     */
    private String userName;
    /**
     * 班级编号
     */
    private String orgCode;
    /**
     * 班级名称
     */
    private String orgName;
    /**
     * 用户身份
     */
    private String userRole;
    /**
     * 用户IP地址
     */
    private String userIp;
    /**
     * 用户信息json
     */
    private String userInfoJson;

    /**
     * These two fields come from the "isLocal" and "host" keys of the JSON that the page sends to
     * isAttendance.
     */
    private boolean isLocalPlatform;
    private String platformCode;

    /**
     * The layout must be set before ButterKnife.bind so the bound views exist. initView then loads
     * the page, and initEvent registers the keyboard listener that uses mHandler, which is why
     * mHandler is created first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_detail);
        ButterKnife.bind(this);
        mHandler = new Handler();
        initView();
        initEvent();
    }

    /**
     * The page is reloaded on every resume, including the first one after onCreate, so data that
     * changed while another screen was on top, such as a reply added in MyAnswerActivity, is
     * fetched again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        wvQaDetail.reload();
    }

    //页面不显示时暂停视频播放
    @Override
    protected void onPause() {
        super.onPause();
        // Runs the page's own _pauseVideo function through a javascript: URL; the native side gets
        // nothing back.
        wvQaDetail.loadUrl("javascript:_pauseVideo()");
    }

    /**
     * Sets up the WebView and the bridge, then loads the page. The URL is built from
     * LOCAL_WEB_PAGE_PREFIX + "/questionCenter/" + the extra, and the stored account is appended
     * as the session parameter.
     */
    private void initView() {
        iAnswerQuestionBiz = new QuestionBiz(mContext);
        String url = getIntent().getStringExtra(URL);
        Log.e(URL, "qaurl: " + url);
        // Pages for studentAnswerDetail.html get an empty title and no "more" button.
        if (url != null && url.contains("studentAnswerDetail.html")) {
            tvQaDetailTitle.setText("");
            ivMore.setVisibility(View.GONE);
        }

        mWebViewUtil = new WebViewUtils(this);
        mWebViewUtil.initWebView(wvQaDetail);
        // The bridge is registered before loadUrl so the page's scripts can reach JsInteraction
        // from their first run.
        mWebViewUtil.addJsMethodObject(new JsInteraction());
        wvQaDetail.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/questionCenter/" + url + "&_sessionid4pad_=" + PreferencesUtils.getAccount(this));
        // The client is set after loadUrl, but loading is asynchronous, so onPageFinished for this
        // first load still reaches this client.
        wvQaDetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                isWebViewFinished = true;
            }
        });
    }


    /**
     * Hides the comment bar whenever the soft keyboard closes, which also lets the user dismiss
     * the bar by closing the keyboard. A keyboard opening changes nothing here; only toComment and
     * the edit-comment item show the bar.
     */
    private void initEvent() {
        mKeyboardListener = new OnSoftKeyboardStateChangedListener() {
            @Override
            public void OnSoftKeyboardStateChanged(final boolean isKeyBoardShow, int keyboardHeight) {
                // The change is posted to the main-thread handler so the view update runs on the
                // UI thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isKeyBoardShow) {
                            updateEditTextBodyVisible(View.GONE);
                        }
                    }
                });
            }
        };
        addSoftKeyboardChangedListener(mKeyboardListener);
    }

    /**
     * The send button validates the text first. Input made only of whitespace is rejected. The
     * 200-character limit is checked on the untrimmed text, so 195 letters plus 6 spaces (201
     * characters) are refused.
     */
    @OnClick({R.id.iv_back, R.id.iv_more, R.id.tv_send_pop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                getQuestionStatus();
                break;
            case R.id.tv_send_pop:
                if (etContent.getText().toString().trim().equals("")) {
                    shortToast("请输入内容");
                    return;
                }
                if (etContent.getText().toString().length() > 200) {
                    shortToast("最多输入200字");
                    return;
                }
                if (!TextUtils.isEmpty(etContent.getText().toString())) {
                    // The loading dialog is dismissed by whichever callback ends the request.
                    showLoadingDialog();
                    //开始回答或者编辑回答
                    if (isEdieComment) {
                        updateComment();
                    } else {
                        reply();
                    }
                }
                break;
        }
    }

    /**
     * Saves the edited text for answerId with an empty Attachments JSON. On success the whole page
     * is reloaded to show the change. isEdieComment is cleared on every outcome, so the next send
     * creates a reply unless edit mode is chosen again.
     */
    private void updateComment() {
        iAnswerQuestionBiz.updateAnswer(this, answerId, etContent.getText().toString(), new Attachments().toJson(), new OnCommonRetrofitListener<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity result) {
                dismissLoadingDialog();
                shortToast("编辑评论成功！");
                wvQaDetail.reload();
                isEdieComment = false;
            }

            @Override
            public void onFail() {
                dismissLoadingDialog();
                shortToast("编辑评论失败！");
                isEdieComment = false;
            }

            @Override
            public void onFail(String text) {
                dismissLoadingDialog();
                shortToast(text);
                isEdieComment = false;
            }
        });
    }

    /**
     * 从页面获取问题状态并显示操作菜单
     */
    private void getQuestionStatus() {
        // evaluateJavascript hands back the JSON encoding of what page.returnStatus() returns. An
        // object arrives as JSON text that JSONObject can parse. Any other kind of value, or a
        // missing key, throws JSONException and leads to the error toast.
        if (isWebViewFinished) {
            wvQaDetail.evaluateJavascript("page.returnStatus()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    try {
                        JSONObject jsonObject = new JSONObject(value);
                        String status = jsonObject.getString("status");
                        String doubtId = jsonObject.getString("doubtId");
                        // showClose is true for any flagSolve value except "1"; for example, "0"
                        // gives true.
                        boolean showClose = !TextUtils.equals(jsonObject.getString("flagSolve"), "1");
                        showDeleteOrCloseDialog(status, doubtId, showClose);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        shortToast("获取信息出错");
                    }
                }
            });
        } else {
            shortToast("页面加载中，请稍后点击");
        }
    }

    /**
     * Menu for an answer the page selected through deleteOrEditAnswer. The edit item is shown only
     * if the page has not called hideEdit and answerId is not empty.
     */
    private void showDeleteAndAnswerDialog() {
        BottomMenuListDialog.BottomMenuBuilder bottomMenuBuilder = new BottomMenuListDialog.BottomMenuBuilder();
        if (!hideEdit && StringUtils.isNotEmpty(answerId)) {
            bottomMenuBuilder.addItem("编辑回答", getResources().getColor(R.color.col_text_black), true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        // isDeleteComment is false on this path, because it is set only just before a comment
        // deletion and is cleared after each result. A successful delete therefore finishes the
        // activity.
        bottomMenuBuilder.addItem("删除回答", getResources().getColor(R.color.col_text_black), true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDeleteDialog(new ConfirmListener() {
                    @Override
                    public void callBack() {
                        showLoadingDialog();
                        deleteAnswer();
                    }
                });
            }
        })
                .addItem("取消", getResources().getColor(R.color.col_text_black), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        // The menu is a fragment shown through the support FragmentManager, so it needs the
        // activity to be in a state where fragments can be added.
        BottomMenuListDialog bottomMenuListDialog = bottomMenuBuilder.build();
        bottomMenuListDialog.show(getSupportFragmentManager());
    }

    /**
     * 删除或编辑评论
     */
    private void showDeleteOrEditDialog() {
        // Menu for a comment the page selected through deleteOrEditComment. The edit item appears
        // only when answerId is not empty.
        BottomMenuListDialog.BottomMenuBuilder bottomMenuBuilder = new BottomMenuListDialog.BottomMenuBuilder();
        if (StringUtils.isNotEmpty(answerId)) {
            bottomMenuBuilder.addItem("编辑评论", getResources().getColor(R.color.col_text_black), true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Switches the send button into edit mode, shows the bar with the old
                            // text, and places the cursor after the last character.
                            isEdieComment = true;
                            isDeleteComment = false;
                            updateEditTextBodyVisible(View.VISIBLE);
                            etContent.setText(comment);
                            etContent.setSelection(etContent.getText().length());
                        }
                    });
                }
            });
        }

        bottomMenuBuilder.addItem("删除评论", getResources().getColor(R.color.col_text_black), true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDeleteDialog(new ConfirmListener() {
                    @Override
                    public void callBack() {
                        showLoadingDialog();
                        // Setting this flag before the request makes a successful delete reload
                        // the page rather than finish the screen. The edit flag is cleared so a
                        // later send replies.
                        isDeleteComment = true;
                        isEdieComment = false;
                        deleteAnswer();
                    }
                });
            }
        })
                .addItem("取消", getResources().getColor(R.color.col_text_black), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        BottomMenuListDialog bottomMenuListDialog = bottomMenuBuilder.build();
        bottomMenuListDialog.show(getSupportFragmentManager());
    }

    /**
     * 删除回答或评论
     */
    private void deleteAnswer() {
        // Sends doubtAnswerId, which deleteOrEditAnswer and deleteOrEditComment copy from the
        // page's "answerId", so this one request serves both answers and comments.
        new AnswerQuestionBiz().deleteAnswer(doubtAnswerId, new OnCommonRetrofitListener<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity result) {
                dismissLoadingDialog();
                shortToast("删除成功");
                // A deleted comment leaves the question in place, so the page is reloaded; a
                // deleted answer closes the screen.
                if (isDeleteComment) {
                    wvQaDetail.reload();
                    isDeleteComment = false;
                } else
                    finish();
            }

            @Override
            public void onFail() {
                dismissLoadingDialog();
                netErrorToast();
                isDeleteComment = false;
            }

            @Override
            public void onFail(String text) {
                dismissLoadingDialog();
                shortToast(text);
                isDeleteComment = false;
            }
        });
    }

    /**
     * 根据问题状态显示删除或关闭问题的菜单
     *
     * @param status 问题状态
     */
    private void showDeleteOrCloseDialog(final String status, final String doubtId, boolean showClose) {
        // Builds the question menu from the status reported by the page. Status "0" offers only
        // delete and cancel. Any other status adds "关闭问题" in front of delete.
        BottomMenuListDialog.BottomMenuBuilder bottomMenuBuilder = new BottomMenuListDialog.BottomMenuBuilder();
        if (status.equals("0")) {
            bottomMenuBuilder.addItem("删除问题", getResources().getColor(R.color.col_text_black), true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new MaterialDialog.Builder(mContext)
                            .title("提示")
                            .content("你确定要删除吗？")
                            .positiveText("确定")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    showLoadingDialog();
                                    deleteQuestion(doubtId);
                                }
                            })
                            .show();
                }
            }).addItem("取消", getResources().getColor(R.color.col_text_black), true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            // Closing is done by the page itself through page.closeDoubt(); no native request is
            // made and no loading dialog is shown.
            bottomMenuBuilder.addItem("关闭问题", getResources().getColor(R.color.col_text_black), true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new MaterialDialog.Builder(mContext)
                            .title("提示")
                            .content("关闭问题后，问题将不能被回答")
                            .positiveText("确定")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    wvQaDetail.loadUrl("javascript:page.closeDoubt()");

                                }
                            })
                            .show();
                }
            }).addItem("删除问题", getResources().getColor(R.color.col_text_black), true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new MaterialDialog.Builder(mContext)
                            .title("提示")
                            .content("你确定要删除吗？")
                            .positiveText("确定")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Both delete items confirm first and then call
                                    // deleteQuestion, which finishes the activity on success.
                                    showLoadingDialog();
                                    deleteQuestion(doubtId);
                                }
                            })
                            .show();
                }
            });

            bottomMenuBuilder.addItem("取消", getResources().getColor(R.color.col_text_black), true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }
        BottomMenuListDialog bottomMenuListDialog = bottomMenuBuilder.build();
        bottomMenuListDialog.show(getSupportFragmentManager());
    }

    /**
     * 回复
     */
    private void reply() {
        // Posts the bar's text as a reply to the answer and user last chosen by toComment or an
        // edit menu. Those fields stay unchanged if the page never set them.
        iAnswerQuestionBiz.saveAnswer(mContext, doubtId, doubtAnswerId, repliedUserCode, etContent.getText().toString(), null, "0", new OnCommonRetrofitListener<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity result) {
                dismissLoadingDialog();
                shortToast("回复成功");
                // The bar is hidden and emptied only on success. A failure keeps the typed text so
                // the user can send again.
                llComment.setVisibility(View.GONE);
                etContent.setText("");
                // Asks the page to fetch the answer detail again instead of doing a full reload.
                wvQaDetail.loadUrl("javascript:page.queryAnswerDetail()");
            }

            @Override
            public void onFail() {
                dismissLoadingDialog();
                netErrorToast();
            }

            @Override
            public void onFail(String text) {
                dismissLoadingDialog();
                shortToast(text);
            }
        });
    }

    /**
     * Deletion here is done by the page itself. doubtAnswerId is placed between single quotes
     * inside the JavaScript call, so its value becomes a JS string literal.
     */
    private void showDeleteOrAnswerDialog() {
        BottomMenuListDialog.BottomMenuBuilder bottomMenuBuilder = new BottomMenuListDialog.BottomMenuBuilder();
            bottomMenuBuilder.addItem("删除回答", getResources().getColor(R.color.col_text_black), true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wvQaDetail.loadUrl("javascript:page.deleteAnswer('" + doubtAnswerId + "')");
                }
            })
                    .addItem("取消", getResources().getColor(R.color.col_text_black), true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
        BottomMenuListDialog bottomMenuListDialog = bottomMenuBuilder.build();
        bottomMenuListDialog.show(getSupportFragmentManager());
    }

    /**
     * 刷新页面数据
     */
    private void reFreshWebDate() {
        // Asks the page to query the question detail again, without reloading the page.
        wvQaDetail.loadUrl("javascript:page.queryDoubtDetail()");
    }

    /**
     * The WebView is destroyed after the activity's own teardown so that no further page calls
     * reach the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        wvQaDetail.destroy();
    }

    /**
     * VISIBLE focuses the input and opens the keyboard after 500 ms, posted on the bar so it runs
     * after the bar has been shown. GONE closes the keyboard. Other values only change the bar's
     * visibility.
     */
    private void updateEditTextBodyVisible(int visibility) {
        llComment.setVisibility(visibility);
        if (View.VISIBLE == visibility) {
            etContent.requestFocus();
            //弹出键盘
            llComment.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CommonUtils.showSoftInput(etContent.getContext(), etContent);
                }
            }, 500);

        } else if (View.GONE == visibility) {
            //隐藏键盘
            CommonUtils.hideSoftInput(etContent.getContext(), etContent);
        }

    }

    /**
     * Methods the page calls through the JavaScript bridge. The WebView calls them on its own
     * background thread, so the methods that change views wrap that work in runOnUiThread.
     */
    public class JsInteraction {

        //全局设置功能按钮是否可见
        @JavascriptInterface
        public void setFunctionIconVisiable(final boolean visiable) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (visiable) {
                        ivMore.setVisibility(View.VISIBLE);
                    } else {
                        ivMore.setVisibility(View.GONE);
                    }
                }
            });
        }

        /**
         * Shows the count as "N条回答"; answerCount sets the same title with the "条回复" suffix.
         */
        @JavascriptInterface
        public void getCommentNum(final String commentNum) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvQaDetailTitle.setText(commentNum + "条回答");
                }
            });
        }

        //传递参数打开新的详情页
        @JavascriptInterface
        public void openWindow(String url) {
            // Opens another instance of this activity, which adds the same prefix and session
            // parameter to the new path.
            Intent intent = new Intent(mContext, QADetailActivity.class);
            intent.putExtra(QADetailActivity.URL, url);
            startActivity(intent);
        }

        //预览图片
        @JavascriptInterface
        public void openImg(String str) {
            // Entries whose url is empty are dropped, and index is shifted to match the filtered
            // list.
            ArrayList<LocalMedia> list = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(str);
                // Example: with index 3 and empty urls at positions 0 and 2, shownIndex drops to
                // 1, which is where the entry at position 3 ends up in the filtered list. Empty
                // entries after the index do not change it.
                int index = jsonObject.getInt("index");
                int shownIndex = index;
                JSONArray jsonArray = jsonObject.getJSONArray("imgList");
                if (null != jsonArray) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String str_photo = object.getString("url");
                        if (StringUtils.isNotEmpty(str_photo)) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(str_photo);
                            list.add(localMedia);
                        } else if (i < index) {
                            shownIndex--;
                        }
                    }
                    // A missing "index", "imgList" or "url" key throws JSONException before this
                    // point, so no preview opens.
                    PicturePreviewActivity.startActivity(QADetailActivity.this, list, shownIndex, false);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //追加回复
        @JavascriptInterface
        public void toReply(String s) {
            // All three keys are required; if one is missing, the JSONException is caught and no
            // screen opens.
            try {
                JSONObject jsonObject = new JSONObject(s);
                String doubtId = jsonObject.getString("doubtId");
                String doubtAnswerId = jsonObject.getString("doubtAnswerId");
                String repliedUserCode = jsonObject.getString("repliedUserCode");
                jsonObject.optString("platformCode");
                // The receiving screen reads these extras by exactly the key strings written here.
                Intent intent = new Intent(QADetailActivity.this, MyAnswerActivity.class);
                intent.putExtra("doubt_id", doubtId);
                intent.putExtra("dpubt_answer_id", doubtAnswerId);
                intent.putExtra("replied_user_code", repliedUserCode);
                intent.putExtra("flag_anonymous", "0");
                startActivityForResult(intent, QA_DETAIL_CODE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //排序功能
        @JavascriptInterface
        public void toSortAnswer(int sortType) {
            // The current sort type decides which option is drawn in colorPrimary. Type 10
            // highlights "按时间排序"; any other value, such as 20, highlights "按获赞排序". Either item
            // asks the page to sort by 10 or by 20.
            BottomMenuListDialog.BottomMenuBuilder bottomMenuBuilder = new BottomMenuListDialog.BottomMenuBuilder();
            if (sortType == 10) {
                bottomMenuBuilder.addItem("按时间排序", getResources().getColor(R.color.colorPrimary), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        wvQaDetail.loadUrl("javascript:page.sortAnswerActive(10)");
                    }
                })
                        .addItem("按获赞排序", getResources().getColor(R.color.col_text_black), true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                wvQaDetail.loadUrl("javascript:page.sortAnswerActive(20)");
                            }
                        });
            } else {
                bottomMenuBuilder.addItem("按时间排序", getResources().getColor(R.color.col_text_black), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        wvQaDetail.loadUrl("javascript:page.sortAnswerActive(10)");
                    }
                })
                        .addItem("按获赞排序", getResources().getColor(R.color.colorPrimary), true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                wvQaDetail.loadUrl("javascript:page.sortAnswerActive(20)");
                            }
                        });
            }
            bottomMenuBuilder.addItem("取消", getResources().getColor(R.color.col_text_black), true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            BottomMenuListDialog bottomMenuListDialog = bottomMenuBuilder.build();
            bottomMenuListDialog.show(getSupportFragmentManager());
        }

        //传递回答的信息，用于删除或编辑回答
        @JavascriptInterface
        public void deleteOrEditAnswer(String s) {
            // The six keys are read in order and stored directly in the activity fields. If a
            // later key is missing, the fields already assigned keep their new values and no menu
            // opens.
            try {
                JSONObject jsonObject = new JSONObject(s);
                doubtId = jsonObject.getString("doubtId");
                doubtAnswerId = jsonObject.getString("answerId");
                repliedUserCode = jsonObject.getString("repliedUserCode");
                answerId = jsonObject.getString("answerId");
                comment = jsonObject.getString("comment");
                attachment = jsonObject.getString("attachment");
                L.e("answerIddeleteOrEditAnswer: " + answerId);
                L.e("commentdeleteOrEditAnswer: " + comment);
                L.e("attachmentdeleteOrEditAnswer: " + attachment);
                // Opens the answer menu, whose edit and delete actions read the fields set just
                // above.
                showDeleteAndAnswerDialog();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //传递回答评论的信息
        @JavascriptInterface
        public void deleteOrEditComment(String s) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                doubtId = jsonObject.getString("doubtId");
                doubtAnswerId = jsonObject.getString("answerId");
                repliedUserCode = jsonObject.getString("repliedUserCode");
                answerId = jsonObject.getString("answerId");
                comment = jsonObject.getString("comment");
                attachment = jsonObject.getString("attachment");
                L.e("answerIddeleteOrEditComment: " + answerId);
                L.e("commentdeleteOrEditComment: " + comment);
                L.e("attachmentdeleteOrEditComment: " + attachment);
                // Same fields as deleteOrEditAnswer, but opens the comment menu, where delete sets
                // isDeleteComment and edit turns on edit mode.
                showDeleteOrEditDialog();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //评论回答
        @JavascriptInterface
        public void toComment(String s) {
            // Sets the reply target from the page and then opens an empty input bar. Both flags
            // are cleared, so the next send goes to reply().
            try {
                JSONObject jsonObject = new JSONObject(s);
                doubtId = jsonObject.getString("doubtId");
                doubtAnswerId = jsonObject.getString("answerId");
                repliedUserCode = jsonObject.getString("repliedUserCode");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isDeleteComment = false;
                        isEdieComment = false;
                        etContent.setText(null);
                        updateEditTextBodyVisible(View.VISIBLE);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void isAttendance(String userInfo) {
            Log.d("", "isAttendance: " + userInfo);
            try {
                // The raw JSON is kept before parsing, so userInfoJson is set even if a key below
                // is missing. Parsing stops at the first missing key.
                userInfoJson = userInfo;
                JSONObject jsonObject = new JSONObject(userInfo);
                isLocalPlatform = jsonObject.getBoolean("isLocal");
                platformCode = jsonObject.getString("host");
                baseUrl = jsonObject.getString("baseUrl");
                isAttendance = jsonObject.getBoolean("isAttendance");
                userCode = jsonObject.getString("userCode");
                userName = jsonObject.getString("userName");
                orgCode = jsonObject.getString("orgCode");
                orgName = jsonObject.getString("orgName");
                userRole = jsonObject.getString("userRole");
                userIp = jsonObject.getString("userIp");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void answerCount(final String count) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvQaDetailTitle.setText(count + "条回复");
                }
            });
        }

        @JavascriptInterface
        public void openResWindow(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String url = jsonObject.getString("url");
                // resTypeL1 defaults to 0 when absent. Type 15 is refused with a toast, type 90
                // opens in CommonAgentWebViewActivity, and every other value goes to
                // ResPreviewActivity with the type.
                int resType = jsonObject.optInt("resTypeL1", 0);
                if (resType == 15) {
                    shortToast("暂不支持播放此类型资源");
                    return;
                }
                if (resType == 90) {
                    CommonAgentWebViewActivity.startActivity((Activity) mContext, url);
                    return;
                }
                ResPreviewActivity.start(mContext, url, resType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Forwards the link and its title to OutSideLinkActivity without checking them.
         */
        @JavascriptInterface
        public void openOutsideLink(String url, String title) {
            OutSideLinkActivity.startActivity((Activity) mContext, url, title);
        }

        /**
         * The flag stays set for the rest of this activity's life; nothing in this class clears
         * it.
         */
        @JavascriptInterface
        public void hideEdit() {
            hideEdit = true;
        }

        /**
         * Forwards all four arguments from the page to ReportActivity unchanged.
         */
        @JavascriptInterface
        public void toReport(String cardType, String json, String workTitle, String identity) {
            ReportActivity.start(mContext, cardType, json, workTitle, identity);
        }
    }

    /**
     * On success the question is gone, so the detail screen finishes. Failures only show a toast
     * and keep the screen open.
     */
    private void deleteQuestion(String doubtId) {
        iAnswerQuestionBiz.deleteQuestion(doubtId, new OnCommonRetrofitListener() {
            @Override
            public void onSuccess(Object result) {
                dismissLoadingDialog();
                shortToast("删除成功");
                QADetailActivity.this.finish();
            }

            @Override
            public void onFail() {
                dismissLoadingDialog();
                netErrorToast();
            }

            @Override
            public void onFail(String text) {
                dismissLoadingDialog();
                shortToast(text);
            }
        });
    }

    private void closeQuestion(String doubtId) {
        iAnswerQuestionBiz.deleteQuestion(doubtId, new OnCommonRetrofitListener() {
            @Override
            public void onSuccess(Object result) {
                dismissLoadingDialog();
                shortToast("删除成功");
                finish();
            }

            @Override
            public void onFail() {
                dismissLoadingDialog();
                netErrorToast();
            }

            @Override
            public void onFail(String text) {
                dismissLoadingDialog();
                shortToast(text);
            }
        });
    }

    /**
     * 显示确认
     *
     * @param listener 回调函数
     */
    private void showConfirmDeleteDialog(final ConfirmListener listener) {
        // Only the positive button runs the callback; cancelling or dismissing the dialog does
        // nothing. Both the answer and the comment delete paths use this dialog.
        new MaterialDialog.Builder(QADetailActivity.this)
                .content("确认删除？")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        listener.callBack();
                    }
                })
                .show();
    }
}
