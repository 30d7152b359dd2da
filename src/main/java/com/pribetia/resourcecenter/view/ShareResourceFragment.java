/*
 * Shows a paged, filterable list of resources in one of two modes, chosen at creation, and opens a
 * screen for whichever item is tapped. Every filter control writes into the single shared
 * filterConfig, sets pageNo back to 1 and calls getList. These are the sort dropdown, the
 * two-level type dropdown, the section/subject/grade grids, share level, and the chapter and
 * knowledge-point trees. getList's presenter answers through onGetResourceList, which fills
 * resourceList in place for the adapter. Base data arrives as a chain: the section request starts
 * once the filter panel is bound, its callback requests subjects, that callback requests grades,
 * and rebuilding grades requests both trees. The view is built once and cached, and the EventBus
 * subscription spans onCreate to onDestroy so scroll events close any open dropdown.
 */
package com.pribetia.resourcecenter.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntRange;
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pribetia.resourcecenter.R;
import com.pribetia.resourcecenter.adapter.ChapterTreeAdapter;
import com.pribetia.resourcecenter.adapter.ResourceListAdapter;
import com.pribetia.resourcecenter.adapter.primary.CommonFilterAdapter;
import com.pribetia.resourcecenter.bean.CenterListFilterConfig;
import com.pribetia.resourcecenter.bean.CommonFilterEntity;
import com.pribetia.resourcecenter.bean.OrgGradeListEntity;
import com.pribetia.resourcecenter.bean.OrgSubjectCodeListEntity;
import com.pribetia.resourcecenter.bean.ResKnowledgePointEntity;
import com.pribetia.resourcecenter.bean.ResTxtBookChapterEntity;
import com.pribetia.resourcecenter.bean.ResTypeL2Entity;
import com.pribetia.resourcecenter.bean.ResourceListEntity;
import com.pribetia.resourcecenter.bean.SectionListEntity;
import com.pribetia.resourcecenter.bean.event.ResourceCenterPageScrollEvent;
import com.pribetia.resourcecenter.biz.bizWork.ResourceCenterBiz;
import com.pribetia.resourcecenter.common.DropdownMenuHelper;
import com.pribetia.resourcecenter.common.PreferencesUtils;
import com.pribetia.resourcecenter.presenter.BaseInfoPresenter;
import com.pribetia.resourcecenter.presenter.ResourceListPresenter;
import com.pribetia.resourcecenter.presenter.ResourceTypePresenter;
import com.pribetia.resourcecenter.view.base.BaseFragment;
import com.pribetia.resourcecenter.view.base.BottomItemDecoration;
import com.pribetia.resourcecenter.view.base.CustomLoadMoreView;
import com.pribetia.resourcecenter.view.interface4view.IBaseInfoView;
import com.pribetia.resourcecenter.view.interface4view.IResourceListView;
import com.pribetia.resourcecenter.view.interface4view.IResourceTypeView;
import com.pribetia.resourcecenter.view.widget.ListViewForScrollView;
import com.pribetia.resourcecenter.view.widget.TreeView.bean.ResTxtBookChapterDateBeanEntity;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.DensityUtil;

import rx.Observer;

/**
 * 资源共享Fragment
 */

