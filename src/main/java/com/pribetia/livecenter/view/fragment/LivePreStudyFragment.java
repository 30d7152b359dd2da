/*
 * Shows a pre-study web page for one live course inside an ObserveWebView. newInstance stores the
 * course code and an index as arguments. On view creation the fragment finds the web view, reads
 * those arguments with defaults of "" and 0, configures the view through WebViewUtils and loads a
 * page from the app's files directory. The web view is destroyed in onDestroy.
 */
package com.pribetia.livecenter.view.fragment;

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

public class LivePreStudyFragment extends BaseFragment{

    private static final String EXTRA_KEY_LIVE_COURSE_CODE = "live_course_code";
    private static final String EXTRA_KEY_INDEX = "index";

    private View rootView;
    private ObserveWebView webView;

    private String liveCourseCode;
    private int index;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.live_fragment_live_pre_study, null);

        }
        // These steps run on every view creation, even when the cached layout is reused, so the
        // arguments are read again and the page is reloaded each time.
        bindView();
        init();
        initView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before bindView found the web view.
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

    private void init() {
        // Without arguments the page is opened with an empty course code and index 0.
        liveCourseCode = "";
        index = 0;
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(EXTRA_KEY_LIVE_COURSE_CODE)) {
                liveCourseCode = bundle.getString(EXTRA_KEY_LIVE_COURSE_CODE, "");
            }
            if (bundle.containsKey(EXTRA_KEY_INDEX)) {
                index = bundle.getInt(EXTRA_KEY_INDEX, 0);
            }
        }
    }

    private void initView() {
        new WebViewUtils(getActivity()).initWebView(webView);
        // local pre-study page bundled in the app's files directory
        String url = "file://" + getActivity().getFilesDir() + "/www/student/pagesV2/junior.html?_sessionid4pad_="
                + PreferencesUtils.getAccount(getActivity()) + "#/live/before?liveCourseCode=" + liveCourseCode
                + "&index=" + index;
        // The URL points at junior.html in the files directory. It passes the stored account as
        // the session query parameter and puts the course code and index in the route after "#".
        // getActivity must be non-null here, since it supplies both the directory and the account.
        webView.loadUrl(url);
    }

    public static LivePreStudyFragment newInstance(String liveCourseCode, int index) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_KEY_LIVE_COURSE_CODE, liveCourseCode);
        bundle.putInt(EXTRA_KEY_INDEX, index);
        LivePreStudyFragment livePreStudyFragment = new LivePreStudyFragment();
        livePreStudyFragment.setArguments(bundle);
        return livePreStudyFragment;
    }


}
