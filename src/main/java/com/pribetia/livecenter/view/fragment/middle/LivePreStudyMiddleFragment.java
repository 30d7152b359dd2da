/*
 * Shows the pre-study page for one live course by loading a local HTML page into a web view.
 * newInstance puts the course code and index into the fragment arguments. On each onCreateView
 * call the layout is inflated only the first time. After that the web view is looked up, the
 * arguments are read, and a URL is built from the app files directory, the stored account, the
 * course code and the index, and loaded. onDestroy destroys the web view.
 */
package com.pribetia.livecenter.view.fragment.middle;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetia.livecenter.R;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.livecenter.view.fragment.base.BaseFragment;
import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.widgets.commonWebView.WebViewUtils;

/**
 * 直播预习中间页fragment
 */

public class LivePreStudyMiddleFragment extends BaseFragment {

    /**
     * Kept across onCreateView calls so the layout is inflated once per fragment instance, while
     * binding and loading still run on every call.
     */
    private View rootView;
    private ObserveWebView webView;
    private String liveCourseCode;
    private int index;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.live_fragment_live_pre_study_middle, null);
        }
        // Order matters: bindView must set webView before initView configures it, and init must
        // fill liveCourseCode and index before initView builds the URL.
        bindView();
        init();
        initView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }

    /**
     * 绑定控件
     */
    private void bindView() {
        if (rootView == null) {
            return;
        }
        webView = (ObserveWebView) rootView.findViewById(R.id.wv_fragment_live_pre_study);
    }

    /**
     * 初始化的动作写在这里
     */
    private void init() {
        // Reset to defaults on every call, so an argument key that is absent leaves the default in
        // place and no value from an earlier call survives.
        liveCourseCode = "";
        index = 0;
        Bundle arg = getArguments();
        if (arg != null && arg.containsKey("live_course_code")) {
            liveCourseCode = arg.getString("live_course_code", "");
        }
        if (arg != null && arg.containsKey("index")) {
            index = arg.getInt("index", 0);
        }
    }

    /**
     * 绑定view，初始化view时候调用
     */
    private void initView() {
        new WebViewUtils(getActivity()).initWebView(webView);
        // The account goes in the query before the hash, and the course parameters go after the
        // route; for course code C1 and index 2 the URL ends with
        // "#/live/before?liveCourseCode=C1&index=2". The values are joined without encoding.
        String url = "file://" + getActivity().getFilesDir() + "/www/student/pagesV2/middle.html?_sessionid4pad_="
                + PreferencesUtils.getAccount(getActivity()) + "#/live/before?liveCourseCode="
                + liveCourseCode + "&index=" + index;
        webView.loadUrl(url);
    }

    /**
     * The keys stored here must match the keys init reads back.
     */
    public static LivePreStudyMiddleFragment newInstance(String liveCourseCode, int index) {
        Bundle bundle = new Bundle();
        bundle.putString("live_course_code", liveCourseCode);
        bundle.putInt("index", index);
        LivePreStudyMiddleFragment fragment = new LivePreStudyMiddleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
