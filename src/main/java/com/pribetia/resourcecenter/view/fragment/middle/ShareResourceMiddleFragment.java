/*
 * Shows a paged list of shared resources that the user narrows with a filter panel (share level,
 * subject, grade, chapter) and a single-choice resource type menu. Each filter choice the user
 * makes writes into one CenterListFilterConfig and calls getList, which asks ResourceListPresenter
 * for a page. The answer comes back through onGetResourceList, which replaces or appends to
 * resourceList, the items behind the adapter. Filter choices are filled asynchronously: onRandom
 * builds the filter grids and requests grades, the grade callback requests subjects, and a
 * non-empty subject requests the chapter tree. Views in the filter panel exist only after
 * onRandom, so resetConfig and resetChapterAndKnowledgePoint need it to have run first.
 */
package com.pribetia.resourcecenter.view.fragment.middle;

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
import com.pribetia.resourcecenter.adapter.middle.ChapterTreeMiddleAdapter;
import com.pribetia.resourcecenter.adapter.middle.CommonFilterMiddleAdapter;
import com.pribetia.resourcecenter.adapter.middle.ResourceListMiddleAdapter;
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
import com.pribetia.resourcecenter.view.activity.middle.ResourceDetailMiddleActivity;
import com.pribetia.resourcecenter.view.base.BaseFragment;
import com.pribetia.resourcecenter.view.base.CustomLoadMoreView;
import com.pribetia.resourcecenter.view.interface4view.IBaseInfoView;
import com.pribetia.resourcecenter.view.interface4view.IGetChapterView;
import com.pribetia.resourcecenter.view.interface4view.IResourceListView;
import com.pribetia.resourcecenter.view.widget.ListViewForScrollView;
import com.pribetia.resourcecenter.view.widget.TreeView.bean.TxtBookChapterBean;
import com.pribetia.resourcecenter.view.widget.TreeView.tree.bean.Node;
import com.pribetia.resourcecenter.view.widget.TreeView.tree.bean.TreeListViewMiddleAdapter;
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
 * 共享资源列表
 */
