/*
 * Lists live course albums for one live range, filtered by school term and grade, with
 * pull-to-refresh and page-by-page loading of 20 items. The first view creation reads the range
 * from the arguments and seeds a LiveCenterConfig with the stored term and grade. It then asks the
 * presenter, without chaining, for terms, grades and the first page. The term and grade lists fill
 * two dropdown columns whose choices write into config and reload from page one. Every request
 * shares pageNo and count: pageNo picks the page, and count tags each request so that only the
 * newest response is applied.
 */
package com.pribetia.livecenter.view.fragment.high;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.high.LiveAlbumHighAdapter;
import com.pribetia.livecenter.bean.GradeEntity;
import com.pribetia.livecenter.bean.LiveAlbumEntity;
import com.pribetia.livecenter.bean.LiveCenterConfig;
import com.pribetia.livecenter.bean.YearTermEntity;
import com.pribetia.livecenter.common.DropdownMenuHelper;
import com.pribetia.livecenter.common.TopItemDecoration;
import com.pribetia.livecenter.network.interface4view.ILiveAlbumView;
import com.pribetia.livecenter.network.presenter.LiveAlbumPresenter;
import com.pribetia.livecenter.utils.DensityUtil;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.livecenter.view.activity.high.LiveCourseAlbumHighActivity;
import com.pribetia.livecenter.view.fragment.base.BaseFragment;
import com.pribetia.livecenter.view.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import fj.dropdownmenu.lib.concat.DropdownI;
import fj.dropdownmenu.lib.pojo.DropdownItemObject;
import fj.dropdownmenu.lib.utils.DropdownUtils;
import fj.dropdownmenu.lib.view.DropdownButton;
import fj.dropdownmenu.lib.view.DropdownColumnView;

import java.util.ArrayList;
import java.util.List;

/**
 * (高中版) 名校精品直播课的 Fragment
 */
public class LiveFamousAndSchoolHighFragment extends BaseFragment implements ILiveAlbumView {
    /**
     * Argument key for the live range; newInstance writes it and resolveArguments reads it.
     */
    public static final String EXTRA_KEY_LIVE_RANGE = "liveRange";
    @BindView(R.id.srl_live_refresh)
    SwipeRefreshLayout srlLiveRefresh;
    @BindView(R.id.rcv_live_list)
    RecyclerView rcvLiveList;
    @BindView(R.id.db_term)
    DropdownButton dbTerm;
    @BindView(R.id.db_grade)
    DropdownButton dbGrade;
    @BindView(R.id.dcv_term)
    DropdownColumnView dcvTerm;
    @BindView(R.id.dcv_grade)
    DropdownColumnView dcvGrade;
    @BindView(R.id.mask)
    View mask;

    private View rootView;

