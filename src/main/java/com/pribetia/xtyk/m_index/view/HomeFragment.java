/*
 * Builds the home screen: a user header with avatar and level, shortcut tiles, a horizontal row of
 * tasks due soon, a list of recommended resources and a Q&A list. onCreateView binds the views,
 * then initView creates the presenters and adapters, then initEvent attaches listeners to them, so
 * that order must hold. Each onResume and each pull-to-refresh fires four independent presenter
 * requests, whose results come back through the IHomeView and IUserPointView callbacks, which fill
 * the adapters and stop the spinner. Click handlers route items to detail activities based on type
 * codes in each item.
 */
package com.pribetia.xtyk.m_index.view;

import android.content.Intent;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.CourseEntity;
import com.pribetia.xtyk.bean.HomeWorkEntity;
import com.pribetia.xtyk.bean.RecommendResInfoEntity;
import com.pribetia.xtyk.common.BztImageLoader;
import com.pribetia.xtyk.common.DensityUtil;
import com.pribetia.xtyk.m_homework.view.FileHomeworkDetailActivity;
import com.pribetia.xtyk.m_homework.view.HomeWorkDetailActivity;
import com.pribetia.xtyk.m_homework.view.SingleHomeworkActivity;
import com.pribetia.xtyk.m_index.adapter.HomeIndexTaskAdapter;
import com.pribetia.xtyk.m_index.adapter.HotQaAdapter;
import com.pribetia.xtyk.m_index.adapter.IndexRecommendAdapter;
import com.pribetia.xtyk.m_index.bean.MyQaEntity;
import com.pribetia.xtyk.m_index.bean.MyRecentNeedFinishTaskEntity;
import com.pribetia.xtyk.m_index.bean.MyRecommendResEntity;
import com.pribetia.xtyk.m_index.bean.UserPointEntity;
import com.pribetia.xtyk.m_index.presenter.HomePresenter;
import com.pribetia.xtyk.m_index.presenter.UserPointPresenter;
import com.pribetia.xtyk.m_question.view.QADetailActivity;
import com.pribetia.xtyk.view.activity.CloudActivity;
import com.pribetia.xtyk.view.activity.CourseDetailActivity;
import com.pribetia.xtyk.view.activity.DocDetailActivity;
import com.pribetia.xtyk.view.activity.MyMsgActivity;
import com.pribetia.xtyk.view.activity.MyPointIndexActivity;
import com.pribetia.xtyk.view.activity.NoteListActivity;
import com.pribetia.xtyk.view.activity.PPTDetailActivity;
import com.pribetia.xtyk.view.activity.TestDetailActivity;
import com.pribetia.xtyk.view.activity.VideoDetailActivity;
import com.pribetia.xtyk.view.fragment.BaseFragment;
import com.pribetia.xtyk.view.fragment.WrongHomeworkFragment;
import com.pribetia.xtyk.widget.MyDividerItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both view interfaces so initView can pass this same instance to HomePresenter and
 * UserPointPresenter as their callback target.
 */
public class HomeFragment extends BaseFragment implements IHomeView, IUserPointView {


    /**
     * Fields below are injected by ButterKnife.bind in onCreateView and are null before that call,
     * so any code that touches them must run after it.
     */
    @BindView(R.id.iv_home_user_avator)
    ImageView ivHomeAvator;
    @BindView(R.id.tv_home_user_level)
    TextView tvHomeLevel;
    @BindView(R.id.fl_home_user)
    FrameLayout flHomeUser;
    @BindView(R.id.iv_home_message)
    ImageView ivHomeMessage;
    @BindView(R.id.v_home_message_dot)
    View vHomeMessageDot;
    @BindView(R.id.fl_home_message)
    FrameLayout flHomeMessage;
    @BindView(R.id.rl_home_cloud)
    RelativeLayout rlHomeCloud;
    @BindView(R.id.rl_home_note)
    RelativeLayout rlHomeNote;
    @BindView(R.id.rl_home_wrong_question)
    RelativeLayout rlHomeWrongQuestion;
    @BindView(R.id.rl_home_integral)
    RelativeLayout rlHomeIntegral;
    @BindView(R.id.rv_home_tasks)
    RecyclerView rvHomeTasks;
    @BindView(R.id.rv_home_recommend_res)
    RecyclerView rvHomeChangeRecommendRes;
    @BindView(R.id.ll_home_change_recommend_res)
    LinearLayout llHomeChangeRecommendRes;
    @BindView(R.id.rv_home_my_qa)
    RecyclerView rvHomeMyQa;
    /**
     * Besides showing a hint, this view's visibility acts as state: getMyQaListSuccess sets it,
     * and the Q&A click handler reads it to pick the type parameter of the detail URL.
     */
    @BindView(R.id.tv_home_my_qa_tip)
    TextView tvHomeMyQaTip;
    /**
     * Every HomePresenter success or failure callback stops this spinner; onGetPointSuccess does
     * not.
     */
    @BindView(R.id.sl_home_refresh)
    SwipeRefreshLayout swipeRefresh;

