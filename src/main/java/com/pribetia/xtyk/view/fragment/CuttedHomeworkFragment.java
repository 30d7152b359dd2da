/*
 * Shows a wrong-question web page in a pull-to-refresh WebView and links it to the host activity.
 * The host must be a WrongHomeworkDetailActivity, which supplies config and subjectCode, and must
 * implement RefreshCuttedWrongHomeworkListener, because both are cast from getActivity(). Between
 * onCreate and onDestroy the fragment listens on EventBus for sticky WrongHomeworkEventClass
 * events, which replace config and either run the page's selectType() or reload the page. The page
 * calls back through JsInteraction to report whether cutting is possible, to flag a reload, to ask
 * for a tag, and to open the question activity. isReloadUrl carries a closeWrong call over to the
 * next cutWrongHomework.
 */
package com.pribetia.xtyk.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.widgets.commonWebView.WebViewUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.bean.WrongHomeworkConfig;
import com.pribetia.xtyk.bean.WrongHomeworkEventClass;
import com.pribetia.xtyk.m_question.view.AskQuestionActivity;
import com.pribetia.xtyk.view.activity.WrongHomeworkDetailActivity;
import com.pribetia.xtyk.widget.LVCircularJump;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CuttedHomeworkFragment extends BaseFragment {

    /**
     * Set to the host activity in onCreateView; every JsInteraction and refresh callback goes
     * through it.
     */
    RefreshCuttedWrongHomeworkListener refreshWrongHomeworkListener;
    /*
     * 是否需要刷新页面
     * */
    private boolean isReloadUrl = false;
    @BindView(R.id.wv_wrong_homework)
    ObserveWebView wvCutted;
    @BindView(R.id.ptr_classic_frameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.lv_circular_jump)
    LVCircularJump lvLoading;
    /**
     * Mirrors the last setUserVisibleHint value; it is also read through isFragmentShow().
     */
    public boolean isFragmentShow;

    /**
     * Taken from the host activity in initView and replaced by each incoming event; loadUrl builds
     * its query from it.
     */
    private WrongHomeworkConfig config;
    private View rootView;
    private WebViewUtils mWebUtils;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cutted, null);
        ButterKnife.bind(this, rootView);
        initView();
        initEvent();
        //初始化Listener变量
        refreshWrongHomeworkListener = (RefreshCuttedWrongHomeworkListener) getActivity();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so events reach the fragment only between the two.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING delivers on the poster's thread; sticky means the last posted event is also
     * delivered when this fragment registers.
     */
    @Subscribe(priority = 0, sticky = true, threadMode = ThreadMode.POSTING)
    public void handleEvent(WrongHomeworkEventClass whec) {
        config = whec.getWrongHomeworkConfig();
        // true runs the page's cut selection without a reload; false shows the loading view and
        // reloads with the new config.
        if (whec.isCutWrongHomework()) {
            cutWrongHomework();
        } else {
            showLoading();
            loadUrl();
        }
    }

    private void initEvent() {
        wvCutted.setScrollToBottomListener(new ObserveWebView.OnScrollToBottomListener() {
            @Override
            public void onScrollToBottom() {
                // Reaching the bottom asks the page for more items via its loadMore(); reaching
                // the top does nothing.
                wvCutted.loadUrl("javascript:loadMore()");
            }

            @Override
            public void onScrollToTop() {

            }
        });
    }

    public static CuttedHomeworkFragment newInstance() {
        return new CuttedHomeworkFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isFragmentShow = true;
        } else {
            isFragmentShow = false;
        }
    }

    public void initView() {
        // A pull starts only when the content can't scroll further up; a refresh reloads the page,
        // asks the activity to refresh, and reports false so the cut button is hidden.
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadUrl();
                refreshWrongHomeworkListener.refreshWrongHomework();
                //代表刷新完成,隐藏cut按钮
                refreshWrongHomeworkListener.onPageFinished(false);
            }
        });
        // config must be set before the loadUrl call at the end of this method, which reads it.
        config = ((WrongHomeworkDetailActivity) getActivity()).config;
        mWebUtils = new WebViewUtils(getActivity());
        mWebUtils.initWebView(wvCutted);
        mWebUtils.addJsMethodObject(new JsInteraction());
        showLoading();
        // The loading view is hidden on every page finish, whether from the first load, a pull or
        // an event reload.
        wvCutted.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoading();
            }
        });
        loadUrl();
    }

    public void loadUrl() {
        // The query carries the saved account as the session id and flagClose=1; gradeCode is the
        // grade code and the term code joined with no separator, and the other codes come straight
        // from config and the activity.
        wvCutted.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX
                + "/wrongQuestion/wrongQuestion.html?_sessionid4pad_=" + PreferencesUtils.getAccount(getActivity()) + "&flagClose=1&gradeCode="
                + config.getGradeCode() + config.getTermCode() + "&subjectCode="
                + ((WrongHomeworkDetailActivity) getActivity()).subjectCode
                + "&questionTypeSubjectOrg=" + config.getSubjectType() + "&difficultyCode=" + config.getDifficultCode()
                + "&kpCodes=" + config.getKnowledgePoint()
                + "&tbcCodes=" + config.getTbcCodes());
        // Called as soon as the load is issued, not when the page finishes, so the pull header
        // closes at once.
        ptrClassicFrameLayout.refreshComplete();
    }

    /**
     * Methods the page calls from JavaScript; they arrive off the UI thread, which is why the ones
     * that touch views use runOnUiThread or post.
     */
    public class JsInteraction {
        @JavascriptInterface
        public void isCutable(final boolean cutable) {
            // Forwarded directly, on the JavaScript thread, to the activity's onPageFinished.
            refreshWrongHomeworkListener.onPageFinished(cutable);
        }

        @JavascriptInterface
        public void closeWrong() {
            refreshWrongHomeworkListener.refreshWrongHomework();
            // Only sets the flag; the reload itself waits for the next cutWrongHomework.
            isReloadUrl = true;
        }

        @JavascriptInterface
        public void layerTip(final String questionCode) {
            // Tags must be 1 to 7 characters. This callback is not on the UI thread, so the
            // dialog is shown on the UI thread and loadUrl is posted to the WebView.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
            new MaterialDialog.Builder(getActivity()).title("请输入标签")
                    .inputRangeRes(1, 7, R.color.col_red)
                    .negativeText("取消").negativeColorRes(R.color.col_green).positiveColorRes(R.color.col_green)
                    .input(null, null, new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence input) {
                            wvCutted.post(new Runnable() {
                                @Override
                                public void run() {
                                    // 参数以JS字符串字面量形式转义后传入
                                    wvCutted.loadUrl("javascript:addTip(" + JSONObject.quote(questionCode) + "," + JSONObject.quote(input.toString()) + ")");
                                }
                            });
                        }
                    }).show();
                }
            });
        }

        @JavascriptInterface
        public void askNewQuestion(final String str) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Passes the page's string to AskQuestionActivity unchanged, on the UI thread.
                    AskQuestionActivity.start(getActivity(), str, "50", false);
                }
            });
        }
    }

    public boolean isFragmentShow() {
        return isFragmentShow;
    }

    public void cutWrongHomework() {
        // Posted to the WebView so it runs on the UI thread; the flag is cleared after reloadUrl,
        // so each closeWrong causes one reload at most.
        wvCutted.post(new Runnable() {
            @Override
            public void run() {
                wvCutted.loadUrl("javascript:selectType()");
                if (isReloadUrl) {
                    refreshWrongHomeworkListener.reloadUrl();
                    isReloadUrl = false;
                }
            }
        });
    }

    private void showLoading() {
        lvLoading.setVisibility(View.VISIBLE);
        lvLoading.startAnim();
    }

    private void hideLoading() {
        lvLoading.setVisibility(View.GONE);
        lvLoading.stopAnim();
    }

    /**
     * Implemented by the host activity: the refresh request, the cut-button state and the page
     * reload.
     */
    public interface RefreshCuttedWrongHomeworkListener {
        void refreshWrongHomework();

        void onPageFinished(boolean isCuttable);

        void reloadUrl();
    }
}
