/*
 * Shows a refreshable list of pre-study exercises fetched through LiveExerciseListPresenter and
 * opens the tapped one in LivePreStudyHighActivity. onCreate finds the views, then creates the
 * presenter and the backing list, then builds the adapter, then attaches listeners. Each onResume
 * shows the spinner and asks for the list again. The presenter answers through
 * onGetLiveExerciseList or onGetLiveExerciseListFail, and both stop the spinner. liveExerciseList
 * is shared with the adapter, so results are written into it in place and the adapter is only
 * notified.
 */
package com.pribetia.livecenter.view.activity.high;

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
import com.pribetia.livecenter.adapter.high.LivePreStudyListHighAdapter;
import com.pribetia.livecenter.bean.LiveExerciseListEntity;
import com.pribetia.livecenter.common.TopItemDecoration;
import com.pribetia.livecenter.network.interface4view.ILiveExerciseListView;
import com.pribetia.livecenter.network.presenter.LiveExerciseListPresenter;
import com.pribetia.livecenter.utils.DensityUtil;
import com.pribetia.livecenter.utils.StatusBarUtil;
import com.pribetia.livecenter.view.activity.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class LiveTodoPreStudyListHighActivity extends BaseActivity implements View.OnClickListener, ILiveExerciseListView {
    private ImageView ivBack;
    private RecyclerView rcvPreStudyList;
    /**
     * Backing list handed to the adapter when it is built; it is never replaced, only cleared and
     * refilled, so the adapter always sees the same instance.
     */
    private List<LiveExerciseListEntity.LiveExercise> liveExerciseList;
    private LivePreStudyListHighAdapter adapter;
    private LiveExerciseListPresenter liveExerciseListPresenter;
    private LinearLayout toolbar;
    private SwipeRefreshLayout srlRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarFontIconDark(true);
        setContentView(R.layout.live_activity_todo_pre_study_high);
        // The order matters: initView reads the views found by bindView and wraps the list created
        // by initConfig, and initEvent attaches listeners to the adapter that initView builds.
        bindView();
        initConfig();
        initView();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including coming back from an opened exercise, so
        // the list is reloaded each time. The spinner is turned on here because setRefreshing does
        // not fire the refresh listener.
        srlRefresh.setRefreshing(true);
        getLiveExerciseList();
    }

    private void initConfig() {
        liveExerciseListPresenter = new LiveExerciseListPresenter(this, this);
        liveExerciseList = new ArrayList<>();
    }

    private void bindView() {
        toolbar = (LinearLayout) findViewById(R.id.ll_title);
        ivBack = (ImageView) findViewById(R.id.iv_activity_todo_pre_study_back);
        rcvPreStudyList = (RecyclerView) findViewById(R.id.rcv_todo_pre_study);
        srlRefresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
    }

    private void initView() {
        StatusBarUtil.setPaddingSmart(this, toolbar);
        srlRefresh.setColorSchemeColors(getResources().getColor(R.color.studentres_color_high));
        adapter = new LivePreStudyListHighAdapter(liveExerciseList);
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_high, null));
        adapter.openLoadAnimation(2);
        // All items arrive from one presenter call, so paging is turned off.
        adapter.setEnableLoadMore(false);
        // A size of 12dp, converted to pixels for the current screen density.
        rcvPreStudyList.addItemDecoration(new TopItemDecoration(DensityUtil.dip2px(this, 12f)));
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
                // Opening needs a non-empty course code; a null item or a missing code shows an
                // error toast instead.
                if (liveExercise != null && !TextUtils.isEmpty(liveExercise.getLiveCourseCode())) {
                    LivePreStudyHighActivity.start(LiveTodoPreStudyListHighActivity.this,
                            liveExercise.getLiveCourseCode(), liveExercise.getPrevStudyFlagDone(), liveExercise.getLiveCode(), liveExercise.getLiveCourseName());
                } else {
                    shortToast("信息有误");
                }
            }
        });
    }

    private void getLiveExerciseList() {
        liveExerciseListPresenter.getLivePreStudyList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_activity_todo_pre_study_back:
                finish();
                break;
        }
    }

    /**
     * Launches with no extras; the screen needs no arguments.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, LiveTodoPreStudyListHighActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onGetLiveExerciseList(List<LiveExerciseListEntity.LiveExercise> data) {
        srlRefresh.setRefreshing(false);
        // A null or empty result still clears the old items, which leaves the adapter's empty view
        // on screen.
        liveExerciseList.clear();
        if (data != null && data.size() > 0) {
            liveExerciseList.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetLiveExerciseListFail(String msg) {
        // On failure the previous items stay visible and only the spinner stops; a toast appears
        // only if the message is non-empty.
        srlRefresh.setRefreshing(false);
        if (!TextUtils.isEmpty(msg)) {
            shortToast(msg);
        }
    }
}
