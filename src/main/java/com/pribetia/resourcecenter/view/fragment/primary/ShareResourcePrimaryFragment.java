/*
 * Shows a paged, pull-to-refresh list of shared resources and narrows it with two dropdown menus:
 * a custom filter panel (share level, subject, grade and a chapter tree) and a single-row menu.
 * Every filter choice writes into the one CenterListFilterConfig and then calls getList, which
 * passes that config with pageNo and PAGE_SIZE to ResourceListPresenter. Results return through
 * the IResourceListView callbacks, which replace or extend resourceList, the list the adapter
 * displays. Filter options load in a chain: initFilterData asks for grades, onGetGradeList asks
 * for subjects, and subject changes request the chapter tree shown in onGetChapter. The filter
 * panel's widgets are assigned only in onRandom, so everything that touches them runs after that
 * callback.
 */
package com.pribetia.resourcecenter.view.fragment.primary;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.resourcecenter.R;
import com.pribetia.resourcecenter.adapter.ChapterTreeAdapter;
import com.pribetia.resourcecenter.adapter.primary.CommonFilterAdapter;
import com.pribetia.resourcecenter.adapter.primary.ResourceListPrimaryAdapter;
import com.pribetia.resourcecenter.bean.CenterListFilterConfig;
import com.pribetia.resourcecenter.bean.CommonFilterEntity;
import com.pribetia.resourcecenter.bean.OrgGradeListEntity;
import com.pribetia.resourcecenter.bean.OrgSubjectCodeListEntity;
import com.pribetia.resourcecenter.bean.ResourceListEntity;
import com.pribetia.resourcecenter.bean.SectionListEntity;
import com.pribetia.resourcecenter.biz.bizWork.ResourceCenterBiz;
import com.pribetia.resourcecenter.common.DropdownMenuHelper;
import com.pribetia.resourcecenter.common.PreferencesUtils;
import com.pribetia.resourcecenter.presenter.BaseInfoPresenter;
import com.pribetia.resourcecenter.presenter.ChapterPresenter;
import com.pribetia.resourcecenter.presenter.ResourceListPresenter;
import com.pribetia.resourcecenter.view.activity.primary.ResourceDetailPrimaryActivity;
import com.pribetia.resourcecenter.view.base.BaseFragment;
import com.pribetia.resourcecenter.view.base.CustomLoadMoreView;
import com.pribetia.resourcecenter.view.interface4view.IBaseInfoView;
import com.pribetia.resourcecenter.view.interface4view.IGetChapterView;
import com.pribetia.resourcecenter.view.interface4view.IResourceListView;
import com.pribetia.resourcecenter.view.widget.ListViewForScrollView;
import com.pribetia.resourcecenter.view.widget.TreeView.bean.TxtBookChapterBean;
import com.pribetia.resourcecenter.view.widget.TreeView.tree.bean.Node;
import com.pribetia.resourcecenter.view.widget.TreeView.tree.bean.TreeListViewAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import fj.dropdownmenu.lib.concat.DropdownI;
import fj.dropdownmenu.lib.pojo.DropdownItemObject;
import fj.dropdownmenu.lib.utils.DropdownUtils;
import fj.dropdownmenu.lib.view.DropdownButton;
import fj.dropdownmenu.lib.view.DropdownColumnView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts both as the listener for the two dropdown menus (SingleRow for the list menu, RandomView
 * for the custom filter panel) and as the view for the three presenters, so every network result
 * lands in one of its callbacks.
 */
