/*
 * Shows the user's own recorded lessons as a paged list that three filter groups in a dropdown
 * panel can narrow. Every load goes through getList, which bumps the request counter count and
 * asks MyLiveRecordPresenter for a page. The presenter answers through the IMyLiveRecordView
 * callbacks, and those drop any reply whose counter is no longer current. Pull-to-refresh,
 * onResume, each filter tap and the reset button all restart at page 1, while the adapter's
 * load-more callback moves pageNo forward. Tapping a row reads its course JSON and opens playback.
 */
package com.pribetia.livecenter.view.activity.middle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.middle.CommonFilterMiddleAdapter;
import com.pribetia.livecenter.adapter.primary.MyLiveRecordPrimaryAdapter;
import com.pribetia.livecenter.bean.CommonFilterEntity;
import com.pribetia.livecenter.bean.MyLiveRecordEntity;
import com.pribetia.livecenter.bean.MyLiveRecordFilter;
import com.pribetia.livecenter.bean.SubjectEntity;
import com.pribetia.livecenter.common.MyLiveRecordHelper;
import com.pribetia.livecenter.common.TopItemDecoration;
import com.pribetia.livecenter.network.interface4view.IMyLiveRecordView;
import com.pribetia.livecenter.network.presenter.MyLiveRecordPresenter;
import com.pribetia.livecenter.utils.LiveCourseEnterUtils;
import com.pribetia.livecenter.utils.StatusBarUtil;
import com.pribetia.livecenter.utils.ToastUtil;
import com.pribetia.livecenter.view.activity.base.BaseActivity;
import com.pribetia.livecenter.view.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import fj.dropdownmenu.lib.concat.DropdownI;
import fj.dropdownmenu.lib.utils.DropdownUtils;
import fj.dropdownmenu.lib.view.DropdownButton;
import fj.dropdownmenu.lib.view.DropdownColumnView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <li>Description: 我的录播
 */
public class LiveMyRecordMiddleActivity extends BaseActivity implements DropdownI.RandomView, IMyLiveRecordView {

    /**
     * Rows requested per page, sent together with pageNo on every list request.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.ll_live_playback_title_bar)
    LinearLayout llTitle;
    @BindView(R.id.db_filter)
    DropdownButton dbFilter;
    @BindView(R.id.dc_filter)
    DropdownColumnView dcFilter;
    @BindView(R.id.mask)
    View mask;
    @BindView(R.id.srl_record)
    SwipeRefreshLayout srlRecord;
    @BindView(R.id.rcv_record)
    RecyclerView rcvRecord;
    @BindView(R.id.iv_live_playback_back)
    ImageView ivBack;

    /**
     * Filter panel widgets, looked up in onRandom from the inflated filter layout; they stay null
     * until the dropdown calls onRandom.
     */
    private RecyclerView rcvLiveState;
    private RecyclerView rcvLiveArea;
    private RecyclerView rcvLiveSubject;
    private Button btnConfirm;
    private Button btnReset;

    private DropdownUtils dropdownUtils;
    private MyLiveRecordPrimaryAdapter adapter;
    private CommonFilterMiddleAdapter liveStatusListAdapter;
    private CommonFilterMiddleAdapter liveAreaListAdapter;
    private CommonFilterMiddleAdapter liveSubjectListAdapter;

    /**
     * Backing lists for the three filter adapters: status and range come from MyLiveRecordHelper,
     * while the subject list starts empty and is filled by onGetSubjectList.
     */
    private List<CommonFilterEntity> liveStatusList;
    private List<CommonFilterEntity> liveAreaList;
    private List<CommonFilterEntity> liveSubjectList;
    /**
     * Rows shown by adapter, which is built on this same list, so the list is changed in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    private List<MyLiveRecordEntity.MyLiveRecordDetail> liveRecordList;

    /**
     * Current filter choice, read by getList on every request and changed by the filter item taps
     * and resetConfig.
     */
    private MyLiveRecordFilter myLiveRecordFilter;
    private MyLiveRecordPresenter myLiveRecordPresenter;

