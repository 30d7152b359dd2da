/*
 * Shows the "my live" list: an upcoming-plan section of at most three rows, a pending-task header
 * whose counts come from the before-class and after-class task requests, and a paged list of
 * subjects for the stored term. Presenters send the requests and call back through the view
 * interfaces, filling planList and subjectList. The shared counter count holds the list rebuild
 * until both the plan response and the first subject page have arrived; generateExpandList then
 * rebuilds totalList for the adapter. Pull-to-refresh and LiveExerciseFinishEvent reset count and
 * pageNo and send every request again, while load-more appends pages in place. Clicking a plan
 * enters the live room, and on exit the fragment checks whether commenting is allowed before
 * opening the comment screen.
 */
package com.pribetia.livecenter.view.fragment.middle;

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
import com.pribetia.livecenter.adapter.middle.MyLiveMiddleAdapter;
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
import com.pribetia.livecenter.view.activity.middle.CommentMiddleActivity;
import com.pribetia.livecenter.view.activity.middle.LiveCourseAlbumMiddleActivity;
import com.pribetia.livecenter.view.activity.middle.LiveHistoryAlbumMiddleActivity;
import com.pribetia.livecenter.view.activity.middle.LiveTodoExerciseListMiddleActivity;
import com.pribetia.livecenter.view.activity.middle.LiveTodoPreStudyListMiddleActivity;
import com.pribetia.livecenter.view.fragment.base.BaseFragment;
import com.pribetia.livecenter.view.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyLiveMiddleFragment extends BaseFragment implements IMyLiveView, IGenerateRecycleView, ILiveAlbumView {

    @BindView(R.id.rcv_live_famous_list)
    RecyclerView rcvFamousList;
    @BindView(R.id.srl_live_famous_list)
    SwipeRefreshLayout swipeRefresh;
    private View rootView;
    private MyLivePresenter presenter;
    private LiveAlbumPresenter liveAlbumPresenter;
    /**
     * Raised for each first-page subject request; a response carrying another id is dropped in
     * onGetMyLiveSubjectList, so a late reply to an older refresh is ignored. Load-more reuses the
     * current value.
     */
    private int requestNum;
    /**
     * One-based page number for the subject list, which is requested 20 items per page.
     */
    private int pageNo = 1;
    /**
     * Counts first-round responses (the plan and the first subject page); the list is rebuilt only
     * when it reaches exactly 2.
     */
    private int count = 0;
    private MyLiveMiddleAdapter adapter;
    private CustomItemDecoration decor;

    private String currentTermCode;
    private CommentBiz commentBiz;

    private List<YearTermEntity.YearTermEntityDetail> yearTermList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, binding, listeners and the initial requests run only on the first call; later
        // calls return the same view without sending requests again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.live_fragment_my_live_middle, null);
            ButterKnife.bind(this, rootView);
            initView();
            initEvent();
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration in onCreate is paired with unregistration in onDestroy, so events are
        // received for the fragment's whole life, not just its view's.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode lets refreshData touch the adapter and views safely from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveExerciseFinishEvent(LiveExerciseFinishEvent event) {
        refreshData();
    }

    public static BaseFragment newInstance() {
        return new MyLiveMiddleFragment();
    }

    /**
     * Backing list handed to the adapter: generateExpandList rebuilds it in full, and load-more
     * appends subject rows to it directly.
     */
    private List<MyLiveEntity> totalList = new ArrayList<>();
    private List<LivePlanEntity.LivePlanInfoDetail> planList = new ArrayList<>();
    private List<LiveAlbumEntity.LiveAlbumInfoEntity> subjectList = new ArrayList<>();

    private void initView() {
        commentBiz = new CommentBiz(getActivity());

        // Read once here; refreshes and load-more keep using this term code.
        currentTermCode = PreferencesUtils.getTermCode(mContext);

        presenter = new MyLivePresenter(getActivity(), this);
        liveAlbumPresenter = new LiveAlbumPresenter(getActivity(), this);

        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.studentres_color_middle));

        adapter = new MyLiveMiddleAdapter(R.layout.live_item_live_content_middle, R.layout.live_item_head_middle, this);
        adapter.bindToRecyclerView(rcvFamousList);
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_middle, null));
        adapter.setLoadMoreView(new CustomLoadMoreView(getActivity()));
        adapter.openLoadAnimation(2);

        rcvFamousList.setAdapter(adapter);
        rcvFamousList.setLayoutManager(new LinearLayoutManager(mContext));

        // count starts at 0, so the first plan callback and the first subject callback together
        // trigger the first list build.
        presenter.getLivePlan();
        presenter.getLiveBeforeClassTask();
        presenter.getLiveAfterClassTask();
        getMyLiveSubjectList();
        //获取学年、学期信息。
        liveAlbumPresenter.getYearTerm();
    }

    private void refreshData() {
        // count must return to 0, otherwise the next responses would push it past 2 and the list
        // would never be rebuilt; pageNo goes back to the first page.
        count = 0;
        pageNo = 1;
        presenter.getLivePlan();
        getMyLiveSubjectList();
        presenter.getLiveBeforeClassTask();
        presenter.getLiveAfterClassTask();
    }

    private void getMyLiveSubjectList() {
        // Raised before the request so this request carries the newest id; for example, if
        // requestNum was 3, the refresh sends 4 and a late response tagged 3 is discarded.
        requestNum++;
        presenter.getMyLiveSubjectList(requestNum, currentTermCode, false, 0, "", pageNo, 20);
    }

    private void initEvent() {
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
                // The page is advanced before the request, and onFail with isLoadMore steps it
                // back. The id is not raised, so the reply passes the staleness check unless a
                // refresh has happened since.
                pageNo++;
                presenter.getMyLiveSubjectList(requestNum, currentTermCode, true, 0, "", pageNo, 20);
            }
        }, rcvFamousList);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyLiveEntity myLiveEntity = (MyLiveEntity) adapter.getItem(position);
                // Header rows are skipped. Type 0 opens a live plan and type 1 opens a subject;
                // any other type does nothing.
                if (myLiveEntity != null && !myLiveEntity.isHeader) {
                    LivePlanAndSubjectEntity entity = myLiveEntity.t;
                    if (entity != null) {
                        switch (entity.getType()) {
                            case 0:
                                enterLivePlanPage(entity.getLivePlanInfoDetail());
                                break;
                            case 1:
                                // The placeholder subject row added when there are no subjects has
                                // no detail, so clicking it does nothing.
                                if (entity.getLiveSubjectDetail() == null) return;
                                enterLiveSubjectPage(entity.getLiveSubjectDetail().getLiveCode());
                                break;
                        }
                    }
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_check_history) {
                    LiveHistoryAlbumMiddleActivity.start(getActivity());
                } else if (view.getId() == R.id.rl_after_class) {
                    LiveTodoExerciseListMiddleActivity.start(getActivity());
                } else if (view.getId() == R.id.rl_pre_class) {
                    LiveTodoPreStudyListMiddleActivity.start(getActivity());
                }
            }
        });
    }

    private void enterLivePlanPage(LivePlanEntity.LivePlanInfoDetail livePlanInfoDetail) {
        // Copies the plan fields into the DataBean that LiveCourseEnterUtils takes; the exit
        // callback hands a DataBean back, which drives the comment check.
        LiveCourseListEntity.DataBean dataBean = new LiveCourseListEntity.DataBean();
        dataBean.setLiveCourseStatus(livePlanInfoDetail.getLiveCourseStatus());
        dataBean.setLiveCourseJson(livePlanInfoDetail.getLiveCourseJson());
        dataBean.setLiveCode(livePlanInfoDetail.getLiveCode());
        dataBean.setLiveCourseCode(livePlanInfoDetail.getLiveCourseCode());
        dataBean.setBeginTime(livePlanInfoDetail.getBeginTime());
        dataBean.setSectionCode(livePlanInfoDetail.getSectionCode());
        dataBean.setSubjectCode(livePlanInfoDetail.getSubjectCode());
        dataBean.setGradeCode(livePlanInfoDetail.getGradeCode());
        LiveCourseEnterUtils.enterLiveFromLivePlan(getActivity(), dataBean, new LiveExitCallback() {
            @Override
            public void onExitLive(LiveCourseListEntity.DataBean dataBean, LiveSDKWithUI.LPRoomExitCallback roomExitCallback) {
                showCommentDialog(dataBean, roomExitCallback);
            }
        });
    }

    private void enterLiveSubjectPage(String liveCode) {
        // An empty subject code shows a toast and does not navigate.
        if (TextUtils.isEmpty(liveCode)) {
            shortToast("专题编码为空");
            return;
        }
        LiveCourseAlbumMiddleActivity.start(getActivity(), liveCode);
    }

    private void showCommentDialog(LiveCourseListEntity.DataBean dataBean, LiveSDKWithUI.LPRoomExitCallback callback) {
        // The room exit is triggered first and then the loading dialog is shown, so
        // checkCanComment must dismiss that dialog on every path.
        callback.exit();
        showLoadingDialog();
        checkCanComment(dataBean);
    }

    private void checkCanComment(final LiveCourseListEntity.DataBean dataBean) {
        // Requires a course code; without one the loading dialog is closed and a toast is shown.
        if (dataBean == null || TextUtils.isEmpty(dataBean.getLiveCourseCode())) {
            dismissLoadingDialog();
            shortToast("直播课信息有误");
            return;
        }
        // On success the comment screen opens with the live code and the course code; both failure
        // overloads only close the dialog, with no message.
        commentBiz.checkCanComment(dataBean.getLiveCourseCode(),
                new OnCommonRetrofitListener<CommonEntity>() {
                    @Override
                    public void onSuccess(CommonEntity commonEntity) {
                        dismissLoadingDialog();
                        CommentMiddleActivity.start(getActivity(), dataBean.getLiveCode(), dataBean.getLiveCourseCode());
                    }

                    @Override
                    public void onFail() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onFail(String message) {
                        dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void generateRecycleView(RecyclerView myRecycle) {

    }

    @Override
    public void onGetMyLivePlan(List<LivePlanEntity.LivePlanInfoDetail> data) {

        planList.clear();
        // Keeps at most the first five plans; for example, 8 plans leave 5 stored, and
        // generateExpandList still shows no more than 3.
        if (data.size() >= 5) {
            planList.addAll(data.subList(0, 5));
        } else {
            planList.addAll(data);
        }
        // Plan arrival counts as one of the two first-round responses; the list is built only
        // after the first subject page has also arrived.
        count++;
        if (count == 2) {
            swipeRefresh.setRefreshing(false);
            generateExpandList();
        }
    }

    @Override
    public void onGetLiveBeforeClassTask(List<LivePlanEntity.LivePlanInfoDetail> data) {
        // Only the number of tasks reaches the adapter, to fill the pending-task header.
        adapter.updateLiveBeforeClassTask(data.size());
    }

    @Override
    public void onGetLiveAfterClassTask(List<LivePlanEntity.LivePlanInfoDetail> data) {
        adapter.updateLiveAfterClassTask(data.size());
    }

    @Override
    public void onFail(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetMyLiveSubjectList(boolean isLoadMore, LiveAlbumEntity data, int requestId) {
        // Drops responses from superseded requests, as explained at requestNum.
        if (requestNum != requestId) return;
        List<LiveAlbumEntity.LiveAlbumInfoEntity> list = data.getData();
        // Load-more appends the page to subjectList and, as type-1 rows, straight to totalList
        // without rebuilding the headers. Loading ends once subjectList reaches the page total;
        // with a total of 45, pages of 20, 20 and 5 reach 45 and end it.
        if (isLoadMore) {
            swipeRefresh.setRefreshing(false);
            subjectList.addAll(list);
            if (list.size() > 0) {
                for (LiveAlbumEntity.LiveAlbumInfoEntity entity : list) {
                    LivePlanAndSubjectEntity subjectEntity = new LivePlanAndSubjectEntity(1, entity);
                    totalList.add(new MyLiveEntity(subjectEntity));
                }
                adapter.notifyDataSetChanged();
            }
            if (subjectList.size() >= data.getPage().getTotal()) {
                adapter.loadMoreEnd(false);
                // Returning here skips disableLoadMoreIfNotFullPage once the end has been reached.
                return;
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            // The first-page path replaces subjectList and counts toward the two responses needed
            // before the rebuild.
            count++;
            subjectList.clear();
            subjectList.addAll(list);
            if (count == 2) {
                swipeRefresh.setRefreshing(false);
                generateExpandList();
            }
        }
        // Lets the adapter turn off load-more when the rows shown do not fill the list.
        adapter.disableLoadMoreIfNotFullPage();
    }

    /**
     * Row order: the live preview header, up to three plans, the pending-task header, the
     * my-subjects header, then every subject or, when there are none, one placeholder subject row
     * with no detail.
     */
    private void generateExpandList() {
        totalList.clear();
        MyLiveEntity titleEntity = new MyLiveEntity(true, "直播预告");
        totalList.add(titleEntity);
        if (planList.size() > 0) {
            // i counts the plans added; the loop breaks after the third plan, when i is 2.
            int i = 0;
            for (LivePlanEntity.LivePlanInfoDetail entity : planList) {
                MyLiveEntity planEntity = new MyLiveEntity(new LivePlanAndSubjectEntity(0, entity));
                totalList.add(planEntity);
                if (i == 2) {
                    break;
                }
                i++;
            }
        }
        MyLiveEntity titleLiveTask = new MyLiveEntity(true, "待完成任务");
        totalList.add(titleLiveTask);
        MyLiveEntity titleLiveItem = new MyLiveEntity(true, "我的专题");
        totalList.add(titleLiveItem);
        if (subjectList.size() > 0) {
            for (LiveAlbumEntity.LiveAlbumInfoEntity entity : subjectList) {
                MyLiveEntity subjectEntity = new MyLiveEntity(new LivePlanAndSubjectEntity(1, entity));
                totalList.add(subjectEntity);
            }
        } else {
            // The cast on null selects the LiveAlbumInfoEntity constructor overload.
            MyLiveEntity subjectEntity = new MyLiveEntity(new LivePlanAndSubjectEntity(1, (LiveAlbumEntity.LiveAlbumInfoEntity) null));
            totalList.add(subjectEntity);
        }
        // The second argument is the number of plan rows shown, min(size, 3); for example, 5
        // stored plans give 3.
        adapter.updateList(totalList, planList.size() <= 3 ? planList.size() : 3);
    }

    @Override
    public void onFail(boolean isLoadMore, String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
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
    public void onGetYearTermList(List<YearTermEntity.YearTermEntityDetail> yearTermList) {
        this.yearTermList = yearTermList;
    }

    @Override
    public void onGetGradeList(List<GradeEntity.GradeEntityDetail> gradeList) {

    }

    @Override
    public void onGetLiveAlbumList(boolean isLoadMore, LiveAlbumEntity data, int requestId) {

    }

    @Override
    public void onGetLiveAlbumListFail() {

    }
}