public class ShareResourceFragment extends BaseFragment implements DropdownI.SingleRow, DropdownI.DoubleRow
        , DropdownI.RandomView, IResourceTypeView, IResourceListView, IBaseInfoView {

    public static final int TYPE_MY_RESOURCE = 1;               //我的资源
    public static final int TYPE_SHARE_RESOURCE = 2;            //资源共享
    /**
     * Bundle key under which newInstance stores the mode and init reads it back.
     */
    private static final String EXTRA_KEY_TYPE = "type";        //我的资源还是资源共享
    /**
     * Column count of each StaggeredGridLayoutManager used by the filter grids.
     */
    private static final int FILTER_SPAN_COUNT = 4;             //筛选列表的列数
    /**
     * Sent as the page size with every list request.
     */
    private static final int PAGE_SIZE = 20;                    //一页的个数

    /**
     * Set in init; before init runs it holds 0, so a mode check made earlier matches neither
     * constant.
     */
    private int type;       //资源的种类(TYPE_MY_RESOURCE | TYPE_SHARE_RESOURCE)
    private View rootView;

    /**
     * 1-based page number: reset to 1 by resetFlag and by getList(false), incremented before a
     * load-more request and stepped back by onLoadMoreFail.
     */
    private int pageNo;                             //当前请求的页码
    /**
     * Backing list handed to ResourceListAdapter at construction; onGetResourceList mutates this
     * same instance and then notifies the adapter, so the field must not be reassigned.
     */
    private List<ResourceListEntity.ResourceEntity> resourceList;
    private ResourceListAdapter adapter;
    /**
     * Decides which tree resetChapterAndKnowledgePoint shows; only the tab listener in onRandom
     * changes it, and it starts false, so the chapter tree is the default.
     */
    private boolean isInKpTab;                  //在知识点 Tab ，true：知识点tab下；false：章节Tab下
    /**
     * The one query object that every filter writes to and getList sends; created in
     * initFilterConfig from saved preferences.
     */
    private CenterListFilterConfig filterConfig;
    //学段下的所有科目集合，要根据所选取的学段来筛选科目
    private List<OrgSubjectCodeListEntity.DataBean> allSubjectList;
    /**
     * Raw lists from the base-info callbacks, replaced wholesale on each response; the displayed
     * grid lists are rebuilt from them, with subjects and grades kept only when their section code
     * equals the selected section.
     */
    private List<SectionListEntity.DataBean> allSectionList;
    private List<OrgGradeListEntity.DataBean> allGradeList;

    /**
     * Used directly by getChapter and getKnowledgePoint, whose rx Observables are subscribed here
     * rather than through a presenter.
     */
    private ResourceCenterBiz resourceCenterBiz;
    private ResourceListPresenter resourceListPresenter;
    private ResourceTypePresenter resourceTypePresenter;
    private BaseInfoPresenter baseInfoPresenter;
    private CommonFilterAdapter sectionAdapter;
    private CommonFilterAdapter subjectAdapter;
    private CommonFilterAdapter gradeAdapter;
    private ChapterTreeAdapter chapterTreeAdapter;      //章节的适配器
    private ChapterTreeAdapter kpTreeAdapter;            //知识点的适配器
    private CommonFilterAdapter shareLevelAdapter;
    private CommonFilterAdapter sortAdapter;
    /**
     * Display lists handed to the grid adapters at construction and refilled in place; each entry
     * pairs the code written to filterConfig with its label.
     */
    private List<CommonFilterEntity> sectionList;       //学段
    private List<CommonFilterEntity> subjectList;       //科目
    private List<CommonFilterEntity> gradeList;         //年级
    private List<CommonFilterEntity> sortList;          //排序方式的实体
    private List<CommonFilterEntity> shareLevelList;    //共享级别
    /**
     * The same instance is passed to every dropdown column and button, and its hide() closes
     * whatever dropdown is open.
     */
    private DropdownUtils dropdownUtils;

    /* 标题 */
    DropdownButton btnSort;
    DropdownButton btnShareResourceType;
    DropdownButton btnShareFilter;
    /* 灰色Mask */
    View mask;
    /* 滑动下拉框 */
    DropdownColumnView lvSort;
    DropdownColumnView lvShareResourceType;
    DropdownColumnView lvShareFilter;
    /* 资源列表 */
    RecyclerView rcvResourceList;
    SwipeRefreshLayout swipeRefresh;
    /* 点击重置||完成后所需的一些view，在随机布局中拿到之后在这里进行绑定 */
    Button btnReset;
    Button btnComplete;
    RecyclerView rcvShareLevel;
    RecyclerView rcvSort;
    RecyclerView rcvSection;
    RecyclerView rcvSubject;
    RecyclerView rcvGrade;
    LinearLayout llShareLevel;      //共享级别模块
    LinearLayout llSort;            //排序模块
    RadioGroup rgTab;               //切换tab
    RadioButton rbChapter;          //章节
    RadioButton rbKp;               //知识点
    ListViewForScrollView lvChapter;//展示章节的树形 ListView
    ListViewForScrollView lvKp;     //展示知识点的树形 ListView

    /**
     * 创建 Fragment 对象（提供外界静态方法,不用 new Fragment实例）
     *
     * @param type (TYPE_MY_RESOURCE | TYPE_SHARE_RESOURCE)
     * @return Fragment 对象
     */
    public static ShareResourceFragment newInstance(@IntRange(from = TYPE_MY_RESOURCE, to = TYPE_SHARE_RESOURCE) int type) {

        // The mode travels in the arguments Bundle, which Android keeps across fragment
        // recreation; init falls back to TYPE_MY_RESOURCE if the key is absent.
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_KEY_TYPE, type);        //我的资源还是资源共享
        ShareResourceFragment fragment = new ShareResourceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached in a field. A second onCreateView on the same instance
        // therefore returns it with all listeners and filter state intact and skips setup.
        if (null != rootView)
            return rootView;

        // Setup order matters. bindView must precede init, which uses swipeRefresh. init sets type
        // before initFilterConfig and the menus branch on it. dropdownUtils must exist before the
        // menus receive it, and initResourceListView creates the adapter that initEvent attaches
        // listeners to.
        rootView = inflater.inflate(R.layout.fragment_share_resource, null);
        bindView();
        init();
        initFilterConfig();
        dropdownUtils = new DropdownUtils();
        // After each dropdown animation ends, injectFragmentViews returns the header to its closed
        // state; it is also called once right away so setup starts closed.
        dropdownUtils.initFragment(getActivity(), this,
                rootView, mask, new DropdownUtils.AnimationEndCallback() {
                    @Override
                    public void onAnimationEnd() {
                        injectFragmentViews();
                    }
                });
        injectFragmentViews();
        initSortMenu(); //排序的下拉框
        initFilterMenu();
        initResourceListView();
        initEvent();
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and released in onDestroy, so the subscription follows the fragment's
        // lifetime, which also outlives the cached rootView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread whenever a ResourceCenterPageScrollEvent is posted; the null check
     * covers an event arriving before onCreateView has created dropdownUtils.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideDropdownMenu(ResourceCenterPageScrollEvent event) {
        if (dropdownUtils != null)
            dropdownUtils.hide();
    }

    /**
     * Binds only the header buttons, mask, dropdown columns and list from rootView; the filter
     * panel's views come later, in onRandom.
     */
    private void bindView() {
        if (rootView == null)
            return;
        btnSort = (DropdownButton) rootView.findViewById(R.id.btnSort);
        btnShareResourceType = (DropdownButton) rootView.findViewById(R.id.btnShareResourceType);
        btnShareFilter = (DropdownButton) rootView.findViewById(R.id.btnShareFilter);
        mask = rootView.findViewById(R.id.mask);
        lvSort = (DropdownColumnView) rootView.findViewById(R.id.lvSort);
        lvShareResourceType = (DropdownColumnView) rootView.findViewById(R.id.lvShareResourceType);
        lvShareFilter = (DropdownColumnView) rootView.findViewById(R.id.lvShareFilter);
        rcvResourceList = (RecyclerView) rootView.findViewById(R.id.rcv_share_resource);
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.srl_share_resource);
        if (type == TYPE_MY_RESOURCE) {
            btnSort.setVisibility(View.GONE);
            lvSort.setVisibility(View.GONE);
        }
    }

    /**
     * Forces the closed dropdown state: no mask, no checked header button, and every column hidden
     * with its animation cleared. In my-resource mode the sort button and column are also kept
     * hidden.
     */
    private void injectFragmentViews() {
        mask.clearAnimation();
        mask.setVisibility(View.GONE);

        btnSort.setChecked(false);
        btnShareResourceType.setChecked(false);
        btnShareFilter.setChecked(false);

        lvSort.setVisibility(View.GONE);
        lvSort.clearAnimation();

        lvShareResourceType.setVisibility(View.GONE);
        lvShareResourceType.clearAnimation();

        lvShareFilter.setVisibility(View.GONE);
        lvShareFilter.clearAnimation();

        if (type == TYPE_MY_RESOURCE) {
            btnSort.setVisibility(View.GONE);
            lvSort.setVisibility(View.GONE);
        }
    }

    private void init() {
        // Missing arguments leave the mode at TYPE_MY_RESOURCE.
        type = TYPE_MY_RESOURCE;
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey(EXTRA_KEY_TYPE)) {
            type = arguments.getInt(EXTRA_KEY_TYPE);
        }
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        resourceCenterBiz = new ResourceCenterBiz(getActivity());
        baseInfoPresenter = new BaseInfoPresenter(getActivity(), this);
        allSectionList = new ArrayList<>();
        allSubjectList = new ArrayList<>();
        allGradeList = new ArrayList<>();

        resourceList = new ArrayList<>();
        // The list and page counter start empty at page 1 before any presenter can call back.
        pageNo = 1;
        resourceListPresenter = new ResourceListPresenter(getActivity(), this);
        resourceTypePresenter = new ResourceTypePresenter(getActivity(), this);
        // Asynchronous fetch whose result, when non-empty, builds the type dropdown in
        // onGetResourceTypeL2List.
        resourceTypePresenter.getResourceTypeL2List();
    }

    /**
     * 初始化筛选的信息
     */
    private void initFilterData() {
        // 初始化筛选列表的适配器
        sectionList = new ArrayList<>();
        // Called from onRandom only after the rcv* views and buttons are bound. Each grid gets its
        // display list and a four-column layout, and the base-data chain starts at the end.
        sectionAdapter = new CommonFilterAdapter(sectionList);
        // Nested scrolling is turned off on every grid, so none of them takes part in nested
        // scrolling inside the filter panel.
        rcvSection.setNestedScrollingEnabled(false);
        rcvSection.setAdapter(sectionAdapter);
        rcvSection.setLayoutManager(new StaggeredGridLayoutManager(FILTER_SPAN_COUNT,
                StaggeredGridLayoutManager.VERTICAL));

        subjectList = new ArrayList<>();
        subjectAdapter = new CommonFilterAdapter(subjectList);
        rcvSubject.setNestedScrollingEnabled(false);
        rcvSubject.setAdapter(subjectAdapter);
        rcvSubject.setLayoutManager(new StaggeredGridLayoutManager(FILTER_SPAN_COUNT,
                StaggeredGridLayoutManager.VERTICAL));

        gradeList = new ArrayList<>();
        gradeAdapter = new CommonFilterAdapter(gradeList);
        rcvGrade.setNestedScrollingEnabled(false);
        rcvGrade.setAdapter(gradeAdapter);
        rcvGrade.setLayoutManager(new StaggeredGridLayoutManager(FILTER_SPAN_COUNT,
                StaggeredGridLayoutManager.VERTICAL));

        shareLevelList = new ArrayList<>();
        // Share-level entries are fixed; the first is labelled 全部 with an empty code, and
        // resetConfig relies on it sitting at index 0.
        shareLevelList.add(new CommonFilterEntity("", "全部"));
        shareLevelList.add(new CommonFilterEntity(String.format(Locale.CHINA, "%d",
                20), "校内共享"));
        shareLevelList.add(new CommonFilterEntity(String.format(Locale.CHINA, "%d",
                30), "区域共享"));
        shareLevelAdapter = new CommonFilterAdapter(shareLevelList);
        rcvShareLevel.setNestedScrollingEnabled(false);
        rcvShareLevel.setAdapter(shareLevelAdapter);
        rcvShareLevel.setLayoutManager(new StaggeredGridLayoutManager(FILTER_SPAN_COUNT,
                StaggeredGridLayoutManager.VERTICAL));

        sortList = new ArrayList<>();
        // Sort entries are fixed and their codes are parsed with Integer.valueOf when chosen.
        // resetConfig relies on code 10 (最新) sitting at index 1, the same value initFilterConfig
        // uses as the default sortType.
        sortList.add(new CommonFilterEntity(String.format(Locale.CHINA, "%d",
                20), "最热"));
        sortList.add(new CommonFilterEntity(String.format(Locale.CHINA, "%d",
                10), "最新"));
        sortAdapter = new CommonFilterAdapter(sortList);
        rcvSort.setNestedScrollingEnabled(false);
        rcvSort.setAdapter(sortAdapter);
        rcvSort.setLayoutManager(new StaggeredGridLayoutManager(FILTER_SPAN_COUNT,
                StaggeredGridLayoutManager.VERTICAL));

        // 设置点击事件
        sectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonFilterEntity entity = (CommonFilterEntity) adapter.getItem(position);
                if (entity == null)
                    return;
                // A new section rebuilds the subject grid, which also rebuilds grades and resets
                // the trees once grades are loaded, before the list reloads from page 1.
                filterConfig.setSectionCode(entity.getCode());
                sectionAdapter.setCurrentPosition(position);
                updateSubjectList();
                resetFlag();
                getList(false);
            }
        });
        subjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonFilterEntity entity = (CommonFilterEntity) adapter.getItem(position);
                if (entity == null)
                    return;
                // A subject or grade change clears both tree selections and refetches both trees
                // for the new combination.
                filterConfig.setSubjectCode(entity.getCode());
                subjectAdapter.setCurrentPosition(position);
                resetChapterAndKnowledgePoint();
                resetFlag();
                getList(false);
            }
        });
        gradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonFilterEntity entity = (CommonFilterEntity) adapter.getItem(position);
                if (entity == null)
                    return;
                filterConfig.setGradeCode(entity.getCode());
                gradeAdapter.setCurrentPosition(position);
                resetChapterAndKnowledgePoint();
                resetFlag();
                getList(false);
            }
        });
        shareLevelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonFilterEntity entity = (CommonFilterEntity) adapter.getItem(position);
                if (entity == null)
                    return;
                // Share level has no effect on the trees, so only the list reloads.
                filterConfig.setShareLevel(entity.getCode());
                shareLevelAdapter.setCurrentPosition(position);
                resetFlag();
                getList(false);
            }
        });
        sortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonFilterEntity entity = (CommonFilterEntity) adapter.getItem(position);
                if (entity == null)
                    return;
                // The code must be a decimal string, since Integer.valueOf throws
                // NumberFormatException otherwise; both fixed entries qualify.
                filterConfig.setSortType(Integer.valueOf(entity.getCode()));
                sortAdapter.setCurrentPosition(position);
                resetFlag();
                getList(false);

            }
        });

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Section and subject return to their saved values, and through updateSubjectList
                // the grade too once grades are loaded; the resource-type dropdown choice is left
                // as it is.
                resetConfig();
                resetFlag();
                getList(false);
            }
        });
        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Complete only closes the panel, because each choice was already applied when
                // tapped.
                dropdownUtils.hide();
            }
        });

        // Starts the chain: onGetSectionList requests subjects and onGetSubjectList requests
        // grades.
        baseInfoPresenter.getSectionList();
    }

    /**
     * 初始化排序窗口
     */
    private void initSortMenu() {
        // Both modes fill the same column but with different item lists and initial arguments;
        // onSingleChanged interprets the chosen value according to the mode.
        if (type == TYPE_MY_RESOURCE) {
            lvSort.setSingleRow(this)
                    .setSingleRowList(DropdownMenuHelper.getMyResourceFromRange(), -1)
                    .setButton(btnSort, dropdownUtils)
                    .show(dropdownUtils);
        } else if (type == TYPE_SHARE_RESOURCE) {
            lvSort.setSingleRow(this)
                    .setSingleRowList(DropdownMenuHelper.getResourceSortType(), 1)
                    .setButton(btnSort, dropdownUtils)
                    .show(dropdownUtils);
        }
    }

    /**
     * 初始化资源类型窗口
     *
     * @param listL2 二级菜单
     */
    private void initTypeMenu(List<ResTypeL2Entity.ResTypeL2> listL2) {
        // Level-one items come from a fixed helper list and level-two items from the server list.
        // A level-one pick only records resTypeL1, while a level-two pick triggers the reload.
        lvShareResourceType.setDoubleRow(this)
                .setSingleRowList(DropdownMenuHelper.getResTypeL1List(), -1)
                .setDoubleRowList(DropdownMenuHelper.getResTypeL2List(listL2), -1)
                .setButton(btnShareResourceType, dropdownUtils)
                .show(dropdownUtils);
    }

    /**
     * 初始化筛选菜单
     */
    private void initFilterMenu() {
        btnShareFilter.setText("筛选");
        // The layout set here reaches onRandom, where the panel's views are bound and
        // initFilterData runs.
        lvShareFilter.setRandom(this)
                .setRandomView(R.layout.resourcecenter_include_resource_filter)
                .setButton(btnShareFilter, dropdownUtils)
                .show(dropdownUtils);
    }

    /**
     * 初始化过滤器配置
     */
    private void initFilterConfig() {
        // Section, subject and grade start from saved preferences, with an absent value becoming
        // an empty string. sortType 10 is the code of the 最新 entry in sortList.
        filterConfig = new CenterListFilterConfig();
        filterConfig.setSortType(10);
        filterConfig.setSectionCode(android.text.TextUtils.isEmpty(PreferencesUtils.getSectionCode
                (mContext)) ? "" : PreferencesUtils.getSectionCode(mContext));
        filterConfig.setSubjectCode(android.text.TextUtils.isEmpty(PreferencesUtils
                .getSubjectCode(mContext)) ? "" : PreferencesUtils.getSubjectCode(mContext));
        filterConfig.setGradeCode(android.text.TextUtils.isEmpty(PreferencesUtils.getGradeCode
                (mContext)) ? "" : PreferencesUtils.getGradeCode(mContext));
        if (type == TYPE_MY_RESOURCE) {
            // My-resource mode starts with type "1"; onSingleChanged replaces it with the value
            // chosen in the sort column.
            filterConfig.setType("1");
        }
    }

    private void initResourceListView() {
        // The adapter shares resourceList, so later in-place changes followed by
        // notifyDataSetChanged appear without building a new adapter.
        adapter = new ResourceListAdapter(getActivity(), R.layout.item_resource_list, resourceList);
        adapter.bindToRecyclerView(rcvResourceList);
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_primary, null));
        adapter.setLoadMoreView(new CustomLoadMoreView(getActivity()));
        adapter.openLoadAnimation(2);
        // Adds an 8dp bottom decoration converted from dp to pixels for the device.
        rcvResourceList.addItemDecoration(new BottomItemDecoration(DensityUtil.dip2px(8)));
        rcvResourceList.setAdapter(adapter);
        rcvResourceList.setLayoutManager(new LinearLayoutManager(mContext));
        // First load, using the preference-based filterConfig built earlier; the section grid may
        // not be populated yet.
        getList(false);
    }

    private void initEvent() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reruns the current filter from page 1.
                resetFlag();
                getList(false);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page advances before the request, and onLoadMoreFail steps it back, so after
                // a failure on page 3 the retry asks for page 3 again.
                pageNo++;
                getList(true);
            }
        }, rcvResourceList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ResourceListEntity.ResourceEntity item = (ResourceListEntity.ResourceEntity) adapter.getItem(position);
                if (item == null)
                    return;
                // The first-level type picks the target screen; any value outside the listed cases
                // leaves the tap without effect.
                int resTypeL1 = item.getResTypeL1();
                switch (resTypeL1) {
                    case 10:
                    case 11:
                    case 80: {
                        //视频
                        Intent intent = new Intent("com.pribetia.action.szstudentphone.OPEN_VIDEO_RESOURCE");
                        Bundle bundle = new Bundle();
                        bundle.putString("res_code", item.getResCode());
                        bundle.putInt("resTypeL1", resTypeL1);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    }
                    case 20: {
                        //文档和ppt
                        Bundle bundle = new Bundle();
                        bundle.putString("res_code", item.getResCode());
                        bundle.putString("res_name", item.getResName());
                        //根据后缀区分ppt还是文档
                        Intent intent;
                        // A substring test, so suffixes "ppt" and "pptx" both open the PPT action,
                        // and anything else, including an empty or null suffix, opens the document
                        // action.
                        if (!TextUtils.isEmpty(item.getSuffix()) && item.getSuffix().contains("ppt")) {
                            intent = new Intent("com.pribetia.action.szstudentphone.OPEN_PPT_RESOURCE");
                        } else {
                            intent = new Intent("com.pribetia.action.szstudentphone.OPEN_DOC_RESOURCE");
                        }
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    }
                    case 30: {
                        //测试
                        Bundle bundle = new Bundle();
                        bundle.putString("res_code", item.getResCode());
                        bundle.putString("res_name", item.getResName());
                        bundle.putInt("biz_version", item.getSysVersion());
                        bundle.putInt("flag_Objective", item.getFlagObjective());
                        Intent intent = new Intent("com.pribetia.action.szstudentphone.OPEN_TEST_RESOURCE");
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    }
                    case 85:
                        // Packages open a screen in this module, given the resource code,
                        // first-level type and maker code.
                        ResourcePackageDetailActivity.start(getActivity(), item.getResCode(), item.getResTypeL1(), item.getMakerCode());
                        break;
                }
            }
        });
    }

    /**
     * 重置配置
     */
    private void resetConfig() {
        // Rebuilding sections reselects the saved section first, so the subject rebuild then
        // filters against it.
        updateSectionList();
        updateSubjectList();
        if (type == TYPE_MY_RESOURCE) {
            // In my-resource mode the sort entry at index 1 (code 10) is reselected. In share mode
            // the share level returns to its first, empty-code entry.
            filterConfig.setSortType(Integer.valueOf(sortList.get(1).getCode()));
            sortAdapter.setCurrentPosition(1);
        } else if (type == TYPE_SHARE_RESOURCE) {
            filterConfig.setShareLevel(shareLevelList.get(0).getCode());
            shareLevelAdapter.setCurrentPosition(0);
        }
    }

    private void updateSectionList() {
        // 刷新学段列表，默认选中已保存的学段
        sectionList.clear();
        // Selection falls back to index 0, the first section, when no saved code matches. The loop
        // has no break, so with duplicate codes the last match wins; for sections A, B, C with
        // saved code B the index is 1.
        int sectionIndex = 0;
        for (int i = 0; i < allSectionList.size(); i++) {
            SectionListEntity.DataBean dataBean = allSectionList.get(i);
            sectionList.add(new CommonFilterEntity(dataBean.getCode(), dataBean.getName()));
            if (!TextUtils.isEmpty(dataBean.getCode()) && dataBean.getCode().equals(PreferencesUtils.getSectionCode(mContext))) {
                sectionIndex = i;
            }
        }
        // With no sections at all, the section filter becomes empty and no grid item is marked.
        if (sectionList.size() > 0) {
            filterConfig.setSectionCode(sectionList.get(sectionIndex).getCode());
            sectionAdapter.setCurrentPosition(sectionIndex);
        } else {
            filterConfig.setSectionCode("");
        }
        sectionAdapter.notifyDataSetChanged();
    }

    private void updateSubjectList() {
        // 每次改变学段都需要重新刷新科目列表
        subjectList.clear();
        // The 全部 entry with an empty code always comes first, so the list is never empty and the
        // saved-code search skips it. If the saved subject is not under the chosen section, index
        // 0 selects 全部.
        subjectList.add(new CommonFilterEntity("", "全部"));
        int subjectIndex = 0;
        for (int i = 0; i < allSubjectList.size(); i++) {
            OrgSubjectCodeListEntity.DataBean dataBean = allSubjectList.get(i);
            //学段下的对应的科目
            if (TextUtils.isEmpty(dataBean.getSectionCode()) || !dataBean.getSectionCode().equals(filterConfig.getSectionCode())) {
                continue;
            }
            subjectList.add(new CommonFilterEntity(dataBean.getCode(), dataBean.getName()));
        }
        if (subjectList.size() > 0) {
            for (int i = 0; i < subjectList.size(); i++) {
                CommonFilterEntity dataBean = subjectList.get(i);
                // Unlike the section search, the break makes the first match win here.
                if (!TextUtils.isEmpty(dataBean.getCode()) && dataBean.getCode().equals(PreferencesUtils.getSubjectCode(getActivity()))) {
                    subjectIndex = i;
                    break;
                }
            }
            filterConfig.setSubjectCode(subjectList.get(subjectIndex).getCode());
            subjectAdapter.setCurrentPosition(subjectIndex);
        }
        subjectAdapter.notifyDataSetChanged();
        // Grades are rebuilt only once they have arrived; during the first chain the grade list is
        // still empty here, and onGetGradeList does the rebuild later.
        if (allGradeList != null && allGradeList.size() > 0) {
            updateGradeList();
        }
    }

    private void updateGradeList() {
        // 每次改变学段都需要重新刷新年级列表
        gradeList.clear();
        // Same pattern as subjects: a leading 全部 entry, filtering by the selected section, and the
        // first saved-code match or else index 0.
        gradeList.add(new CommonFilterEntity("", "全部"));
        int gradeIndex = 0;
        for (int i = 0; i < allGradeList.size(); i++) {
            OrgGradeListEntity.DataBean dataBean = allGradeList.get(i);
            //学段下的对应的年级
            if (TextUtils.isEmpty(dataBean.getSectionCode()) || !dataBean.getSectionCode().equals(filterConfig.getSectionCode())) {
                continue;
            }
            gradeList.add(new CommonFilterEntity(dataBean.getCode(), dataBean.getName()));
        }
        if (gradeList.size() > 0) {
            for (int i = 0; i < gradeList.size(); i++) {
                CommonFilterEntity dataBean = gradeList.get(i);
                if (!TextUtils.isEmpty(dataBean.getCode()) && dataBean.getCode().equals(PreferencesUtils.getGradeCode(getActivity()))) {
                    gradeIndex = i;
                    break;
                }
            }
            filterConfig.setGradeCode(gradeList.get(gradeIndex).getCode());
            gradeAdapter.setCurrentPosition(gradeIndex);
        }
        gradeAdapter.notifyDataSetChanged();
        //如果切换学段、科目、年级后需要重置章节和知识点
        resetChapterAndKnowledgePoint();
    }

    /**
     * 重置标志，包括页数条数之类的
     */
    private void resetFlag() {
        // Only the page counter resets here; the displayed list is replaced when the next page-1
        // response arrives.
        pageNo = 1;
    }

    /**
     * 重置章节和知识点的内容，同时也要对知识点和章节的数据进行请求
     */
    private void resetChapterAndKnowledgePoint() {
        // Both tree codes are cleared because any chosen chapter or knowledge-point id was picked
        // under the previous section, grade and subject.
        filterConfig.setTbcCodes("");
        filterConfig.setKpCodes("");
        // Without a subject both trees are hidden and neither is requested. Otherwise the tab
        // decides which tree is visible and both are fetched, so a later tab switch needs no
        // request.
        if (android.text.TextUtils.isEmpty(filterConfig.getSubjectCode())) {
            lvChapter.setVisibility(View.GONE);
            lvKp.setVisibility(View.GONE);
        } else {
            if (isInKpTab) {
                lvKp.setVisibility(View.VISIBLE);
                lvChapter.setVisibility(View.GONE);
            } else {
                lvChapter.setVisibility(View.VISIBLE);
                lvKp.setVisibility(View.GONE);
            }
            getChapter();       //获取章节列表
            getKnowledgePoint();  //获取知识点列表
        }
    }

    /**
     * 获取资源列表
     */
    private void getList(boolean isLoadMore) {
        // A fresh query always starts at page 1 and shows the spinner, which onGetResourceList or
        // onGetResourceListFail turns off.
        if (!isLoadMore) {
            pageNo = 1;
            swipeRefresh.setRefreshing(true);
        }
        // A type matching neither constant sends no request.
        if (type == TYPE_MY_RESOURCE) {
            resourceListPresenter.getMyResourceList(isLoadMore, filterConfig, pageNo, PAGE_SIZE);
        } else if (type == TYPE_SHARE_RESOURCE) {
            resourceListPresenter.getShareResourceList(isLoadMore, filterConfig, pageNo, PAGE_SIZE);
        }
    }

    @Override
    public void onSingleChanged(DropdownItemObject item) {
        // The same sort column carries a different meaning per mode. In my-resource mode the value
        // becomes filterConfig's type; in share mode it is parsed as an integer sortType.
        if (item == null) {
            return;
        }
        if (filterConfig != null) {
            if (type == TYPE_MY_RESOURCE) {
                filterConfig.setType(item.getValue());
            } else if (type == TYPE_SHARE_RESOURCE) {
                filterConfig.setSortType(Integer.valueOf(item.getValue()));
            }
        }
        resetFlag();
        getList(false);
    }

    @Override
    public void onDoubleSingleChanged(DropdownItemObject item) {
        // A first-level type is only recorded; the list reloads when a second-level item arrives
        // through onDoubleChanged.
        if (item == null)
            return;
        if (filterConfig != null) {
            filterConfig.setResTypeL1(item.getValue());
        }
    }

    @Override
    public void onDoubleChanged(DropdownItemObject item) {
        if (item == null)
            return;
        if (filterConfig != null) {
            filterConfig.setResTypeL2(item.getValue());
        }
        resetFlag();
        getList(false);
    }

    @Override
    public void onRandom(View view) {
        // Receives the inflated filter layout. Every panel field stays null until this runs, which
        // is why initFilterData is called last.
        if (null == view)
            return;
        btnReset = (Button) view.findViewById(R.id.btn_resource_filter_reset);
        btnComplete = (Button) view.findViewById(R.id.btn_resource_filter_complete);
        rcvShareLevel = (RecyclerView) view.findViewById(R.id.rcv_resource_share_level);
        rcvSort = (RecyclerView) view.findViewById(R.id.rcv_resource_sort);
        rcvSection = (RecyclerView) view.findViewById(R.id.rcv_resource_section);
        rcvSubject = (RecyclerView) view.findViewById(R.id.rcv_resource_subject);
        rcvGrade = (RecyclerView) view.findViewById(R.id.rcv_resource_grade);
        llSort = (LinearLayout) view.findViewById(R.id.ll_resource_sort);
        llShareLevel = (LinearLayout) view.findViewById(R.id.ll_resource_share_level);
        lvChapter = (ListViewForScrollView) view.findViewById(R.id.lv_chapter);
        lvKp = (ListViewForScrollView) view.findViewById(R.id.lv_knowledge_point);
        rbChapter = (RadioButton) view.findViewById(R.id.rb_tab_chapter);
        rbKp = (RadioButton) view.findViewById(R.id.rb_tab_knowledge_point);
        rgTab = (RadioGroup) view.findViewById(R.id.rg_tab_switch);
        // The panel's sort section is hidden in both modes, and the share-level section shows only
        // in share mode.
        if (type == TYPE_MY_RESOURCE) {
            llShareLevel.setVisibility(View.GONE);
            llSort.setVisibility(View.GONE);
        } else if (type == TYPE_SHARE_RESOURCE) {
            llShareLevel.setVisibility(View.VISIBLE);
            llSort.setVisibility(View.GONE);
        }
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching tabs clears the other tree's code, so at most one of tbcCodes and
                // kpCodes is sent. Tree visibility changes only when a subject is set, as in
                // resetChapterAndKnowledgePoint.
                if (checkedId == R.id.rb_tab_chapter) {
                    filterConfig.setKpCodes("");
                    isInKpTab = false;
                    if (!android.text.TextUtils.isEmpty(filterConfig.getSubjectCode())) {
                        lvChapter.setVisibility(View.VISIBLE);
                        lvKp.setVisibility(View.GONE);
                    }
                } else if (checkedId == R.id.rb_tab_knowledge_point) {
                    filterConfig.setTbcCodes("");
                    isInKpTab = true;
                    if (!android.text.TextUtils.isEmpty(filterConfig.getSubjectCode())) {
                        lvChapter.setVisibility(View.GONE);
                        lvKp.setVisibility(View.VISIBLE);
                    }
                }
                resetFlag();
                getList(false);
            }
        });
        initFilterData();
    }

    @Override
    public void onGetResourceTypeL2List(List<ResTypeL2Entity.ResTypeL2> list) {
        // A null or empty list leaves the type dropdown unbuilt.
        if (list != null && list.size() > 0) {
            initTypeMenu(list);
        }
    }

    @Override
    public void onGetResourceTypeL2ListFail(String failMsg) {
        if (!TextUtils.isEmpty(failMsg))
            shortToast(failMsg);
    }

    /**
     * 请求基础信息接口的时候失败
     */
    @Override
    public void onGetBaseInfoFail(String failMsg) {
        // Falls back to a generic message when the presenter gives none.
        shortToast(android.text.TextUtils.isEmpty(failMsg) ? "获取信息失败" : failMsg);
    }

    /**
     * 请求得到学段的数据集合的时候
     */
    @Override
    public void onGetSectionList(@NonNull List<SectionListEntity.DataBean> sectionList) {
        // The section list is stored and applied before subjects are requested, so the subject
        // callback filters against an already chosen section.
        allSectionList.clear();
        allSectionList.addAll(sectionList);
        updateSectionList();
        baseInfoPresenter.getSubjectList();
    }

    /**
     * 请求得到科目的数据返回
     */
    @Override
    public void onGetSubjectList(@NonNull List<OrgSubjectCodeListEntity.DataBean> subjectList) {
        // Subjects are applied before grades are requested; since grades are still empty, this
        // rebuild skips the grade step.
        allSubjectList.clear();
        allSubjectList.addAll(subjectList);
        updateSubjectList();
        baseInfoPresenter.getGradeList();
    }

    /**
     * 请求得到年级的数据返回
     *
     * @param gradeList 年级信息集合
     */
    @Override
    public void onGetGradeList(@NonNull List<OrgGradeListEntity.DataBean> gradeList) {
        // Rebuilding grades ends the chain by resetting and refetching both trees.
        allGradeList.clear();
        allGradeList.addAll(gradeList);
        updateGradeList();
    }

    /**
     * 资源列表
     */
    @Override
    public void onGetResourceList(boolean isLoadMore, ResourceListEntity entity) {
        // The spinner stops for every response, whether page 1 or a later page.
        swipeRefresh.setRefreshing(false);
        if (entity != null) {
            if (isLoadMore) {
                // For a load-more response, an empty page or an already complete list ends paging
                // without appending. For example, with total 45 and 40 shown, page 3 returns 5 and
                // 45 are shown; the next page then finds 45 >= 45 and ends.
                if (entity.getData().size() == 0) {
                    adapter.loadMoreEnd(false);
                    return;
                } else {
                    if (resourceList.size() >= entity.getPage().getTotal()) {
                        adapter.loadMoreEnd(false);
                        return;
                    }
                    resourceList.addAll(entity.getData());
                    adapter.loadMoreComplete();
                }
            } else {
                // A page-1 response replaces the whole list.
                resourceList.clear();
                resourceList.addAll(entity.getData());
            }
        } else {
            // A null response clears the list.
            resourceList.clear();
        }
        if (resourceList.size() == 0) {
            // The empty view is inflated again whenever the list ends up empty.
            adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_primary, null));
        }
        // Applies to every item held, including items appended from earlier pages.
        if (filterConfig != null && "3".equals(filterConfig.getType())) {
            //标记为我创建的
            for (ResourceListEntity.ResourceEntity resourceEntity : resourceList) {
                resourceEntity.setFlagMyCreated(1);
            }
        }
        // Load-more is turned off when the items do not fill the page, then the whole list is
        // redrawn.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetResourceListFail(String failMsg) {
        swipeRefresh.setRefreshing(false);
        // A failed request keeps the items already shown.
        if (!TextUtils.isEmpty(failMsg)) {
            shortToast(failMsg);
        }
    }

    @Override
    public void onLoadMoreFail() {
        // Undoes the increment from onLoadMoreRequested, never going below page 1.
        if (pageNo > 1)
            pageNo--;
        adapter.loadMoreFail();
    }

    @Override
    public void onGetRelevantResourceList(ResourceListEntity entity) {

    }

    private void getChapter() {
        // Queries with the current section, grade and subject; reached only through
        // resetChapterAndKnowledgePoint when the subject is non-empty.
        resourceCenterBiz.getResTxtBookChapter(filterConfig.getSectionCode(), filterConfig.getGradeCode(), filterConfig.getSubjectCode())
                .subscribe(new Observer<ResTxtBookChapterEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the tree is emptied so no stale chapters stay selectable.
                        lvChapter.setAdapter(null);
                        shortToast("获取章节失败");
                    }

                    @Override
                    public void onNext(ResTxtBookChapterEntity resTxtBookChapterEntity) {
                        // Flattens the response into (id, parentId, entity) beans for the tree
                        // adapter. Each textbook becomes a level-0 root with parent "0", level-1
                        // children point at their textbook's tbCode, and deeper ones point at
                        // their pcode. Textbook T1, chapter C1 at level 1 and section S1 at level
                        // 2 with pcode C1 give (T1,"0"), (C1,T1), (S1,C1).
                        List<ResTxtBookChapterEntity.DataBean> list = resTxtBookChapterEntity.getData();
                        List<TxtBookChapterBean> beansList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            ResTxtBookChapterDateBeanEntity dateBeanEntity = new ResTxtBookChapterDateBeanEntity();
                            dateBeanEntity.setLevel(0);
                            dateBeanEntity.setCode(list.get(i).getTbCode());
                            dateBeanEntity.setTbCode(list.get(i).getTbCode());
                            dateBeanEntity.setTbName(list.get(i).getTbName());
                            //以教材的tbCode作为根节点，父节点"0"代表根节点
                            beansList.add(new TxtBookChapterBean(list.get(i).getTbCode(), "0", dateBeanEntity));
                            for (int j = 0; j < list.get(i).getData().size(); j++) {
                                ResTxtBookChapterDateBeanEntity dateBeanEntity1 = new ResTxtBookChapterDateBeanEntity();
                                ResTxtBookChapterEntity.DataBean.childDataBean childDataBean = list.get(i).getData().get(j);
                                dateBeanEntity1.setLevel(childDataBean.getLevel());
                                dateBeanEntity1.setCode(childDataBean.getCode());
                                dateBeanEntity1.setpCode(childDataBean.getPcode());
                                dateBeanEntity1.setTbCode(childDataBean.getTbCode());
                                dateBeanEntity1.setTbName(childDataBean.getName());
                                dateBeanEntity1.setFullName(childDataBean.getFullName());

                                if (dateBeanEntity1.getLevel() == 1) {
                                    beansList.add(
                                            new TxtBookChapterBean(dateBeanEntity1.getCode(), dateBeanEntity1.getTbCode(), dateBeanEntity1));
                                } else {
                                    beansList.add(
                                            new TxtBookChapterBean(dateBeanEntity1.getCode(), dateBeanEntity1.getpCode(), dateBeanEntity1));
                                }
                            }
                        }
                        onGetChapter(beansList);
                    }
                });
    }

    private void getKnowledgePoint() {
        resourceCenterBiz.getResKpList(filterConfig.getSectionCode(), filterConfig.getGradeCode(), filterConfig.getSubjectCode())
                .subscribe(new Observer<ResKnowledgePointEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        lvKp.setAdapter(null);
                        shortToast("获取知识点失败");
                    }

                    @Override
                    public void onNext(ResKnowledgePointEntity resTxtBookChapterEntity) {
                        // Same flattening as getChapter, with the knowledge-point series code as
                        // the root id. Level-1 children link to it through the tbCode field, which
                        // holds their series code.
                        List<ResKnowledgePointEntity.DataBean> list = resTxtBookChapterEntity.getData();
                        List<TxtBookChapterBean> beansList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            ResTxtBookChapterDateBeanEntity dateBeanEntity = new ResTxtBookChapterDateBeanEntity();
                            dateBeanEntity.setLevel(0);
                            dateBeanEntity.setCode(list.get(i).getKpSerialCode());
                            dateBeanEntity.setTbCode(list.get(i).getKpSerialCode());
                            dateBeanEntity.setTbName(list.get(i).getKpSerialName());
                            //通过根节点的kpSerialCode给知识点添加根节点
                            beansList.add(new TxtBookChapterBean(list.get(i).getKpSerialCode(), "0", dateBeanEntity));
                            for (int j = 0; j < list.get(i).getData().size(); j++) {
                                ResTxtBookChapterDateBeanEntity dateBeanEntity1 = new ResTxtBookChapterDateBeanEntity();
                                ResKnowledgePointEntity.DataBean.childDataBean childDataBean = list.get(i).getData().get(j);
                                dateBeanEntity1.setLevel(childDataBean.getLevel());
                                dateBeanEntity1.setCode(childDataBean.getCode());
                                dateBeanEntity1.setpCode(childDataBean.getPcode());
                                //知识点用系列的编码
                                dateBeanEntity1.setTbCode(childDataBean.getKpSerialCode());
                                dateBeanEntity1.setTbName(childDataBean.getName());
                                dateBeanEntity1.setFullName(childDataBean.getFullName());

                                if (dateBeanEntity1.getLevel() == 1) {
                                    beansList.add(new TxtBookChapterBean(dateBeanEntity1.getCode(), dateBeanEntity1.getTbCode(), dateBeanEntity1));
                                } else {
                                    beansList.add(new TxtBookChapterBean(dateBeanEntity1.getCode(), dateBeanEntity1.getpCode(), dateBeanEntity1));
                                }

                            }
                        }
                        onGetKnowledgePoint(beansList);
                    }
                });
    }

    /**
     * 获取到章节的数据
     */
    private void onGetChapter(final List<TxtBookChapterBean> list) {
        try {
            // The adapter is rebuilt for every response. If the constructor throws
            // IllegalAccessException, the field keeps the previous adapter, or null before the
            // first one.
            chapterTreeAdapter = new ChapterTreeAdapter<TxtBookChapterBean>(lvChapter, mContext, list, 0);

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        lvChapter.setAdapter(chapterTreeAdapter);
        // A tap replaces tbcCodes with the node's id, so one chapter filters at a time. A leaf or
        // collapsed parent toggles, and tapping it while selected clears both color and code. An
        // expanded parent, root or not, is always selected, with expansion as node.isExpand()
        // reports it when the listener runs. Every tap reloads from page 1.
        chapterTreeAdapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, int position) {
                //叶子节点
                if (node.isLeaf()) {
                    //选中则再点击一次取消选中
                    if (node.isSelected()) {
                        chapterTreeAdapter.clearColor(node.getId());
                        filterConfig.setTbcCodes("");
                    } else {
                        chapterTreeAdapter.updateColor(node.getId());
                        filterConfig.setTbcCodes(node.getId());

                    }
                    //根节点或中间节点直接选中或取消选中
                } else {
                    //展开的父节点
                    if (node.isExpand()) {
                        //根节点直接选中
                        if (node.getEntity().getLevel() == 0) {
                            chapterTreeAdapter.updateColor(node.getId());
                            filterConfig.setTbcCodes(node.getId());
                        } else {
                            chapterTreeAdapter.updateColor(node.getId());
                            filterConfig.setTbcCodes(node.getId());
                        }
                        //没展开的父节点
                    } else {
                        //再次点击取消选中
                        if (node.isSelected()) {
                            chapterTreeAdapter.clearColor(node.getId());
                            filterConfig.setTbcCodes("");
                            //或者选中
                        } else {
                            chapterTreeAdapter.updateColor(node.getId());
                            filterConfig.setTbcCodes(node.getId());
                        }
                    }
                }
                resetFlag();
                getList(false);
            }
        });

    }

    /**
     * 获取到知识点的数据
     */
    private void onGetKnowledgePoint(final List<TxtBookChapterBean> list) {
        try {
            // Rebuilt per response in the same way as the chapter adapter, with the same fallback
            // when construction throws.
            kpTreeAdapter = new ChapterTreeAdapter<TxtBookChapterBean>(lvKp, mContext, list, 0);

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        lvKp.setAdapter(kpTreeAdapter);
        // Same selection rules as the chapter tree, writing kpCodes instead of tbcCodes.
        kpTreeAdapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, int position) {
                //叶子节点
                if (node.isLeaf()) {
                    //选中则再点击一次取消选中
                    if (node.isSelected()) {
                        kpTreeAdapter.clearColor(node.getId());
                        filterConfig.setKpCodes("");
                    } else {
                        kpTreeAdapter.updateColor(node.getId());
                        filterConfig.setKpCodes(node.getId());

                    }
                    //根节点或中间节点直接选中或取消选中
                } else {
                    //展开的父节点
                    if (node.isExpand()) {
                        //根节点直接选中
                        if (node.getEntity().getLevel() == 0) {
                            kpTreeAdapter.updateColor(node.getId());
                            filterConfig.setKpCodes(node.getId());
                        } else {
                            kpTreeAdapter.updateColor(node.getId());
                            filterConfig.setKpCodes(node.getId());
                        }
                        //没展开的父节点
                    } else {
                        //再次点击取消选中
                        if (node.isSelected()) {
                            kpTreeAdapter.clearColor(node.getId());
                            filterConfig.setKpCodes("");
                            //或者选中
                        } else {
                            kpTreeAdapter.updateColor(node.getId());
                            filterConfig.setKpCodes(node.getId());
                        }
                    }
                }
                resetFlag();
                getList(false);
            }
        });

    }

}