    private HomePresenter presenter;
    private UserPointPresenter userPointPresenter;
    /**
     * Empty list handed to the recommend adapter as its first data set; later loads replace it
     * through setNewData.
     */
    private List<MyRecommendResEntity.DataBean> recommedResList;
    private IndexRecommendAdapter recommendAdapter;
    private HotQaAdapter hotQadAdapter;
    private HomeIndexTaskAdapter taskAdapter;
    private List<MyRecentNeedFinishTaskEntity.DataBean> taskList;
    private List<MyQaEntity.DataBean.StudentAnswerVosBean> hotQaList;
    /**
     * The header views and their title text are inflated and set in initView from one shared
     * header layout.
     */
    private TextView tvRecommendChange;
    private View recommendHeader;
    private View hitQaHeader;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the fragment machinery,
        // not here.
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come first because initView reads the injected views.
        ButterKnife.bind(this, rootView);
        // initView must run before initEvent, which sets listeners on the adapters created here
        // and calls the presenters made here; reversing them would hit null fields.
        initView();
        initEvent();
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads all sections whenever the fragment comes back to the foreground, including on
        // return from the activities it launches, so finished tasks and read questions show
        // updated state.
        onRefreshAction();
    }

    @Override
    public void getMyQaListSuccess(MyQaEntity myQa) {
        // Four requests run at once, so the spinner stops at whichever response arrives first.
        stopRefreshing();
        // A non-zero flag shows the tip and hides the adapter's notice; zero does the reverse. For
        // example, getIsMyDoubt of 1 makes the tip visible, and a later tap then opens the detail
        // with type=area.
        if (myQa.getData().getIsMyDoubt() != 0) {
            tvHomeMyQaTip.setVisibility(View.VISIBLE);
            hotQadAdapter.setNoticeVisible(false);
        } else {
            tvHomeMyQaTip.setVisibility(View.GONE);
            hotQadAdapter.setNoticeVisible(true);
        }
        // Replaces the adapter data with the answer list from the response.
        hotQadAdapter.setNewData(myQa.getData().getStudentAnswerVos());
    }

    @Override
    public void getMyQaListFailed() {
        // Still stops the spinner on failure so the refresh gesture does not stay stuck.
        shortToast("获取问答列表失败！");
        stopRefreshing();
    }

    @Override
    public void getRecommendResListSuccess(MyRecommendResEntity resources) {
        stopRefreshing();
        // Replaces the adapter data with the list from the response.
        recommendAdapter.setNewData(resources.getData());
    }

    @Override
    public void getRecommendResListFailed() {
        shortToast("获取推进资源列表失败！");
        stopRefreshing();
    }

    @Override
    public void getRecentNeedFinishTaskSuccess(MyRecentNeedFinishTaskEntity task) {
        stopRefreshing();
        // This list comes from the response entity and is changed in place below.
        List<MyRecentNeedFinishTaskEntity.DataBean> datas = task.getData();
        // With tasks present, one extra bean with itemType 1 is appended as a trailing "more" row;
        // the click handler sends such rows to AllTaskActivity. For example, 3 tasks give 4 rows,
        // and tapping position 3 opens the full task list.
        if (datas.size() > 0) {
            rvHomeTasks.setVisibility(View.VISIBLE);
            MyRecentNeedFinishTaskEntity.DataBean bean = new MyRecentNeedFinishTaskEntity.DataBean();
            bean.setItemType(1);
            datas.add(bean);
            taskAdapter.setNewData(datas);
        } else {
            // With no tasks the row is hidden and the adapter keeps whatever data it had before.
            rvHomeTasks.setVisibility(View.GONE);
        }
    }

    @Override
    public void getRecentNeedFinishTaskFailed() {
        shortToast("获取任务单失败！");
        stopRefreshing();
    }

    @Override
    public void onFailed(String msg) {
        stopRefreshing();
        shortToast(msg);
    }

    @Override
    public void onGetPointSuccess(UserPointEntity user) {
        // Only updates the level label from the rank name; point data plays no part in the refresh
        // spinner.
        tvHomeLevel.setText(user.getData().getRankName());
    }

    private void stopRefreshing() {
        swipeRefresh.setRefreshing(false);
    }

    /**
     * The four calls do not wait on each other; each result arrives separately through its own
     * callback.
     */
    private void onRefreshAction() {
        presenter.getRecommendResList();
        presenter.getMyQaList();
        presenter.getRecentNeedFinishTask();
        userPointPresenter.getUserPoint();
    }


    private void initView() {
        // The avatar is loaded once when the view is created, circle-cropped, with the same
        // drawable as placeholder and error image; refreshing does not reload it.
        new BztImageLoader.Builder(getActivity())
                .placeHolder(R.drawable.img_boy1_photo)
                .error(R.drawable.img_boy1_photo)
                .dontAnimate()
                .useCircleCrop()
                .into(ivHomeAvator)
                .build()
                .load(PreferencesUtils.getAvatarsImg(getActivity()));

        // Passing this registers the fragment as the callback target for both presenters.
        presenter = new HomePresenter(this);
        userPointPresenter = new UserPointPresenter(this);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        //推荐资源
        recommedResList = new ArrayList<>();
        // The "check more" footer added here gets its click listener in initEvent, which opens the
        // full recommended list.
        recommendAdapter = new IndexRecommendAdapter(recommedResList);
        recommendAdapter.addFooterView(LayoutInflater.from(mContext).inflate(R.layout.footer_index_check_more, null));
        recommendHeader = LayoutInflater.from(mContext).inflate(R.layout.header_index_recommend_res, null);
        tvRecommendChange = (TextView) recommendHeader.findViewById(R.id.tv_change);
        // The change label is made visible only on the recommend header, not on the Q&A header
        // built from the same layout.
        tvRecommendChange.setVisibility(View.VISIBLE);
        ((TextView) recommendHeader.findViewById(R.id.tv_title)).setText("推荐资源");
        // Divider height is 1dp converted to pixels for the current screen density.
        rvHomeChangeRecommendRes.addItemDecoration(new MyDividerItemDecoration(mContext, 0, DensityUtil.dip2px(mContext, 1),
                R.color.color_e5e5e5_frame));
        // Turned off so the list does not take part in nested scrolling with its parent and the
        // page scrolls as one.
        rvHomeChangeRecommendRes.setNestedScrollingEnabled(false);
        rvHomeChangeRecommendRes.setAdapter(recommendAdapter);
        rvHomeChangeRecommendRes.setLayoutManager(new LinearLayoutManager(mContext));

        //热门问答
        hotQaList = new ArrayList<>();
        hotQadAdapter = new HotQaAdapter(hotQaList);
        // Same footer layout as the recommend list; its click opens AllQaActivity.
        hotQadAdapter.addFooterView(LayoutInflater.from(mContext).inflate(R.layout.footer_index_check_more, null));
        hitQaHeader = LayoutInflater.from(mContext).inflate(R.layout.header_index_recommend_res, null);
        ((TextView) hitQaHeader.findViewById(R.id.tv_title)).setText("热门问答");
        rvHomeMyQa.addItemDecoration(new MyDividerItemDecoration(mContext, 0, DensityUtil.dip2px(mContext, 1),
                R.color.color_e5e5e5_frame));
        rvHomeMyQa.setNestedScrollingEnabled(false);
        rvHomeMyQa.setAdapter(hotQadAdapter);
        rvHomeMyQa.setLayoutManager(new LinearLayoutManager(mContext));

        //任务单
        taskList = new ArrayList<>();
        taskAdapter = new HomeIndexTaskAdapter(taskList);
        rvHomeTasks.setAdapter(taskAdapter);
        // Tasks scroll horizontally, with the appended "more" item as the last cell.
        rvHomeTasks.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));


    }

    private void initEvent() {

        // Pull-to-refresh reuses the same four-request reload as onResume.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshAction();
            }
        });

        flHomeUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyInfoActivity.start(getActivity());
            }
        });

        rlHomeCloud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CloudActivity.class);
                startActivity(intent);
            }
        });

        rlHomeNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NoteListActivity.class);
                startActivity(intent);
            }
        });

        rlHomeIntegral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyPointIndexActivity.class);
                startActivity(intent);
            }
        });

        rlHomeWrongQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, WrongHomeworkFragment.class));
            }
        });

        flHomeMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyMsgActivity.class);
                startActivity(intent);
            }
        });

        // Routes a recommended item by resTypeL1: 10 or 11 go to the video page, 30 to the test
        // page, and anything else to the PPT page when the suffix is ppt or pptx in any case,
        // otherwise to the document page.
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyRecommendResEntity.DataBean data = recommendAdapter.getItem(position);
                // A null item is ignored and the tap does nothing.
                if (data != null) {
                    if (data.getResTypeL1() == 10 || data.getResTypeL1() == 11) {
                        // Only the resource code from the converted info is passed to the video
                        // page.
                        RecommendResInfoEntity info = convertToResInfo(data);
                        Intent intent = new Intent(getContext(), VideoDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("res_code", info.getResCode());
                        bundle.putBoolean("whether_relevant", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        RecommendResInfoEntity info = convertToResInfo(data);
                        Intent intent;
                        Bundle bundle = new Bundle();
                        bundle.putString("res_code", info.getResCode());
                        bundle.putString("res_name", info.getResName());
                        if (info.getResTypeL1() == 30) {
                            // The test page also receives the system version and the objective
                            // flag from the item.
                            bundle.putInt("biz_version", info.getSysVersion());
                            bundle.putInt("flag_Objective", info.getFlagObjective());
                            intent = new Intent(getContext(), TestDetailActivity.class);
                        } else {
                            if (TextUtils.equals(info.getSuffix().toLowerCase(), "ppt") ||
                                    TextUtils.equals(info.getSuffix().toLowerCase(), "pptx")) {
                                intent = new Intent(getContext(), PPTDetailActivity.class);
                            } else {
                                intent = new Intent(getContext(), DocDetailActivity.class);
                            }
                        }
                        // Both bundles are merged into the extras: res_code is the same in each,
                        // whether_relevant comes only from bundle1, and res_name plus the test
                        // fields come from bundle.
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("res_code", info.getResCode());
                        bundle1.putBoolean("whether_relevant", true);
                        intent.putExtras(bundle1);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }
        });

        llHomeChangeRecommendRes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests a fresh recommended list only; getRecommendResListSuccess then replaces
                // the adapter data.
                presenter.getRecommendResList();
            }
        });

        hotQadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyQaEntity.DataBean.StudentAnswerVosBean itemData
                        = hotQadAdapter.getItem(position);
                // Marks the question as read on the server before opening its detail page.
                presenter.setQaHasRead(itemData.getStudentDoubtId());
                String url = "";
                // type=area when the tip is visible, because getIsMyDoubt was non-zero; otherwise
                // type=owner. The doubt id goes into both forms of the URL.
                if (tvHomeMyQaTip.getVisibility() == View.VISIBLE) {
                    url = "studentDoubtDetail.html?doubtId=" + itemData.getStudentDoubtId() + "&type=area";
                } else {
                    url = "studentDoubtDetail.html?doubtId=" + itemData.getStudentDoubtId() + "&type=owner";
                }
                Intent intent = new Intent(mContext, QADetailActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });

        taskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyRecentNeedFinishTaskEntity.DataBean itemData = taskAdapter.getItem(position);
                // itemType 0 marks a real task; any other value is the trailing "more" row
                // appended in getRecentNeedFinishTaskSuccess.
                if (itemData.getItemType() == 0) {
                    if (itemData != null) {
                        // 1 opens a course and 2 opens homework; any other value does nothing on
                        // tap.
                        if (itemData.getLiveOrCourseOrExercise() == 1) {

                            CourseEntity courseEntity = getCourseEntity(itemData);
                            Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("course", courseEntity);
                            bundle.putInt("type", 1);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 1);
                        } else if (itemData.getLiveOrCourseOrExercise() == 2) {
                            HomeWorkEntity homeWorkEntity = getHomeworkEntity(itemData);
                            // getHomeworkEntity sets the file-homework flag when exerciseType is
                            // 1; such work opens the file homework page regardless of submit type.
                            if (homeWorkEntity.isFileHomework()) {
                                FileHomeworkDetailActivity.start(getActivity(), homeWorkEntity);
                            } else {
                                // submitType is stored as a String by getHomeworkEntity, so the
                                // code 20 is compared as the text "20".
                                if (TextUtils.equals(homeWorkEntity.getSubmitType(), "20")) {
                                    SingleHomeworkActivity.start(getActivity(), homeWorkEntity);
                                } else {
                                    Intent intent = new Intent(getActivity(), HomeWorkDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("homework", homeWorkEntity);
                                    bundle.putInt("type", 1);
                                    intent.putExtras(bundle);
                                    startActivityForResult(intent, 10);
                                }
                            }
                        }

                    }
                } else {
                    // The trailing "more" row opens the full task list.
                    AllTaskActivity.start(getActivity());
                }
            }
        });

        hotQadAdapter.getFooterLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllQaActivity.start(getActivity());
            }
        });

        recommendAdapter.getFooterLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllRecommendResActivity.start(getActivity());
            }
        });

    }

    @NonNull
    private HomeWorkEntity getHomeworkEntity(MyRecentNeedFinishTaskEntity.DataBean itemData) {
        HomeWorkEntity homeWorkEntity = new HomeWorkEntity();
        homeWorkEntity.setSubmitType(String.valueOf(itemData.getSubmitType()));
        homeWorkEntity.setHomeworkName(itemData.getTaskName()); //作业名字
        homeWorkEntity.setTestCode(itemData.getTaskCode()); //作业CODE
        homeWorkEntity.setExerciseStudentId(itemData.getExerciseStudentId());
        homeWorkEntity.setGradeCode(itemData.getGradeCode());
        homeWorkEntity.setSubjectCode(itemData.getSubjectCode());
        homeWorkEntity.setFlagRepeat(itemData.getFlagRepeat());
        homeWorkEntity.setAllowLookAnswerMinutes(itemData.getAllowLookAnswerMinutes());
        homeWorkEntity.setScenarioType(itemData.getScenarioType());
        homeWorkEntity.setRemainTime(itemData.getRemainTime());
        homeWorkEntity.setAllowAnswerAfterDeadline(itemData.getAllowAnswerAfterDeadline());
        homeWorkEntity.setFileHomework(itemData.getExerciseType() == 1);
        return homeWorkEntity;
    }

    @NonNull
    private CourseEntity getCourseEntity(MyRecentNeedFinishTaskEntity.DataBean itemData) {
        CourseEntity courseEntity = new CourseEntity();
        courseEntity.setLessonName(itemData.getTaskName());  //课程名字
        courseEntity.setLessonId(itemData.getTaskId());
        courseEntity.setClassLessonId(itemData.getClassLessonId());  //班级课程ID

        return courseEntity;
    }

    @NonNull
    private RecommendResInfoEntity convertToResInfo(MyRecommendResEntity.DataBean data) {
        RecommendResInfoEntity info = new RecommendResInfoEntity();
        info.setResTypeL1(data.getResTypeL1());
        info.setShareLevel(data.getShareLevel());
        info.setBrowseCount(data.getBrowseCount());
        info.setFavoriteCount(data.getFavoriteCount());
        info.setReferCount(data.getReferCount());
        info.setResCode(data.getResCode());
        info.setResName(data.getResName());
        info.setCoverPath(data.getCoverPath());
        info.setMakerName(data.getMakerName());
        info.setMakerOrgName(data.getMakerOrgName());
        info.setMakeTime(data.getMakeTime());
        info.setSuffix(data.getSuffix());
        info.setSysVersion(data.getSysVersion());
        info.setFlagObjective(data.getFlagObjective());
        return info;
    }

}
