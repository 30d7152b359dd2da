/*
 * Shows a paged, pull-to-refresh list of shared resources that can be filtered by share level,
 * subject, grade, chapter and a course-type dropdown. Every filter choice writes into one
 * CenterListFilterConfig, and each change reloads page 1 through ResourceListPresenter, whose
 * answer arrives in onGetResourceList. Section, subject and grade defaults come from preferences.
 * When the filter panel is handed over in onRandom, a grade request starts a chain: the grade
 * answer requests subjects, and a chosen subject requests its chapter tree. onCreateView must run
 * init and initFilterConfig before the dropdown menus are built, because the panel's setup uses
 * the presenters and the config.
 */
package com.pribetia.resourcecenter.view.fragment.high;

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
import com.pribetia.resourcecenter.R2;
import com.pribetia.resourcecenter.adapter.high.ChapterTreeHighAdapter;
import com.pribetia.resourcecenter.adapter.high.CommonFilterHighAdapter;
import com.pribetia.resourcecenter.adapter.high.ResourceListHighAdapter;
import com.pribetia.resourcecenter.bean.CenterListFilterConfig;
import com.pribetia.resourcecenter.bean.CommonFilterEntity;
import com.pribetia.resourcecenter.bean.OrgGradeListEntity;
import com.pribetia.resourcecenter.bean.OrgSubjectCodeListEntity;
import com.pribetia.resourcecenter.bean.ResourceListEntity;
import com.pribetia.resourcecenter.bean.SectionListEntity;
import com.pribetia.resourcecenter.common.DropdownMenuHelper;
import com.pribetia.resourcecenter.common.PreferencesUtils;
import com.pribetia.resourcecenter.presenter.BaseInfoPresenter;
import com.pribetia.resourcecenter.presenter.ChapterPresenter;
import com.pribetia.resourcecenter.presenter.ResourceListPresenter;
import com.pribetia.resourcecenter.view.activity.high.ResourceDetailHighActivity;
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
 * 共享资源
 */
public class ShareResourceHighFragment extends BaseFragment implements DropdownI.SingleRow, DropdownI.RandomView, IResourceListView, IBaseInfoView, IGetChapterView {

    /**
     * Page size sent with every list request; pageNo counts pages of this size starting at 1.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Column count of each staggered grid in the filter panel, so filter chips appear three per
     * row.
     */
    private static final int FILTER_SPAN_COUNT = 3;

