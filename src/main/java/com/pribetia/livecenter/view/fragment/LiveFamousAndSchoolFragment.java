/*
 * Lists live albums that match a live range, a school term and a grade, with pull-to-refresh,
 * paged loading and two dropdown filters. onCreateView builds everything once: it binds the views,
 * reads the range argument, seeds a LiveCenterConfig from stored preferences, sets up the adapter,
 * requests the term list, the grade list and page one, and wires the listeners. Each album request
 * carries a counter value, and onGetLiveAlbumList drops any answer whose id is no longer the
 * latest. Choosing a term or grade writes into the config, resets the page to 1 and reloads. The
 * presenter reports back through the ILiveAlbumView callbacks.
 */
package com.pribetia.livecenter.view.fragment;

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
import com.pribetia.livecenter.adapter.LiveAlbumAdapter;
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
import com.pribetia.livecenter.view.activity.LiveCourseAlbumActivity;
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

public class LiveFamousAndSchoolFragment extends BaseFragment implements ILiveAlbumView {

    public static final String EXTRA_KEY_LIVE_RANGE = "liveRange";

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

    /**
     * The next page to request, counted from 1. A refresh or filter change sets it back to 1, each
     * load-more request adds one, and a failed load-more takes one back.
     */
    private int pageNo = 1;

    private String termCode;
    private String gradeCode;

    private int liveRange;