    /**
     * Page to ask for next: reset to 1 by any non-load-more request, raised by the load-more
     * listener and lowered again by onLoadMoreFail.
     */
    private int pageNo = 1;
    /**
     * Request sequence number: getList increments it and hands it to the presenter, and
     * onGetMyLiveRecordList ignores a reply carrying a different value, so an older request that
     * finishes after a newer one cannot overwrite the list.
     */
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_my_record_middle);
        ButterKnife.bind(this);
        StatusBarUtil.setPaddingSmart(this, llTitle);
        setStatusBarFontIconDark(true);
        // init runs first because it creates the filter and presenter that the filter panel's
        // handlers and subject request use; initView must run before initEvent, which attaches
        // listeners to the adapter initView creates.
        init();
        initFilter();
        initView();
        initEvent();
    }

    /**
     * 跳转到我的录播
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LiveMyRecordMiddleActivity.class);
        context.startActivity(intent);
    }

    private void initView() {
        liveRecordList = new ArrayList<>();
        // The adapter holds liveRecordList itself, which the list callbacks later fill.
        adapter = new MyLiveRecordPrimaryAdapter(R.layout.live_item_my_record_middle, liveRecordList);

        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_middle, null);
        ((TextView) emptyView.findViewById(R.id.tv_empty_info)).setText("没有符合条件的录播");
        ((ImageView) emptyView.findViewById(R.id.iv_empty_view)).setImageResource(R.drawable.nolive_img_middle);
        // Shown by the adapter while liveRecordList is empty, for example when the chosen filters
        // match nothing.
        adapter.setEmptyView(emptyView);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapter.setLoadMoreView(new CustomLoadMoreView(LiveMyRecordMiddleActivity.this));

        rcvRecord.addItemDecoration(new TopItemDecoration(getResources().getDimensionPixelOffset(R.dimen
                .studentres_dimen_space_important2)));
        rcvRecord.setLayoutManager(new LinearLayoutManager(mContext));
        rcvRecord.setAdapter(adapter);

        srlRecord.setColorSchemeColors(getResources().getColor(R.color.studentres_color_middle));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 every time the screen comes to the front, including the first start, so
        // onCreate makes no separate first request.
        getList(false);
    }

    private void initEvent() {
        srlRecord.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(false);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 点击播放
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes liveRecordList directly because the adapter displays that list.
                MyLiveRecordEntity.MyLiveRecordDetail dataBean = liveRecordList.get(position);
                try {
                    JSONObject jsonObject = new JSONObject(dataBean.getLiveCourseJson());
                    // room_id is optional in the course JSON; without it groupCode stays null and
                    // is passed on as null, while unparsable JSON lands in the catch and shows a
                    // toast instead of opening playback.
                    String groupCode = null;
                    if (jsonObject.has("room_id")) {
                        groupCode = jsonObject.getString("room_id");
                    }
                    LiveCourseEnterUtils.enterPlayback(LiveMyRecordMiddleActivity.this,
                            dataBean.getLiveCode(),
                            dataBean.getLiveCourseCode(),
                            groupCode,
                            dataBean.getSectionCode(),
                            dataBean.getSubjectCode(),
                            dataBean.getSpeakerCode(),
                            dataBean.getGradeCode(),
                            "20");
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.shortToast(LiveMyRecordMiddleActivity.this, "获取信息出错");
                }
            }
        });

        // 加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advance before requesting; onLoadMoreFail undoes this, so a failed page 3 leaves
                // pageNo at 2 and the next attempt asks for page 3 again.
                pageNo++;
                getList(true);
            }
        }, rcvRecord);
    }

    private void initFilter() {
        dbFilter.setText("筛选");
        dbFilter.setChecked(false);

        dropdownUtils = new DropdownUtils();
        // When the dropdown's animation ends, injectFragmentViews hides the mask and the filter
        // column and unchecks the button.
        dropdownUtils.init(this, mask, new DropdownUtils.AnimationEndCallback() {
            @Override
            public void onAnimationEnd() {
                injectFragmentViews();
            }
        });
        // Registers this activity as the RandomView for the filter layout, so onRandom receives
        // that inflated layout.
        dcFilter.setRandom(this)
                .setRandomView(R.layout.live_filter_my_record_middle)
                .setButton(dbFilter, dropdownUtils)
                .show(dropdownUtils);
    }

    private void init() {
        // Starting filter values; resetConfig later puts the same three values back through the
        // setters.
        myLiveRecordFilter = new MyLiveRecordFilter("0", "0", "");

        myLiveRecordPresenter = new MyLiveRecordPresenter(this, this);
    }

    private void injectFragmentViews() {
        mask.clearAnimation();
        mask.setVisibility(View.GONE);
        dbFilter.setChecked(false);
        dcFilter.setVisibility(View.GONE);
        dcFilter.clearAnimation();
    }

    @Override
    public void onLoadMoreFail() {
        // 加载更多失败
        netErrorToast();
        // Steps back only above 1, so pageNo never drops below the first page.
        if (pageNo > 1) {
            pageNo--;
        }
        adapter.loadMoreFail();
    }

    @Override
    public void onGetMyLiveRecordList(boolean isLoadMore, MyLiveRecordEntity MyLiveRecordEntity, int countTemp) {
        // 获取我的录播列表成功
        if (count != countTemp) {
            // Stale reply: only the load-more spinner is closed, and the list and refresh
            // indicator are left to the newer request.
            if (isLoadMore) {
                adapter.loadMoreComplete();
            }
            return;
        }
        srlRecord.setRefreshing(false);
        if (MyLiveRecordEntity != null) {
            // Load more drops the reply and ends load-more once the list already holds the server
            // total, otherwise it appends the rows; for example, total 45 with 40 shown, page 3
            // adds 5 to reach 45, and the next page's reply finds 45 >= 45 and stops.
            if (isLoadMore) {
                // 加载更多
                if (liveRecordList.size() >= MyLiveRecordEntity.getPage().getTotal()) {
                    // 如果已拿到最大条数的数据 结束加载更多
                    adapter.loadMoreEnd(false);
                    return;
                } else {
                    // 还有数据 将请求下来的数据添加到集合中显示
                    liveRecordList.addAll(MyLiveRecordEntity.getData());
                    adapter.loadMoreComplete();
                }
            } else {
                // 下拉刷新
                liveRecordList.clear();
                liveRecordList.addAll(MyLiveRecordEntity.getData());
            }
        } else {
            // A null reply empties the adapter.
            adapter.removeAll();
        }

        adapter.notifyDataSetChanged();
        // Runs after each applied reply so the adapter can turn load-more off when the rows do not
        // fill a page.
        adapter.disableLoadMoreIfNotFullPage();
    }

    /**
     * Stops the refresh indicator and shows a toast; the rows already shown stay.
     */
    @Override
    public void onGetMyLiveRecordListFail() {
        // 获取我的录播列表失败
        srlRecord.setRefreshing(false);
        netErrorToast();
    }

    @Override
    public void onGetSubjectListFail(String msg) {
        // 获取科目列表失败
        shortToast(msg);
    }

    @Override
    public void onGetSubjectList(List<SubjectEntity.DataBean> list) {
        // 获取科目列表成功
        liveSubjectList.clear();
        // liveSubjectList exists only after initFilterData, which is also what sends the subject
        // request, so this reply cannot arrive before the list is created.
        liveSubjectList.addAll(MyLiveRecordHelper.getLiveSubject(this, list));
        liveSubjectListAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化筛选数据
     *
     * @param view view
     */
    @Override
    public void onRandom(View view) {
        // Called with the inflated filter layout; every lookup here must succeed before
        // initFilterData uses the widgets.
        rcvLiveState = (RecyclerView) view.findViewById(R.id.rcv_live_state);
        rcvLiveArea = (RecyclerView) view.findViewById(R.id.rcv_live_area);
        rcvLiveSubject = (RecyclerView) view.findViewById(R.id.rcv_live_subject);
        btnReset = (Button) view.findViewById(R.id.btn_reset);
        btnConfirm = (Button) view.findViewById(R.id.btn_confirm);

        initFilterData();
    }

    private void initFilterData() {
        // 直播状态
        liveStatusList = MyLiveRecordHelper.getLiveRecordStatus();
        // Status and range options are fixed lists from MyLiveRecordHelper.
        liveStatusListAdapter = new CommonFilterMiddleAdapter(liveStatusList);
        rcvLiveState.setAdapter(liveStatusListAdapter);
        rcvLiveState.setNestedScrollingEnabled(false);
        rcvLiveState.addItemDecoration(new TopItemDecoration(getResources().getDimensionPixelOffset(R.dimen
                .studentres_dimen_space_important2)));
        // Chips are laid out in three columns.
        rcvLiveState.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

        // 直播范围
        liveAreaList = MyLiveRecordHelper.getLiveRecordRange();
        liveAreaListAdapter = new CommonFilterMiddleAdapter(liveAreaList);
        rcvLiveArea.setAdapter(liveAreaListAdapter);
        rcvLiveArea.setNestedScrollingEnabled(false);
        rcvLiveArea.addItemDecoration(new TopItemDecoration(getResources().getDimensionPixelOffset(R.dimen
                .studentres_dimen_space_important2)));
        rcvLiveArea.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

        // 直播科目
        liveSubjectList = new ArrayList<>();
        // Starts empty; onGetSubjectList fills it once the presenter answers.
        liveSubjectListAdapter = new CommonFilterMiddleAdapter(liveSubjectList);
        rcvLiveSubject.setAdapter(liveSubjectListAdapter);
        rcvLiveSubject.setNestedScrollingEnabled(false);
        rcvLiveSubject.addItemDecoration(new TopItemDecoration(getResources().getDimensionPixelOffset(R.dimen
                .studentres_dimen_space_important2)));
        rcvLiveSubject.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

        // 点击事件
        liveStatusListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonFilterEntity liveStatus = (CommonFilterEntity) adapter.getItem(position);
                // getItem yields null for a position outside the list, and the tap is then
                // ignored.
                if (liveStatus == null) {
                    return;
                }
                // Each tap stores the chip's code, marks it selected and reloads page 1 at once,
                // so Confirm only has to close the panel.
                myLiveRecordFilter.setViewStatus(liveStatus.getCode());
                liveStatusListAdapter.setCurrentPosition(position);
                getList(false);
            }
        });

        liveAreaListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonFilterEntity liveArea = (CommonFilterEntity) adapter.getItem(position);
                if (liveArea == null) {
                    return;
                }
                myLiveRecordFilter.setLiveRange(liveArea.getCode());
                liveAreaListAdapter.setCurrentPosition(position);
                getList(false);
            }
        });

        liveSubjectListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonFilterEntity liveSubject = (CommonFilterEntity) adapter.getItem(position);
                if (liveSubject == null) {
                    return;
                }
                myLiveRecordFilter.setSubjectCode(liveSubject.getCode());
                liveSubjectListAdapter.setCurrentPosition(position);
                getList(false);
            }
        });

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears all three groups before a single reload, rather than one reload per
                // group.
                resetConfig();
                getList(false);
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the dropdown; the filters were already applied by the taps.
                dropdownUtils.hide();
            }
        });

        // Requested last, once liveSubjectList and its adapter exist for onGetSubjectList to fill.
        myLiveRecordPresenter.getSubjectList();
    }

    /**
     * 重置索引
     */
    private void resetConfig() {
        // Puts back the same codes the filter was created with.
        myLiveRecordFilter.setSubjectCode("");
        myLiveRecordFilter.setLiveRange("0");
        myLiveRecordFilter.setViewStatus("0");

        // Selects the first chip in each group.
        liveStatusListAdapter.setCurrentPosition(0);
        liveAreaListAdapter.setCurrentPosition(0);
        liveSubjectListAdapter.setCurrentPosition(0);
    }

    /**
     * 获取列表
     *
     * @param isLoadMore 是否为加载更多
     */
    private void getList(boolean isLoadMore) {
        // Every call, refresh or load more, takes a new sequence number, so only the latest
        // request's reply is applied.
        count++;
        if (!isLoadMore) {
            // A non-load-more request always restarts at page 1 and shows the refresh spinner;
            // load more keeps the pageNo the listener already raised.
            pageNo = 1;
            srlRecord.setRefreshing(true);
        }
        myLiveRecordPresenter.getMyLiveRecordList(
                isLoadMore,
                count,
                myLiveRecordFilter.getViewStatus(),
                myLiveRecordFilter.getLiveRange(),
                myLiveRecordFilter.getSubjectCode(),
                pageNo,
                PAGE_SIZE);
    }
}