public class ShareResourceMiddleFragment extends BaseFragment implements DropdownI.SingleRow, DropdownI.RandomView,
        IResourceListView, IBaseInfoView, IGetChapterView {
    /**
     * Number of columns in each of the share level, subject and grade filter grids.
     */
    private final static int FILTER_SPAN_COUNT = 3;
    /**
     * Page size sent with every list request; load-more asks for page pageNo of this size.
     */
    private final static int PAGE_SIZE = 20;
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

    private View rootView;

    /**
     * Filter panel views are not bound by ButterKnife; onRandom looks them up in the inflated
     * panel, so they stay null until it runs.
     */
    RecyclerView rcvShareLevel;
    RecyclerView rcvSubject;
    RecyclerView rcvGrade;
    Button btnReset;
    Button btnComplete;

    private CommonFilterMiddleAdapter shareLevelAdapter;
    private CommonFilterMiddleAdapter subjectAdapter;
    private CommonFilterMiddleAdapter gradeAdapter;
    private List<CommonFilterEntity> shareLevelList;
    private List<CommonFilterEntity> subjectList;
    private List<CommonFilterEntity> gradeList;

    /**
     * Chapter tree inside the filter panel; hidden while no subject is chosen.
     */
    ListViewForScrollView lvChapter;

    private boolean isInKpTab;
    private ChapterTreeMiddleAdapter chapterTreeAdapter;
    private ChapterPresenter chapterPresenter;

    /**
     * Items handed to the adapter; replaced on a fresh load and appended on load-more, with
     * notifyDataSetChanged at the end of onGetResourceList.
     */
    private List<ResourceListEntity.ResourceEntity> resourceList;
    private ResourceListMiddleAdapter adapter;
    /**
     * One-based page index: set to 1 on every fresh load, raised before a load-more request and
     * lowered again when that request fails, so a retry asks for the same page.
     */
    private int pageNo;

    private ResourceListPresenter resourceListPresenter;    // 通过Presenter来获取资源列表
    private BaseInfoPresenter baseInfoPresenter;            // 用于请求获取学科年级等信息

    private DropdownUtils dropdownUtils;

    /**
     * Single query state read by every list and chapter request, so a filter change must update it
     * before calling getList.
     */
    private CenterListFilterConfig filterConfig;

    private int type;

    private ResourceCenterBiz resourceCenterBiz;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) { //初始化 + 更新UI
        // Returns the cached view when the fragment view is recreated, so the setup below runs
        // once per fragment instance and the list, filters and page index are kept.
        if (this.rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.resourcecenter_fragment_share_resource_middle, null);
        ButterKnife.bind(this, rootView);

        // Order matters: initView creates the presenters and list used later, dropdownUtils must
        // exist before initSortMenu attaches the columns to it, and initResourceListView creates
        // adapter before initEvent adds listeners to it.
        initView();
        initFilterConfig();
        dropdownUtils = new DropdownUtils();
        // The animation-end callback puts the dropdown views back into their closed state.
        dropdownUtils.initFragment(getActivity(), this, rootView, mask, new DropdownUtils.AnimationEndCallback() {
            @Override
            public void onAnimationEnd() {
                injectFragmentViews();
            }
        });
        injectFragmentViews();
        initSortMenu();
        initResourceListView();
        initEvent();
        return rootView;
    }

    /**
     * Closed state of the dropdown area: mask and both columns hidden with animations cleared,
     * both buttons unchecked.
     */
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

    private void initView() {
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.studentres_color_middle));
        baseInfoPresenter = new BaseInfoPresenter(getActivity(), this);
        chapterPresenter = new ChapterPresenter(this, getActivity());
        resourceList = new ArrayList<>();
        pageNo = 1;
        resourceListPresenter = new ResourceListPresenter(getActivity(), this);
    }

    /**
     * Builds the three filter grids once the panel views exist; subject and grade lists start
     * empty and are filled by the base-info callbacks.
     */
    private void initFilterData() {
        // 初始化共享等级
        shareLevelList = new ArrayList<>();
        // Code "" means no share-level restriction; the other two codes format to "20" and "30".
        shareLevelList.add(new CommonFilterEntity("", "全部"));
        shareLevelList.add(new CommonFilterEntity(String.format(Locale.CHINA, "%d", 20), "校内共享"));
        shareLevelList.add(new CommonFilterEntity(String.format(Locale.CHINA, "%d", 30), "区域共享"));
        // 学校内或区域内的
        shareLevelAdapter = new CommonFilterMiddleAdapter(shareLevelList);
        rcvShareLevel.setNestedScrollingEnabled(false);
        rcvShareLevel.setAdapter(shareLevelAdapter);
        rcvShareLevel.setLayoutManager(new StaggeredGridLayoutManager(FILTER_SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL));

        subjectList = new ArrayList<>();
        subjectAdapter = new CommonFilterMiddleAdapter(subjectList);
        rcvSubject.setNestedScrollingEnabled(false);
        rcvSubject.setAdapter(subjectAdapter);
        rcvSubject.setLayoutManager(new StaggeredGridLayoutManager(FILTER_SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL));

        gradeList = new ArrayList<>();
        gradeAdapter = new CommonFilterMiddleAdapter(gradeList);
        rcvGrade.setNestedScrollingEnabled(false);
        rcvGrade.setAdapter(gradeAdapter);
        rcvGrade.setLayoutManager(new StaggeredGridLayoutManager(FILTER_SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL));

        shareLevelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonFilterEntity item = (CommonFilterEntity) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                // A share level change keeps subject, grade and chapter, and reloads from page 1.
                filterConfig.setShareLevel(item.getCode());
                shareLevelAdapter.setCurrentPosition(position);
                resetFlag();
                getList(false);
            }
        });
        subjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonFilterEntity item = (CommonFilterEntity) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                // Changing subject or grade invalidates the chapter choice, so it is cleared and
                // the chapter tree refetched before the list reloads.
                filterConfig.setSubjectCode(item.getCode());
                subjectAdapter.setCurrentPosition(position);
                resetChapterAndKnowledgePoint();
                getList(false);
            }
        });
        gradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonFilterEntity item = (CommonFilterEntity) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                filterConfig.setGradeCode(item.getCode());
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
        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Complete only closes the panel; each choice was already applied when clicked.
                dropdownUtils.hide();
            }
        });

        // Starts the chain: grade list, then subject list from onGetGradeList, then the chapter
        // tree from updateSubjectList when a subject is chosen.
        baseInfoPresenter.getGradeList();   // 请求年级列表信息
    }

    private void initSortMenu() {
        btnFilter.setText("筛选");
        lvFilter.setRandom(this).setRandomView(R.layout.resourcecenter_share_resource_filter_middle).setButton(btnFilter, dropdownUtils).show(dropdownUtils);
        // Resource type menu; the chosen item arrives in onSingleChanged.
        lvCourse.setSingleRow(this).setSingleRowList(DropdownMenuHelper.getCourseSortType(), 1).setButton(btnCourse, dropdownUtils).show(dropdownUtils);
    }

    private void initFilterConfig() {
        filterConfig = new CenterListFilterConfig();
        // Null or empty saved codes become "", so filterConfig never holds null for section,
        // subject or grade.
        filterConfig.setSectionCode(TextUtils.isEmpty(PreferencesUtils.getSectionCode(mContext)) ? "" : PreferencesUtils.getSectionCode(mContext));
        filterConfig.setSubjectCode(TextUtils.isEmpty(PreferencesUtils.getSubjectCode(mContext)) ? "" : PreferencesUtils.getSubjectCode(mContext));
        filterConfig.setGradeCode(TextUtils.isEmpty(PreferencesUtils.getGradeCode(mContext)) ? "" : PreferencesUtils.getGradeCode(mContext));
    }

    private void initResourceListView() {
        adapter = new ResourceListMiddleAdapter(getActivity(), R.layout.resourcecenter_item_resource_list_middle, resourceList);
        adapter.bindToRecyclerView(rcvResourceList);

        // The adapter shows this view whenever it has no items.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_middle, null);
        TextView tv = (TextView) emptyView.findViewById(R.id.tv_empty_info);
        tv.setText("没有符合条件的资源");
        ImageView iv = (ImageView) emptyView.findViewById(R.id.iv_empty_view);
        iv.setImageResource(R.drawable.noresources_img_middle);
        adapter.setEmptyView(emptyView);

        adapter.setLoadMoreView(new CustomLoadMoreView(getActivity()));
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        rcvResourceList.setAdapter(adapter);
        rcvResourceList.setLayoutManager(new LinearLayoutManager(mContext));
        // First request: page 1 with the saved section, subject and grade.
        getList(false);
    }

    private void initEvent() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {//刷新
            @Override
            public void onRefresh() {
                // Pull to refresh restarts at page 1 with the current filters and replaces the
                // list.
                resetFlag();
                getList(false);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {//上拉加载
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request; onLoadMoreFail undoes it. Example: after page 1
                // loads, pageNo becomes 2; if that fails it drops back to 1 and the next pull asks
                // for 2 again.
                pageNo++;
                getList(true);
            }
        }, rcvResourceList);

        // 列表项点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ResourceListEntity.ResourceEntity item = (ResourceListEntity.ResourceEntity) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                int resTypeL1 = item.getResTypeL1();

                // 仅这几种一级类型可打开详情
                switch (resTypeL1) {
                    case 10:
                    case 11:
                    case 80:
                        // The level-one type is passed on with the resource code; other types
                        // leave the click without effect.
                        ResourceDetailMiddleActivity.start(getActivity(), item.getResCode(), resTypeL1);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Restores defaults: share level and subject to their first entry ("全部", code ""), grade to
     * the saved preference grade or the first grade, chapter cleared; resTypeL2 and section stay
     * as they are.
     */
    private void resetConfig() {
        // 重置筛选条件对应的View
        shareLevelAdapter.setCurrentPosition(0);
        subjectAdapter.setCurrentPosition(0);

        // 重置筛选条件
        filterConfig.setShareLevel("");
        filterConfig.setSubjectCode("");
        // 年级信息
        if (gradeList.size() > 0) {
            int pos = 0;
            for (int i = 0; i < gradeList.size(); i++) {
                CommonFilterEntity item = gradeList.get(i);
                if (!TextUtils.isEmpty(item.getCode()) && item.getCode().equals(PreferencesUtils.getGradeCode(getActivity()))) {
                    // 设置默认值
                    pos = i;
                    break;
                }
            }
            filterConfig.setGradeCode(gradeList.get(pos).getCode());
            gradeAdapter.setCurrentPosition(pos);
        }
        resetChapterAndKnowledgePoint();
        getList(false);
    }

    /**
     * 按所选的资源类型刷新列表
     */
    @Override
    public void onSingleChanged(DropdownItemObject itemObject) {
        // Sets the level-two type from the chosen item's value and reloads from page 1; other
        // filters stay.
        filterConfig.setResTypeL2(itemObject.getValue());
        getList(false);
    }

    /**
     * 加载筛选View
     */
    @Override
    public void onRandom(View view) {
        // The panel view arrives here; the fields found in it must be set before initFilterData
        // uses them.
        if (view == null) return;

        btnReset = (Button) view.findViewById(R.id.btn_resource_filter_reset);
        btnComplete = (Button) view.findViewById(R.id.btn_resource_filter_complete);
        rcvShareLevel = (RecyclerView) view.findViewById(R.id.rcv_resource_share_level);
        rcvSubject = (RecyclerView) view.findViewById(R.id.rcv_resource_subject);
        rcvGrade = (RecyclerView) view.findViewById(R.id.rcv_resource_grade);
        lvChapter = (ListViewForScrollView) view.findViewById(R.id.lv_chapter);

        initFilterData();
    }

    @Override
    public void onGetBaseInfoFail(String msg) {
        shortToast(TextUtils.isEmpty(msg) ? "获取信息失败" : msg);
    }

    @Override
    public void onGetSectionList(@NonNull List<SectionListEntity.DataBean> list) {
    }

    @Override
    public void onGetSubjectList(@NonNull List<OrgSubjectCodeListEntity.DataBean> list) {
        updateSubjectList(list);
    }

    @Override
    public void onGetGradeList(@NonNull List<OrgGradeListEntity.DataBean> list) {
        // Subjects are requested only after grades arrive, so both filter lists fill in that
        // order.
        baseInfoPresenter.getSubjectList();
        updateGradeList(list);
    }


    @Override
    public void onGetResourceList(boolean isAddMore, ResourceListEntity entity) {
        // The spinner stops on every response, fresh or load-more.
        swipeRefresh.setRefreshing(false);
        if (null != entity) {
            if (isAddMore) {
                // Load-more: an empty page ends paging; otherwise holding total items already also
                // ends it and the page is dropped; else the page is appended. Example: total 45,
                // holding 40, page 3 brings 5, 40 < 45 so 45 are held; a later page is refused
                // since 45 >= 45.
                if (entity.getData().size() == 0) {
                    adapter.loadMoreEnd(false);
                    return;
                }
                if (resourceList.size() >= entity.getPage().getTotal()) {
                    adapter.loadMoreEnd(false);
                    return;
                } else {
                    resourceList.addAll(entity.getData());
                    adapter.loadMoreComplete();
                }
            } else {
                // A fresh load replaces the whole list; a null entity clears it.
                resourceList.clear();
                resourceList.addAll(entity.getData());
            }
        } else {
            resourceList.clear();
        }

        // When the config type is "3" every held entry, earlier pages included, gets flagMyCreated
        // set to 1.
        if (filterConfig != null && "3".equals(filterConfig.getType())) {//我的
            for (ResourceListEntity.ResourceEntity resourceEntity : resourceList) {
                resourceEntity.setFlagMyCreated(1);
            }
        }

        // Turns load-more off when the loaded items do not fill the list view, then redraws.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetResourceListFail(String message) {
        swipeRefresh.setRefreshing(false);
        // An empty message shows no toast; the list keeps its previous content.
        if (!TextUtils.isEmpty(message)) {
            shortToast(message);
        }
    }

    @Override
    public void onLoadMoreFail() {
        pageNo--;
        adapter.loadMoreFail();
    }

    @Override
    public void onGetRelevantResourceList(ResourceListEntity entity) {

    }

    /**
     * 获取章节树结构
     */
    @Override
    public void onGetChapter(List<TxtBookChapterBean> list) {
        try {
            // The tree adapter is rebuilt for every chapter response; its constructor may throw
            // IllegalAccessException, which is only printed.
            chapterTreeAdapter = new ChapterTreeMiddleAdapter<>(lvChapter, mContext, list, 0);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        lvChapter.setAdapter(chapterTreeAdapter);
        chapterTreeAdapter.setOnTreeNodeClickListener(new TreeListViewMiddleAdapter.OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, int position) {
                // A leaf toggles its own selection. For a parent, isExpand() true makes it the
                // selected chapter. Otherwise a selected parent is cleared, and an unselected one
                // becomes the selected chapter.
                if (node.isLeaf()) {
                    // 叶子节点时
                    if (node.isSelected()) {
                        // 取消自己的选择
                        chapterTreeAdapter.clearColor(node.getId());
                        // tbcCodes holds at most one node id; "" means no chapter filter.
                        filterConfig.setTbcCodes("");
                    } else {
                        // 单选
                        chapterTreeAdapter.updateColor(node.getId());
                        filterConfig.setTbcCodes(node.getId());
                    }
                } else {
                    if (node.isExpand()) {
                        // 选中父节点时
                        if (node.getEntity().getLevel() == 0) {
                            // 第1级选中时
                            chapterTreeAdapter.updateColor(node.getId());
                            filterConfig.setTbcCodes(node.getId());
                        } else {
                            // 非第一层时
                            chapterTreeAdapter.updateColor(node.getId());
                            filterConfig.setTbcCodes(node.getId());
                        }
                    } else {
                        if (node.isSelected()) {
                            // 再次点击时，取消选择状态
                            chapterTreeAdapter.clearColor(node.getId());
                            filterConfig.setTbcCodes("");
                        } else {
                            chapterTreeAdapter.updateColor(node.getId());
                            filterConfig.setTbcCodes(node.getId());
                        }
                    }
                }
                // Every tree click reloads the list from page 1 with the new chapter filter.
                getList(false);
            }
        });
    }

    /**
     * 重置页码
     */
    private void resetFlag() {
        // Resets only the page index; it fetches nothing.
        pageNo = 1;
    }

    private void updateSubjectList(List<OrgSubjectCodeListEntity.DataBean> list) {
        // Rebuilds subjects: "全部" (code "") first, then only subjects whose section code equals
        // the configured section.
        subjectList.clear();
        subjectList.add(new CommonFilterEntity("", "全部"));
        for (int i = 0; i < list.size(); i++) {
            OrgSubjectCodeListEntity.DataBean item = list.get(i);
            if (!TextUtils.isEmpty(item.getSectionCode()) && item.getSectionCode().equals(filterConfig.getSectionCode())) {
                subjectList.add(new CommonFilterEntity(item.getCode(), item.getName()));
            }
        }
        // Keeps the current subject if it is still listed, searching from 1 past the "全部" entry,
        // else falls back to 0. Example: current code absent, pos stays 0, subject becomes "" and
        // the chapter tree hides.
        int pos = 0;
        for (int i = 1; i < subjectList.size(); i++) {
            if (TextUtils.equals(subjectList.get(i).getCode(), filterConfig.getSubjectCode())) {
                pos = i;
                break;
            }
        }
        filterConfig.setSubjectCode(subjectList.get(pos).getCode());
        subjectAdapter.setCurrentPosition(pos);
        // Fetches or hides the chapter tree for the subject just chosen.
        resetChapterAndKnowledgePoint();
    }

    private void updateGradeList(List<OrgGradeListEntity.DataBean> list) {
        // Unlike subjects, grades get no "全部" entry, so a grade is chosen whenever any exist.
        gradeList.clear();
        for (int i = 0; i < list.size(); i++) {
            OrgGradeListEntity.DataBean item = list.get(i);
            if (!TextUtils.isEmpty(item.getSectionCode()) && item.getSectionCode().equals(filterConfig.getSectionCode())) {
                gradeList.add(new CommonFilterEntity(item.getCode(), item.getName()));
            }
        }
        // Picks the saved preference grade, or the first grade when it is not listed; an empty
        // list leaves gradeCode as it was.
        if (gradeList.size() > 0) {
            int pos = 0;
            for (int i = 0; i < gradeList.size(); i++) {
                CommonFilterEntity item = gradeList.get(i);
                if (!TextUtils.isEmpty(item.getCode()) && item.getCode().equals(PreferencesUtils.getGradeCode(getActivity()))) {
                    // 设置默认值
                    pos = i;
                    break;
                }
            }
            filterConfig.setGradeCode(gradeList.get(pos).getCode());
            gradeAdapter.setCurrentPosition(pos);
        }
    }

    /**
     * 重置章节和知识点筛选条件
     */
    private void resetChapterAndKnowledgePoint() {
        // Clears the chapter filter; with no subject the tree is hidden, otherwise it is shown and
        // refetched for the current config, answered by onGetChapter.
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
     * 刷新列表数据
     */
    private void getList(boolean isAddMore) {
        // A fresh load starts at page 1 and shows the spinner; load-more keeps pageNo as the
        // caller raised it.
        if (!isAddMore) {
            pageNo = 1;
            swipeRefresh.setRefreshing(true);
        }

        resourceListPresenter.getShareResourceList(isAddMore, filterConfig, pageNo, PAGE_SIZE);
    }

    /**
     * No arguments are set; all state comes from saved preferences and network calls.
     */
    public static ShareResourceMiddleFragment newInstance() {
        return new ShareResourceMiddleFragment();
    }
}
