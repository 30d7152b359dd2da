/*
 * Shows the signed-in user's collected resources as a paged, pull-to-refresh list, filtered by
 * grade, subject and a third single-choice dropdown. Setup runs as a chain. onCreateView builds
 * filterConfig from stored codes and requests grades. The grade callback requests subjects and
 * fills the grade dropdown, and the subject callback fills the subject dropdown and makes the
 * first list request. Every load goes through getList, which sends filterConfig and pageNo to the
 * presenter. onGetResourceList then replaces or extends resourceList, which backs the adapter.
 * EventBus events, registered in onCreate, either close the dropdowns or reload from page 1.
 */
package com.pribetia.resourcecenter.view.fragment.middle;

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
import com.pribetia.resourcecenter.adapter.middle.ResourceListMiddleAdapter;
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
import com.pribetia.resourcecenter.view.activity.middle.ResourceDetailMiddleActivity;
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
 * Acts as the callback target of three presenters, one for the list, one for grade and subject
 * data, and one for cancelling a favourite, so most public methods below are called by them rather
 * than by the UI.
 */
public class MyCollectionMiddleFragment extends BaseFragment implements IResourceListView, IBaseInfoView,IResourceOperateView{

    @BindView(R2.id.btn_grade)
    DropdownButton btnGrade;
    @BindView(R2.id.btn_subject)
    DropdownButton btnSubject;
    @BindView(R2.id.btn_course)
    DropdownButton btnCourse;

    @BindView(R2.id.mask)
    View mask;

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
     * 1-based page index sent with each request: getList(false) sets it to 1, load-more raises it
     * before requesting, and onLoadMoreFail lowers it again.
     */
    private int pageNo;

    private static final int PAGE_SIZE = 20;

    /**
     * Kept after the first inflate so a later onCreateView hands back the same view with its
     * bindings, adapter and loaded rows instead of rebuilding them.
     */
    private View rootView;

    private ResourceListPresenter resourceListPresenter;

    private BaseInfoPresenter baseInfoPresenter;

    private ResourceOperatePresenter resourceOperatePresenter;

    private ResourceListMiddleAdapter adapter;

    private DropdownUtils dropdownUtils;

    /**
     * Passed to the adapter at construction; onGetResourceList clears or appends to this list and
     * then notifies the adapter.
     */
    private List<ResourceListEntity.ResourceEntity> resourceList;

    /**
     * Codes sent with every list request; dropdown selections and the grade callback overwrite its
     * fields, so a later reload uses the latest choices.
     */
    private CenterListFilterConfig filterConfig;

    /**
     * Grade and subject choices for the current section only, rebuilt from scratch on each
     * base-info callback.
     */
    private List<CommonFilterEntity> gradeList = new ArrayList<> ();
    private List<CommonFilterEntity> subjectList = new ArrayList<> ();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning early skips binding again and skips a second grade request.
        if (rootView != null){
            return rootView;
        }
        rootView = inflater.inflate(R.layout.resourcecenter_fragment_my_collection_middle, null);
        ButterKnife.bind(this, rootView);
        // Must run before init, because init starts the grade request whose callback writes into
        // filterConfig.
        initFilterConfig();
        init();
        dropdownUtils = new DropdownUtils();
        // After the hide animation ends, the callback runs injectFragmentViews so the mask,
        // buttons and columns are left in the closed state.
        dropdownUtils.initFragment(getActivity(), this, rootView, mask, new DropdownUtils.AnimationEndCallback() {
            @Override
            public void onAnimationEnd() {
                injectFragmentViews();
            }
        });
        // Called once directly so the screen starts with every dropdown closed, before any
        // animation has run.
        injectFragmentViews();
        initSortMenu();
        initResourceListView();
        initEvent();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so events can arrive while the view does
        // not exist yet.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideDropdownMenu(ResourceCenterPageScrollEvent event){
        // Null check covers an event that arrives between onCreate and onCreateView, before
        // dropdownUtils is created.
        if (dropdownUtils!=null) {
            dropdownUtils.hide();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(ResourceCollectListRefreshEvent event){
        resetFlag();
        getList(false);
    }

    /**
     * Puts the whole dropdown area back to closed: mask hidden, buttons unchecked, columns hidden,
     * and any running animation on them cleared.
     */
    private void injectFragmentViews() {
        mask.clearAnimation();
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


    private void init() {
       swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.studentres_color_middle));

       baseInfoPresenter = new BaseInfoPresenter(getActivity(), this);

       resourceOperatePresenter = new ResourceOperatePresenter(getActivity(),this);

       resourceList = new ArrayList<> ();
       pageNo = 1;
       resourceListPresenter = new ResourceListPresenter(getActivity(), this);
       // Only starts the chain; the list itself is first requested from updateSubjectList, after
       // both base-info responses.
       baseInfoPresenter.getGradeList();
    }

