/*
 * Shows a course's basic information as rows in a pull-to-refresh list: suitable grade, course
 * date range and description. onCreateView inflates the layout once, finds the views, reads the
 * live code from the arguments, then attaches the adapter and asks the presenter for the course
 * info. The answer comes back in onGetLiveInfo or onFailed, and both stop the spinner. Pull to
 * refresh and a CourseRefreshEvent of type 1 repeat the same request through onRefreshs.
 */
package com.pribetia.study.views.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.high.BasicInfoHighAdapter;
import com.pribetia.livecenter.bean.BasicInfoEntity;
import com.pribetia.livecenter.bean.event.LiveAlbumRefreshEvent;
import com.pribetia.livecenter.common.MyDividerItemDecoration;
import com.pribetia.livecenter.utils.DateUtils;
import com.pribetia.livecenter.utils.DensityUtil;
import com.pribetia.livecenter.view.fragment.base.BaseFragment;
import com.pribetia.study.common.event.CourseRefreshEvent;
import com.pribetia.study.common.interfaceCall.ILiveCourseDetailView;
import com.pribetia.study.entity.LiveCourseInfoEntity;
import com.pribetia.study.entity.LivingCourseEntity;
import com.pribetia.study.presenter.LiveCourseDetailPresenter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:课程详情基本信息fragment
 */
public class LiveAlbumInfoHighFragment extends BaseFragment implements ILiveCourseDetailView{
    /**
     * Argument key written by newInstance and read in initData.
     */
    public static final String LIVE_CODE = "live_code";
    private String liveCode;
    private LiveCourseDetailPresenter mLiveCourseDetailPresenter;
    private RecyclerView rcvBasicInfo;
    private BasicInfoHighAdapter basicInfoAdapter;
    private List<BasicInfoEntity> basicInfoEntityList;
    private View rootView;
    SwipeRefreshLayout srlCourseAlbumInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is cached, so setup runs once per instance, including the EventBus registration
        // in initView that onDestroy undoes.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.live_fragment_live_album_introduce_high, null);
            bindView();
            initData();
            initView();
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Needs the inflated layout, so it runs after inflation and returns early without it.
     */
    private void bindView(){
        if(rootView==null)
            return;
        // View ids and colors come from com.pribetia.study.R, while layouts come from
        // com.pribetia.livecenter.R. The layout must contain these study ids.
        rcvBasicInfo = (RecyclerView) rootView.findViewById(com.pribetia.study.R.id.rcv_basic_info);
        srlCourseAlbumInfo = (SwipeRefreshLayout) rootView.findViewById(com.pribetia.study.R.id.srl_basic_info);
        srlCourseAlbumInfo.setDistanceToTriggerSync(150); // 设定下拉多少距离触发刷新.
        srlCourseAlbumInfo.setColorSchemeResources(com.pribetia.study.R.color.studentres_color_xtyk_main);
    }

    private void initData() {
        liveCode = "";
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(LIVE_CODE)){
            // With no arguments or no key, liveCode stays "" and is still sent in every request.
            liveCode = bundle.getString(LIVE_CODE, "");
        }
        mLiveCourseDetailPresenter = new LiveCourseDetailPresenter(mContext, this);
        basicInfoEntityList = new ArrayList<>();
    }

    private void initView() {
        // Registered once per instance, because initView only runs when rootView is first created.
        EventBus.getDefault().register(this);
        basicInfoAdapter = new BasicInfoHighAdapter(basicInfoEntityList);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_high, null);
        basicInfoAdapter.setEmptyView(emptyView);
        rcvBasicInfo.setLayoutManager(new LinearLayoutManager(mContext));
        rcvBasicInfo.addItemDecoration(new MyDividerItemDecoration(getActivity(), 0, DensityUtil.dip2px(mContext, 1), R.color.studentres_color_divider));
        rcvBasicInfo.setAdapter(basicInfoAdapter);



        // The first request is sent after the adapter is attached, so the result fills a list
        // already on screen.
        mLiveCourseDetailPresenter.onGetLiveInfo(liveCode);
        srlCourseAlbumInfo.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshs();
            }
        });
    }


    /**
     * Each date is formatted by DateUtils. If the begin date fails to parse, both parts stay empty
     * and the result is "~"; if only the end fails, the result is the begin text followed by "~".
     */
    private String getTimeString(String beginDate, String endDate){
        String s = "";
        String e = "";
        try {
            s = DateUtils.getTextDateFormat(beginDate);
            e = DateUtils.getTextDateFormat(endDate);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return s + "~" + e;
    }

    public static LiveAlbumInfoHighFragment newInstance(@NonNull String liveCode){
        Bundle bundle = new Bundle();
        bundle.putString(LIVE_CODE, liveCode);
        LiveAlbumInfoHighFragment fragment = new LiveAlbumInfoHighFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onGetLiveInfo(LiveCourseInfoEntity data) {
        dismissRefreshView();
        // Null data leaves the rows unchanged. Otherwise the three rows are rebuilt, and the
        // description falls back to "暂无描述" when it is empty.
        if (data != null){
            basicInfoEntityList.clear();
            List<String> listBasicInfo = new ArrayList<>();

            basicInfoEntityList.add(new BasicInfoEntity("适用学生",data.getData().getGradeName()));
            basicInfoEntityList.add(new BasicInfoEntity("课程时间",getTimeString(data.getData().getBeginDate(),data.getData().getEndDate())));

            String info = data.getData().getLiveIntr();
            basicInfoEntityList.add(new BasicInfoEntity("课程描述",TextUtils.isEmpty(info)?"暂无描述":info));
            // updateList gets the same list instance the adapter was created with.
            basicInfoAdapter.updateList(basicInfoEntityList);
        }
    }

    @Override
    public void onGetLivingCourse(LivingCourseEntity data) {
        // Only stops the spinner; this result adds no rows.
        dismissRefreshView();
    }

    @Override
    public void onFailed(String errorMsg) {
        dismissRefreshView();
        if (!TextUtils.isEmpty(errorMsg)) shortToast(errorMsg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(CourseRefreshEvent event) {
        // Type 1 repeats the course info request; other types are ignored.
        if(event.getType() == 1){
            onRefreshs();
        }

    }

    public void onRefreshs() {
        mLiveCourseDetailPresenter.onGetLiveInfo(liveCode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(LiveAlbumRefreshEvent event){
      
    }



    /**
     * Does nothing when the view is not bound or no refresh is running.
     */
    public void dismissRefreshView() {
        if (srlCourseAlbumInfo != null && srlCourseAlbumInfo.isRefreshing()) {
            srlCourseAlbumInfo.setRefreshing(false);
        }
    }
}
