/*
 * Shows the user's favorited resources as a paged, pull-to-refresh list filtered by grade, subject
 * and a course sort drop-down. Creating the view runs a chain of steps. The stored section,
 * subject and grade codes seed the filter config, and the grade list is requested. Its callback
 * requests subjects and builds the grade menu, and the subject callback builds the subject menu
 * and loads page one. Every drop-down choice writes one field of the shared filter config and
 * reloads from page one, while scrolling to the end raises the page counter and appends; EventBus
 * events close the menus or force a reload.
 */
package com.pribetia.resourcecenter.view.fragment.primary;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.resourcecenter.R;
import com.pribetia.resourcecenter.R2;
import com.pribetia.resourcecenter.adapter.primary.ResourceListPrimaryAdapter;
import com.pribetia.resourcecenter.bean.CenterListFilterConfig;
import com.pribetia.resourcecenter.bean.CommonFilterEntity;
import com.pribetia.resourcecenter.bean.OrgGradeListEntity;
import com.pribetia.resourcecenter.bean.OrgSubjectCodeListEntity;
import com.pribetia.resourcecenter.bean.ResourceListEntity;
import com.pribetia.resourcecenter.bean.SectionListEntity;
import com.pribetia.resourcecenter.bean.event.ResourceCenterPageScrollEvent;
import com.pribetia.resourcecenter.bean.event.ResourceCollectListRefreshEvent;
import com.pribetia.resourcecenter.common.DropdownMenuHelper;
import com.pribetia.resourcecenter.common.PreferencesUtils;
import com.pribetia.resourcecenter.presenter.BaseInfoPresenter;
import com.pribetia.resourcecenter.presenter.ResourceListPresenter;
import com.pribetia.resourcecenter.presenter.ResourceOperatePresenter;
import com.pribetia.resourcecenter.view.activity.primary.ResourceDetailPrimaryActivity;
import com.pribetia.resourcecenter.view.base.BaseFragment;
import com.pribetia.resourcecenter.view.base.CustomLoadMoreView;
import com.pribetia.resourcecenter.view.interface4view.IBaseInfoView;
import com.pribetia.resourcecenter.view.interface4view.IResourceListView;
import com.pribetia.resourcecenter.view.interface4view.IResourceOperateView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import fj.dropdownmenu.lib.concat.DropdownI;
import fj.dropdownmenu.lib.pojo.DropdownItemObject;
import fj.dropdownmenu.lib.utils.DropdownUtils;
import fj.dropdownmenu.lib.view.DropdownButton;
import fj.dropdownmenu.lib.view.DropdownColumnView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的收藏
 */