public class ShareResourcePrimaryFragment extends BaseFragment implements DropdownI.SingleRow, DropdownI.RandomView,
        IResourceListView, IBaseInfoView, IGetChapterView {
    @BindView(R.id.btn_filter)
    DropdownButton btnFilter;
    @BindView(R.id.btn_course)
    DropdownButton btnCourse;

    @BindView(R.id.mask)
    View mask;

    @BindView(R.id.lv_filter)
    DropdownColumnView lvFilter;

    @BindView(R.id.lv_course)
    DropdownColumnView lvCourse;

    @BindView(R.id.rcv_share_resource)
    RecyclerView rcvResourceList;

    @BindView(R.id.srl_share_resource)
    SwipeRefreshLayout swipeRefresh;

    private ResourceListPrimaryAdapter adapter;
    private List<ResourceListEntity.ResourceEntity> resourceList;

    /**
     * Shared by both menus and the reset callback; it must exist before initSortMenu hands it to
     * the menus.
     */
    private DropdownUtils dropdownUtils;
    /**
     * Cached so a second onCreateView returns the same hierarchy instead of inflating and
     * initializing again.
     */
    private View rootView;
    private int type;

    /**
     * One-based index of the last page requested. Any request that is not a load-more sets it to
     * 1, a load-more advances it first, and a failed load-more steps it back.
     */
    private int pageNo;
    private static final int PAGE_SIZE = 20;

    private ResourceListPresenter resourceListPresenter;
    private BaseInfoPresenter baseInfoPresenter;
    private ChapterPresenter chapterPresenter;

    private ResourceCenterBiz resourceCenterBiz;
    private CenterListFilterConfig filterConfig;

    /**
     * Assigned in onRandom from the inflated filter panel rather than by ButterKnife, so they stay
     * null until that panel exists.
     */
    Button btnReset;
    Button btnComplete;

    RecyclerView rcvShareLevel;
    RecyclerView rcvSubject;
    RecyclerView rcvGrade;

    private CommonFilterAdapter shareLevelAdapter;
    private CommonFilterAdapter subjectAdapter;
    private CommonFilterAdapter gradeAdapter;

    ListViewForScrollView lvChapter;

    /**
     * These lists are the adapters' backing data; updateSubjectList and updateGradeList clear and
     * refill them in place rather than replacing them.
     */
    private List<CommonFilterEntity> shareLevelList;
    private List<CommonFilterEntity> subjectList;
    private List<CommonFilterEntity> gradeList;

    /**
     * Each filter grid lays its options out in three columns.
     */
    static final private int FILTER_SPAN_COUNT = 3;
    private ChapterTreeAdapter chapterTreeAdapter;
    private boolean isInKpTab;


    public static ShareResourcePrimaryFragment newInstance() {
        return new ShareResourcePrimaryFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning the cached view skips all setup, so filter state, presenters and the loaded
        // list carry over unchanged.
        if (rootView != null) {
            return rootView;
        }

        rootView = inflater.inflate(R.layout.fragment_share_resource_primary, null);
        // Binding must come before init, which already uses swipeRefresh.
        ButterKnife.bind(this, rootView);

        // The order matters: init creates the presenters and list, initFilterConfig creates
        // filterConfig, and both must exist before the menus and list view start making requests.
        init();
        initFilterConfig();

        // After every dropdown animation ends, the callback puts both menus back into their closed
        // state.
        dropdownUtils = new DropdownUtils();
        dropdownUtils.initFragment(getActivity(), this, rootView, mask,
                new DropdownUtils.AnimationEndCallback() {
                    @Override
                    public void onAnimationEnd() {
                        injectFragmentViews();
                    }});

        // Called once directly so both menus start closed with the mask hidden.
        injectFragmentViews();
        initSortMenu();
        initResourceListView();
        initEvent();

        return rootView;
    }

    /**
     * Fragment复用后重置View状态
     */
    private void injectFragmentViews() {
        // Clears any running animation on the mask and both panels, hides them, and unchecks both
        // buttons, returning the dropdown to its closed state.
        mask.clearAnimation();
        mask.setVisibility(View.GONE);

        btnFilter.setChecked(false);
        btnCourse.setChecked(false);

        lvFilter.setVisibility(View.GONE);
        lvFilter.clearAnimation();

        lvCourse.setVisibility(View.GONE);
        lvCourse.clearAnimation();
    }

    private void init() {
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.studentres_color_primary));
        baseInfoPresenter = new BaseInfoPresenter(getActivity(), this);
        chapterPresenter = new ChapterPresenter(this, getActivity());
        resourceList = new ArrayList<>();
        // Paging starts at page 1.
        pageNo = 1;
        resourceListPresenter = new ResourceListPresenter(getActivity(), this);
    }

    /**
     * Builds the three filter grids. The share-level list is fixed: an empty code that applies no
     * filter, then the codes "20" and "30". The subject and grade lists start empty and are filled
     * by the presenter callbacks.
     */
    private void initFilterData() {
        shareLevelList = new ArrayList<>();
        shareLevelList.add(new CommonFilterEntity("", "全部"));
        shareLevelList.add(new CommonFilterEntity(String.format(Locale.CHINA, "%d", 20), "校内共享"));
        shareLevelList.add(new CommonFilterEntity(String.format(Locale.CHINA, "%d", 30), "区域共享"));
        shareLevelAdapter = new CommonFilterAdapter(shareLevelList);
        rcvShareLevel.setNestedScrollingEnabled(false);
        rcvShareLevel.setAdapter(shareLevelAdapter);
        rcvShareLevel.setLayoutManager(new StaggeredGridLayoutManager(FILTER_SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL));

        subjectList = new ArrayList<>();
        subjectAdapter = new CommonFilterAdapter(subjectList);
        rcvSubject.setNestedScrollingEnabled(false);
        rcvSubject.setAdapter(subjectAdapter);
        rcvSubject.setLayoutManager(new StaggeredGridLayoutManager(FILTER_SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL));

        gradeList = new ArrayList<>();
        gradeAdapter = new CommonFilterAdapter(gradeList);
        rcvGrade.setNestedScrollingEnabled(false);
        rcvGrade.setAdapter(gradeAdapter);
        rcvGrade.setLayoutManager(new StaggeredGridLayoutManager(FILTER_SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL));

        // A share-level pick stores its code and reloads from page 1. Unlike subject and grade
        // picks, it leaves the chapter selection alone.
        shareLevelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonFilterEntity filterEntity = (CommonFilterEntity) adapter.getItem(position);
                if (filterEntity == null) return;
                filterConfig.setShareLevel(filterEntity.getCode());
                shareLevelAdapter.setCurrentPosition(position);
                resetFlag();
                getList(false);
            }
        });
        // Subject and grade picks also clear the chosen chapter, because the chapter tree is
        // requested again for the new config before the list reloads.
        subjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonFilterEntity filterEntity = (CommonFilterEntity) adapter.getItem(position);
                if (filterEntity == null) return;
                filterConfig.setSubjectCode(filterEntity.getCode());
                subjectAdapter.setCurrentPosition(position);
                resetChapterAndKnowledgePoint();
                getList(false);
            }
        });
        gradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonFilterEntity filterEntity = (CommonFilterEntity) adapter.getItem(position);
                if (filterEntity == null) return;
                filterConfig.setGradeCode(filterEntity.getCode());
                gradeAdapter.setCurrentPosition(position);
                resetChapterAndKnowledgePoint();
                getList(false);
            }
        });

        // resetConfig restores the defaults, clears the chapter selection and reloads the list.
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetConfig();
                getList(false);
            }
        });

        // Every option click has already been applied to the list, so this button only closes the
        // panel.
        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dropdownUtils.hide();
            }
        });

        // Starts the option chain. onGetGradeList fills the grades and then asks for subjects.
        baseInfoPresenter.getGradeList();
    }

    private void initSortMenu() {
        btnFilter.setText("筛选");
        // setRandom(this) makes the dropdown call onRandom with the inflated filter layout, which
        // is where the panel's widgets get wired up.
        lvFilter.setRandom(this)
                .setRandomView(R.layout.resourcecenter_share_resource_filter)
                .setButton(btnFilter, dropdownUtils)
                .show(dropdownUtils);

        lvCourse.setSingleRow(this)
                .setSingleRowList(DropdownMenuHelper.getCourseSortType(), 1)
                .setButton(btnCourse, dropdownUtils)
                .show(dropdownUtils);
    }

    /**
     * Seeds section, subject and grade from preferences. TextUtils.isEmpty is true for null, so a
     * missing preference is stored as an empty string.
     */
    private void initFilterConfig() {
        filterConfig = new CenterListFilterConfig();
        filterConfig.setSectionCode(TextUtils.isEmpty(PreferencesUtils.getSectionCode(mContext)) ? "" : PreferencesUtils.getSectionCode(mContext));
        filterConfig.setSubjectCode(TextUtils.isEmpty(PreferencesUtils.getSubjectCode(mContext)) ? "" : PreferencesUtils.getSubjectCode(mContext));
        filterConfig.setGradeCode(TextUtils.isEmpty(PreferencesUtils.getGradeCode(mContext)) ? "" : PreferencesUtils.getGradeCode(mContext));
    }

    /**
     * The adapter holds the same resourceList reference, so onGetResourceList changes that list in
     * place and then notifies the adapter.
     */
    private void initResourceListView() {
        adapter = new ResourceListPrimaryAdapter(getActivity(),
                R.layout.resourcecenter_item_resource_list_primary,
                resourceList);
        adapter.bindToRecyclerView(rcvResourceList);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_primary, null);
        TextView tvEmptyInfo = emptyView.findViewById(R.id.tv_empty_info);
        tvEmptyInfo.setText("没有符合条件的资源");
        ImageView imgEmpty = emptyView.findViewById(R.id.iv_empty_view);
        imgEmpty.setImageResource(R.drawable.noresources_img_primary);
        adapter.setEmptyView(emptyView);
        adapter.setLoadMoreView(new CustomLoadMoreView(getActivity()));
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        rcvResourceList.setAdapter(adapter);
        rcvResourceList.setLayoutManager(new LinearLayoutManager(mContext));
        // Makes the first request, for page 1, with the initial config.
        getList(false);
    }

    /**
     * Must run after initResourceListView, because it registers listeners on the adapter created
     * there.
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
                // pageNo is advanced before the request, so getList(true) asks for the next page.
                // onLoadMoreFail() steps it back, so a retry asks for the same page.
                pageNo++;
                getList(true);
            }
        }, rcvResourceList);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ResourceListEntity.ResourceEntity entity = (ResourceListEntity.ResourceEntity) adapter.getItem(position);
                if (entity == null) return;
                // only these resource types open the detail page
                switch (entity.getResTypeL1()) {
                    case 10:
                    case 11:
                    case 80:
                        ResourceDetailPrimaryActivity.start(getActivity(), entity.getResCode(), entity.getResTypeL1());
                        break;
                }
            }
        });
    }

    /**
     * Share level and subject return to index 0, the entry with an empty code. The grade list has
     * no such entry, so the grade returns to the one matching the stored grade preference, or to
     * the first grade if none matches.
     */
    private void resetConfig() {
        shareLevelAdapter.setCurrentPosition(0);
        filterConfig.setShareLevel("");
        subjectAdapter.setCurrentPosition(0);
        filterConfig.setSubjectCode("");
        // With no grades loaded, the grade code keeps whatever value it had.
        if (gradeList.size() > 0) {
            int position = 0;
            // Example: grade codes [g1, g2, g3] with the preference g2 select position 1; a
            // preference of g9 leaves position at 0 and selects g1.
            for (int i = 0; i < gradeList.size(); i++) {
                CommonFilterEntity filterEntity = gradeList.get(i);
                if (!TextUtils.isEmpty(filterEntity.getCode()) && filterEntity.getCode().equals(PreferencesUtils.getGradeCode(getActivity()))) {
                    position = i;
                    break;
                }
            }
            filterConfig.setGradeCode(gradeList.get(position).getCode());
            gradeAdapter.setCurrentPosition(position);
        }
        // The subject is now empty, so this hides the chapter tree without requesting it.
        resetChapterAndKnowledgePoint();
        getList(false);
    }

    /**
     * Rebuilds the subject options from the section's subjects, led by an entry with an empty
     * code. Example: with section S and subjects A(S) and B(T), the list becomes [all, A]; a
     * current subject of B is not found, so the subject is cleared to "".
     */
    private void updateSubjectList(List<OrgSubjectCodeListEntity.DataBean> list) {
        subjectList.clear();
        subjectList.add(new CommonFilterEntity("", "全部"));
        for (int i = 0; i < list.size(); i++) {
            OrgSubjectCodeListEntity.DataBean filterEntity = list.get(i);
            if (!TextUtils.isEmpty(filterEntity.getSectionCode()) &&
                    filterEntity.getSectionCode().equals(filterConfig.getSectionCode())) {
                subjectList.add(new CommonFilterEntity(filterEntity.getCode(), filterEntity.getName()));
            }
        }
        // Selects the current subject code, or index 0 (the "全部" entry added above) when it is
        // not in the list.
        int position = 0;
        for (int i = 0; i < subjectList.size(); i++) {
            if (subjectList.get(i).getCode() != null && subjectList.get(i).getCode().equals(filterConfig.getSubjectCode())) {
                position = i;
                break;
            }
        }
        filterConfig.setSubjectCode(subjectList.get(position).getCode());
        subjectAdapter.setCurrentPosition(position);
        // When a subject is selected, this also reloads the chapter tree for it.
        resetChapterAndKnowledgePoint();
    }

    /**
     * Keeps only grades in the current section and adds no entry with an empty code. The selection
     * follows the stored grade preference rather than the current config, falling back to the
     * first grade.
     */
    private void updateGradeList(List<OrgGradeListEntity.DataBean> list) {
        gradeList.clear();
        for (int i = 0; i < list.size(); i++) {
            OrgGradeListEntity.DataBean filterEntity = list.get(i);
            if (!TextUtils.isEmpty(filterEntity.getSectionCode()) &&
                    filterEntity.getSectionCode().equals(filterConfig.getSectionCode())) {
                gradeList.add(new CommonFilterEntity(filterEntity.getCode(), filterEntity.getName()));
            }
        }
        // If no grade belongs to the section, the list stays empty and filterConfig's grade code
        // is left unchanged.
        if (gradeList.size() > 0) {
            int position = 0;
            for (int i = 0; i < gradeList.size(); i++) {
                CommonFilterEntity filterEntity = gradeList.get(i);
                if (!TextUtils.isEmpty(filterEntity.getCode()) && filterEntity.getCode().equals(PreferencesUtils.getGradeCode(getActivity()))) {
                    position = i;
                    break;
                }
            }
            filterConfig.setGradeCode(gradeList.get(position).getCode());
            gradeAdapter.setCurrentPosition(position);
        }
    }

    private void resetFlag() {
        pageNo = 1;
    }

    /**
     * Always clears the chapter filter. With no subject the tree is hidden and nothing is
     * requested. Otherwise the tree is shown and requested for the current config, and the answer
     * arrives in onGetChapter. lvChapter is assigned in onRandom, and every caller runs after it.
     */
    private void resetChapterAndKnowledgePoint() {
        filterConfig.setTbcCodes("");
        if (TextUtils.isEmpty(filterConfig.getSubjectCode())) {
            lvChapter.setVisibility(View.GONE);
        } else {
            lvChapter.setVisibility(View.VISIBLE);
            filterConfig.setTbcCodes("");
            chapterPresenter.getChapter(filterConfig);
        }
    }

    /**
     * A fresh request resets to page 1 and shows the refresh spinner. A load-more keeps the pageNo
     * its listener already advanced. isLoadMore is passed through so onGetResourceList knows
     * whether to append or replace.
     */
    private void getList(boolean isLoadMore) {
        if (!isLoadMore) {
            pageNo = 1;
            swipeRefresh.setRefreshing(true);
        }
        resourceListPresenter.getShareResourceList(isLoadMore, filterConfig, pageNo, PAGE_SIZE);
    }

    /**
     * Choosing an item in the single-row menu stores its value as resTypeL2 and reloads from page
     * 1.
     */
    @Override
    public void onSingleChanged(DropdownItemObject obj) {
        filterConfig.setResTypeL2(obj.getValue());
        getList(false);
    }

    /**
     * Called with the inflated filter panel; with a null view, the panel fields stay null and
     * initFilterData does not run.
     */
    @Override
    public void onRandom(View view) {
        if (view == null) return;
        btnReset = view.findViewById(R.id.btn_resource_filter_reset);
        btnComplete = view.findViewById(R.id.btn_resource_filter_complete);
        rcvShareLevel = view.findViewById(R.id.rcv_resource_share_level);
        rcvSubject = view.findViewById(R.id.rcv_resource_subject);
        rcvGrade = view.findViewById(R.id.rcv_resource_grade);
        lvChapter = view.findViewById(R.id.lv_chapter);
        initFilterData();
    }

    @Override
    public void onGetSectionList(@NonNull List<SectionListEntity.DataBean> mSectionListDataBean) {

    }

    @Override
    public void onGetSubjectList(@NonNull List<OrgSubjectCodeListEntity.DataBean> mSubjectListDataBean) {
        updateSubjectList(mSubjectListDataBean);
    }

    /**
     * Subjects are requested before the grades are stored, so onGetSubjectList can only arrive
     * after this callback.
     */
    @Override
    public void onGetGradeList(@NonNull List<OrgGradeListEntity.DataBean> mGradeListDataBean) {
        baseInfoPresenter.getSubjectList();
        updateGradeList(mGradeListDataBean);
    }

    @Override
    public void onGetBaseInfoFail(String msg) {
        shortToast(TextUtils.isEmpty(msg) ? "获取信息失败" : msg);
    }

    /**
     * A null result empties the list in either mode. A fresh result replaces the list.
     */
    @Override
    public void onGetResourceList(boolean isLoadMore, ResourceListEntity data) {
        swipeRefresh.setRefreshing(false);
        if (data != null) {
            if (isLoadMore) {
                // 加载更多逻辑处理
                if (data.getData().size() == 0) {
                    adapter.loadMoreEnd(false);
                    return;
                } else {
                    if (resourceList.size() >= data.getPage().getTotal()) {
                        adapter.loadMoreEnd(false);
                        return;
                    } else {
                        resourceList.addAll(data.getData());
                        adapter.loadMoreComplete();
                    }
                }
            } else {
                resourceList.clear();
                resourceList.addAll(data.getData());
            }
        } else {
            resourceList.clear();
        }

        // The flag is applied to the whole list after every response, including items from earlier
        // pages.
        if (filterConfig != null
                && "3".equals(filterConfig.getType())) {
            for (ResourceListEntity.ResourceEntity entity : resourceList) {
                entity.setFlagMyCreated(1);
            }
        }

        // Stops load-more from triggering when the items do not fill the RecyclerView. One
        // notifyDataSetChanged covers both the append and the replace case.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.notifyDataSetChanged();
    }

    /**
     * Only stops the spinner and shows the message; the items already shown stay.
     */
    @Override
    public void onGetResourceListFail(String msg) {
        swipeRefresh.setRefreshing(false);
        if (!TextUtils.isEmpty(msg)) {
            shortToast(msg);
        }
    }

    @Override
    public void onGetRelevantResourceList(ResourceListEntity result) {

    }

    @Override
    public void onLoadMoreFail() {
        // pageNo never drops below 1, and loadMoreFail lets the adapter show its retry state.
        if (pageNo > 1) {
            pageNo--;
        }
        adapter.loadMoreFail();
    }

    /**
     * Rebuilds the chapter tree adapter each time chapters arrive and sets a fresh click handler.
     * Only one chapter code is held in filterConfig at a time.
     */
    @Override
    public void onGetChapter(List<TxtBookChapterBean> chapter) {
        try {
            chapterTreeAdapter = new ChapterTreeAdapter<>(lvChapter, mContext, chapter, 0);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        lvChapter.setAdapter(chapterTreeAdapter);
        chapterTreeAdapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, int position) {
                // Clicking a leaf toggles it: a selected leaf is cleared and the chapter filter
                // emptied, and any other leaf is highlighted and its id becomes the filter.
                if (node.isLeaf()) {
                    if (node.isSelected()) {
                        chapterTreeAdapter.clearColor(node.getId());
                        filterConfig.setTbcCodes("");
                    } else {
                        chapterTreeAdapter.updateColor(node.getId());
                        filterConfig.setTbcCodes(node.getId());
                    }
                } else {
                    // A parent node is always selected while isExpand() is true; when it is
                    // collapsed, it toggles the same way a leaf does.
                    if (node.isExpand()) {
                        if (node.getEntity().getLevel() == 0) {
                            chapterTreeAdapter.updateColor(node.getId());
                            filterConfig.setTbcCodes(node.getId());
                        } else {
                            chapterTreeAdapter.updateColor(node.getId());
                            filterConfig.setTbcCodes(node.getId());
                        }
                    } else {
                        if (node.isSelected()) {
                            chapterTreeAdapter.clearColor(node.getId());
                            filterConfig.setTbcCodes("");
                        } else {
                            chapterTreeAdapter.updateColor(node.getId());
                            filterConfig.setTbcCodes(node.getId());
                        }
                    }
                }
                // Every node click, whether it selects or clears, reloads the list from page 1.
                getList(false);
            }
        });
    }
}
