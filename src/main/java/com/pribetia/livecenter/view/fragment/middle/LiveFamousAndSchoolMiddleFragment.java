/*
 * Shows a paged list of live albums filtered by term and grade dropdowns, with pull to refresh and
 * load more. onCreateView builds everything once: the live range argument and the saved term and
 * grade seed the filter config, then term list, grade list and first page are requested through
 * LiveAlbumPresenter. Each album request carries a new sequence number, and responses from older
 * requests are dropped. Choosing a dropdown entry updates config, goes back to page 1 and fetches
 * again. Tapping an album opens LiveCourseAlbumMiddleActivity with its live code.
 */
package com.pribetia.livecenter.view.fragment.middle;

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
import com.pribetia.livecenter.adapter.middle.LiveAlbumMiddleAdapter;
import com.pribetia.livecenter.bean.GradeEntity;
import com.pribetia.livecenter.bean.LiveAlbumEntity;
import com.pribetia.livecenter.bean.LiveCenterConfig;
import com.pribetia.livecenter.bean.YearTermEntity;
import com.pribetia.livecenter.common.DropdownMenuHelper;
import com.pribetia.livecenter.network.interface4view.ILiveAlbumView;
import com.pribetia.livecenter.network.presenter.LiveAlbumPresenter;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.livecenter.view.activity.middle.LiveCourseAlbumMiddleActivity;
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

public class LiveFamousAndSchoolMiddleFragment extends BaseFragment implements ILiveAlbumView {

    public static final String EXTRA_KEY_LIVE_RANGE = "liveRange";

    /**
     * Shared by both dropdown columns; when its animation ends it calls injectFragmentViews to
     * reset them.
     */
    private DropdownUtils dropdownUtils;
    private LiveAlbumPresenter presenter;
    private LiveAlbumMiddleAdapter adapter;
    /**
     * Current filter used in every album request; only live range, grade and term are set in this
     * class.
     */
    private LiveCenterConfig config;
    private String termCode;
    private String gradeCode;
    /**
     * One-based page to request. Load more raises it before the request, and a refresh or filter
     * change sets it back to 1.
     */
    private int pageNo = 1;
    /**
     * Sequence number of the latest album request. For example, if a filter change sends request 3
     * while load-more request 2 is still pending, a late reply to 2 fails the count check and is
     * ignored.
     */
    private int count;
    /**
     * Stays 0 when the argument is missing.
     */
    private int liveRange;
    /**
     * Backing list of the adapter, changed only in place.
     */
    private List<LiveAlbumEntity.LiveAlbumInfoEntity> list = new ArrayList<>();
    private View rootView;


    @BindView(R.id.rcv_live_list)
    RecyclerView rcvLiveList;
    @BindView(R.id.srl_live_refresh)
    SwipeRefreshLayout srlLiveRefresh;

