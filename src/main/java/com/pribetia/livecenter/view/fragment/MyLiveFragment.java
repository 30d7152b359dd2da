/*
 * Builds a student's live-class home list with three sections: an upcoming-lessons section, a
 * pending-tasks section with pre-class and after-class counts, and a paged list of subjects. On
 * startup and on refresh it sends four presenter requests. The lesson plan and the first subject
 * page each report to a callback that increments the shared count field. Once both have arrived
 * (count reaches 2), the flat header-and-item list is rebuilt and handed to the adapter. Later
 * subject pages are appended directly to that list. Taps on a lesson open the live room and then a
 * comment screen after exit, and taps on a subject open its album screen.
 */
package com.pribetia.livecenter.view.fragment;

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
import com.pribetia.livecenter.adapter.MyLiveAdapter;
import com.pribetia.livecenter.adapter.YearTermAdapter;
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
import com.pribetia.livecenter.view.activity.LiveCourseAlbumActivity;
import com.pribetia.livecenter.view.activity.LiveHistoryAlbumActivity;
import com.pribetia.livecenter.view.activity.LiveTodoExerciseListActivity;
import com.pribetia.livecenter.view.activity.LiveTodoPreStudyListActivity;
import com.pribetia.livecenter.view.activity.primary.CommentPrimaryActivity;
import com.pribetia.livecenter.view.fragment.base.BaseFragment;
import com.pribetia.livecenter.view.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyLiveFragment extends BaseFragment implements IMyLiveView, IGenerateRecycleView, ILiveAlbumView {

    @BindView(R.id.rcv_live_famous_list)
    RecyclerView rcvFamousList;
    @BindView(R.id.srl_live_famous_list)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Cached across view re-creation so onCreateView returns the same inflated tree, with its
     * adapter and data, instead of binding and sending requests again.
     */
    private View rootView;
    private RecyclerView rcvTermInside;

    private MyLiveAdapter adapter;
    private MyLivePresenter presenter;
    private LiveAlbumPresenter liveAlbumPresenter;
    private CommentBiz commentBiz;
    private CommentPrimaryActivity commentDialog;
    private CustomItemDecoration decor;

    private List<YearTermEntity.YearTermEntityDetail> yearTermList;
    private YearTermAdapter yearTermAdapter;
    /**
     * Read once from preferences in initView and sent with every subject-list request, including
     * load-more pages.
     */
    private String currentTermCode;

    /**
     * Page of the subject list, starting at 1. It advances when a load-more page arrives and
     * resets to 1 on refresh.
     */
    private int pageNo = 1;
    /**
     * Number of responses received since the last reset, counting the lesson plan and the
     * non-load-more subject page. The list is rebuilt only when it equals 2. A failed response
     * does not increment it, so the list is not rebuilt until the next refresh resets it.
     */
    private int count = 0;
    /**
     * Generation number sent with every subject request and returned with its response. Starting
     * at 0, it goes up by one on each refresh, and responses carrying an older number are ignored.
     */
    private int requestNum;
    /**
     * Flat list given to the adapter, mixing header entries and item entries in display order.
     */
    private List<MyLiveEntity> totalList = new ArrayList<>();
    /**
     * Holds at most the first 5 lessons from the last plan response; generateExpandList shows at
     * most 3 of them.
     */
    private List<LivePlanEntity.LivePlanInfoDetail> planList = new ArrayList<>();
    /**
     * Every subject loaded across all pages so far; its size is compared with the server total to
     * decide when paging ends.
     */
    private List<LiveAlbumEntity.LiveAlbumInfoEntity> subjectList = new ArrayList<>();


    private boolean flagIsInsideScroll = true;
    private int totalDy = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.live_fragment_my_live, null);
            ButterKnife.bind(this, rootView);
            initView();
            initEvent();
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so exercise-finish events refresh
        // the data for the fragment's whole life, even while its view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because refreshData updates the refresh spinner and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveExerciseFinishEvent(LiveExerciseFinishEvent event) {
        refreshData();
    }

    public static BaseFragment newInstance() {
        return new MyLiveFragment();
    }

    private void initView() {
        commentBiz = new CommentBiz(getActivity());
        currentTermCode = PreferencesUtils.getTermCode(mContext);
        presenter = new MyLivePresenter(getActivity(), this);
        liveAlbumPresenter = new LiveAlbumPresenter(getActivity(), this);

        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.studentres_color_primary));
        adapter = new MyLiveAdapter(R.layout.live_item_live_content, R.layout.live_item_head, this);
        adapter.bindToRecyclerView(rcvFamousList);
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_primary, null));
        adapter.setLoadMoreView(new CustomLoadMoreView(getActivity()));
        adapter.openLoadAnimation(2);
        rcvFamousList.setAdapter(adapter);
        rcvFamousList.setLayoutManager(new LinearLayoutManager(mContext));

        //network request
        presenter.getLivePlan();
        // These requests run independently. Only the plan and subject responses count toward the
        // rebuild; the two task counts go straight to the adapter whenever they arrive.
        presenter.getLiveBeforeClassTask();
        presenter.getLiveAfterClassTask();
        getMyLiveSubjectList();
    }

    private void initEvent() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        // Passes the current requestNum, so a page that lands after a refresh has started is
        // dropped as stale.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the next page of 20. pageNo advances only once that page arrives.
                presenter.getMyLiveSubjectList(requestNum, currentTermCode, true, 0, "", pageNo + 1, 20);
            }
        }, rcvFamousList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header entries carry no item, so taps on section titles are ignored.
                MyLiveEntity entity = (MyLiveEntity) adapter.getItem(position);
                if (entity == null || entity.isHeader) {
                    return;
                }
                LivePlanAndSubjectEntity t = entity.t;
                if (t == null) {
                    return;
                }
                // Type 0 is a lesson-plan item and type 1 is a subject. The empty-subjects
                // placeholder is type 1 with a null detail and is stopped by the null check below.
                switch (t.getType()) {
                    case 0:
                        enterLivePlanPage(t.getLivePlanInfoDetail());
                        break;
                    case 1:
                        if (t.getLiveSubjectDetail() == null) {
                            return;
                        }
                        enterLiveSubjectPage(t.getLiveSubjectDetail().getLiveCode());
                        break;
                    default:
                        break;
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // These child ids belong to the history link and the two pending-task rows, which
                // open the full history, after-class and pre-class lists.
                if (view.getId() == R.id.tv_check_history) {
                    LiveHistoryAlbumActivity.start(getActivity());
                } else if (view.getId() == R.id.rl_after_class) {
                    LiveTodoExerciseListActivity.start(getActivity());
                } else if (view.getId() == R.id.rl_pre_class) {
                    LiveTodoPreStudyListActivity.start(getActivity());
                }
            }
        });
    }

    /**
     * Resets the response counter and the page, then bumps requestNum so any in-flight subject
     * response is discarded. For example, if requestNum goes from 3 to 4, a load-more page sent
     * with 3 that arrives later is ignored. It then sends all four requests again.
     */
    private void refreshData() {
        count = 0;
        pageNo = 1;
        requestNum++;
        presenter.getLivePlan();
        getMyLiveSubjectList();
        presenter.getLiveBeforeClassTask();
        presenter.getLiveAfterClassTask();
    }

    //网络请求：拉取我的专题列表
    private void getMyLiveSubjectList() {
        // Sent with isLoadMore false, so its response counts toward the rebuild; after a reset it
        // asks for page 1 of size 20.
        presenter.getMyLiveSubjectList(requestNum, currentTermCode, false, 0, "", pageNo, 20);
    }

    //进入直播间
    private void enterLivePlanPage(LivePlanEntity.LivePlanInfoDetail livePlanInfo) {
        // Copies the plan item's fields into the course bean that the room-entry helper takes.
        LiveCourseListEntity.DataBean bean = new LiveCourseListEntity.DataBean();
        bean.setLiveCourseStatus(livePlanInfo.getLiveCourseStatus());
        bean.setLiveCourseJson(livePlanInfo.getLiveCourseJson());
        bean.setLiveCode(livePlanInfo.getLiveCode());
        bean.setLiveCourseCode(livePlanInfo.getLiveCourseCode());
        bean.setBeginTime(livePlanInfo.getBeginTime());
        bean.setSectionCode(livePlanInfo.getSectionCode());
        bean.setSubjectCode(livePlanInfo.getSubjectCode());
        bean.setGradeCode(livePlanInfo.getGradeCode());

        // When the student leaves the room, the exit callback passes control to the comment flow.
        LiveCourseEnterUtils.enterLiveFromLivePlan(getActivity(), bean, new LiveExitCallback() {
            @Override
            public void onExitLive(LiveCourseListEntity.DataBean bean, LiveSDKWithUI.LPRoomExitCallback callback) {
                showCommentDialog(bean, callback);
            }
        });
    }

    private void enterLiveSubjectPage(String subjectCode) {
        if (TextUtils.isEmpty(subjectCode)) {
            shortToast("专题编码为空");
            return;
        }
        LiveCourseAlbumActivity.start(getActivity(), subjectCode);
    }

    /**
     * Closes the room through its callback first, then shows a loading dialog while the server
     * decides whether this lesson can be commented on.
     */
    private void showCommentDialog(final LiveCourseListEntity.DataBean bean, LiveSDKWithUI.LPRoomExitCallback callback) {
        callback.exit();
        showLoadingDialog();
        checkCanComment(bean);
    }

    /**
     * The comment screen opens only after a successful check. A failure only dismisses the loading
     * dialog, with no message.
     */
    private void checkCanComment(final LiveCourseListEntity.DataBean dataBean) {
        if (dataBean == null || TextUtils.isEmpty(dataBean.getLiveCourseCode())) {
            dismissLoadingDialog();
            shortToast("直播课信息有误");
        } else {
            commentBiz.checkCanComment(dataBean.getLiveCourseCode(), new OnCommonRetrofitListener<CommonEntity>() {
                @Override
                public void onSuccess(CommonEntity entity) {
                    dismissLoadingDialog();
                    CommentPrimaryActivity.start(getActivity(), dataBean.getLiveCode(),dataBean.getLiveCourseCode());
                }

                @Override
                public void onFail() {
                    dismissLoadingDialog();
                }

                @Override
                public void onFail(String msg) {
                    dismissLoadingDialog();
                }
            });
        }
    }

    @Override
    public void onGetYearTermList(List<YearTermEntity.YearTermEntityDetail> yearTermList) {
        this.yearTermList = yearTermList;
    }

    @Override
    public void onGetGradeList(List<GradeEntity.GradeEntityDetail> gradeList) {

    }

    @Override
    public void generateRecycleView(RecyclerView rcvLiveDateTab) {

    }

    @Override
    public void onGetMyLivePlan(List<LivePlanEntity.LivePlanInfoDetail> dataList) {
        planList.clear();
        // Keeps the first 5 lessons. For example, 8 returned lessons become 5, and 3 stay 3.
        if (dataList.size() >= 5) {
            planList.addAll(dataList.subList(0, 5));
        } else {
            planList.addAll(dataList);
        }
        count++;
        if (count == 2) {
            swipeRefresh.setRefreshing(false);
            generateExpandList();
        }
    }

    @Override
    public void onGetLiveBeforeClassTask(List<LivePlanEntity.LivePlanInfoDetail> dataList) {
        // Only the size of each task list reaches the adapter.
        adapter.updateLiveBeforeClassTask(dataList.size());
    }

    @Override
    public void onGetLiveAfterClassTask(List<LivePlanEntity.LivePlanInfoDetail> dataList) {
        adapter.updateLiveAfterClassTask(dataList.size());
    }

    @Override
    public void onFail(String errorMsg) {
        Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetLiveAlbumList(boolean isLoadMore, LiveAlbumEntity entity, int requestNum) {

    }

    @Override
    public void onGetLiveAlbumListFail() {

    }

    @Override
    public void onLoadMoreFail() {

    }

    @Override
    public void onGetMyLiveSubjectList(boolean isLoadMore, LiveAlbumEntity entity, int requestNum) {
        // Drops a response from a request sent before the latest refresh.
        if (this.requestNum != requestNum) {
            return;
        }
        final List<LiveAlbumEntity.LiveAlbumInfoEntity> list = entity.getData();
        // The load-more path advances pageNo only after a page arrives. It appends to subjectList
        // and totalList directly without calling generateExpandList, so the lesson section is left
        // as it is.
        if (isLoadMore) {
            swipeRefresh.setRefreshing(false);
            pageNo++;
            subjectList.addAll(list);
            if (list.size() > 0) {
                for (LiveAlbumEntity.LiveAlbumInfoEntity albumInfo : list) {
                    LivePlanAndSubjectEntity livePlanAndSubjectEntity = new LivePlanAndSubjectEntity(1, albumInfo);
                    totalList.add(new MyLiveEntity(livePlanAndSubjectEntity));
                    adapter.notifyDataSetChanged();
                }
            }
            // Paging stops once the loaded count reaches the server total. For example, with a
            // total of 45 and pages of 20, subjectList holds 20, then 40, then 45, and loadMoreEnd
            // fires after the third page.
            if (subjectList.size() >= entity.getPage().getTotal()) {
                adapter.loadMoreEnd();
                // Returns early, so the final notify and page-fill check are skipped once paging
                // has ended.
                return;
            }
            adapter.loadMoreComplete();
        } else {
            // The refresh path replaces the subjects rather than appending, then waits for the
            // plan response before rebuilding.
            count++;
            subjectList.clear();
            subjectList.addAll(list);
            if (count == 2) {
                swipeRefresh.setRefreshing(false);
                generateExpandList();
            }
        }
        adapter.notifyDataSetChanged();
        // Turns load-more off when the items do not fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
    }

    /**
     * Rebuilds the list from scratch. It adds the lesson header, then up to 3 lessons, then the
     * task header, then the subject header, and finally every loaded subject or a single
     * placeholder.
     */
    private void generateExpandList() {
        totalList.clear();
        MyLiveEntity planHead = new MyLiveEntity(true, "直播预告");
        totalList.add(planHead);
        if (planList.size() > 0) {
            // Breaks after adding the item at k == 2, so at most 3 lessons appear. With 5 lessons,
            // only the first three are added.
            int k = 0;
            for (LivePlanEntity.LivePlanInfoDetail detail : planList) {
                LivePlanAndSubjectEntity livePlanAndSubjectEntity = new LivePlanAndSubjectEntity(0, detail);
                MyLiveEntity liveEntity = new MyLiveEntity(livePlanAndSubjectEntity);
                totalList.add(liveEntity);
                if (k == 2) {
                    break;
                }
                k++;
            }
        }
        MyLiveEntity taskHead = new MyLiveEntity(true, "待完成任务");
        totalList.add(taskHead);
        MyLiveEntity subjectHead = new MyLiveEntity(true, "我的专题");
        totalList.add(subjectHead);
        if (subjectList.size() > 0) {
            for (LiveAlbumEntity.LiveAlbumInfoEntity entity : subjectList) {
                LivePlanAndSubjectEntity livePlanAndSubjectEntity = new LivePlanAndSubjectEntity(1, entity);
                MyLiveEntity liveEntity = new MyLiveEntity(livePlanAndSubjectEntity);
                totalList.add(liveEntity);
            }
        } else {
            // The null-detail placeholder keeps the subject section from being empty; taps on it
            // are ignored by the click handler.
            MyLiveEntity liveEntity = new MyLiveEntity(new LivePlanAndSubjectEntity(1, (LiveAlbumEntity.LiveAlbumInfoEntity) null));
            totalList.add(liveEntity);
        }
        // The second argument is the number of lessons actually added, min(planList size, 3),
        // which matches the loop's limit.
        adapter.updateList(totalList, planList.size() <= 3 ? planList.size() : 3);
    }


    /**
     * On a load-more failure the adapter shows its failed state. On a refresh failure only the
     * spinner stops, and count is not incremented.
     */
    @Override
    public void onFail(boolean isLoadMore, String errorMsg) {
        Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
        if (isLoadMore) {
            adapter.loadMoreFail();
        } else {//刷新
            swipeRefresh.setRefreshing(false);
        }
    }
}
