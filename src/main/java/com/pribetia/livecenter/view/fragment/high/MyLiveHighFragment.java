/*
 * Builds the high-school "my live" list, which merges upcoming live plans, a pending-task section
 * and the user's subject albums into one flattened, header-grouped RecyclerView. initView,
 * pull-to-refresh and refreshData send the same set of presenter requests. The plan callback and
 * the first-page subject callback each raise count, and only when count reaches 2 does
 * generateExpandList rebuild totalList and hand it to the adapter. Load-more pages skip that
 * rebuild and append subject rows straight into totalList, and requestNum tags subject requests so
 * that responses from older requests are dropped. Tapping a plan row enters the live room; on
 * exit, a comment check may open the comment screen.
 */
package com.pribetia.livecenter.view.fragment.high;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baijiahulian.live.ui.LiveSDKWithUI;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.high.MyLiveHighAdapter;
import com.pribetia.livecenter.bean.CommonEntity;
import com.pribetia.livecenter.bean.GradeEntity;
import com.pribetia.livecenter.bean.LiveAlbumEntity;
import com.pribetia.livecenter.bean.LiveCourseListEntity;
import com.pribetia.livecenter.bean.LivePlanAndSubjectEntity;
import com.pribetia.livecenter.bean.LivePlanEntity;
import com.pribetia.livecenter.bean.MyLiveEntity;
import com.pribetia.livecenter.bean.YearTermEntity;
import com.pribetia.livecenter.bean.event.LiveExerciseFinishEvent;
import com.pribetia.livecenter.common.CustomItemDecoration;
import com.pribetia.livecenter.common.LiveExitCallback;
import com.pribetia.livecenter.network.biz.CommentBiz;
import com.pribetia.livecenter.network.interface4view.IGenerateRecycleView;
import com.pribetia.livecenter.network.interface4view.ILiveAlbumView;
import com.pribetia.livecenter.network.interface4view.IMyLiveView;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.livecenter.network.presenter.LiveAlbumPresenter;
import com.pribetia.livecenter.network.presenter.MyLivePresenter;
import com.pribetia.livecenter.utils.LiveCourseEnterUtils;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.livecenter.view.activity.high.CommentHighActivity;
import com.pribetia.livecenter.view.activity.high.LiveCourseAlbumHighActivity;
import com.pribetia.livecenter.view.activity.high.LiveHistoryAlbumHighActivity;
import com.pribetia.livecenter.view.activity.high.LiveTodoExerciseListHighActivity;
import com.pribetia.livecenter.view.activity.high.LiveTodoPreStudyListHighActivity;
import com.pribetia.livecenter.view.fragment.base.BaseFragment;
import com.pribetia.livecenter.view.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：我的直播列表——高中
 */
public class MyLiveHighFragment extends BaseFragment implements IMyLiveView, IGenerateRecycleView, ILiveAlbumView {
    /**
     * Takes no arguments; the constructor below creates the three lists, so callbacks can clear
     * and add to them before any view exists.
     */
    public static BaseFragment newInstance(){
        return new MyLiveHighFragment();
    }

    /**
     * Both views are filled by ButterKnife.bind in onCreateView and are null until then, so
     * initView and initEvent must run after binding.
     */
    @BindView(R.id.rcv_famous_list)
    RecyclerView rcvFamousList;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private View rootView;
    private CustomItemDecoration decor;
    private MyLivePresenter presenter;
    private LiveAlbumPresenter liveAlbumPresenter;
    private List<YearTermEntity.YearTermEntityDetail> yearTermList;
    /**
     * Read once in initView from preferences and passed to every subject-list request;
     * pull-to-refresh reuses the same value and does not read it again.
     */
    private String currentTermCode;
    /**
     * onGetMyLivePlan trims this to at most five plans, and generateExpandList shows at most three
     * of them.
     */
    private List<LivePlanEntity.LivePlanInfoDetail> planList;
    /**
     * Collects every subject page loaded since the last first-page response; its size is compared
     * with the server total to detect the last page.
     */
    private List<LiveAlbumEntity.LiveAlbumInfoEntity> subjectList;
    /**
     * Holds header rows and item rows in display order; generateExpandList rebuilds it and
     * load-more appends to it.
     */
    private List<MyLiveEntity> totalList;//拉平后的数据
    private MyLiveHighAdapter adapter;
    /**
     * Starts at 1 and is reset to 1 on refresh, raised before each load-more and lowered again
     * when a load-more fails, so a retry asks for the same page.
     */
    private int pageNo = 1;
    /**
     * Raised for each first-page subject request; load-more reuses the current value, so a refresh
     * started while a load-more is in flight makes that response stale.
     */
    private int requestNum;
    /**
     * Counts first-page responses since the last reset: refresh sets 0, the plan response makes 1,
     * the subject response makes 2 and the list is built.
     */
    private int count = 0;//计数
    private CommentBiz commentBiz;

