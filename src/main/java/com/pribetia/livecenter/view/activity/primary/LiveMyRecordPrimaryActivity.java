/*
 * Shows a paged, pull-to-refresh list of recordings fetched through MyLiveRecordPresenter, with a
 * dropdown filter made of three choice grids. onCreate builds the filter values and presenter, the
 * dropdown, the list and its listeners. onResume then asks for page one, and every later reload
 * goes through getList, which tags each request with a freshly incremented count. The presenter
 * answers through the IMyLiveRecordView callbacks, and onGetMyLiveRecordList drops any answer
 * whose tag is not the latest count. Filter taps change myLiveRecordFilter and reload at once,
 * while a tap on a row parses its course JSON and opens playback.
 */
package com.pribetia.livecenter.view.activity.primary;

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
import com.pribetia.livecenter.adapter.CommonFilterPrimaryAdapter;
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
 * 功能描述：我的直播录播列表
 */
public class LiveMyRecordPrimaryActivity extends BaseActivity implements DropdownI.RandomView, IMyLiveRecordView {
    /**
     * Rows requested per page; sent with pageNo on every getList call.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.ll_live_playback_title_bar)
    LinearLayout llTitle;                               // 标题栏
    @BindView(R.id.db_filter)
    DropdownButton dbFilter;                            // 筛选按钮
    @BindView(R.id.dc_filter)
    DropdownColumnView dcFilter;                        // 筛选菜单
    @BindView(R.id.srl_record)
    SwipeRefreshLayout srlRecord;                       // 刷新控件
    @BindView(R.id.rcv_record)
    RecyclerView rcvRecord;                             // 录播列表
    @BindView(R.id.iv_live_playback_back)
    ImageView ivBack;                                   // 返回按钮
    /**
     * Dimming layer behind the dropdown; injectFragmentViews hides it again when the dropdown's
     * animation ends.
     */
    @BindView(R.id.mask)
    View mask;

    private RecyclerView rcvLiveState;                  // 直播状态列表
    private RecyclerView rcvLiveArea;                   // 直播范围列表
    private RecyclerView rcvLiveSubject;                // 直播科目列表
    private Button btnReset;                            // 重置按钮
    private Button btnConfirm;                          // 确定按钮

