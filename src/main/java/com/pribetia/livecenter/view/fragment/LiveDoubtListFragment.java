/*
 * Shows the list of questions asked in one live course, where the course code arrives through the
 * argument bundle built by newInstance. onCreateView inflates the layout once, then bindView, init
 * and initView run in that order. initView hands a shared list to the adapter and starts the first
 * request through LiveDoubtPresenter. The presenter answers through onGetLiveDoubtList or
 * onGetLiveDoubtListFail, and the success callback refills the shared list in place. The same
 * request runs again on pull-to-refresh, and one second after each LiveAskQuestionSuccessEvent,
 * which arrives through EventBus between onCreate and onDestroy.
 */
package com.pribetia.livecenter.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.LiveDoubtListAdapter;
import com.pribetia.livecenter.bean.LiveCourseDoubtListEntity;
import com.pribetia.livecenter.bean.event.LiveAskQuestionSuccessEvent;
import com.pribetia.study.common.util.BasicInfoItemDecoration;
import com.pribetia.livecenter.common.BottomItemDecoration;
import com.pribetia.livecenter.network.interface4view.ILiveDoubtListView;
import com.pribetia.livecenter.network.presenter.LiveDoubtPresenter;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.livecenter.view.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveDoubtListFragment extends BaseFragment implements ILiveDoubtListView  {

    private static final String EXTRA_KEY_LIVE_COURSE_CODE = "live_course_code";

    private RecyclerView rcvDoubtList;
    private SwipeRefreshLayout srlRefresh;

    private View rootView;

    private String liveCourseCode;
    private LiveDoubtPresenter liveDoubtPresenter;
    /**
     * This is the one list instance the adapter holds. The success callback clears and refills it
     * rather than replacing it, so notifyDataSetChanged is enough for the adapter to show the new
     * rows.
     */
    private List<LiveCourseDoubtListEntity.LiveDoubtDetail> liveDoubtDetailList;
    private LiveDoubtListAdapter liveDoubtListAdapter;
    /**
     * Parsed from preferences in init, falling back to 3. initView uses it to choose the
     * background and item decoration, and it is passed on to the adapter.
     */
    private int mySectionCode;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so a later view creation returns the same tree without
        // binding or requesting again. The order matters: initView needs the views from bindView
        // and the presenter and list from init.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.live_fragment_live_doubt_list, null);
            bindView();
            init();
            initView();
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy keeps the subscription alive
        // across view recreation, for as long as the fragment itself exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(LiveAskQuestionSuccessEvent event) {
        showLoadingDialog();
        // The subscriber runs on the main thread, so this Handler posts to the main looper. The
        // list is requested again 1000 ms later, and the loading dialog stays up until a callback
        // dismisses it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                liveDoubtPresenter.getDoubtList(liveCourseCode);
            }
        }, 1000);
    }

    private void bindView() {
        if (rootView == null) {
            return;
        }
        rcvDoubtList = (RecyclerView) rootView.findViewById(R.id.rcv_live_doubt_list);
        srlRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.srl_refresh);
    }

    private void init() {

        try {
            // Any failure to parse, such as a non-numeric or absent code, falls back to 3. For
            // example, "2" gives 2 and "abc" gives 3.
            mySectionCode = Integer.parseInt(PreferencesUtils.getSectionCode(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
            mySectionCode = 3;
        }

        // Without the argument the course code stays empty, and the request is still made with "".
        liveCourseCode = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(EXTRA_KEY_LIVE_COURSE_CODE)) {
                liveCourseCode = bundle.getString(EXTRA_KEY_LIVE_COURSE_CODE, "");
            }
        }
        liveDoubtPresenter = new LiveDoubtPresenter(getActivity(),this);
        liveDoubtDetailList = new ArrayList<>();

    }

    private void initView() {
        // Sections 2 and 3 each get their own background, with bottom spacing or
        // BasicInfoItemDecoration respectively. Every other value gets a third background with the
        // same bottom spacing as section 2.
        if (mySectionCode == 2) {
            rcvDoubtList.setBackgroundResource(R.drawable.studentres_bg_primary);
            rcvDoubtList.addItemDecoration(new BottomItemDecoration(getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_space_important1)));
        } else if (mySectionCode == 3) {
            rcvDoubtList.setBackgroundResource(R.color.studentres_color_white);
            rcvDoubtList.addItemDecoration(new BasicInfoItemDecoration(getActivity()));
        } else {
            rcvDoubtList.setBackgroundResource(R.drawable.studentres_bg_high);
            rcvDoubtList.addItemDecoration(new BottomItemDecoration(getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_space_important1)));
        }
        rcvDoubtList.setLayoutManager(new LinearLayoutManager(getActivity()));
        liveDoubtListAdapter = new LiveDoubtListAdapter(getActivity(), liveDoubtDetailList, mySectionCode);
        // The adapter shows this view whenever the shared list is empty, including after a
        // successful request that returned no questions.
        liveDoubtListAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_primary, null));

        rcvDoubtList.setAdapter(liveDoubtListAdapter);

        // The first load shows the dialog, while pull-to-refresh below relies on the spinner
        // instead. Both callbacks stop both indicators.
        showLoadingDialog();
        liveDoubtPresenter.getDoubtList(liveCourseCode);
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                liveDoubtPresenter.getDoubtList(liveCourseCode);
            }
        });
    }

    public static LiveDoubtListFragment newInstance(String liveCourseCode) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_KEY_LIVE_COURSE_CODE, liveCourseCode);
        LiveDoubtListFragment liveDoubtListFragment = new LiveDoubtListFragment();
        liveDoubtListFragment.setArguments(bundle);
        return liveDoubtListFragment;
    }

    @Override
    public void onGetLiveDoubtList(List<LiveCourseDoubtListEntity.LiveDoubtDetail> liveDoubtDetailList) {//查询问题列表成功
        srlRefresh.setRefreshing(false);
        dismissLoadingDialog();
        this.liveDoubtDetailList.clear();
        // A null or empty result leaves the list cleared, so the empty view replaces any previous
        // questions.
        if (liveDoubtDetailList != null && liveDoubtDetailList.size() > 0 ){
            this.liveDoubtDetailList.addAll(liveDoubtDetailList);
        }
        liveDoubtListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetLiveDoubtListFail(String msg) { //查询问题列表失败
        srlRefresh.setRefreshing(false);
        dismissLoadingDialog();
        // On failure the previous list is kept, and a toast appears only when the presenter
        // supplied a non-empty message.
        if (!TextUtils.isEmpty(msg)) {
            shortToast(msg);
        }
    }
}