    @BindView(R.id.mask)
    View mask;
    @BindView(R.id.db_term)
    DropdownButton dbTerm;
    @BindView(R.id.db_grade)
    DropdownButton dbGrade;
    @BindView(R.id.dcv_term)
    DropdownColumnView dcvTerm;
    @BindView(R.id.dcv_grade)
    DropdownColumnView dcvGrade;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built once per instance; a later call returns the cached tree and sends no new requests.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.live_fragment_live_famous_and_school_middle, null);
            ButterKnife.bind(this, rootView);
            // The order matters: initConfig needs liveRange, and initData needs both the presenter
            // from initView and the config and dropdownUtils from initConfig.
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
     * Puts the dropdown UI in its closed state: hides the mask and both columns, stops their
     * animations and unchecks both buttons.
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
        LiveFamousAndSchoolMiddleFragment fragment = new LiveFamousAndSchoolMiddleFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_KEY_LIVE_RANGE, liveRange);
        fragment.setArguments(args);
        return fragment;
    }

    private void resolveArguments() {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(EXTRA_KEY_LIVE_RANGE)) {
            liveRange = bundle.getInt(EXTRA_KEY_LIVE_RANGE, 30);
        }
    }

    private void initConfig() {
        // The saved term and grade both seed the filter and choose the entry first selected in
        // each dropdown.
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
        srlLiveRefresh.setColorSchemeColors(getResources().getColor(R.color.studentres_color_middle));
        adapter = new LiveAlbumMiddleAdapter(list);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_middle, null);
        TextView tvEmptyInfo = emptyView.findViewById(R.id.tv_empty_info);
        tvEmptyInfo.setText("没有符合条件的直播");
        ImageView ivEmptyView = emptyView.findViewById(R.id.iv_empty_view);
        ivEmptyView.setImageResource(R.drawable.nolive_img_middle);
        // The adapter shows this view whenever it has no items, such as after removeAll.
        adapter.setEmptyView(emptyView);
        adapter.setLoadMoreView(new CustomLoadMoreView(getActivity()));
        adapter.openLoadAnimation(2);

        rcvLiveList.setAdapter(adapter);
        rcvLiveList.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initData() {
        presenter.getYearTerm();
        presenter.getGrade();
        getLiveAlbumList(false);
    }

    private void initEvent() {
        srlLiveRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Goes back to page 1 and requests it as a non-load-more request, so the response
                // replaces the list.
                resetFlag();
                getLiveAlbumList(false);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request; onLoadMoreFail lowers it again.
                pageNo++;
                getLiveAlbumList(true);
            }
        }, rcvLiveList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveAlbumEntity.LiveAlbumInfoEntity study = (LiveAlbumEntity.LiveAlbumInfoEntity) adapter.getItem(position);
                if (study == null) {
                    shortToast("课程为空");
                } else if (study.getLiveCode() == null) {
                    shortToast("课程编码为空");
                } else {
                    LiveCourseAlbumMiddleActivity.start(getActivity(), study.getLiveCode());
                }
            }
        });
    }

    private void getLiveAlbumList(boolean isLoadMore) {
        // Every request, load more included, gets a new count, and the presenter returns it as
        // requestCount for the check in onGetLiveAlbumList. Pages hold 20 items.
        count++;
        presenter.getLiveAlbum(count, String.valueOf(config.getYearTermCode()),
                isLoadMore, config.getLiveRange(), config.getLiveStatus(),
                config.getSectionCode(), config.getSubjectCode(), config.getGradeCode(),
                config.getKeyword(), pageNo, 20);
    }

    private void resetFlag(){
        pageNo = 1;
    }

    @Override
    public void onGetLiveAlbumListFail() {
        // Only stops the refresh spinner; the items already shown stay.
        netErrorToast();
        srlLiveRefresh.setRefreshing(false);
    }

    @Override
    public void onLoadMoreFail() {
        netErrorToast();
        // The failed page was never shown, so a retry asks for it again.
        if (pageNo > 1) {
            pageNo--;
        }
        adapter.loadMoreFail();
    }

    @Override
    public void onGetLiveAlbumList(boolean isLoadMore, LiveAlbumEntity entity, int requestCount) {
        // Stale replies are dropped before touching the spinner; the reply to the latest request
        // stops it.
        if (count != requestCount) {
            return;
        }
        srlLiveRefresh.setRefreshing(false);
        if (entity != null) {
            if (isLoadMore) {
                // Paging ends once the list already holds at least the total. For example, with a
                // total of 45 and 40 items shown, page 3 adds 5 items to reach 45; the next load
                // more sees 45 >= 45, ends paging and appends nothing.
                if (list.size() >= entity.getPage().getTotal()) {
                    adapter.loadMoreEnd(false);
                    return;
                } else {
                    list.addAll(entity.getData());
                    adapter.loadMoreComplete();
                }
            } else {
                // A fresh first page pages on again, also after an earlier end.
                adapter.loadMoreComplete();
                list.clear();
                list.addAll(entity.getData());
            }
        } else {
            // A null entity clears all items, which shows the empty view.
            adapter.removeAll();
        }
        adapter.notifyDataSetChanged();
        // In BaseQuickAdapter this turns load more off when the items do not fill the list, so a
        // short first page does not trigger paging.
        adapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void onGetYearTermList(List<YearTermEntity.YearTermEntityDetail> list) {
        if (list != null && list.size() > 0) {
            //获取学期列表
            ArrayList<DropdownItemObject> dropdownList = new ArrayList<>();
            // The helper fills dropdownList and returns the index of the saved term, which is
            // shown as selected.
            int index = DropdownMenuHelper.getYearTermList(dropdownList, list, termCode);
            dcvTerm.setSingleRow(new DropdownI.SingleRow() {
                @Override
                public void onSingleChanged(DropdownItemObject item) {
                    // The chosen value replaces the term in the filter, and the list is fetched
                    // again from page 1.
                    config.setYearTermCode(item.getValue());
                    resetFlag();
                    getLiveAlbumList(false);
                }
            }).setSingleRowList(dropdownList, index)
                    .setButton(dbTerm, dropdownUtils)
                    .show(dropdownUtils);
        }
    }

    @Override
    public void onGetGradeList(List<GradeEntity.GradeEntityDetail> list) {
        if (list != null && list.size() > 0) {
            //获取年级列表
            ArrayList<DropdownItemObject> dropdownList = new ArrayList<>();
            // Same as for terms: the index of the saved grade becomes the first selection.
            int index = DropdownMenuHelper.getGradeList(dropdownList, list, gradeCode);
            dcvGrade.setSingleRow(new DropdownI.SingleRow() {
                @Override
                public void onSingleChanged(DropdownItemObject item) {
                    config.setGradeCode(item.getValue());
                    resetFlag();
                    getLiveAlbumList(false);

                }
            }).setSingleRowList(dropdownList, index)
                    .setButton(dbGrade, dropdownUtils)
                    .show(dropdownUtils);
        }
    }

}