    private DropdownUtils dropdownUtils;
    private String gradeCode;
    private String termCode;
    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int liveRange;
    /**
     * Sequence number of the latest list request, raised before each request and compared in
     * onGetLiveAlbumList.
     */
    private int count;
    /**
     * Holds the filter values passed to every list request; after initConfig, only the term and
     * grade are changed in this class.
     */
    private LiveCenterConfig config;
    /**
     * One-based page index: refresh and filter changes reset it to 1, load more raises it, and a
     * failed load more lowers it again.
     */
    private int pageNo = 1;
    /**
     * The adapter is built on this list object, so results are added to it or cleared from it in
     * place.
     */
    private List<LiveAlbumEntity.LiveAlbumInfoEntity> list = new ArrayList<>();
    private LiveAlbumPresenter presenter;
    private LiveAlbumHighAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Everything below runs once per fragment instance, on the first view creation. The call
        // order matters: initData needs the presenter from initView, and the dropdown callbacks
        // need dropdownUtils from initConfig.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.live_fragment_live_famous_and_school_high, null);
            ButterKnife.bind(this, rootView);
            resolveArguments();
            initConfig();
            initView();
            initData();
            injectFragmentViews();
            initEvent();
        }
        return rootView;
    }

    /**
     * Puts the dropdown UI into its closed state: mask hidden, both buttons unchecked and both
     * columns hidden, with any running animation cleared. It runs at creation and again after each
     * dropdown animation ends.
     */
    private void injectFragmentViews() {
        mask.clearAnimation();
        mask.setVisibility(View.GONE);

        dbTerm.setChecked(false);
        dbGrade.setChecked(false);

        dcvTerm.setVisibility(View.GONE);
        dcvTerm.clearAnimation();
        dcvGrade.setVisibility(View.GONE);
        dcvGrade.clearAnimation();

    }

    public static BaseFragment newInstance(int liveRange) {
        LiveFamousAndSchoolHighFragment liveFamousAndSchoolHighFragment = new LiveFamousAndSchoolHighFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_KEY_LIVE_RANGE, liveRange);
        liveFamousAndSchoolHighFragment.setArguments(bundle);
        return liveFamousAndSchoolHighFragment;
    }


    /**
     * getInt falls back to 30 only when the key exists but does not map to an int; a missing key
     * leaves liveRange unchanged.
     */
    private void resolveArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(EXTRA_KEY_LIVE_RANGE)) {
                liveRange = bundle.getInt(EXTRA_KEY_LIVE_RANGE, 30);
            }
        }
    }


    private void initConfig() {
        // termCode and gradeCode are kept apart from config so that the dropdowns, built later,
        // can preselect the stored values.
        termCode = PreferencesUtils.getTermCode(mContext);
        gradeCode = PreferencesUtils.getGradeCode(mContext);
        config = new LiveCenterConfig();
        config.setLiveRange(liveRange);
        config.setGradeCode(gradeCode);
        config.setYearTermCode(termCode);
        dropdownUtils = new DropdownUtils();
        dropdownUtils.initFragment(getActivity(), this, rootView, mask, new DropdownUtils.AnimationEndCallback() {
            @Override
            public void onAnimationEnd() {
                injectFragmentViews();
            }
        });
    }

    private void initView() {
        presenter = new LiveAlbumPresenter(getActivity(), this);
        srlLiveRefresh.setColorSchemeColors(getResources().getColor(R.color.studentres_color_high));
        adapter = new LiveAlbumHighAdapter(list);
        View view = LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_high, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_empty_info);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_empty_view);
        textView.setText("没有符合条件的直播");
        imageView.setImageResource(R.drawable.nolive_img_high);
        adapter.setEmptyView(view);
        adapter.setLoadMoreView(new CustomLoadMoreView(getActivity()));
        adapter.openLoadAnimation(2);
        // 12dp is converted to pixels for the spacing added by TopItemDecoration.
        rcvLiveList.addItemDecoration(new TopItemDecoration(DensityUtil.dip2px(getActivity(), 12.0F)));
        rcvLiveList.setAdapter(adapter);
        rcvLiveList.setLayoutManager(new LinearLayoutManager(mContext));
    }


    /**
     * The first page uses the stored term and grade, even before the dropdowns exist.
     */
    private void initData() {
        presenter.getYearTerm();
        presenter.getGrade();
        getLiveAlbumList(false);
    }

    private void initEvent() {
        srlLiveRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetFlag();
                getLiveAlbumList(false);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is raised before the request and onLoadMoreFail undoes it. After
                // a failed page 3, pageNo is back at 2, and the next load more asks for page 3
                // again.
                pageNo++;
                getLiveAlbumList(true);
            }
        }, rcvLiveList);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveAlbumEntity.LiveAlbumInfoEntity liveAlbumInfoEntity = (LiveAlbumEntity.LiveAlbumInfoEntity) adapter.getItem(position);
                // A null item or a null live code only shows a toast; otherwise the album activity
                // opens with the live code.
                if (liveAlbumInfoEntity == null) {
                    shortToast("课程为空");
                } else {
                    if (liveAlbumInfoEntity.getLiveCode() == null) {
                        shortToast("课程编码为空");
                    } else {
                        LiveCourseAlbumHighActivity.start(getActivity(), liveAlbumInfoEntity.getLiveCode());
                    }
                }
            }
        });
    }

    /**
     * @param isLoadMore 是否是上拉加载
     */
    private void getLiveAlbumList(boolean isLoadMore) {
        // count 标识本次请求，回调时只处理最近一次请求的结果
        count++;
        // Filter values are read from config at call time, so a dropdown change made just before
        // is included; the page size is fixed at 20.
        presenter.getLiveAlbum(count, String.valueOf(config.getYearTermCode()),
                isLoadMore, config.getLiveRange(), config.getLiveStatus(), config.getSectionCode(),
                config.getSubjectCode(), config.getGradeCode(), config.getKeyword(),
                pageNo, 20);
    }

    /**
     * Only the page number is reset; the list itself is replaced when the first-page response
     * arrives.
     */
    private void resetFlag() {
        pageNo = 1;
    }


    /**
     * Stops the refresh spinner and shows the network error toast; the list and pageNo stay as
     * they were.
     */
    @Override
    public void onGetLiveAlbumListFail() {
        netErrorToast();
        srlLiveRefresh.setRefreshing(false);
    }

    @Override
    public void onLoadMoreFail() {
        // The guard keeps pageNo from dropping below 1.
        if (pageNo > 1) {
            pageNo--;
        }
        netErrorToast();
        adapter.loadMoreFail();
    }

    @Override
    public void onGetLiveAlbumList(boolean isLoadMore, LiveAlbumEntity liveAlbumEntity, int requestCount) {
        // Responses from older requests are dropped: if a filter change raised count from 3 to 4
        // while request 3 was pending, that answer arrives tagged 3 and is ignored.
        if (count != requestCount) return;
        srlLiveRefresh.setRefreshing(false);
        if (liveAlbumEntity != null) {
            if (isLoadMore) {
                // The end is found one request late. With a total of 45 and pages of 20, page 3
                // brings the list to 45; only the answer for page 4 finds 45 >= 45, and it ends
                // loading without appending.
                if (list.size() >= liveAlbumEntity.getPage().getTotal()) {// 无更多
                    adapter.loadMoreEnd(false);
                    return;
                }
                list.addAll(liveAlbumEntity.getData());
                adapter.loadMoreComplete();
            } else {
                // A fresh first page pages on again, also after an earlier end.
                adapter.loadMoreComplete();
                list.clear();
                list.addAll(liveAlbumEntity.getData());
            }
        } else {
            // A null response empties the adapter.
            adapter.removeAll();
        }
        adapter.notifyDataSetChanged();
        // Load more is turned off when the rows do not fill the screen, so a short first page does
        // not trigger a further request.
        adapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void onGetYearTermList(List<YearTermEntity.YearTermEntityDetail> yearTermList) {
        // A null or empty term list leaves the term column unset.
        if (yearTermList != null && yearTermList.size() > 0) {
            ArrayList<DropdownItemObject> itemObjectArrayList = new ArrayList<>();
            // getYearTermList fills the items and returns the index to preselect for the stored
            // term code; the grade column below is built the same way.
            int index = DropdownMenuHelper.getYearTermList(itemObjectArrayList, yearTermList, termCode);
            dcvTerm.setSingleRow(new DropdownI.SingleRow() {
                @Override
                public void onSingleChanged(DropdownItemObject object) {
                    // 学期变化了
                    config.setYearTermCode(object.getValue());
                    // A new term restarts paging at page 1 and reloads; a new grade does the same
                    // below.
                    resetFlag();
                    getLiveAlbumList(false);
                }
            }).setSingleRowList(itemObjectArrayList, index)
                    .setButton(dbTerm, dropdownUtils)
                    .show(dropdownUtils);
        }
    }

    @Override
    public void onGetGradeList(List<GradeEntity.GradeEntityDetail> gradeList) {
        if (gradeList != null && gradeList.size() > 0) {
            ArrayList<DropdownItemObject> itemObjectArrayList = new ArrayList<>();
            int index = DropdownMenuHelper.getGradeList(itemObjectArrayList, gradeList, gradeCode);
            dcvGrade.setSingleRow(new DropdownI.SingleRow() {
                @Override
                public void onSingleChanged(DropdownItemObject object) {
                    config.setGradeCode(object.getValue());
                    resetFlag();
                    getLiveAlbumList(false);
                }
            }).setSingleRowList(itemObjectArrayList, index)
                    .setButton(dbGrade, dropdownUtils)
                    .show(dropdownUtils);
        }
    }
}
