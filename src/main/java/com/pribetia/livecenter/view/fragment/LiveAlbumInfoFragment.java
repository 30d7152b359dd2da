/*
 * Shows a live topic's basic information as a list of labelled rows, built from the data given to
 * onGetLiveAlbumInfo. The topic code comes in through fragment arguments set by newInstance and is
 * read in initData. The presenter is built with this fragment as its view, and getLiveCourseInfo
 * is called once when the view is first created and again on each LiveAlbumRefreshEvent.
 * basicInfoEntityList is the one list the adapter is built on; it is cleared and refilled whenever
 * data arrives.
 */
package com.pribetia.livecenter.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.BasicInfoAdapter;
import com.pribetia.livecenter.bean.BasicInfoEntity;
import com.pribetia.livecenter.bean.CurrentLiveInfoEntity;
import com.pribetia.livecenter.bean.LiveCourseInfoEntity;
import com.pribetia.livecenter.bean.event.LiveAlbumRefreshEvent;
import com.pribetia.study.common.util.BasicInfoItemDecoration;
import com.pribetia.livecenter.network.interface4view.ILiveAlbumInfoView;
import com.pribetia.livecenter.network.presenter.LiveCoursePresenter;
import com.pribetia.livecenter.utils.DateUtils;
import com.pribetia.livecenter.view.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：直播任务专题说明
 */
public class LiveAlbumInfoFragment extends BaseFragment implements ILiveAlbumInfoView {

    /**
     * Argument key. newInstance writes the topic code under it and initData reads it back.
     */
    public static final String LIVE_CODE = "live_code";