public class MyCollectionPrimaryFragment extends BaseFragment implements IResourceListView, IBaseInfoView,
        IResourceOperateView {

    /**
     * Grade, subject and course buttons open the matching drop-down columns below; their checked
     * state is cleared whenever the menu closes.
     */
    @BindView(R2.id.btn_grade)
    DropdownButton btnGrade;
    @BindView(R2.id.btn_subject)
    DropdownButton btnSubject;
    @BindView(R2.id.btn_course)

    DropdownButton btnCourse;

    /**
     * Overlay shown behind an open drop-down column; hidden and stripped of animations by
     * injectFragmentViews.
     */
    @BindView(R2.id.mask)
    View mask;
    /**
     * Drives opening and closing of the three drop-down columns; the sort, grade and subject menus
     * all receive it through setButton and show.
     */
    private DropdownUtils dropdownUtils;
    /**
     * Cached inflated layout; onCreateView returns it on later calls, so binding, presenter
     * creation and the first requests happen only once per fragment instance.
     */
    private View rootView;

    @BindView(R2.id.lv_grade)
    DropdownColumnView lvGrade;
    @BindView(R2.id.lv_subject)
    DropdownColumnView lvSubject;

    @BindView(R2.id.lv_course)
    DropdownColumnView lvCourse;


    @BindView(R2.id.rcv_share_resource)
    RecyclerView rcvResourceList;
    @BindView(R2.id.srl_share_resource)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Single filter state sent with every list request; each drop-down callback overwrites one
     * field of it.
     */
    private CenterListFilterConfig filterConfig;

    /**
     * Grades and subjects for the current section only, cleared and rebuilt on each base-info
     * callback.
     */
    private List<CommonFilterEntity> gradeList = new ArrayList<>();
    private List<CommonFilterEntity> subjectList = new ArrayList<>();

    /**
     * Backing list shared with the adapter by reference, so callbacks change it in place and then
     * notify the adapter.
     */
    private List<ResourceListEntity.ResourceEntity> resourceList;

    private ResourceListPresenter resourceListPresenter;
    private BaseInfoPresenter baseInfoPresenter;
    private ResourceOperatePresenter resourceOperatePresenter;
    private ResourceListPrimaryAdapter adapter;

    /**
     * One-based number of the last requested page: reset to 1 by a full reload, raised by
     * load-more and lowered again if that load fails.
     */
    private int pageNo;

    private static final int PAGE_SIZE = 20;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Reusing the root view skips rebinding and reinitialising when the fragment's view is
        // created again.
        if (rootView != null)
            return rootView;
        rootView = inflater.inflate(R.layout.fragment_my_collection_primary, null);
        ButterKnife.bind(this, rootView);
        // The filter config must exist before init, because init starts the grade request whose
        // callbacks write into it.
        initFilterConfig();
        init();

        dropdownUtils = new DropdownUtils();

        // After each open or close animation the menu is forced back to its closed look, and the
        // direct call below sets that state before any animation has run.
        dropdownUtils.initFragment(getActivity(), this, rootView, mask, new DropdownUtils.AnimationEndCallback() {
            @Override
            public void onAnimationEnd() {
                injectFragmentViews();
            }
        });
        injectFragmentViews();
        // The sort menu needs dropdownUtils, so it is built only after that object is created.
        initSortMenu();
        initResourceListView();
        initEvent();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy ties subscriptions to the
        // fragment rather than to its view, matching the cached root view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Closes any open drop-down when the resource center page is scrolled; the null check covers
     * events that arrive before onCreateView has created dropdownUtils.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideDropdownMenu(ResourceCenterPageScrollEvent event) {
        if (dropdownUtils != null)
            dropdownUtils.hide();
    }

    /**
     * Reloads the first page when a collection-list refresh event is posted.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(ResourceCollectListRefreshEvent event) {
        resetFlag();
        getList(false);
    }


    /**
     * Returns the menu to its closed state: no overlay, no checked buttons and all three columns
     * hidden, with leftover animations cleared so none keeps running.
     */
    private void injectFragmentViews() {
        mask.clearAnimation();
        // 遮罩默认隐藏
        mask.setVisibility(View.GONE);

        btnGrade.setChecked(false);
        btnSubject.setChecked(false);
        btnCourse.setChecked(false);

        lvGrade.setVisibility(View.GONE);
        lvGrade.clearAnimation();

        lvSubject.setVisibility(View.GONE);
        lvSubject.clearAnimation();

        lvCourse.setVisibility(View.GONE);
        lvCourse.clearAnimation();
    }

    /**
     * Creates the presenters with this fragment as their view and starts the grade request, which
     * begins the chain that ends in the first list load.
     */
    private void init() {
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.studentres_color_primary));
        baseInfoPresenter = new BaseInfoPresenter(getActivity(), this);
        resourceList = new ArrayList<>();
        pageNo = 1;
        resourceListPresenter = new ResourceListPresenter(getActivity(), this);
        resourceOperatePresenter = new ResourceOperatePresenter(getActivity(), this);
        baseInfoPresenter.getGradeList();
    }


    /**
     * The course sort column starts on item 1 of the helper's list; a pick stores its value as the
     * second-level resource type filter and reloads from page one.
     */
    private void initSortMenu() {
        lvCourse.setSingleRow(new DropdownI.SingleRow() {
            @Override
            public void onSingleChanged(DropdownItemObject t) {
                filterConfig.setResTypeL2(t.getValue());
                getList(false);
            }
        }).setSingleRowList(DropdownMenuHelper.getCourseSortType(), 1).setButton(btnCourse, dropdownUtils)
                .show(dropdownUtils);
    }

    /**
     * Copies the stored section, subject and grade codes into a new filter config, turning null or
     * empty values into an empty string.
     */
    private void initFilterConfig() {
        filterConfig = new CenterListFilterConfig();
        filterConfig.setSectionCode(TextUtils.isEmpty(PreferencesUtils.getSectionCode(mContext)) ? ""
                : PreferencesUtils.getSectionCode(mContext));
        filterConfig.setSubjectCode(TextUtils.isEmpty(PreferencesUtils.getSubjectCode(mContext)) ? ""
                : PreferencesUtils.getSubjectCode(mContext));
        filterConfig.setGradeCode(TextUtils.isEmpty(PreferencesUtils.getGradeCode(mContext)) ? ""
                : PreferencesUtils.getGradeCode(mContext));
    }


    /**
     * The adapter shows the shared list, an empty-state view when the list has no items, and a
     * custom footer while more pages load.
     */
    private void initResourceListView() {
        adapter = new ResourceListPrimaryAdapter(getActivity(), R.layout.resourcecenter_item_resource_list_primary,
                resourceList);

        adapter.bindToRecyclerView(rcvResourceList);

        View view = LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_primary, null);
        ((TextView) view.findViewById(R.id.tv_empty_info)).setText("没有符合条件的资源");
        ((ImageView) view.findViewById(R.id.iv_empty_view)).setImageResource(R.drawable.noresources_img_primary);

        adapter.setEmptyView(view);

        adapter.setLoadMoreView(new CustomLoadMoreView(getActivity()));

        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        rcvResourceList.setAdapter(adapter);
        rcvResourceList.setLayoutManager(new LinearLayoutManager(mContext));
    }


    /**
     * Wires pull-to-refresh, load-more, item taps and the cancel-favorite button.
     */
    private void initEvent() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetFlag();
                getList(false);
            }
        });


        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page counter is raised before the request so that getList(true) asks for the
                // next page; onLoadMoreFail lowers it again.
                pageNo++;
                getList(true);
            }
        }, rcvResourceList);


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ResourceListEntity.ResourceEntity resourceEntity = (ResourceListEntity.ResourceEntity) adapter
                        .getItem(position);
                if (resourceEntity == null)
                    return;
                // Any non-zero delete flag blocks opening the item and shows a toast instead.
                if (resourceEntity.getFlagDelete() != 0) {
                    Toast.makeText(getActivity(), "该资源已被删除", Toast.LENGTH_SHORT).show();
                    return;
                }
                int resTypeL1 = resourceEntity.getResTypeL1();
                // Only the type codes 10, 11 and 80 open the detail screen; taps on any other type
                // do nothing.
                switch (resTypeL1) {
                    case 10:
                    case 11:
                    case 80:
                        ResourceDetailPrimaryActivity.start(getActivity(),
                                resourceEntity.getResCode(),
                                resTypeL1);
                        break;
                }
            }
        });


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the cancel-favorite view in a row sends the request, and success reloads
                // the list from page one.
                if (view.getId() == R.id.tv_cancel_collect) {
                    ResourceListEntity.ResourceEntity entity = (ResourceListEntity.ResourceEntity) adapter
                            .getItem(position);
                    resourceOperatePresenter.cancelFavoriteResource(entity.getResTypeL1(), entity.getResCode());
                }
            }
        });
    }


    /**
     * Keeps only grades of the stored section and selects the one matching the stored grade code,
     * otherwise the first. Example: grades A and B in section S1 and C in S2, with stored section
     * S1 and stored grade B, give the list A, B, index 1 and grade code B in the filter.
     */
    private void updateGradeList(List<OrgGradeListEntity.DataBean> gradeEntityList) {
        gradeList.clear();
        int clickIndex = 0;
        if (gradeEntityList.size() > 0) {
            for (int i = 0; i < gradeEntityList.size(); i++) {
                OrgGradeListEntity.DataBean gradeEntity = gradeEntityList.get(i);
                if (TextUtils.equals(gradeEntity.getSectionCode(), PreferencesUtils.getSectionCode(getActivity())))
                    gradeList.add(new CommonFilterEntity(gradeEntity.getCode(),
                            gradeEntity.getName()));
            }
        }

        // With no matching grades, the filter keeps the grade code copied by initFilterConfig.
        if (gradeList.size() > 0) {
            for (int i = 0; i < gradeList.size(); i++) {
                CommonFilterEntity entity = gradeList.get(i);
                if (TextUtils.equals(entity.getCode(), PreferencesUtils.getGradeCode(getActivity()))) {
                    clickIndex = i;
                    break;
                }
            }

            filterConfig.setGradeCode(gradeList.get(clickIndex).getCode());
        }


        // Choosing a grade overwrites the filter's grade code and reloads page one.
        lvGrade.setSingleRow(new DropdownI.SingleRow() {
            @Override
            public void onSingleChanged(DropdownItemObject t) {
                filterConfig.setGradeCode(t.getValue());
                getList(false);
            }
        }).setSingleRowList(DropdownMenuHelper.getGradeSortType(gradeList), clickIndex).setButton(btnGrade,
                dropdownUtils)
                .show(dropdownUtils);
    }

    /**
     * Keeps subjects whose section matches the filter's section code and shows them with index 0
     * selected, then loads the first page; this is where the initial list load happens.
     */
    private void updateSubjectList(List<OrgSubjectCodeListEntity.DataBean> subjectEntityList) {
        subjectList.clear();
        if (subjectEntityList.size() > 0) {
            for (int i = 0; i < subjectEntityList.size(); i++) {
                OrgSubjectCodeListEntity.DataBean subjectEntity = subjectEntityList.get(i);
                if (TextUtils.equals(subjectEntity.getSectionCode(), filterConfig.getSectionCode()))
                    subjectList.add(new CommonFilterEntity(subjectEntity.getCode(), subjectEntity.getName()));
            }
        }


        lvSubject.setSingleRow(new DropdownI.SingleRow() {
            @Override
            public void onSingleChanged(DropdownItemObject t) {
                filterConfig.setSubjectCode(t.getValue());
                getList(false);
            }
        }).setSingleRowList(DropdownMenuHelper.getSubjectSortType(subjectList), 0).setButton(btnSubject,
                dropdownUtils)
                .show(dropdownUtils);
        getList(false);
    }

    private void resetFlag() {
        pageNo = 1;
    }

    /**
     * A full reload (isLoadMore false) starts at page 1 and shows the refresh spinner; a load-more
     * uses the already raised pageNo and leaves the spinner alone. Each request asks for PAGE_SIZE
     * items with the current filter.
     */
    private void getList(boolean isLoadMore) {
        if (!isLoadMore) {
            pageNo = 1;
            swipeRefresh.setRefreshing(true);
        }
        resourceListPresenter.getMyResourceList(isLoadMore, filterConfig, pageNo, PAGE_SIZE);
    }

    public static MyCollectionPrimaryFragment newInstance() {
        return new MyCollectionPrimaryFragment();
    }

    /**
     * Falls back to a generic message when the presenter gives no error text.
     */
    @Override
    public void onGetBaseInfoFail(String errorInfo) {
        shortToast(TextUtils.isEmpty(errorInfo) ? "获取信息失败" : errorInfo);
    }

    @Override
    public void onGetSectionList(List<SectionListEntity.DataBean> sectionList) {

    }

    @Override
    public void onGetSubjectList(@NonNull List<OrgSubjectCodeListEntity.DataBean> subjectList) {
        updateSubjectList(subjectList);
    }


    /**
     * Starts the subject request before the grade menu is built; the subject callback is what
     * triggers the list load.
     */
    @Override
    public void onGetGradeList(@NonNull List<OrgGradeListEntity.DataBean> gradeList) {
        baseInfoPresenter.getSubjectList();
        updateGradeList(gradeList);
    }


    /**
     * Merges a page into the shared list. A full reload replaces it, while load-more appends only
     * while the list holds fewer items than the server total and ends paging otherwise. Example:
     * total 45, 20 per page: page 2 arrives with 20 shown, 20 < 45 so 40 are shown; page 3 appends
     * to reach 45; a later page finds 45 ≥ 45 and ends. A null entity empties the list so the
     * empty view shows.
     */
    @Override
    public void onGetResourceList(boolean isLoadMore, ResourceListEntity resourceListEntity) {
        swipeRefresh.setRefreshing(false);
        if (resourceListEntity != null) {
            if (isLoadMore) {
                if (resourceListEntity.getData().size() == 0) {
                    adapter.loadMoreEnd(false);
                } else {
                    if (resourceList.size() >= resourceListEntity.getPage().getTotal()) {
                        adapter.loadMoreEnd(false);
                    } else {
                        resourceList.addAll(resourceListEntity.getData());
                        adapter.loadMoreComplete();
                    }
                }
            } else {
                resourceList.clear();
                resourceList.addAll(resourceListEntity.getData());
            }
        } else {
            resourceList.clear();
        }
        // Runs after every response, so a list that does not fill the screen turns load-more off,
        // then redraws the whole list.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.notifyDataSetChanged();
    }

    /**
     * Stops the spinner; an empty error text shows no toast.
     */
    @Override
    public void onGetResourceListFail(String errorInfo) {
        swipeRefresh.setRefreshing(false);
        if (!TextUtils.isEmpty(errorInfo))
            shortToast(errorInfo);
    }

    /**
     * Undoes the page increment from the load-more listener, so a retry asks for the same page.
     */
    @Override
    public void onLoadMoreFail() {
        pageNo--;
        adapter.loadMoreFail();
    }

    @Override
    public void onGetRelevantResourceList(ResourceListEntity resourceListEntity) {

    }

    @Override
    public void onFavoriteResourceSuccess() {

    }

    @Override
    public void onFavoriteResourceFail(String errorInfo) {

    }

    /**
     * Reloads the first page so the removed favorite leaves the list.
     */
    @Override
    public void onCancelFavoriteResourceSuccess() {
        Toast.makeText(getActivity(), "已取消收藏", Toast.LENGTH_SHORT).show();
        getList(false);
    }

    @Override
    public void onCancelFavoriteResourceFail(String errorInfo) {
        Toast.makeText(getActivity(), errorInfo, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGoodResourceSuccess() {

    }

    @Override
    public void onGoodResourceFail(String errorInfo) {

    }

    @Override
    public void onCancelGoodResourceSuccess() {

    }

    @Override
    public void onCancelGoodResourceFail(String errorInfo) {

    }


    @Override
    public void onAddBrowseCountSuccess() {

    }

}