    private View rootView;
    private LiveAlbumAdapter adapter;
    private List<LiveAlbumEntity.LiveAlbumInfoEntity> list = new ArrayList<>();
    private LiveCenterConfig config;
    private LiveAlbumPresenter presenter;
    private DropdownUtils dropdownUtils;
    int count ;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.live_fragment_live_famous_and_school, null);
            ButterKnife.bind(this, rootView);
            // The order matters: the config must exist before initData asks for albums, the
            // presenter and adapter come from initView, and initEvent attaches listeners to that
            // adapter.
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
     * Returns the dropdown area to its closed state: the mask and both columns are hidden and both
     * buttons are unchecked. It runs once at creation and again after every dropdown animation
     * ends, through the callback registered in initConfig.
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
        LiveFamousAndSchoolFragment fragment = new LiveFamousAndSchoolFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_KEY_LIVE_RANGE, liveRange);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void resolveArguments() {
        Bundle bundle = getArguments();
        // The range is read only when the key is present, so without it liveRange stays 0. The 30
        // applies only if the stored value cannot be read as an int.
        if (bundle != null && bundle.containsKey(EXTRA_KEY_LIVE_RANGE)) {
            liveRange = bundle.getInt(EXTRA_KEY_LIVE_RANGE, 30);
        }
    }

    private void initConfig() {

        // The stored codes seed the filter config, and they are also kept so the matching dropdown
        // rows can be preselected when the term and grade lists arrive.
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
        presenter = new LiveAlbumPresenter(getActivity(),this);

        srlLiveRefresh.setColorSchemeColors(getResources().getColor(R.color.studentres_color_primary));

        // The adapter wraps the field list itself, so the callbacks change that list in place and
        // then notify.
        adapter = new LiveAlbumAdapter(list);

        View view = LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_primary, null);
        ((TextView)view.findViewById(R.id.tv_empty_info)).setText("没有符合条件的直播");
        ((ImageView)view.findViewById(R.id.iv_empty_view)).setImageResource(R.drawable.nolive_img_primary);
        adapter.setEmptyView(view);

        adapter.setLoadMoreView(new CustomLoadMoreView(getActivity()));
        adapter.openLoadAnimation(2);
        rcvLiveList.addItemDecoration(new TopItemDecoration(DensityUtil.dip2px(getActivity(),16f)));
        rcvLiveList.setAdapter(adapter);
        rcvLiveList.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initData() {
        // These three requests are independent, and their callbacks may arrive in any order.
        presenter.getYearTerm();
        presenter.getGrade();
        getLiveAlbumList(false);
    }

    private void initEvent() {
        //下拉刷新
        srlLiveRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts from page one, so the response takes the replace branch of
                // onGetLiveAlbumList.
                resetFlag();
                getLiveAlbumList(false);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request. If the request fails, onLoadMoreFail
                // steps it back.
                pageNo ++;
                getLiveAlbumList(true);
            }
        }, rcvLiveList);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both missing cases only show a toast. An album page is opened only when a live
                // code is present.
                LiveAlbumEntity.LiveAlbumInfoEntity item = (LiveAlbumEntity.LiveAlbumInfoEntity) adapter.getItem(position);
                if (item == null) {
                    LiveFamousAndSchoolFragment.this.shortToast("课程为空");
                    return;
                }
                if (item.getLiveCode() == null) {
                    LiveFamousAndSchoolFragment.this.shortToast("课程编码为空");
                    return;
                }

               LiveCourseAlbumActivity.start(getActivity(), item.getLiveCode());
            }
        });



    }


    private void getLiveAlbumList(boolean isLoadmore) {
        // count identifies the latest request so that stale responses are ignored
        count++;
        // Every filter value comes from the config at the moment of the call, with a page size of
        // 20. The presenter returns the count value as requestid.
        presenter.getLiveAlbum(count,String.valueOf(config.getYearTermCode()), isLoadmore, config.getLiveRange(), config.getLiveStatus(),
                config.getSectionCode(), config.getSubjectCode(), config.getGradeCode(),
                config.getKeyword(), pageNo, 20);
    }

    private void resetFlag() {
        pageNo = 1;
    }

    @Override
    public void onGetLiveAlbumListFail() {
        netErrorToast();
        srlLiveRefresh.setRefreshing(false);
    }

    @Override
    public void onLoadMoreFail() {
        // Stepping back makes the next scroll ask for the same page again, for example failing
        // page 3 leaves 2 so the retry requests 3. The guard keeps the page at 1 or above.
        if (pageNo > 1) {
            pageNo--;
        }
        netErrorToast();
        adapter.loadMoreFail();
    }


    @Override
    public void onGetLiveAlbumList(boolean isLoadMore, LiveAlbumEntity liveAlbumEntity, int requestid) {
        // A stale answer is dropped before anything changes, including the refresh spinner.
        if(count != requestid) return;
        srlLiveRefresh.setRefreshing(false);
        if (liveAlbumEntity != null) {
            if (isLoadMore) {
                // 当集合中专辑的数量大于等于全局中专辑的数量时，不再请求数据
                if (list.size() >= liveAlbumEntity.getPage().getTotal()) {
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
            // A null entity clears the list shown by the adapter, on either the load-more or the
            // refresh path.
            adapter.removeAll();
        }
        adapter.notifyDataSetChanged();
        adapter.disableLoadMoreIfNotFullPage();

    }

    @Override
    public void onGetYearTermList(List<YearTermEntity.YearTermEntityDetail> yearTermList) {
        if (yearTermList != null && yearTermList.size() > 0 ) {
            ArrayList<DropdownItemObject> termItems = new ArrayList<>();
            // The helper fills termItems and returns the index of the row matching the stored term
            // code, which is then shown as selected. A null or empty list leaves the term dropdown
            // unset.
            int selectedIndex = DropdownMenuHelper.getYearTermList(termItems, yearTermList,termCode);
            dcvTerm.setSingleRow(new DropdownI.SingleRow() {
                @Override
                public void onSingleChanged(DropdownItemObject dropdownItemObject) {
                    // The picked row's value becomes the term filter, and the list restarts from
                    // page one.
                    config.setYearTermCode(dropdownItemObject.getValue());
                    resetFlag();
                    getLiveAlbumList(false);
                }
            })
                    .setSingleRowList(termItems, selectedIndex)
                    .setButton(dbTerm, dropdownUtils)
                    .show(dropdownUtils);
        }
    }

    @Override
    public void onGetGradeList(List<GradeEntity.GradeEntityDetail> gradeList) {

        if (gradeList != null && gradeList.size() > 0 ) {
            ArrayList<DropdownItemObject> gradeItems = new ArrayList<>();
            int selectedIndex = DropdownMenuHelper.getGradeList(gradeItems, gradeList,gradeCode);
            dcvGrade.setSingleRow(new DropdownI.SingleRow() {
                @Override
                public void onSingleChanged(DropdownItemObject dropdownItemObject) {
                    // The same reset applies to grades: the new grade code is stored and page one
                    // is reloaded.
                    config.setGradeCode(dropdownItemObject.getValue());
                    resetFlag();
                    getLiveAlbumList(false);

                }
            })
                    .setSingleRowList(gradeItems, selectedIndex)
                    .setButton(dbGrade, dropdownUtils)
                    .show(dropdownUtils);
        }
    }
}