    /**
     * Kept across onCreateView calls so the inflated layout, adapter and fetched rows are built
     * only once per fragment instance.
     */
    private View rootView;
    private RecyclerView rcvBasicInfo;
    private BasicInfoAdapter basicInfoAdapter;
    private String liveCode;
    private LiveCoursePresenter liveCoursePresenter;
    /**
     * Created in initView's caller before the adapter, and handed to it there; onGetLiveAlbumInfo
     * clears and refills this same list.
     */
    private List<BasicInfoEntity> basicInfoEntityList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Skips setup when the view already exists, so a second onCreateView does not re-inflate
        // or fetch again.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.live_fragment_live_album_introduce, null);
            // bindView needs rootView set. initData must run before initView, because initView
            // uses the presenter, the list and liveCode that initData creates.
            bindView();
            initData();
            initView();
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so refresh events can arrive before the
        // view exists or after it is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(LiveAlbumRefreshEvent event){
        // Before initData runs, the presenter and liveCode are still null. After it, liveCode is
        // at least "", so an empty code still triggers a request.
        if (liveCoursePresenter != null && liveCode != null){
            liveCoursePresenter.getLiveCourseInfo(liveCode);
        }
    }

    private void bindView() {
        if (rootView == null){
            return;
        }
        rcvBasicInfo = rootView.findViewById(R.id.rcv_basic_info);
    }

    private void initData() {
        // Starts as "" so a missing bundle or key still leaves a non-null code. getString with a
        // default also returns "" if the stored value is null.
        liveCode = "";
        Bundle bundle = getArguments();
        if (bundle != null){
            if (bundle.containsKey(LIVE_CODE)){
                liveCode = bundle.getString(LIVE_CODE, "");
            }
        }
        // The presenter is given this fragment as its view.
        liveCoursePresenter = new LiveCoursePresenter(getActivity(), this);
        basicInfoEntityList = new ArrayList<>();
    }

    private void initView() {
        basicInfoAdapter = new BasicInfoAdapter(basicInfoEntityList);
        // The empty-state view is attached to the adapter before the first request is made.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_primary, null);
        basicInfoAdapter.setEmptyView(emptyView);
        rcvBasicInfo.setLayoutManager(new LinearLayoutManager(mContext));
        rcvBasicInfo.addItemDecoration(new BasicInfoItemDecoration(getActivity()));
        rcvBasicInfo.setAdapter(basicInfoAdapter);

        // The first fetch runs only after the RecyclerView has its layout manager, decoration and
        // adapter.
        liveCoursePresenter.getLiveCourseInfo(liveCode);
    }

    /**
     * Formats each end with DateUtils and joins them with "~". For example, if the two dates
     * format to A and B, the result is "A~B".
     */
    private String getTimeString(String start, String end){
        return DateUtils.getYearMonthDayText(start) + "~" + DateUtils.getYearMonthDayText(end);
    }

    /**
     * 创建直播简介Fragment
     * @param liveCode 专题id
     */
    public static LiveAlbumInfoFragment newInstance(@NonNull String liveCode){
        // The code travels in the arguments bundle rather than a field, so it is available again
        // when the fragment is recreated from its arguments.
        Bundle bundle = new Bundle();
        bundle.putString(LIVE_CODE, liveCode);
        LiveAlbumInfoFragment liveAlbumInfoFragment = new LiveAlbumInfoFragment();
        liveAlbumInfoFragment.setArguments(bundle);
        return liveAlbumInfoFragment;
    }

    @Override
    public void onGetCurrentLiveInfo(CurrentLiveInfoEntity.CurrentLiveInfoDetail currentLiveInfoDetail) {

    }

    @Override
    public void onGetCurrentLiveInfoFail(String msg) {

    }

    @Override
    public void onGetLiveAlbumInfoFail(String msg) {
        // A null or empty message shows no toast.
        if (!TextUtils.isEmpty(msg)){
            shortToast(msg);
        }
    }

    @Override
    public void onGetLiveAlbumInfo(LiveCourseInfoEntity.DataBean dataBean) {
        // Null data leaves the current rows on screen unchanged.
        if (dataBean != null){
            // Cleared first so a refresh replaces the rows instead of appending a second set.
            basicInfoEntityList.clear();
            //参与方式
            String joinTypeName = "";
            //直播范围
            String areaName = "";
            // The joinType value picks both the join label and how areaName is built. A value
            // outside 0 to 2 leaves both strings "".
            switch (dataBean.getJoinType()){
                case 0:
                    joinTypeName = "报名";
                    // For sign-up topics, applyRange decides the area. Other values leave areaName
                    // "".
                    switch (dataBean.getApplyRange()){
                        case 0:
                            areaName = "全校";
                            break;
                        case 1:
                            StringBuilder className = new StringBuilder();
                            if (dataBean.getLiveAdminClassRelVos() != null){
                                if (dataBean.getLiveAdminClassRelVos().size() > 0){
                                    // Joins class names with "、" and adds no separator after the
                                    // last one. For classes A, B and C the loop gives "A、B、C". A
                                    // null or empty list gives "".
                                    for (int i = 0; i < dataBean.getLiveAdminClassRelVos().size(); i++){
                                        if (i == dataBean.getLiveAdminClassRelVos().size() - 1){
                                            className.append(dataBean.getLiveAdminClassRelVos().get(i).getAdminClassName());
                                        }else {
                                            className.append(dataBean.getLiveAdminClassRelVos().get(i).getAdminClassName()).append("、");
                                        }
                                    }
                                }
                            }
                            areaName = className.toString();
                            break;
                        case 2:
                            areaName = dataBean.getGradeName();
                            break;
                        case 3:
                            areaName = "全校";
                            break;
                    }
                    break;
                case 1:
                    joinTypeName = "邀请";
                    // For invitation topics, flagSelfGrade decides the area. Values other than 0
                    // to 2 leave areaName "".
                    switch (dataBean.getFlagSelfGrade()){
                        case 0:
                            StringBuilder className = new StringBuilder();
                            if (dataBean.getLiveAdminClassRelVos() != null){
                                if (dataBean.getLiveAdminClassRelVos().size() > 0){
                                    for (int i = 0; i < dataBean.getLiveAdminClassRelVos().size(); i++){
                                        if (i == dataBean.getLiveAdminClassRelVos().size() - 1){
                                            className.append(dataBean.getLiveAdminClassRelVos().get(i).getAdminClassName());
                                        }else {
                                            className.append(dataBean.getLiveAdminClassRelVos().get(i).getAdminClassName()).append("、");
                                        }
                                    }
                                }
                            }
                            areaName = className.toString();
                            break;
                        case 1:
                            areaName = dataBean.getGradeName();
                            break;
                        case 2:
                            areaName = "特定分组";
                            break;
                    }
                    break;
                case 2:
                    // No area is set in this case, so the range row shows "" unless getLiveRange()
                    // is 30.
                    joinTypeName = "随到随学";
                    break;
            }
            //直播讲师
            List<BasicInfoEntity.TeacherInfoEntity> teacherInfoList = new ArrayList<>();
            // The teacher row is always added first, with an empty teacher list when there are no
            // speakers.
            if (dataBean.getLiveSpeakerVos() != null && dataBean.getLiveSpeakerVos().size() > 0){
                for (LiveCourseInfoEntity.DataBean.LiveSpeakerDetail info : dataBean.getLiveSpeakerVos()){
                    teacherInfoList.add(new BasicInfoEntity.TeacherInfoEntity(info.getSpeakerName(), info.getTitle(), info.getAvatarsImg()));
                }
            }
            // Rows are added in a fixed order: teachers, grade plus subject, time span, join type,
            // range and description.
            basicInfoEntityList.add(new BasicInfoEntity(teacherInfoList));
            //适用年级
            basicInfoEntityList.add(new BasicInfoEntity("适用年级", dataBean.getGradeName() + dataBean.getSubjectName()));
            //专题时间
            basicInfoEntityList.add(new BasicInfoEntity("专题时间", getTimeString(dataBean.getBeginTime(), dataBean.getEndTime())));
            //参与方式
            basicInfoEntityList.add(new BasicInfoEntity("参与方式", joinTypeName));
            //直播范围
            if (dataBean.getLiveRange() == 30){
                // Reached when getLiveRange() is 30. It shows "全市" and ignores areaName.
                basicInfoEntityList.add(new BasicInfoEntity("直播范围", "全市"));
            } else {
                basicInfoEntityList.add(new BasicInfoEntity("直播范围", areaName));
            }
            //专题描述
            String liveTopic = dataBean.getLiveNotice();
            // A null or empty notice is shown as "暂无描述".
            basicInfoEntityList.add(new BasicInfoEntity("专题描述", TextUtils.isEmpty(liveTopic) ? "暂无描述" : liveTopic));
            // Passes the same list instance that the adapter was built on.
            basicInfoAdapter.updateList(basicInfoEntityList);
        }
    }
}