    private void initSortMenu() {
        lvCourse.setSingleRow(new DropdownI.SingleRow() {
            @Override
            public void onSingleChanged(DropdownItemObject object) {
                // The chosen value becomes resTypeL2 and the list reloads from page 1.
                filterConfig.setResTypeL2(object.getValue());
                getList(false);
            }
        }).setSingleRowList(DropdownMenuHelper.getCourseSortType(), 1).setButton(btnCourse, dropdownUtils).show(dropdownUtils);
    }

    private void initFilterConfig(){

        filterConfig = new CenterListFilterConfig();
        // A missing or empty stored code becomes "", so filterConfig never holds null for these
        // three codes.
        filterConfig.setSectionCode(TextUtils.isEmpty(PreferencesUtils.getSectionCode(mContext)) ? "": PreferencesUtils.getSectionCode(mContext));
        filterConfig.setSubjectCode(TextUtils.isEmpty(PreferencesUtils.getSubjectCode(mContext))? "": PreferencesUtils.getSubjectCode(mContext));
        filterConfig.setGradeCode(TextUtils.isEmpty(PreferencesUtils.getGradeCode(mContext))? "": PreferencesUtils.getGradeCode(mContext));

    }



    private void initResourceListView(){
        adapter = new ResourceListMiddleAdapter(getActivity(), R.layout.resourcecenter_item_resource_list_middle,resourceList);
        adapter.bindToRecyclerView(rcvResourceList);

        // Shown by the adapter when resourceList has no rows, including after a null response.
        View view = LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_middle,null);
        ((TextView)view.findViewById(R.id.tv_empty_info)).setText("没有符合条件的资源") ;
        ((ImageView)view.findViewById(R.id.iv_empty_view)).setImageResource(R.drawable.noresources_img_middle);
        adapter.setEmptyView(view);
        adapter.setLoadMoreView(new CustomLoadMoreView(getActivity()));
        adapter.openLoadAnimation(2);
        rcvResourceList.setAdapter(adapter);
        rcvResourceList.setLayoutManager(new LinearLayoutManager(mContext));
    }


    private void initEvent() {
        // Pull-to-refresh always restarts from page 1 with the current filters.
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
               // Raised before the request; onLoadMoreFail lowers it so a retry asks for the same
               // page.
               pageNo++;
               getList(true);
            }
        }, rcvResourceList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ResourceListEntity.ResourceEntity entity = (ResourceListEntity.ResourceEntity) adapter.getItem(position);
                if (entity == null) {
                    return;
                }

                // Any nonzero flagDelete stops here with a toast, so deleted items never open the
                // detail screen.
                if(entity.getFlagDelete() != 0){
                    Toast.makeText(getActivity(), "该资源已被删除", Toast.LENGTH_SHORT).show();
                    return;
                }

                int resourceType = entity.getResTypeL1();
                // Only the three listed type codes open ResourceDetailMiddleActivity; a tap on any
                // other type does nothing.
                switch (resourceType) {
                    case 10:
                    case 11:
                    case 80:
                        ResourceDetailMiddleActivity.start(getActivity(), entity.getResCode(), resourceType);
                        break;
                    default:
                        break;
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the cancel-collect child view is handled. Success calls
                // onCancelFavoriteResourceSuccess, which reloads the list.
                if(view.getId() == R.id.tv_cancel_collect) {
                    ResourceListEntity.ResourceEntity instance = (ResourceListEntity.ResourceEntity) adapter.getItem(position);
                    resourceOperatePresenter.cancelFavoriteResource(instance.getResTypeL1(), instance.getResCode());
                }
            }
        });
    }


    /**
     * Keeps the grades of the stored section and preselects the stored grade. Example: filtered
     * grades [A, B, C] with stored code B give index 1, so gradeCode becomes B. If the stored code
     * is not in the list, index stays 0 and gradeCode is overwritten with A. If no grade matches,
     * gradeCode keeps its stored value and the dropdown is built from an empty list with index 0.
     */
    private void updateGradeList( List<OrgGradeListEntity.DataBean> data ){
        gradeList.clear();
        int index = 0;
        //如果列表是空,不做任何操作
        if( data .size() > 0){
            for (int i = 0; i < data.size(); i++) {
                OrgGradeListEntity.DataBean bean = data.get(i);
                //遍历当前学段下的年级
                if (TextUtils.equals(bean.getSectionCode(), PreferencesUtils.getSectionCode(getActivity()))){
                    gradeList.add(new CommonFilterEntity(bean.getCode(), bean.getName()));
                }
            }
        }

        //如果该学段下的年级表是空,不做任何操作,或者不改变选中项
        if (gradeList.size() > 0){
            for (int j = 0; j < gradeList.size(); j++){
                if(TextUtils.equals(gradeList.get(j).getCode(), PreferencesUtils.getGradeCode(getActivity()))){
                    index = j;
                    break;
                }
            }
            //初始化的时候将年级Code值传给缓存对象中
            filterConfig.setGradeCode(gradeList.get(index).getCode()) ;
        }

        lvGrade.setSingleRow(new DropdownI.SingleRow() {
            @Override
            public void onSingleChanged(DropdownItemObject object) {
                filterConfig.setGradeCode(object.getValue()) ;
                getList(false);
            }
        }).setSingleRowList(DropdownMenuHelper.getGradeSortType(gradeList), index).setButton(btnGrade, dropdownUtils).show(dropdownUtils);

    }

    /**
     * Filters subjects by filterConfig's section and always preselects index 0 in the dropdown.
     * filterConfig's subjectCode keeps the stored value until the user picks one. This ends the
     * setup chain with the first list request.
     */
    private void updateSubjectList(List<OrgSubjectCodeListEntity.DataBean> data){
        subjectList.clear();
        //数据返回成功时并遍历整体学科数据
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++ ){
                OrgSubjectCodeListEntity.DataBean bean = data.get(i);
                //如果学科对应的学段和当前学段一样
                if(TextUtils.equals(bean.getSectionCode(), filterConfig.getSectionCode()) ){
                    subjectList.add(new CommonFilterEntity(bean.getCode(), bean.getName()));
                }
            }
        }

        lvSubject.setSingleRow(new DropdownI.SingleRow() {
            @Override
            public void onSingleChanged(DropdownItemObject object) {
                filterConfig.setSubjectCode(object.getValue()) ;
                getList(false);
            }
        }).setSingleRowList(DropdownMenuHelper.getSubjectSortType(subjectList), 0).setButton(btnSubject, dropdownUtils).show(dropdownUtils);

        getList(false);
    }


    private void resetFlag() {
        pageNo = 1;
    }

    /**
     * A fresh load forces page 1 and shows the spinner; a load-more keeps the current pageNo and
     * leaves the spinner alone.
     */
    private void getList(boolean isLoadMore) {
        if(!isLoadMore){
            pageNo =1;
            swipeRefresh.setRefreshing(true);
        }
        resourceListPresenter.getMyResourceList(isLoadMore, filterConfig, pageNo, PAGE_SIZE);
    }


    public static MyCollectionMiddleFragment newInstance(){
        return new MyCollectionMiddleFragment();
    }

    @Override
    public void onGetSectionList(List<SectionListEntity.DataBean> list) {

    }

    @Override
    public void onGetBaseInfoFail(String msg) {
        shortToast(TextUtils.isEmpty(msg) ? "获取信息失败" : msg);
    }

    @Override
    public void onGetSubjectList(@NonNull List<OrgSubjectCodeListEntity.DataBean> subjectList) {
        updateSubjectList(subjectList);
    }

    @Override
    public void onGetGradeList(@NonNull List<OrgGradeListEntity.DataBean> gradeList) {
        // Requesting subjects from the grade callback is what orders the chain: subjects, and
        // therefore the first list load, are requested only after grades have arrived.
        baseInfoPresenter.getSubjectList();
        updateGradeList(gradeList);
    }

    @Override
    public void onGetResourceList(boolean isLoadMore, ResourceListEntity listEntity) {
        // Turned off on every response, whether it is a fresh load or a load-more.
        swipeRefresh.setRefreshing(false);
        if( listEntity != null ) {
            if( isLoadMore ){
                // A load-more ends when a page is empty or the rows already held reach the total.
                // Example: total 45 with 20 per page gives 20, then 40, then 45 rows; the next
                // request either returns nothing or meets 45 >= 45 and ends paging.
                if(listEntity.getData().size() == 0) {
                    adapter.loadMoreEnd(false);
                    return;
                }
                if( resourceList.size() >= listEntity.getPage().getTotal()){
                    adapter.loadMoreEnd(false);
                    return;
                }
                resourceList.addAll(listEntity.getData());
                adapter.loadMoreComplete();
            } else {
                // A fresh load replaces all rows, so items dropped on the server side disappear.
                resourceList.clear();
                resourceList.addAll(listEntity.getData());
            }
        } else {
            // A null response empties the list, which brings up the empty view.
            resourceList.clear();
        }
        // Switches load-more off when the rows do not fill the screen, so a short list does not
        // start paging on its own.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetResourceListFail(String msg) {
        swipeRefresh.setRefreshing(false);
        if(!TextUtils.isEmpty(msg)){
            shortToast(msg);
        }
    }

    @Override
    public void onLoadMoreFail() {
        // Steps pageNo back so a retry asks for the same page, then switches the load-more footer
        // to its failed state.
        pageNo--;
        adapter.loadMoreFail();
    }

    @Override
    public void onGetRelevantResourceList(ResourceListEntity entity) {

    }

    @Override
    public void onFavoriteResourceSuccess() {

    }

    @Override
    public void onFavoriteResourceFail(String msg) {

    }

    /**
     * Reloads from page 1 so the un-collected item leaves the list.
     */
    @Override
    public void onCancelFavoriteResourceSuccess() {
        Toast.makeText(getActivity(), "已取消收藏", Toast.LENGTH_SHORT).show();
        getList(false);
    }

    @Override
    public void onCancelFavoriteResourceFail(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAddBrowseCountSuccess() {

    }

    @Override
    public void onGoodResourceSuccess() {

    }

    @Override
    public void onGoodResourceFail(String msg) {

    }

    @Override
    public void onCancelGoodResourceSuccess() {

    }

    @Override
    public void onCancelGoodResourceFail(String msg) {

    }
}