    private MyLiveRecordPrimaryAdapter adapter;
    private MyLiveRecordPresenter myLiveRecordPresenter;
    /**
     * Rows shown by the adapter. The item-click handler indexes this list by adapter position, so
     * it must hold the same rows in the same order as the adapter.
     */
    private List<MyLiveRecordEntity.MyLiveRecordDetail> liveRecordList = new ArrayList<>();
    /**
     * Sequence number of the latest list request: getList increments it and sends it along, and
     * onGetMyLiveRecordList ignores any reply carrying another value. For example, a refresh sent
     * as 4 followed by a filter tap sent as 5 means the late reply tagged 4 is dropped.
     */
    private int count = 0;
    /**
     * 1-based page to request. It is reset to 1 by every non-load-more getList, raised by the
     * load-more listener and lowered again in onLoadMoreFail.
     */
    private int pageNo = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, LiveMyRecordPrimaryActivity.class);
        context.startActivity(intent);
    }

    /**
     * Current filter choices. init sets the starting values, resetConfig restores them, and
     * getList sends all three on every request.
     */
    private MyLiveRecordFilter myLiveRecordFilter;

    private DropdownUtils dropdownUtils;

    /**
     * This and the other filter lists and adapters are created in initFilterData, so they stay
     * null until onRandom has received the filter view.
     */
    private List<CommonFilterEntity> liveStatusList;

    private CommonFilterPrimaryAdapter liveStatusListAdapter;

    private List<CommonFilterEntity> liveAreaList;

    private CommonFilterPrimaryAdapter liveAreaListAdapter;

    /**
     * Refilled in place by onGetSubjectList rather than reassigned, after which its adapter is
     * notified.
     */
    private List<CommonFilterEntity> liveSubjectList;

    private CommonFilterPrimaryAdapter liveSubjectListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_my_record_primary);
        // Fills the @BindView fields before anything below uses them. init comes first because it
        // creates myLiveRecordPresenter, which initFilterData calls once onRandom delivers the
        // filter view. initView must precede initEvent, which sets listeners on the adapter.
        ButterKnife.bind(this);
        StatusBarUtil.setPaddingSmart(this, llTitle);
        setStatusBarFontIconDark(true);
        // 初始化数据
        init();
        // 初始化筛选框
        initFilter();
        // 初始化View
        initView();
        // 初始化事件
        initEvent();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // The adapter is given liveRecordList itself, the list that the presenter callbacks clear
        // and append to before calling notifyDataSetChanged.
        adapter = new MyLiveRecordPrimaryAdapter(R.layout.live_item_my_record_primary, liveRecordList);

        // 无数据显示内容
        View view = LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_primary, null);
        TextView tvEmptyInfo = view.findViewById(R.id.tv_empty_info);
        tvEmptyInfo.setText("没有符合条件的录播");
        ImageView ivEmpty = view.findViewById(R.id.iv_empty_view);
        ivEmpty.setImageResource(R.drawable.nolive_img_primary);

        // Shown in place of rows when the list is empty, for example when the filter matches
        // nothing.
        adapter.setEmptyView(view);
        // 列表加载动画
        adapter.openLoadAnimation(2);
        adapter.setLoadMoreView(new CustomLoadMoreView(this));
        rcvRecord.addItemDecoration(new TopItemDecoration(
                getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_space_important1)));
        rcvRecord.setLayoutManager(new LinearLayoutManager(mContext));
        rcvRecord.setAdapter(adapter);
        srlRecord.setColorSchemeColors(getResources().getColor(R.color.studentres_color_primary));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page one on every resume, including the first one after onCreate, which sends no
        // request itself; returning from playback therefore refreshes the list too.
        getList(false);
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        srlRecord.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(false);
            }
        });

        // 返回按钮
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 课程点击
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped row from liveRecordList by position.
                MyLiveRecordEntity.MyLiveRecordDetail item = liveRecordList.get(position);
                try {
                    // A malformed course JSON string lands in the catch below, which shows a toast
                    // instead of opening playback.
                    JSONObject liveCourse = new JSONObject(item.getLiveCourseJson());
                    String roomCode = null;
                    // room_id is optional; when it is absent, roomCode stays null and is passed on
                    // as null.
                    if (liveCourse.has("room_id")) {
                        roomCode = liveCourse.getString("room_id");
                    }

                    // 跳转播放界面
                    LiveCourseEnterUtils.enterPlayback(
                            LiveMyRecordPrimaryActivity.this,
                            item.getLiveCode(),
                            item.getLiveCourseCode(),
                            roomCode,
                            item.getSectionCode(),
                            item.getSubjectCode(),
                            item.getSpeakerCode(),
                            item.getGradeCode(),
                            "20");
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.shortToast(LiveMyRecordPrimaryActivity.this, "获取信息出错");
                }

            }
        });

        //加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Moves to the next page before requesting it; onLoadMoreFail steps back if the
                // request fails.
                pageNo++;
                getList(true);
            }
        }, rcvRecord);
    }

    /**
     * 初始化筛选框
     */
    private void initFilter() {
        dbFilter.setText("筛选");
        dbFilter.setChecked(false);

        dropdownUtils = new DropdownUtils();
        // The callback runs when the dropdown's animation ends and collapses the menu through
        // injectFragmentViews.
        dropdownUtils.init(this, mask, new DropdownUtils.AnimationEndCallback() {
            @Override
            public void onAnimationEnd() {
                injectFragmentViews();
            }
        });

        // Registers this activity as the RandomView for the filter layout; its onRandom callback
        // looks up the filter widgets and builds their adapters.
        dcFilter.setRandom(this).setRandomView(R.layout.live_filter_my_record_primary)
                .setButton(dbFilter, dropdownUtils)
                .show(dropdownUtils);
    }

    /**
     * 初始化数据
     */
    private void init() {
        // Starting filter values; resetConfig sets the same three values back, so the two places
        // must be changed together.
        myLiveRecordFilter = new MyLiveRecordFilter(
                "0",
                "0",
                "");
        myLiveRecordPresenter = new MyLiveRecordPresenter(this, this);
    }

    /**
     * 收起筛选菜单
     */
    private void injectFragmentViews() {
        // Collapses the dropdown by hand: it clears the animations, hides the mask and the column
        // view, and unchecks the button so that its state matches the hidden menu.
        mask.clearAnimation();
        mask.setVisibility(View.GONE);
        dbFilter.setChecked(false);
        dcFilter.setVisibility(View.GONE);
        dcFilter.clearAnimation();
    }

    //**********************************Presenter -> View 代码区*************************************

    /**
     * 加载更多失败接口
     */
    @Override
    public void onLoadMoreFail() {
        netErrorToast();
        // Steps back to the failed page, so the next load-more requests it again.
        if (pageNo > 1) {
            pageNo--;
        }
        // If load-more fires again, its pageNo++ lands back on the page that failed.
        adapter.loadMoreFail();
    }

    /**
     * 获取我的直播/回放列表
     */
    @Override
    public void onGetMyLiveRecordList(boolean isLoadMore, MyLiveRecordEntity myLiveRecordEntity, int pageCount) {
        // 只处理最近一次请求的结果，旧请求的返回直接丢弃
        if (count != pageCount) {
            // A stale load-more reply still ends the footer's loading state; without this call,
            // the footer would stay in loading.
            if (isLoadMore) {
                adapter.loadMoreComplete();
            }
            return;
        }

        // 结束刷新动画
        srlRecord.setRefreshing(false);

        // A null entity empties the list through adapter.removeAll. A non-null entity either
        // appends a page or replaces the whole list.
        if (myLiveRecordEntity != null) {
            // 加载更多
            if (isLoadMore) {
                // End of data is detected when the list already holds at least getTotal() rows.
                // With a total of 45, page 3 takes the list from 40 to 45, and only the next reply
                // sees 45 >= 45; that reply ends loading and returns without adding its rows or
                // notifying the adapter.
                if (liveRecordList.size() >= myLiveRecordEntity.getPage().getTotal()) {
                    adapter.loadMoreEnd(false);
                    return;
                }
                liveRecordList.addAll(myLiveRecordEntity.getData());
                adapter.loadMoreComplete();
            } else {
                // A refresh replaces every row, so page 1 or a new filter starts from scratch.
                liveRecordList.clear();
                liveRecordList.addAll(myLiveRecordEntity.getData());
            }
        } else {
            adapter.removeAll();
        }

        adapter.notifyDataSetChanged();
        // Turns load-more off when the rows do not fill the screen, so a short first page does not
        // immediately ask for page 2.
        adapter.disableLoadMoreIfNotFullPage();
    }

    /**
     * 获取我的直播/回放列表失败
     */
    @Override
    public void onGetMyLiveRecordListFail() {
        // Only stops the spinner. The current rows stay, and the load-more footer is not reset
        // here.
        srlRecord.setRefreshing(false);
        netErrorToast();
    }

    @Override
    public void onGetSubjectListFail(String errorMessage) {
        shortToast(errorMessage);
    }

    @Override
    public void onGetSubjectList(List<SubjectEntity.DataBean> subjectList) {
        // Needs liveSubjectList and its adapter from initFilterData. That always holds, because
        // the subject request is sent only at the end of initFilterData.
        liveSubjectList.clear();
        liveSubjectList.addAll(MyLiveRecordHelper.getLiveSubject(LiveMyRecordPrimaryActivity.this, subjectList));
        liveSubjectListAdapter.notifyDataSetChanged();
    }

    //**********************************Filter 代码区************************************************

    @Override
    public void onRandom(View view) {
        // All five widgets are looked up in the view passed to this callback, so they exist only
        // after it has run.
        rcvLiveState = view.findViewById(R.id.rcv_live_state);
        rcvLiveArea = view.findViewById(R.id.rcv_live_area);
        rcvLiveSubject = view.findViewById(R.id.rcv_live_subject);
        btnReset = view.findViewById(R.id.btn_reset);
        btnConfirm = view.findViewById(R.id.btn_confirm);

        initFilterData();
    }

    private void initFilterData() {
        // 直播状态
        liveStatusList = MyLiveRecordHelper.getLiveRecordStatus();
        liveStatusListAdapter = new CommonFilterPrimaryAdapter(liveStatusList);
        rcvLiveState.setAdapter(liveStatusListAdapter);
        // Lets the grid scroll with its container instead of on its own.
        rcvLiveState.setNestedScrollingEnabled(false);
        rcvLiveState.addItemDecoration(new TopItemDecoration(
                getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_space_important2)));
        // Three spans in vertical orientation lay the choices out three per row.
        rcvLiveState.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

        // 直播范围
        liveAreaList = MyLiveRecordHelper.getLiveRecordRange();
        liveAreaListAdapter = new CommonFilterPrimaryAdapter(liveAreaList);
        rcvLiveArea.setAdapter(liveAreaListAdapter);
        rcvLiveArea.setNestedScrollingEnabled(false);
        rcvLiveArea.addItemDecoration(new TopItemDecoration(
                getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_space_important2)));
        rcvLiveArea.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

        // 直播科目
        liveSubjectList = new ArrayList<>();
        liveSubjectListAdapter = new CommonFilterPrimaryAdapter(liveSubjectList);
        rcvLiveSubject.setAdapter(liveSubjectListAdapter);
        rcvLiveSubject.setNestedScrollingEnabled(false);
        rcvLiveSubject.addItemDecoration(new TopItemDecoration(
                getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_space_important2)));
        rcvLiveSubject.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

        // 直播状态点击事件
        liveStatusListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem gives null for an out-of-range position, in which case the tap is
                // ignored.
                CommonFilterEntity item = (CommonFilterEntity) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                // Each choice applies at once: the filter field is set, the grid marks the
                // position, and the list reloads from page 1.
                myLiveRecordFilter.setViewStatus(item.getCode());
                liveStatusListAdapter.setCurrentPosition(position);
                getList(false);
            }
        });

        // 直播范围点击事件
        liveAreaListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonFilterEntity item = (CommonFilterEntity) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                // The range choice follows the same steps as the status grid: set the field, mark
                // the position, reload.
                myLiveRecordFilter.setLiveRange(item.getCode());
                liveAreaListAdapter.setCurrentPosition(position);
                getList(false);
            }
        });

        // 科目点击事件
        liveSubjectListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonFilterEntity item = (CommonFilterEntity) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                // Subject codes come from the list built in onGetSubjectList, so this grid is
                // empty until that reply arrives.
                myLiveRecordFilter.setSubjectCode(item.getCode());
                liveSubjectListAdapter.setCurrentPosition(position);
                getList(false);
            }
        });

        // 重置
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the defaults and reloads but leaves the menu open; only the confirm
                // button closes it.
                resetConfig();
                getList(false);
            }
        });

        // 确定
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends no request of its own, since each selection has already reloaded the list.
                dropdownUtils.hide();
            }
        });

        // Fetches subjects once their grid exists; the reply arrives through onGetSubjectList or
        // onGetSubjectListFail.
        myLiveRecordPresenter.getSubjectList();
    }

    /**
     * 重置设置
     */
    private void resetConfig() {
        // Sets the same values that init starts with and selects position 0 in each of the three
        // grids.
        myLiveRecordFilter.setSubjectCode("");
        myLiveRecordFilter.setLiveRange("0");
        myLiveRecordFilter.setViewStatus("0");
        liveStatusListAdapter.setCurrentPosition(0);
        liveAreaListAdapter.setCurrentPosition(0);
        liveSubjectListAdapter.setCurrentPosition(0);
    }

    /**
     * 获取列表
     */
    private void getList(boolean isLoadMore) {
        // count rises before the request is sent, so a reply still in flight for an older request
        // no longer matches it.
        count++;
        if (!isLoadMore) {
            // A fresh load always restarts at page 1 and shows the spinner. Load-more keeps
            // pageNo, which the listener has already raised.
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
                PAGE_SIZE
        );
    }

}
