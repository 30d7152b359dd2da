/*
 * Shows the basic information rows of one live album in a RecyclerView. newInstance stores the
 * live code in the arguments, and initData reads it back and creates a LiveCoursePresenter that
 * reports to this fragment through ILiveAlbumInfoView. initView then sets up the list and sends
 * the first request. onGetLiveAlbumInfo turns the returned DataBean into labelled rows and gives
 * them to the adapter. The fragment registers with EventBus in onCreate and unregisters in
 * onDestroy; between those calls a LiveAlbumRefreshEvent asks for the same live code again.
 */
package com.pribetia.livecenter.view.fragment.high;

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
import com.pribetia.livecenter.adapter.high.BasicInfoHighAdapter;
import com.pribetia.livecenter.bean.BasicInfoEntity;
import com.pribetia.livecenter.bean.CurrentLiveInfoEntity;
import com.pribetia.livecenter.bean.LiveCourseInfoEntity;
import com.pribetia.livecenter.bean.event.LiveAlbumRefreshEvent;
import com.pribetia.livecenter.common.MyDividerItemDecoration;
import com.pribetia.livecenter.network.interface4view.ILiveAlbumInfoView;
import com.pribetia.livecenter.network.presenter.LiveCoursePresenter;
import com.pribetia.livecenter.utils.DateUtils;
import com.pribetia.livecenter.utils.DensityUtil;
import com.pribetia.livecenter.view.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveAlbumInfoHighFragment extends BaseFragment implements ILiveAlbumInfoView {
    public static final String LIVE_CODE = "live_code";
    private View rootView;

    private RecyclerView rcvBasicInfo;
    private BasicInfoHighAdapter basicInfoAdapter;

    private LiveCoursePresenter liveCoursePresenter;
    private List<BasicInfoEntity> basicInfoEntityList;
    private String liveCode;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated tree is cached, so when the view is created a second time the same view
        // comes back without rebinding or sending a new request.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.live_fragment_live_album_introduce_high, null);
            // The order matters: initView uses the rcvBasicInfo set by bindView and the presenter
            // and list built by initData.
            bindView();
            initData();
            initView();
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(LiveAlbumRefreshEvent event) {
        // Registration happens in onCreate, before onCreateView runs initData, so an early event
        // finds a null presenter and is ignored.
        if (liveCoursePresenter != null && liveCode != null) {
            liveCoursePresenter.getLiveCourseInfo(liveCode);
        }
    }

    private void bindView() {
        if (rootView == null) {
            return;
        }
        rcvBasicInfo = (RecyclerView) rootView.findViewById(R.id.rcv_basic_info);
    }

    private void initData() {
        // When the argument is missing the code stays empty, and the request in initView is still
        // sent with "".
        liveCode = "";
        Bundle b = getArguments();
        if (b != null) {
            if (b.containsKey(LIVE_CODE)) {
                liveCode = b.getString(LIVE_CODE, "");
            }
        }
        liveCoursePresenter = new LiveCoursePresenter(getActivity(), this);
        basicInfoEntityList = new ArrayList<>();
    }

    private void initView() {

        basicInfoAdapter = new BasicInfoHighAdapter(basicInfoEntityList);
        // The empty view is shown while basicInfoEntityList has no rows, which is the case until
        // the first successful response.
        basicInfoAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_high, null));

        rcvBasicInfo.setLayoutManager(new LinearLayoutManager(mContext));
        rcvBasicInfo.addItemDecoration(new MyDividerItemDecoration(getActivity(), 0, DensityUtil.dip2px(mContext, 1), R.color.studentres_color_divider));
        rcvBasicInfo.setAdapter(basicInfoAdapter);

        liveCoursePresenter.getLiveCourseInfo(liveCode);
    }

    /**
     * Joins the two formatted dates with "~", for example "start~end" once each date has gone
     * through DateUtils.
     */
    private String getTimeString(String start, String end) {
        return DateUtils.getYearMonthDayText(start) + "~" + DateUtils.getYearMonthDayText(end);
    }

    /**
     * Puts liveCode under LIVE_CODE, the key that initData reads back after the fragment is
     * created.
     */
    public static LiveAlbumInfoHighFragment newInstance(@NonNull String liveCode) {
        Bundle bundle = new Bundle();
        bundle.putString(LIVE_CODE, liveCode);
        LiveAlbumInfoHighFragment liveAlbumInfoHighFragment = new LiveAlbumInfoHighFragment();
        liveAlbumInfoHighFragment.setArguments(bundle);
        return liveAlbumInfoHighFragment;
    }

    @Override
    public void onGetLiveAlbumInfoFail(String text) {
        // A null or empty failure message produces no toast.
        if (!TextUtils.isEmpty(text)) {
            shortToast(text);
        }
    }

    @Override
    public void onGetLiveAlbumInfo(LiveCourseInfoEntity.DataBean data) {
        if (data != null) {
            // The list is cleared before it is rebuilt, so a refresh replaces the rows instead of
            // adding a second copy.
            basicInfoEntityList.clear();
            String participantMarks = "";
            String joinRang = "";
            // joinType chooses the participation label. joinRang stays "" for type 2 and for any
            // value that no case matches.
            switch (data.getJoinType()) {
                case 0:// 报名
                    participantMarks = "报名";
                    switch (data.getApplyRange()) {
                        case 0:// 全校
                            joinRang = "全校";
                            break;
                        case 1:// 班级
                            // Joins class names with "、" and leaves no trailing separator. For
                            // classes A, B and C it gives "A、B、C"; a null or empty list gives "".
                            StringBuilder gradeNames = new StringBuilder();
                            if (data.getLiveAdminClassRelVos() != null && data.getLiveAdminClassRelVos().size() > 0) {
                                for (int i = 0; i < data.getLiveAdminClassRelVos().size(); i++) {
                                    if (i == data.getLiveAdminClassRelVos().size() - 1) {
                                        gradeNames.append(data.getLiveAdminClassRelVos().get(i).getAdminClassName());
                                    } else {
                                        gradeNames.append(data.getLiveAdminClassRelVos().get(i).getAdminClassName());
                                        gradeNames.append("、");
                                    }
                                }
                            }
                            joinRang = gradeNames.toString();
                            break;
                        case 2:// 年级
                            joinRang = data.getGradeName();
                            break;
                        // applyRange 3 shows the same "全校" text as applyRange 0.
                        case 3:// 全部
                            joinRang = "全校";
                            break;
                    }
                    break;
                case 1:// 邀请
                    participantMarks = "邀请";
                    // For invitations the range comes from flagSelfGrade, not applyRange, and the
                    // numbering is different: 0 is class, 1 is grade, 2 is a specific group.
                    switch (data.getFlagSelfGrade()) {
                        case 0:// 班级
                            StringBuilder gradeNames = new StringBuilder();
                            if (data.getLiveAdminClassRelVos() != null && data.getLiveAdminClassRelVos().size() > 0) {
                                for (int i = 0; i < data.getLiveAdminClassRelVos().size(); i++) {
                                    if (i == data.getLiveAdminClassRelVos().size() - 1) {
                                        gradeNames.append(data.getLiveAdminClassRelVos().get(i).getAdminClassName());
                                    } else {
                                        gradeNames.append(data.getLiveAdminClassRelVos().get(i).getAdminClassName());
                                        gradeNames.append("、");
                                    }
                                }
                            }
                            joinRang = gradeNames.toString();
                            break;
                        case 1:// 年级
                            joinRang = data.getGradeName();
                            break;
                        case 2:// 特定分组
                            joinRang = "特定分组";
                            break;
                    }
                    break;
                case 2:// 随到随学
                    participantMarks = "随到随学";
                    break;
            }
            // The teacher row is always added as the first row, even when there are no speakers
            // and its list is empty.
            List<BasicInfoEntity.TeacherInfoEntity> teacherInfoEntities = new ArrayList<>();
            if (data.getLiveSpeakerVos() != null && data.getLiveSpeakerVos().size() > 0) {
                for (LiveCourseInfoEntity.DataBean.LiveSpeakerDetail vo : data.getLiveSpeakerVos()) {
                    teacherInfoEntities.add(new BasicInfoEntity.TeacherInfoEntity(vo.getSpeakerName(), vo.getTitle(), vo.getAvatarsImg()));
                }
            }
            basicInfoEntityList.add(new BasicInfoEntity(teacherInfoEntities));
            // Grade and subject names are joined with no separator between them.
            basicInfoEntityList.add(new BasicInfoEntity("适用年级", data.getGradeName() + data.getSubjectName()));
            basicInfoEntityList.add(new BasicInfoEntity("专题时间", getTimeString(data.getBeginTime(), data.getEndTime())));
            basicInfoEntityList.add(new BasicInfoEntity("参与方式", participantMarks));
            // A liveRange of 30 replaces the computed joinRang with "全市"; any other value shows
            // joinRang, which may be "".
            if (data.getLiveRange() == 30) {
                basicInfoEntityList.add(new BasicInfoEntity("直播范围", "全市"));
            } else {
                basicInfoEntityList.add(new BasicInfoEntity("直播范围", joinRang));
            }
            String content = data.getLiveNotice();
            // A null or empty notice is shown as "暂无描述".
            basicInfoEntityList.add(new BasicInfoEntity("专题描述", TextUtils.isEmpty(content) ? "暂无描述" : content));
            // Hands the same list instance to the adapter after every rebuild.
            basicInfoAdapter.updateList(basicInfoEntityList);
        }
    }

    /**
     * This view does not use current-live info; the callback exists only to satisfy the interface.
     */
    @Override
    public void onGetCurrentLiveInfo(CurrentLiveInfoEntity.CurrentLiveInfoDetail data) {

    }

    @Override
    public void onGetCurrentLiveInfoFail(String text) {

    }
}
