/*
 * Shows the pre-study page for one live course in a web view, loaded from a local HTML file in the
 * app's files directory, with the account, course code and index in the URL. onCreateView inflates
 * the layout once but rebinds, rereads the arguments and reloads the page on every call, and
 * onDestroy destroys the web view.
 */
package com.pribetia.livecenter.view.fragment.high;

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
 * (高中版) 预习页面
 */
public class LivePreStudyHighFragment extends BaseFragment {

    private String liveCourseCode;
    private int index;
    private ObserveWebView webView;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflation is cached; the steps after it run on each call, so the page loads again
        // whenever the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.live_fragment_live_pre_study_high, null);
        }
        bindView();
        init();
        initView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view is null before any view creation, and destroy is then skipped.
        if (webView != null) {
            webView.destroy();
        }
    }

    private void bindView() {
        if (rootView == null) {
            return;
        }
        webView = (ObserveWebView) rootView.findViewById(R.id.wv_fragment_live_pre_study);
    }

    /**
     * Missing arguments leave the defaults, an empty course code and index 0; the string keys must
     * match those written in newInstance.
     */
    private void init() {
        liveCourseCode = "";
        index = 0;
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("live_course_code")) {
                liveCourseCode = bundle.getString("live_course_code", "");
            }
        }

        if (bundle != null) {
            if (bundle.containsKey("index")) {
                index = bundle.getInt("index", 0);
            }
        }
    }

    private void initView() {
        WebViewUtils webViewUtils = new WebViewUtils(getActivity());
        webViewUtils.initWebView(webView);
        // With course code "C1" and index 2, the URL ends in
        // "#/live/before?liveCourseCode=C1&index=2". The account goes in the query before the "#",
        // and the course code and index follow it.
        String httpPath = "file://" + getActivity().getFilesDir() + "/www/student/pagesV2/high.html?" +
                "_sessionid4pad_=" + PreferencesUtils.getAccount(getActivity()) +
                "#/live/before?liveCourseCode=" + liveCourseCode +
                "&index=" + index;
        webView.loadUrl(httpPath);
    }

    public static LivePreStudyHighFragment newInstance(String liveCourseCode, int index) {
        Bundle bundle = new Bundle();
        bundle.putString("live_course_code", liveCourseCode);
        bundle.putInt("index", index);
        LivePreStudyHighFragment livePreStudyHighFragment = new LivePreStudyHighFragment();
        livePreStudyHighFragment.setArguments(bundle);
        return livePreStudyHighFragment;
    }
}