    @BindView(R2.id.srl_share_resource)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R2.id.rcv_share_resource)
    RecyclerView rcvResourceList;
    @BindView(R2.id.btn_filter)
    DropdownButton btnFilter;
    @BindView(R2.id.lv_filter)
    DropdownColumnView lvFilter;
    @BindView(R2.id.btn_course)
    DropdownButton btnCourse;
    @BindView(R2.id.lv_course)
    DropdownColumnView lvCourse;
    @BindView(R2.id.mask)
    View mask;

    /**
     * These filter-panel views live inside the dropdown's panel layout rather than the fragment
     * layout, so onRandom assigns them; they stay null until it runs.
     */
    RecyclerView rcvShareLevel;
    RecyclerView rcvSubject;
    RecyclerView rcvGrade;
    Button btnReset;
    Button btnComplete;
    ListViewForScrollView lvChapter;

    private DropdownUtils dropdownUtils;
    private View rootView;
    private ResourceListHighAdapter adapter;
    private List<ResourceListEntity.ResourceEntity> resourceList;
    /**
     * 1-based page of the latest list request. Load-more raises it before asking, onLoadMoreFail
     * lowers it again, and any fresh load sets it back to 1.
     */
    private int pageNo;
    private ResourceListPresenter resourceListPresenter;
    /**
     * The single mutable filter state: every click handler edits it, and the whole object is sent
     * with each list and chapter request.
     */
    private CenterListFilterConfig filterConfig;
    private BaseInfoPresenter baseInfoPresenter;
    private ChapterTreeHighAdapter chapterTreeAdapter;
    private ChapterPresenter chapterPresenter;

    /**
     * Each filter list is paired with its adapter; setCurrentPosition on the adapter marks which
     * entry is selected, while the matching code is stored in filterConfig.
     */
    private CommonFilterHighAdapter shareLevelAdapter;
    private List<CommonFilterEntity> shareLevelList;
    private CommonFilterHighAdapter subjectAdapter;
    private List<CommonFilterEntity> subjectList;
    private CommonFilterHighAdapter gradeAdapter;
    private List<CommonFilterEntity> gradeList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root view is kept in a field; a second call returns it unchanged, so
        // binding, presenters and listeners are set up only once.
        if (rootView != null) return rootView;
        rootView = inflater.inflate(R.layout.fragment_share_resource_high, null);
        ButterKnife.bind(this, rootView);
        init();
        initFilterConfig();
        dropdownUtils = new DropdownUtils();
        // After each dropdown animation ends, the menus are forced back to a closed state: mask
        // hidden, buttons unchecked, both panels gone.
        dropdownUtils.initFragment(getActivity(), this, rootView, mask, new DropdownUtils.AnimationEndCallback() {
            @Override
            public void onAnimationEnd() {
                injectFragmentViews();
            }
        });
        // Called once directly so both dropdowns start closed before the menus are built.
        injectFragmentViews();
        initSortMenu();
        initResourceListView();
        initEvent();
        return rootView;
    }

    private void injectFragmentViews() {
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
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.studentres_color_high));
        baseInfoPresenter = new BaseInfoPresenter(getActivity(), this);
        chapterPresenter = new ChapterPresenter(this, getActivity());
        resourceList = new ArrayList<>();
        pageNo = 1;
        resourceListPresenter = new ResourceListPresenter(getActivity(), this);
    }

    private void initFilterData() {
        shareLevelList = new ArrayList<>();
        shareLevelList.add(new CommonFilterEntity("", "全部"));
        // Formatting with a fixed locale gives the codes "20" and "30"; the first entry carries an
        // empty code so that no share-level restriction is sent.
        shareLevelList.add(new CommonFilterEntity(String.format(Locale.CHINA, "%d", 20), "校内共享"));
        shareLevelList.add(new CommonFilterEntity(String.format(Locale.CHINA, "%d", 30), "区域共享"));
        shareLevelAdapter = new CommonFilterHighAdapter(shareLevelList);
        rcvShareLevel.setNestedScrollingEnabled(false);
        rcvShareLevel.setAdapter(shareLevelAdapter);
        rcvShareLevel.setLayoutManager(new StaggeredGridLayoutManager(FILTER_SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL));

        subjectList = new ArrayList<>();
        subjectAdapter = new CommonFilterHighAdapter(subjectList);
        rcvSubject.setNestedScrollingEnabled(false);
        rcvSubject.setAdapter(subjectAdapter);
        rcvSubject.setLayoutManager(new StaggeredGridLayoutManager(FILTER_SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL));

        gradeList = new ArrayList<>();
        gradeAdapter = new CommonFilterHighAdapter(gradeList);
        rcvGrade.setNestedScrollingEnabled(false);
        rcvGrade.setAdapter(gradeAdapter);
        rcvGrade.setLayoutManager(new StaggeredGridLayoutManager(FILTER_SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL));

        // Each share-level chip stores its code in the config, moves the highlight and reloads
        // from page 1; an index with no item is ignored.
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

        // Changing subject or grade also clears the chapter choice and, when a subject is set,
        // fetches that subject's chapters before the list reloads.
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
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetConfig();
                getList(false);
            }
        });
        // Done only closes the dropdown; every filter click has already applied itself and
        // reloaded the list.
        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dropdownUtils.hide();
            }
        });

        // Starts the base-info chain: the grade answer requests subjects, and the subject answer
        // may request chapters.
        baseInfoPresenter.getGradeList();
    }

    private void initSortMenu() {
        btnFilter.setText("筛选");
        // The filter dropdown uses a custom panel layout, which is passed back through onRandom;
        // the course dropdown is a single-row list whose choices come from DropdownMenuHelper.
        lvFilter.setRandom(this).setRandomView(R.layout.resourcecenter_share_resource_filter_high).setButton(btnFilter, dropdownUtils).show(dropdownUtils);
        lvCourse.setSingleRow(this).setSingleRowList(DropdownMenuHelper.getCourseSortType(), 1).setButton(btnCourse, dropdownUtils).show(dropdownUtils);
    }

    /**
     * Stored preferences become the defaults. TextUtils.isEmpty is true for null too, so a missing
     * preference is stored as an empty string rather than null.
     */
    private void initFilterConfig() {
        filterConfig = new CenterListFilterConfig();
        //类别筛选默认值为学段
        //科目筛选默认值为当前用户科目
        //年级筛选默认值为当前用户年级
        filterConfig.setSectionCode(TextUtils.isEmpty(PreferencesUtils.getSectionCode(mContext)) ? ""
                : PreferencesUtils.getSectionCode(mContext));
        filterConfig.setSubjectCode(TextUtils.isEmpty(PreferencesUtils.getSubjectCode(mContext)) ? ""
                : PreferencesUtils.getSubjectCode(mContext));
        filterConfig.setGradeCode(TextUtils.isEmpty(PreferencesUtils.getGradeCode(mContext)) ? ""
                : PreferencesUtils.getGradeCode(mContext));
    }

    /**
     * The list shows an empty view with a fixed message when no resources match, uses a custom
     * load-more footer, and requests page 1 as soon as it is wired.
     */
    private void initResourceListView() {
        adapter = new ResourceListHighAdapter(getActivity(), R.layout.resourcecenter_item_resource_list_high, resourceList);
        adapter.bindToRecyclerView(rcvResourceList);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_high, null);
        TextView tvEmptyInfo = emptyView.findViewById(R.id.tv_empty_info);
        tvEmptyInfo.setText("没有符合条件的资源");
        ImageView ivEmptyView = emptyView.findViewById(R.id.iv_empty_view);
        ivEmptyView.setImageResource(R.drawable.noresources_img_high);
        adapter.setEmptyView(emptyView);
        adapter.setLoadMoreView(new CustomLoadMoreView(getActivity()));
        adapter.openLoadAnimation(2);
        rcvResourceList.setAdapter(adapter);
        rcvResourceList.setLayoutManager(new LinearLayoutManager(mContext));
        getList(false);
    }

    private void initEvent() {
        //下拉刷新
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetFlag();
                getList(false);
            }
        });
        //上拉加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is raised before the request. If it fails, onLoadMoreFail lowers
                // it: for example, a failed page 2 brings pageNo back to 1, so the next attempt
                // asks for page 2 again.
                pageNo++;
                getList(true);
            }
        }, rcvResourceList);
        //item click
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ResourceListEntity.ResourceEntity resourceInfo = (ResourceListEntity.ResourceEntity) adapter.getItem(position);
                if (resourceInfo == null) return;
                // The first-level type is passed on to the detail screen along with the resource
                // code; the codes 10, 11 and 80 are used exactly as they stand.
                int resType = resourceInfo.getResTypeL1();
                // 仅这几类资源可打开详情
                switch (resType) {
                    case 10:
                    case 11:
                    case 80:
                        ResourceDetailHighActivity.start(getActivity(), resourceInfo.getResCode(), resType);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Resets share level and subject to their first entries, which are the empty-code entries, and
     * the grade to the user's stored grade. Because the subject becomes empty, the chapter tree is
     * hidden and the chapter code is cleared. The course-type choice is left as it is.
     */
    private void resetConfig() {
        shareLevelAdapter.setCurrentPosition(0);
        filterConfig.setShareLevel(shareLevelList.get(0).getCode());
        subjectAdapter.setCurrentPosition(0);
        filterConfig.setSubjectCode("");
        // With an empty grade list, the grade code and highlight keep their previous values.
        if (gradeList.size() > 0) {
            int defaultPosition = 0;
            // Finds the stored grade among the chips: with grades [A, B, C] and a stored code
            // equal to B's, position 1 is chosen; with no match, position 0 is used.
            for (int i = 0; i < gradeList.size(); i++) {
                CommonFilterEntity filterEntity = gradeList.get(i);
                if (!TextUtils.isEmpty(filterEntity.getCode()) && filterEntity.getCode().equals(PreferencesUtils.getGradeCode(getActivity()))) {
                    defaultPosition = i;
                    break;
                }
            }
            filterConfig.setGradeCode(gradeList.get(defaultPosition).getCode());
            gradeAdapter.setCurrentPosition(defaultPosition);
        }
        resetChapterAndKnowledgePoint();
        getList(false);
    }

    /**
     * Only subjects whose section matches the configured section are kept; entries with no section
     * are skipped. "全部" is always first, so an empty or fully filtered input leaves just that
     * entry, which is selected when the current subject code is not in the list.
     */
    private void updateSubjectList(List<OrgSubjectCodeListEntity.DataBean> data) {
        subjectList.clear();
        subjectList.add(new CommonFilterEntity("", "全部"));
        for (int i = 0; i < data.size(); i++) {
            OrgSubjectCodeListEntity.DataBean dataBean = data.get(i);
            if(TextUtils.isEmpty(dataBean.getSectionCode())) continue;
            if(dataBean.getSectionCode().equals(filterConfig.getSectionCode())){
                subjectList.add(new CommonFilterEntity(dataBean.getCode(), dataBean.getName()));
            }

        }
        // The search starts at 1 so the empty-code entry is used only as the fallback. For
        // example, with [全部, Math, Physics] and a current code equal to Physics's, position 2 is
        // selected and the code is kept.
        int position = 0;
        for (int i = 1; i < subjectList.size(); i++) {
            if (TextUtils.equals(subjectList.get(i).getCode(), filterConfig.getSubjectCode())) {
                position = i;
                break;
            }
        }
        filterConfig.setSubjectCode(subjectList.get(position).getCode());
        subjectAdapter.setCurrentPosition(position);
        // A subject chosen this way also triggers a chapter request, because the subject code is
        // now non-empty.
        resetChapterAndKnowledgePoint();
    }

    /**
     * Unlike the subject list, grades get no empty-code entry. Only grades in the configured
     * section are kept, and if none remain the previous grade code stays in the config.
     */
    private void updateGradeList(List<OrgGradeListEntity.DataBean> data) {
        gradeList.clear();
        for (int i = 0; i < data.size(); i++) {
            OrgGradeListEntity.DataBean dataBean = data.get(i);
            if(TextUtils.isEmpty(dataBean.getSectionCode())) continue;
            if(dataBean.getSectionCode().equals(filterConfig.getSectionCode())){
                gradeList.add(new CommonFilterEntity(dataBean.getCode(), dataBean.getName()));
            }
        }
        if (gradeList.size() > 0) {
            int defaultPosition = 0;
            // Same default search as in resetConfig: the first grade whose code matches the stored
            // grade wins, otherwise the first grade.
            for (int i = 0; i < gradeList.size(); i++) {
                CommonFilterEntity filterEntity = gradeList.get(i);
                if (!TextUtils.isEmpty(filterEntity.getCode()) && filterEntity.getCode().equals(PreferencesUtils.getGradeCode(getActivity()))) {
                    defaultPosition = i;
                    break;
                }
            }
            filterConfig.setGradeCode(gradeList.get(defaultPosition).getCode());
            gradeAdapter.setCurrentPosition(defaultPosition);
        }
    }

    private void resetFlag() {
        pageNo = 1;
    }

    /**
     * The chapter code is cleared in every case. With no subject the tree is hidden and no request
     * is made; otherwise the tree is shown and chapters are requested with the whole current
     * config, so grade and section are sent as well.
     */
    private void resetChapterAndKnowledgePoint() {
        filterConfig.setTbcCodes("");
        if (TextUtils.isEmpty(filterConfig.getSubjectCode())) {
            lvChapter.setVisibility(View.GONE);
        } else {
            lvChapter.setVisibility(View.VISIBLE);
            filterConfig.setTbcCodes("");
            //获取章节
            chapterPresenter.getChapter(filterConfig);
        }
    }

    /**
     * A fresh load always restarts at page 1 and shows the refresh spinner. A load-more keeps the
     * current pageNo and leaves the spinner alone.
     */
    private void getList(boolean isLoadMore) {
        if (!isLoadMore) {
            pageNo = 1;
            swipeRefresh.setRefreshing(true);
        }
        //网络请求资源列表
        resourceListPresenter.getShareResourceList(isLoadMore, filterConfig, pageNo, PAGE_SIZE);
    }

    public static ShareResourceHighFragment newInstance() {
        return new ShareResourceHighFragment();
    }

    /**
     * The chosen sort item's value is stored as the second-level type, and the list reloads from
     * page 1.
     */
    @Override
    public void onSingleChanged(DropdownItemObject dropdownItemObject) {
        filterConfig.setResTypeL2(dropdownItemObject.getValue());
        getList(false);
    }

    /**
     * Receives the filter panel view, binds its widgets by id and builds the filter lists.
     * initFilterData calls baseInfoPresenter and its listeners write filterConfig, so both must
     * already exist. A null view leaves every panel field unset.
     */
    @Override
    public void onRandom(View view) {
        if (view == null) return;
        btnReset = (Button) view.findViewById(R.id.btn_resource_filter_reset);
        btnComplete = (Button) view.findViewById(R.id.btn_resource_filter_complete);
        rcvShareLevel = view.findViewById(R.id.rcv_resource_share_level);
        rcvSubject = view.findViewById(R.id.rcv_resource_subject);
        rcvGrade = view.findViewById(R.id.rcv_resource_grade);
        lvChapter = view.findViewById(R.id.lv_chapter);
        initFilterData();
    }

    /**
     * Shows the server message, or a fixed fallback text when the message is empty.
     */
    @Override
    public void onGetBaseInfoFail(String msg) {
        shortToast(TextUtils.isEmpty(msg) ? "获取信息失败" : msg);
    }

    @Override
    public void onGetSubjectList(@NonNull List<OrgSubjectCodeListEntity.DataBean> subjectCodeList) {
        updateSubjectList(subjectCodeList);
    }

    /**
     * The subject request is only made after grades arrive, so if the grade request fails the
     * subject list is never filled.
     */
    @Override
    public void onGetGradeList(@NonNull List<OrgGradeListEntity.DataBean> gradeList) {
        baseInfoPresenter.getSubjectList();
        updateGradeList(gradeList);
    }

    /**
     * A fresh or null result replaces the list, and null leaves it empty so the empty view shows.
     * On load-more, an empty page or a list that already holds the reported total ends paging and
     * returns early without changing the list. For example, with a total of 45, page 3 is appended
     * to 40 items, and the next load-more finds 45 ≥ 45 and stops.
     */
    @Override
    public void onGetResourceList(boolean isLoadMore, ResourceListEntity resourceListEntity) {
        swipeRefresh.setRefreshing(false);
        if (resourceListEntity != null) {
            if (isLoadMore) {
                if (resourceListEntity.getData().size() == 0) {
                    adapter.loadMoreEnd(false);
                    return;
                }
                if (resourceList.size() >= resourceListEntity.getPage().getTotal()) {
                    adapter.loadMoreEnd(false);
                    return;
                }
                resourceList.addAll(resourceListEntity.getData());
                adapter.loadMoreComplete();
            } else {
                resourceList.clear();
                resourceList.addAll(resourceListEntity.getData());
            }
        } else {
            resourceList.clear();
        }
        if (filterConfig != null) {
            if ("3".equals(filterConfig.getType())) {
                for (ResourceListEntity.ResourceEntity resourceEntity : resourceList) {
                    //设置我自己创建的资源
                    resourceEntity.setFlagMyCreated(1);
                }
            }
        }

        // Turns off load-more when the items do not fill the screen, then redraws the list.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.notifyDataSetChanged();
    }

    /**
     * A failed request stops the spinner and shows a message only when it is not empty; the
     * current list is kept.
     */
    @Override
    public void onGetResourceListFail(String msg) {
        swipeRefresh.setRefreshing(false);
        if (!TextUtils.isEmpty(msg)) {
            shortToast(msg);
        }
    }

    /**
     * Undoes the pageNo increment from onLoadMoreRequested and shows the footer's failure state so
     * the user can retry the same page.
     */
    @Override
    public void onLoadMoreFail() {
        pageNo--;
        adapter.loadMoreFail();
    }

    @Override
    public void onGetChapter(List<TxtBookChapterBean> dataTree) {

        try {
            // A new tree adapter is built for each chapter answer, replacing the previous tree and
            // its highlighted node; the chapter code was already cleared before the request.
            chapterTreeAdapter = new ChapterTreeHighAdapter<>(lvChapter, mContext, dataTree, 0);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        lvChapter.setAdapter(chapterTreeAdapter);
        // Leaf: a click toggles its selection. Expanded parent: a click selects it. Collapsed
        // parent: if it was selected, the click clears it; otherwise it becomes the selected
        // chapter. Every click reloads from page 1.
        chapterTreeAdapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, int position) {
                if (node.isLeaf()) {
                    if (node.isSelected()) {
                        //选择了子节点，而且子节点是选中状态
                        chapterTreeAdapter.clearColor(node.getId());
                        //查询全部-清空filterConfig的章节节点
                        filterConfig.setTbcCodes("");
                    } else {
                        chapterTreeAdapter.updateColor(node.getId());
                        //查询章节下的资源-设置filterConfig的章节节点
                        filterConfig.setTbcCodes(node.getId());
                    }
                } else {
                    if (node.isExpand()) {
                        if (node.getEntity().getLevel() == 0) {
                            chapterTreeAdapter.updateColor(node.getId());
                            filterConfig.setTbcCodes(node.getId());
                        } else {
                            chapterTreeAdapter.updateColor(node.getId());
                            filterConfig.setTbcCodes(node.getId());
                        }
                    } else {
                        //选择了父级节点，而且父级节点是选中状态
                        if (node.isSelected()) {
                            chapterTreeAdapter.clearColor(node.getId());
                            filterConfig.setTbcCodes("");
                        } else {
                            chapterTreeAdapter.updateColor(node.getId());
                            filterConfig.setTbcCodes(node.getId());
                        }
                    }
                }
                getList(false);
            }
        });
    }

    /**
     * Part of IResourceListView; this screen never requests related resources, so nothing is done
     * here.
     */
    @Override
    public void onGetRelevantResourceList(ResourceListEntity resourceListEntity) {

    }

    /**
     * Part of IBaseInfoView; the section comes from preferences in initFilterConfig, so a section
     * list is ignored.
     */
    @Override
    public void onGetSectionList(@NonNull List<SectionListEntity.DataBean> sectionList) {

    }
}
