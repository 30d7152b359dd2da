/*
 * Lists the student's after-class exercises and opens the chosen one. onCreate binds the views,
 * makes the presenter and the backing list, builds the adapter over that list, then attaches the
 * listeners. onResume and pull-to-refresh both ask the presenter for the list, and the presenter
 * answers through onGetLiveExerciseList or onGetLiveExerciseListFail. The layout, colour, empty
 * view, adapter and the way an exercise is opened come from protected hooks, so a subclass can
 * change the look and the launch without touching the loading flow.
 */
package com.pribetia.livecenter.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.LiveExerciseListAdapter;
import com.pribetia.livecenter.bean.LiveExerciseListEntity;
import com.pribetia.livecenter.common.TopItemDecoration;
import com.pribetia.livecenter.network.interface4view.ILiveExerciseListView;
import com.pribetia.livecenter.network.presenter.LiveExerciseListPresenter;
import com.pribetia.livecenter.utils.DensityUtil;
import com.pribetia.livecenter.utils.StatusBarUtil;
import com.pribetia.livecenter.view.activity.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:课后检测列表界面
 */

public class LiveTodoExerciseListActivity extends BaseActivity implements View.OnClickListener, ILiveExerciseListView {

    private LinearLayout toolbar;
    private ImageView ivBack;
    private RecyclerView rcvPreStudyList;
    private SwipeRefreshLayout srlRefresh;

    /**
     * Typed as the base adapter so that a subclass's createAdapter may return any adapter over the
     * same items.
     */
    private BaseQuickAdapter<LiveExerciseListEntity.LiveExercise, BaseViewHolder> adapter;

    /**
     * The one list the adapter holds; results are copied into it rather than assigned over it, so
     * the adapter keeps seeing the current items.
     */
    private List<LiveExerciseListEntity.LiveExercise> liveExerciseList;

    private LiveExerciseListPresenter liveExerciseListPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarFontIconDark(true);
        setContentView(getLayoutId());

        // The order matters: initView needs the bound views and the list made in initConfig, and
        // initEvent needs the adapter that initView builds.
        bindView();
        initConfig();
        initView();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so an exercise finished in the opened screen shows
        // its new state; the spinner is switched on by hand because a load started from code does
        // not show it.
        srlRefresh.setRefreshing(true);
        getLiveExerciseList();
    }

    private void initConfig() {
        // The screen is passed both as context and as view, so the presenter's results come back
        // to the two callbacks at the end of this class.
        liveExerciseListPresenter = new LiveExerciseListPresenter(this, this);
        liveExerciseList = new ArrayList<>();
    }

    private void bindView() {
        toolbar = (LinearLayout) findViewById(R.id.ll_title);
        ivBack = findViewById(R.id.iv_activity_todo_pre_study_back);
        rcvPreStudyList = findViewById(R.id.rcv_todo_pre_study);
        srlRefresh = findViewById(R.id.srl_refresh);
    }

    private void initView() {
        // The toolbar is pushed down by the status bar height, since the screen draws under the
        // status bar.
        StatusBarUtil.setPaddingSmart(this, toolbar);

        srlRefresh.setColorSchemeColors(getResources().getColor(getColorId()));

        adapter = createAdapter(liveExerciseList);
        // The adapter shows this view whenever the list is empty, including after a null result.
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(getEmptyViewId(), null));
        adapter.openLoadAnimation(2);
        // The whole list comes in one request, so there is no paging.
        adapter.setEnableLoadMore(false);
        rcvPreStudyList.addItemDecoration(new TopItemDecoration(DensityUtil.dip2px(this, 12)));
        rcvPreStudyList.setLayoutManager(new LinearLayoutManager(mContext));
        rcvPreStudyList.setAdapter(adapter);
    }

    private void initEvent() {
        ivBack.setOnClickListener(this);
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getLiveExerciseList();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveExerciseListEntity.LiveExercise liveExercise = (LiveExerciseListEntity.LiveExercise) adapter.getItem(position);
                //跳转到课后检测的界面
                if (liveExercise != null && !TextUtils.isEmpty(liveExercise.getLiveCourseCode())) {
                    // Goes through the overridable hook, so a subclass decides which exercise
                    // screen opens.
                    startExercise(liveExercise);
                } else {
                    // An item without a course code cannot be opened, so only a toast is shown.
                    shortToast("信息有误");
                }
            }
        });
    }

    // The school's screen: primary here, the middle and high screens override these.
    protected int getLayoutId() {
        return R.layout.live_activity_todo_exercise_primary;
    }

    protected int getColorId() {
        return R.color.studentres_color_primary;
    }

    protected int getEmptyViewId() {
        return R.layout.studentres_commom_empty_view_primary;
    }

    protected BaseQuickAdapter<LiveExerciseListEntity.LiveExercise, BaseViewHolder> createAdapter(List<LiveExerciseListEntity.LiveExercise> list) {
        return new LiveExerciseListAdapter(list);
    }

    protected void startExercise(LiveExerciseListEntity.LiveExercise liveExercise) {
        // The done flag is true only when exerciseFlagDone is exactly 1; a value of 0, or any
        // other value, opens the exercise as not yet done.
        LiveExerciseActivity.start(this, liveExercise.getLiveCourseCode(), liveExercise.getExerciseFlagDone() == 1,
                liveExercise.getLiveCode(), liveExercise.getLiveCourseName());
    }

    private void getLiveExerciseList() {
        liveExerciseListPresenter.getLiveExerciseList();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_activity_todo_pre_study_back) {
            finish();
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, LiveTodoExerciseListActivity.class));
    }

    @Override
    public void onGetLiveExerciseList(List<LiveExerciseListEntity.LiveExercise> liveExerciseList) {
        srlRefresh.setRefreshing(false);
        // Clearing first means a null or empty answer leaves the list empty, so the empty view
        // replaces stale items instead of keeping them.
        this.liveExerciseList.clear();
        if (liveExerciseList != null && liveExerciseList.size() > 0) {
            this.liveExerciseList.addAll(liveExerciseList);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetLiveExerciseListFail(String errorInfo) {
        // A failure keeps the items already shown and only stops the spinner; an empty error
        // message gives no toast.
        srlRefresh.setRefreshing(false);
        if (!TextUtils.isEmpty(errorInfo)) {
            shortToast(errorInfo);
        }
    }


}
