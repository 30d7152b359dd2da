/*
 * Shows a topic's basic info as a list of label/value rows in a RecyclerView, built from the live
 * course info that LiveCoursePresenter returns for the live code in the fragment's arguments.
 * onCreateView inflates the layout once and then runs bindView, initData and initView in that
 * order; initView wires the adapter and starts the first fetch. The presenter answers through the
 * ILiveAlbumInfoView callbacks, and onGetLiveAlbumInfo rebuilds the shared basicInfoEntityList and
 * pushes it to the adapter. A LiveAlbumRefreshEvent posted on EventBus triggers the same fetch
 * again, so the rows are replaced in place.
 */
package com.pribetia.livecenter.view.fragment.middle;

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
import com.pribetia.livecenter.adapter.middle.BasicInfoMiddleAdapter;
import com.pribetia.livecenter.bean.BasicInfoEntity;
import com.pribetia.livecenter.bean.CurrentLiveInfoEntity;
import com.pribetia.livecenter.bean.LiveCourseInfoEntity;
import com.pribetia.livecenter.bean.event.LiveAlbumRefreshEvent;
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
 * 专题简介
 */

public class LiveAlbumInfoMiddleFragment extends BaseFragment implements ILiveAlbumInfoView {

    /**
     * Argument key that newInstance writes and initData reads the live code from.
     */
    public static final String LIVE_CODE = "live_code";
    /**
     * Kept across onCreateView calls, so the layout is inflated, bound and fetched only the first
     * time.
     */
    private View rootView;
    private RecyclerView rcvBasicInfo;
    /**
     * The one list instance the adapter is built on; each successful response clears and refills
     * it rather than creating a new list.
     */
    private List<BasicInfoEntity> basicInfoEntityList;
    private BasicInfoMiddleAdapter basicInfoAdapter;
    private LiveCoursePresenter liveCoursePresenter;
    private String liveCode;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: initView needs rcvBasicInfo from bindView and the presenter, list and
        // live code from initData.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.live_fragment_live_album_introduce_middle, null);
            bindView();
            initData();
            initView();
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, not the view's, so refresh events still arrive
        // while the view is detached; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(LiveAlbumRefreshEvent event) {
        // The event can arrive after onCreate but before onCreateView has run initData, when the
        // presenter and live code are still null.
        if (liveCoursePresenter != null && liveCode != null) {
            liveCoursePresenter.getLiveCourseInfo(liveCode);
        }
    }

    private void bindView() {
        if (rootView == null) {
            return;
        }
        rcvBasicInfo = rootView.findViewById(R.id.rcv_basic_info);
    }

    private void initData() {
        // Reset to empty first, so liveCode is never null after this and an empty code is sent to
        // the presenter when the argument is absent.
        liveCode = "";
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(LIVE_CODE)) {
            liveCode = bundle.getString(LIVE_CODE, "");
        }
        // The presenter gets this fragment as its view and reports back through onGetLiveAlbumInfo
        // or onGetLiveAlbumInfoFail.
        liveCoursePresenter = new LiveCoursePresenter(getActivity(), this);
        basicInfoEntityList = new ArrayList<>();
    }

    private void initView() {
        basicInfoAdapter = new BasicInfoMiddleAdapter(basicInfoEntityList);
        // Shown while the list is empty, which is the case until the first successful response.
        basicInfoAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_middle, null));
        rcvBasicInfo.setLayoutManager(new LinearLayoutManager(mContext));
        rcvBasicInfo.setAdapter(basicInfoAdapter);
        // First fetch; later fetches come only from refresh events.
        liveCoursePresenter.getLiveCourseInfo(liveCode);
    }

    private String getTimeString(String startTime, String endTime) {
        // Both ends go through DateUtils.getYearMonthDayText and are joined by "~", so the row
        // reads "start~end" in that formatter's style.
        return DateUtils.getYearMonthDayText(startTime) + "~" + DateUtils.getYearMonthDayText(endTime);
    }

    /**
     * The live code travels in the arguments Bundle, so initData can read it back when the
     * fragment's view is first created.
     */
    public static LiveAlbumInfoMiddleFragment newInstance(@NonNull String liveCode) {
        Bundle bundle = new Bundle();
        bundle.putString(LIVE_CODE, liveCode);
        LiveAlbumInfoMiddleFragment albumInfoFragment = new LiveAlbumInfoMiddleFragment();

        albumInfoFragment.setArguments(bundle);
        return albumInfoFragment;
    }

    @Override
    public void onGetLiveAlbumInfoFail(String errorMessage) {
        // Null or empty messages are dropped silently and the rows already shown are left
        // unchanged.
        if (!TextUtils.isEmpty(errorMessage)) {
            shortToast(errorMessage);
        }
    }

    @Override
    public void onGetLiveAlbumInfo(LiveCourseInfoEntity.DataBean liveCourseInfo) {
        // A null response does nothing, so the previous rows stay on screen.
        if (liveCourseInfo != null) {

            // Cleared so a refresh replaces the rows instead of appending a second set.
            basicInfoEntityList.clear();
            String rangeAndClass = "";
            String joinWay = "";
            // Join type picks the join label and how the range text is built: 0 uses applyRange, 1
            // uses flagSelfGrade, 2 leaves the range empty; any other value leaves both strings
            // empty.
            switch (liveCourseInfo.getJoinType()) {
                case 0:
                    joinWay = "报名";
                    switch (liveCourseInfo.getApplyRange()) {
                        case 0:
                            rangeAndClass = "全校";
                            break;
                        case 1:
                            // Joins the class names with "、" and no trailing separator: classes A,
                            // B, C give "A、B、C"; a null or empty list gives an empty string.
                            StringBuilder sbClass = new StringBuilder();
                            if (liveCourseInfo.getLiveAdminClassRelVos() != null && liveCourseInfo.getLiveAdminClassRelVos().size() > 0) {
                                for (int i = 0; i < liveCourseInfo.getLiveAdminClassRelVos().size(); i++) {
                                    if (i == liveCourseInfo.getLiveAdminClassRelVos().size() - 1) {
                                        sbClass.append(liveCourseInfo.getLiveAdminClassRelVos().get(i).getAdminClassName());
                                    } else {
                                        sbClass.append(liveCourseInfo.getLiveAdminClassRelVos().get(i).getAdminClassName()).append("、");
                                    }
                                }
                            }
                            rangeAndClass = sbClass.toString();
                            break;
                        case 2:
                            rangeAndClass = liveCourseInfo.getGradeName();
                            break;
                        case 3:
                            rangeAndClass = "全校";
                            break;
                    }
                    break;
                case 1:
                    joinWay = "邀请";
                    switch (liveCourseInfo.getFlagSelfGrade()) {
                        case 0:
                            // Same joining as in the sign-up case, used for invitations limited to
                            // chosen classes.
                            StringBuilder sbClass = new StringBuilder();
                            if (liveCourseInfo.getLiveAdminClassRelVos() != null && liveCourseInfo.getLiveAdminClassRelVos().size() > 0) {
                                for (int i = 0; i < liveCourseInfo.getLiveAdminClassRelVos().size(); i++) {
                                    if (i == liveCourseInfo.getLiveAdminClassRelVos().size() - 1) {
                                        sbClass.append(liveCourseInfo.getLiveAdminClassRelVos().get(i).getAdminClassName());
                                    } else {
                                        sbClass.append(liveCourseInfo.getLiveAdminClassRelVos().get(i).getAdminClassName()).append("、");
                                    }
                                }
                            }

                            rangeAndClass = sbClass.toString();
                            break;
                        case 1:
                            rangeAndClass = liveCourseInfo.getGradeName();
                            break;
                        case 2:
                            rangeAndClass = "特定分组";
                            break;
                    }
                    break;
                case 2:
                    joinWay = "随到随学";
                    break;
            }

            // Each speaker becomes a teacher entry with name, title and avatar; with no speakers
            // the list stays empty but its row is still added.
            List<BasicInfoEntity.TeacherInfoEntity> teacherInfoEntityList = new ArrayList<>();
            if (liveCourseInfo.getLiveSpeakerVos() != null && liveCourseInfo.getLiveSpeakerVos().size() > 0) {

                for (LiveCourseInfoEntity.DataBean.LiveSpeakerDetail detail : liveCourseInfo.getLiveSpeakerVos()) {
                    teacherInfoEntityList.add(new BasicInfoEntity.TeacherInfoEntity(detail.getSpeakerName(), detail.getTitle(), detail.getAvatarsImg()));
                }
            }
            // Rows are added in a fixed order: teachers, grade, time, join way, range,
            // description.
            basicInfoEntityList.add(new BasicInfoEntity(teacherInfoEntityList));
            // Grade and subject names are concatenated with no separator, e.g. "Grade 7" and
            // "Math" give "Grade 7Math".
            basicInfoEntityList.add(new BasicInfoEntity("适用年级", liveCourseInfo.getGradeName() + liveCourseInfo.getSubjectName()));
            basicInfoEntityList.add(new BasicInfoEntity("专题时间", getTimeString(liveCourseInfo.getBeginTime(), liveCourseInfo.getEndTime())));
            basicInfoEntityList.add(new BasicInfoEntity("参与方式", joinWay));
            // A live range of 30 overrides the computed range text with "全市"; otherwise the text
            // from the switch is used, which is empty for join type 2.
            if (liveCourseInfo.getLiveRange() == 30) {
                basicInfoEntityList.add(new BasicInfoEntity("直播范围", "全市"));
            } else {
                basicInfoEntityList.add(new BasicInfoEntity("直播范围", rangeAndClass));
            }
            String notice = liveCourseInfo.getLiveNotice();
            // A null or empty notice is shown as "暂无描述".
            basicInfoEntityList.add(new BasicInfoEntity("专题描述", TextUtils.isEmpty(notice) ? "暂无描述" : notice));

            // Passes the same list instance the adapter was built on, after it has been refilled.
            basicInfoAdapter.updateList(basicInfoEntityList);
        }
    }

    /**
     * Current-live callbacks from the view interface do nothing here.
     */
    @Override
    public void onGetCurrentLiveInfo(CurrentLiveInfoEntity.CurrentLiveInfoDetail detail) {

    }

    /**
     * Nothing is shown when the current-live request fails.
     */
    @Override
    public void onGetCurrentLiveInfoFail(String errorMessage) {

    }
}