    public MyLiveHighFragment() {
        planList = new ArrayList<>();
        subjectList = new ArrayList<>();
        totalList = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a recreated view returns the same tree and binding,
        // initView and the initial requests run only once per fragment instance.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.live_fragment_my_live_high, null);
            ButterKnife.bind(this, rootView);

            initView();
            initEvent();
        }

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events are received for the fragment's
        // whole lifetime, even while its view is not shown.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A finished exercise changes the pending-task counts and lists, so everything is reloaded;
     * delivery on the main thread is needed because refreshData ends up touching views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveExerciseFinishEvent(LiveExerciseFinishEvent liveExerciseFinishEvent){
        refreshData();
    }

    private void initView() {
        this.commentBiz = new CommentBiz(getActivity());
        currentTermCode = PreferencesUtils.getTermCode(mContext);
        presenter = new MyLivePresenter(getActivity(), this);
        liveAlbumPresenter = new LiveAlbumPresenter(getActivity(), this);
        //下拉刷新的颜色
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.studentres_color_high));
        // The adapter is bound to the RecyclerView before the empty view and load-more view are
        // set on it.
        adapter = new MyLiveHighAdapter(R.layout.live_item_live_content_high, R.layout.live_item_head_high, this);
        adapter.bindToRecyclerView(rcvFamousList);
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_high, null));
        adapter.setLoadMoreView(new CustomLoadMoreView(getActivity()));
        adapter.openLoadAnimation(2);
        rcvFamousList.setAdapter(adapter);
        rcvFamousList.setLayoutManager(new LinearLayoutManager(mContext));
        // The plan request and the first subject page feed the count gate. The two task requests
        // only update the adapter's counters, and the year-term result is just stored.
        presenter.getLivePlan();
        presenter.getLiveBeforeClassTask();
        presenter.getLiveAfterClassTask();
        getMyLiveSubjectList();
        liveAlbumPresenter.getYearTerm();
    }

    //刷新数据
    private void refreshData() {
        // count and pageNo are reset before the requests go out, so the gate waits for both new
        // responses and the subject list restarts at page 1.
        count = 0;
        pageNo = 1;
        presenter.getLivePlan();
        getMyLiveSubjectList();
        presenter.getLiveBeforeClassTask();
        presenter.getLiveAfterClassTask();
    }

    private void getMyLiveSubjectList(){
        // Raising the number here marks any older first-page or load-more response still in flight
        // as stale, and onGetMyLiveSubjectList drops it.
        requestNum++;
        // Requests a first page (isLoadMore false) of 20 items; the 0 and "" are passed through as
        // they stand.
        presenter.getMyLiveSubjectList(requestNum, currentTermCode, false, 0, "", pageNo, 20);
    }

    @Override
    public void onGetYearTermList(List<YearTermEntity.YearTermEntityDetail> yearTermList) {
        this.yearTermList = yearTermList;
    }

    //下拉刷新的事件监听
    private void initEvent() {
        // Runs the same steps as refreshData; the spinner is stopped later, when count reaches 2
        // or a first-page request fails.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                count = 0;
                pageNo = 1;
                presenter.getLivePlan();
                getMyLiveSubjectList();
                presenter.getLiveBeforeClassTask();
                presenter.getLiveAfterClassTask();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo++;
                // Sends the current requestNum without raising it, so the response is accepted
                // only if no newer first-page request was issued since.
                presenter.getMyLiveSubjectList(requestNum, currentTermCode, true, 0, "", pageNo, 20);
            }
        }, rcvFamousList);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header rows and rows without a payload do nothing when tapped.
                final MyLiveEntity myLiveEntity = (MyLiveEntity) adapter.getItem(position);
                if (myLiveEntity == null || myLiveEntity.isHeader){
                    return ;
                }

                LivePlanAndSubjectEntity livePlanAndSubjectEntity = myLiveEntity.t;
                if (livePlanAndSubjectEntity == null){
                    return ;
                }

                // Type 0 marks a plan row and type 1 a subject row, matching the values passed
                // when generateExpandList and load-more build the rows.
                switch (livePlanAndSubjectEntity.getType()){
                    case 0://直播预告
                        enterLivePlanPage(livePlanAndSubjectEntity.getLivePlanInfoDetail());
                        break;
                    case 1://专题
                        // The placeholder row added when there are no subjects carries a null
                        // detail, so tapping it returns here.
                        if (livePlanAndSubjectEntity.getLiveSubjectDetail() == null){
                            return ;
                        }

                        enterLiveSubjectPage(livePlanAndSubjectEntity.getLiveSubjectDetail().getLiveCode());

                        break;
                }
            }
        });

        // The history link and the two pending-task areas are child views whose ids pick which
        // list screen opens.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_check_history){
                    LiveHistoryAlbumHighActivity.start(getActivity());
                } else if (view.getId() == R.id.rl_after_class) {
                    LiveTodoExerciseListHighActivity.start(getActivity());
                } else if (view.getId() == R.id.rl_pre_class) {
                    LiveTodoPreStudyListHighActivity.start(getActivity());
                }
            }
        });
    }

    /**进入直播预告页面*/
    private void enterLivePlanPage(LivePlanEntity.LivePlanInfoDetail livePlanInfoDetail){
        // Copies the plan fields that LiveCourseEnterUtils needs into a course DataBean, the type
        // it takes.
        LiveCourseListEntity.DataBean liveCourseInfoEntity = new LiveCourseListEntity.DataBean();
        liveCourseInfoEntity.setLiveCourseStatus(livePlanInfoDetail.getLiveCourseStatus());
        liveCourseInfoEntity.setLiveCourseJson(livePlanInfoDetail.getLiveCourseJson());
        liveCourseInfoEntity.setLiveCode(livePlanInfoDetail.getLiveCode());
        liveCourseInfoEntity.setLiveCourseCode(livePlanInfoDetail.getLiveCourseCode());
        liveCourseInfoEntity.setBeginTime(livePlanInfoDetail.getBeginTime());
        liveCourseInfoEntity.setSectionCode(livePlanInfoDetail.getSectionCode());
        liveCourseInfoEntity.setSubjectCode(livePlanInfoDetail.getSubjectCode());
        liveCourseInfoEntity.setGradeCode(livePlanInfoDetail.getGradeCode());

        LiveCourseEnterUtils.enterLiveFromLivePlan(getActivity(), liveCourseInfoEntity, new LiveExitCallback() {
            @Override
            public void onExitLive(LiveCourseListEntity.DataBean liveInfoEntity, LiveSDKWithUI.LPRoomExitCallback callback) {
                // The exit callback passes the course back together with the room's exit callback,
                // and showCommentDialog uses both.
                showCommentDialog(liveInfoEntity, callback);
            }
        });
    }

    /**进入专题页面*/
    private void enterLiveSubjectPage(String subjectCode){
        if (TextUtils.isEmpty(subjectCode)) {
            shortToast("专题编码为空");
        } else {
            LiveCourseAlbumHighActivity.start(getActivity(), subjectCode);
        }
    }

    /**显示评价课程弹框*/
    private void showCommentDialog(LiveCourseListEntity.DataBean liveCourseInfoEntity, LiveSDKWithUI.LPRoomExitCallback callback){
        // The room is left first; the loading dialog then covers the network check for comment
        // permission.
        callback.exit();
        showLoadingDialog();
        checkCanComment(liveCourseInfoEntity);
    }

    /**检查是否可以评价课程*/
    private void checkCanComment(final LiveCourseListEntity.DataBean courseInfoEntity){
        // Without a live course code the check cannot be made, so the loading dialog is closed and
        // a message is shown instead.
        if (courseInfoEntity == null || TextUtils.isEmpty(courseInfoEntity.getLiveCourseCode())) {
            dismissLoadingDialog();
            shortToast("直播课信息有误");
            return ;
        }

        // On success the comment screen opens with the live code and course code; both failure
        // callbacks only close the loading dialog and show no message.
        commentBiz.checkCanComment(courseInfoEntity.getLiveCourseCode(), new OnCommonRetrofitListener<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity bean) {
                dismissLoadingDialog();
                CommentHighActivity.start(getActivity(), courseInfoEntity.getLiveCode(), courseInfoEntity.getLiveCourseCode());
            }

            @Override
            public void onFail() {
                dismissLoadingDialog();
            }

            @Override
            public void onFail(String error) {
                dismissLoadingDialog();
            }
        });

    }

    /**直播预告*/
    @Override
    public void onGetMyLivePlan(List<LivePlanEntity.LivePlanInfoDetail> livePlanInfoDetails) {
        planList.clear();
        // Keeps only the first five plans, e.g. 8 returned gives 5 kept and 3 returned gives 3
        // kept.
        if (livePlanInfoDetails.size() >= 5){//最多保留五条数据
            planList.addAll(livePlanInfoDetails.subList(0, 5));
        } else {
            planList.addAll(livePlanInfoDetails);
        }
        
        //统计计数
        count++;
        if (count == 2) {
            //停止下拉刷新的动画
            swipeRefresh.setRefreshing(false);
            generateExpandList();
        }
    }

    /**待预习任务*/
    @Override
    public void onGetLiveBeforeClassTask(List<LivePlanEntity.LivePlanInfoDetail> infoBeans) {
        // Only the sizes of these lists are used, as counts on the pending-task rows.
        adapter.updateLiveBeforeClassTask(infoBeans.size());
    }

    /**待练习任务*/
    @Override
    public void onGetLiveAfterClassTask(List<LivePlanEntity.LivePlanInfoDetail> infoBeans) {
        adapter.updateLiveAfterClassTask(infoBeans.size());
    }

    @Override
    public void onFail(String errMsg) {
        // Only shows the message; it does not stop the refresh spinner or change count.
        Toast.makeText(getActivity(), errMsg, Toast.LENGTH_SHORT).show();
    }

    /**专题列表*/
    @Override
    public void onGetMyLiveSubjectList(boolean isLoadMore, LiveAlbumEntity liveAlbumEntity, int requestNum) {
        // Example: two refreshes in a row raise requestNum from 1 to 2, so a late response tagged
        // 1 is ignored.
        if (this.requestNum != requestNum){//已经不是最新的一次请求了，则不做处理
            return ;
        }

        List<LiveAlbumEntity.LiveAlbumInfoEntity> infoBeans = liveAlbumEntity.getData();
        //加载更多
        if (isLoadMore) {
            // Load-more appends to subjectList and adds rows straight to totalList without a
            // rebuild, so the plan and header rows above stay unchanged.
            swipeRefresh.setRefreshing(false);
            subjectList.addAll(infoBeans);
            //追加数据
            if (infoBeans.size() > 0) {
                LivePlanAndSubjectEntity livePlanAndSubjectEntity;
                for (LiveAlbumEntity.LiveAlbumInfoEntity liveAlbumInfoEntity : infoBeans){
                    livePlanAndSubjectEntity = new LivePlanAndSubjectEntity(1, liveAlbumInfoEntity);
                    totalList.add(new MyLiveEntity(livePlanAndSubjectEntity));
                }

                adapter.notifyDataSetChanged();
            }
            // With a total of 45 and pages of 20, subjectList grows 20, 40, 45, and at 45
            // loadMoreEnd(false) is called, which keeps the end view visible.
            if (subjectList.size() >= liveAlbumEntity.getPage().getTotal()) {
                adapter.loadMoreEnd(false);
                return ;
            }
            adapter.loadMoreComplete();
        } else {
            //第一页
            count++;
            subjectList.clear();
            subjectList.addAll(infoBeans);

            if (count == 2) {
                //停止下拉刷新的动画
                swipeRefresh.setRefreshing(false);
                generateExpandList();
            }
        }

        // Reached after every first page and after load-mores that are not the last, letting the
        // adapter turn load-more off when the rows do not fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
    }

    private void generateExpandList(){
        totalList.clear();
        LivePlanAndSubjectEntity livePlanAndSubjectEntity;

        // Row order: the plan header, up to three plans, the pending-task header, the subject
        // header, then the subjects or one placeholder.
        MyLiveEntity livePlanMyLiveEntity = new MyLiveEntity(true, "直播预告");
        totalList.add(livePlanMyLiveEntity);
        if (planList.size() > 0){
            int index = 0;
            //直播预告
            for (LivePlanEntity.LivePlanInfoDetail livePlanInfoDetail : planList){
                livePlanAndSubjectEntity = new LivePlanAndSubjectEntity(0, livePlanInfoDetail);
                livePlanMyLiveEntity = new MyLiveEntity(livePlanAndSubjectEntity);
                totalList.add(livePlanMyLiveEntity);

                // index goes 0, 1, 2, and the loop breaks right after adding the third plan, so
                // planList entries four and five are not shown.
                if (index == 2){//每组只显示三条
                    break;
                }

                index++;
            }
        }

        MyLiveEntity myLiveEntity = new MyLiveEntity(true, "待完成任务");
        totalList.add(myLiveEntity);

        myLiveEntity = new MyLiveEntity(true, "我的专题");
        totalList.add(myLiveEntity);

        if (subjectList.size() > 0){
            //专题
            for (LiveAlbumEntity.LiveAlbumInfoEntity liveAlbumInfoEntity : subjectList){
                livePlanAndSubjectEntity = new LivePlanAndSubjectEntity(1, liveAlbumInfoEntity);
                myLiveEntity = new MyLiveEntity(livePlanAndSubjectEntity);
                totalList.add(myLiveEntity);
            }
        } else {
            // Adds one row with a null subject so the subject section still has a row when the
            // list is empty; clicks on it are ignored.
            livePlanAndSubjectEntity = new LivePlanAndSubjectEntity(1, (LiveAlbumEntity.LiveAlbumInfoEntity) null);
            myLiveEntity = new MyLiveEntity(livePlanAndSubjectEntity);
            totalList.add(myLiveEntity);
        }

        // The second argument is the number of plan rows shown, capped at 3, e.g. 5 plans gives 3
        // and 2 plans gives 2.
        adapter.updateList(totalList, planList.size() <= 3 ? planList.size() : 3);
    }

    /**请求失败*/
    @Override
    public void onFail(boolean isLoadMore, String errMsg) {
        Toast.makeText(getActivity(), errMsg, Toast.LENGTH_SHORT).show();
        // A failed load-more undoes the page increment and marks the adapter failed so it can
        // retry; a failed first page stops the spinner without raising count, so no rebuild
        // happens until the next refresh.
        if (isLoadMore) {
            pageNo--;
            adapter.loadMoreFail();
        } else {
            swipeRefresh.setRefreshing(false);
        }
    }


    @Override
    public void onLoadMoreFail() {

    }

    @Override
    public void generateRecycleView(RecyclerView recyclerView) {

    }

    @Override
    public void onGetGradeList(List<GradeEntity.GradeEntityDetail> gradeEntityDetailList) {

    }

    @Override
    public void onGetLiveAlbumList(boolean isLoadMore, LiveAlbumEntity liveAlbumEntity, int requestNum) {

    }

    @Override
    public void onGetLiveAlbumListFail() {

    }
}
