/*
 * Shows the user's favorited resources as a paged list that can be filtered by grade, subject and
 * a sort/type dropdown. The grade and subject filters start from values stored in preferences.
 * Startup runs a chain: the grade list arrives, then the subject list is requested, and building
 * the subject menu fetches the first page. Any filter change, pull-to-refresh, refresh event or
 * successful unfavorite reloads page 1 into resourceList, while scrolling to the bottom increments
 * pageNo and appends. Results come back through the view-interface callbacks, and an event bus
 * subscription from onCreate to onDestroy lets other screens close the dropdowns or force a
 * reload.
 */
package com.pribetia.resourcecenter.view.fragment.high;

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
import com.pribetia.resourcecenter.adapter.high.ResourceListHighAdapter;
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
import com.pribetia.resourcecenter.view.activity.high.ResourceDetailHighActivity;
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

public class MyCollectionHighFragment extends BaseFragment implements IResourceListView, IBaseInfoView,IResourceOperateView{
	/**
	 * Number of items requested per page; a load-more asks for page pageNo of this size.
	 */
	private static final int PAGE_SIZE = 20;
	/**
	 * Handed to the adapter in initResourceListView; later results clear or append to its contents
	 * and then notify the adapter, rather than replacing the list.
	 */
	private List<ResourceListEntity.ResourceEntity> resourceList;
	private List<CommonFilterEntity> gradeList = new ArrayList<>();
	private List<CommonFilterEntity> subjectList = new ArrayList<>();
	private DropdownUtils dropdownUtils;
	/**
	 * One-based page index: reset to 1 by every non-load-more fetch, incremented before each
	 * load-more and stepped back when a load-more fails.
	 */
	private int pageNo;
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
	private BaseInfoPresenter baseInfoPresenter;
	private ResourceListHighAdapter adapter;
	private ResourceListPresenter resourceListPresenter;
	private View rootView;
	/**
	 * Current query filters, seeded from preferences and then overwritten field by field as the
	 * grade, subject and course menus change.
	 */
	private CenterListFilterConfig filterConfig;
	private ResourceOperatePresenter resourceOperatePresenter;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The inflated tree is cached, so a second onCreateView returns the same views, bindings,
		// presenters and list state instead of rebuilding them.
		if(rootView!=null){
			return rootView;
		}
		rootView = inflater.inflate(R.layout.fragment_my_collection_high, null);
		ButterKnife.bind(this, rootView);
		// filterConfig is built before init because the grade and subject callbacks started there
		// read and write it.
		initFilterConfig();
		init();
		dropdownUtils = new DropdownUtils();
		// After each hide animation ends, the callback returns every menu to the closed state.
		dropdownUtils.initFragment(getActivity(), this, rootView, mask, new DropdownUtils.AnimationEndCallback() {
			@Override
			public void onAnimationEnd() {
				injectFragmentViews();
			}
		});
		// The screen starts with the mask and all three columns hidden and no button checked.
		injectFragmentViews();
		initSortMenu();
		initResourceListView();
		initEvent();
		return rootView;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration spans onCreate to onDestroy, matching the unregister below, so events can
		// arrive while no view has been built yet.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void hideDropdownMenu(ResourceCenterPageScrollEvent event){
		// dropdownUtils is only created in onCreateView, so a scroll event that arrives before
		// then is ignored.
		if(dropdownUtils!=null){
			dropdownUtils.hide();
		}
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshList(ResourceCollectListRefreshEvent event){
		// Another screen posts this event to make the collection reload from page 1.
		resetFlag();
		getList(false);
	}

	private void injectFragmentViews(){
		// Forces the closed state: it cancels running animations, hides the mask and the columns,
		// and unchecks the buttons.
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
		swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.studentres_color_primary));
		baseInfoPresenter = new BaseInfoPresenter(getActivity(), this);
		resourceList = new ArrayList<>();
		pageNo = 1;
		resourceListPresenter = new ResourceListPresenter(getActivity(), this);
		resourceOperatePresenter = new ResourceOperatePresenter(getActivity(), this);
		// Starts the base-info chain. The grade reply requests subjects, and the subject reply
		// builds its menu and loads page 1.
		baseInfoPresenter.getGradeList();
	}

	private void initSortMenu() {
		// Picking a course/sort entry stores its value as resTypeL2 and reloads page 1. Entry 1
		// starts out selected.
		lvCourse.setSingleRow(new DropdownI.SingleRow() {
			@Override
			public void onSingleChanged(DropdownItemObject itemObject) {
				filterConfig.setResTypeL2(itemObject.getValue());
				getList(false);
			}
		}).setSingleRowList(DropdownMenuHelper.getCourseSortType(), 1)
				.setButton(btnCourse, dropdownUtils)
				.show(dropdownUtils);
	}
	private void initFilterConfig(){
		filterConfig=new CenterListFilterConfig();
		// TextUtils.isEmpty is true for null, so a missing preference becomes "" and the codes in
		// the config are never null.
		filterConfig.setSectionCode(TextUtils.isEmpty(PreferencesUtils.getSectionCode(mContext))?"":PreferencesUtils.getSectionCode(mContext));
		filterConfig.setSubjectCode(TextUtils.isEmpty(PreferencesUtils.getSubjectCode(mContext))?"":PreferencesUtils.getSubjectCode(mContext));
		filterConfig.setGradeCode(TextUtils.isEmpty(PreferencesUtils.getGradeCode(mContext))?"":PreferencesUtils.getGradeCode(mContext));
	}

	private void initResourceListView(){
		adapter = new ResourceListHighAdapter(getActivity(), R.layout.resourcecenter_item_resource_list_high, resourceList);
		adapter.bindToRecyclerView(rcvResourceList);
		View mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_high, null);
		TextView emptyTextView=(TextView)mEmptyView.findViewById(R.id.tv_empty_info);
		emptyTextView.setText("没有符合条件的资源");
		ImageView emptyView=(ImageView)mEmptyView.findViewById(R.id.iv_empty_view);
		emptyView.setImageResource(R.drawable.noresources_img_high);
		// The adapter shows this view while resourceList has no items.
		adapter.setEmptyView(mEmptyView);
		adapter.setLoadMoreView(new CustomLoadMoreView(getActivity()));
		adapter.openLoadAnimation(2);
		rcvResourceList.setAdapter(adapter);
		rcvResourceList.setLayoutManager(new LinearLayoutManager(mContext));
	}

	private void initEvent() {
		// Pull-to-refresh reloads from page 1 with the current filters.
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
				// pageNo advances before the request. onLoadMoreFail steps it back so that a retry
				// asks for the same page.
				pageNo++;
				getList(true);
			}
		}, rcvResourceList);
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				ResourceListEntity.ResourceEntity resourceEntity = (ResourceListEntity.ResourceEntity) adapter.getItem(position);
				if(resourceEntity==null ){
					return;
				}
				// A non-zero flagDelete marks a deleted favorite, so tapping it shows a toast
				// instead of opening it.
				if(resourceEntity.getFlagDelete()!=0){
					Toast.makeText(getActivity(), "该资源已被删除", Toast.LENGTH_SHORT).show();
					return;
				}
				int type = resourceEntity.getResTypeL1();
				// only these resource types open the detail page
				switch (type) {
					case 80:
					case 10:
					case 11:
						ResourceDetailHighActivity.start(getActivity(),resourceEntity.getResCode(), type);
						break;
					default:
						break;
				}
			}
		});
		adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// Only the cancel-favorite child view acts. The outcome arrives in
				// onCancelFavoriteResourceSuccess or onCancelFavoriteResourceFail.
				if (view.getId() == R.id.tv_cancel_collect) {
					ResourceListEntity.ResourceEntity resourceEntity = (ResourceListEntity.ResourceEntity) adapter.getItem(position);
					resourceOperatePresenter.cancelFavoriteResource(resourceEntity.getResTypeL1(),resourceEntity.getResCode());
				}
			}
		});

	}

	/**
	 * Keeps only the grades whose section equals the stored section code. It preselects the stored
	 * grade and writes that grade's code into filterConfig. Example: stored grade "G2" among
	 * filtered ["G1","G2","G3"] gives gradeIndex 1. If nothing matches, gradeIndex stays 0 and the
	 * first grade's code is used. If the filtered list is empty, filterConfig keeps the grade code
	 * seeded from preferences.
	 */
	private void updateGradeList(List<OrgGradeListEntity.DataBean> gradeEntityList) {
		gradeList.clear();
		int gradeIndex = 0;
		if (gradeEntityList.size() > 0) {
			for (int i = 0; i < gradeEntityList.size(); i++) {
				OrgGradeListEntity.DataBean dataBean = gradeEntityList.get(i);
					if (TextUtils.equals(dataBean.getSectionCode(), PreferencesUtils.getSectionCode(getActivity()))) {
						CommonFilterEntity commonFilterEntity = new CommonFilterEntity(dataBean.getCode(),dataBean.getName());
						gradeList.add(commonFilterEntity);
					}
				}

		}
		if (gradeList.size() > 0) {
			for (int i = 0; i < gradeList.size(); i++) {
				if (TextUtils.equals(gradeList.get(i).getCode(), PreferencesUtils.getGradeCode(getActivity()))) {
					gradeIndex = i;
					break;
				}
			}
			filterConfig.setGradeCode(gradeList.get(gradeIndex).getCode());
		}
		lvGrade.setSingleRow(new DropdownI.SingleRow() {
			@Override
			public void onSingleChanged(DropdownItemObject itemObject) {
				filterConfig.setGradeCode(itemObject.getValue());
				getList(false);
			}})
				.setSingleRowList(DropdownMenuHelper.getGradeSortType(gradeList), gradeIndex)
				.setButton(btnGrade, dropdownUtils)
				.show(dropdownUtils);
	}

	/**
	 * Keeps the subjects in filterConfig's section and shows the first entry as selected.
	 * filterConfig's subject code stays as read from preferences until the user picks an entry.
	 * Ends with the first page fetch of the startup chain.
	 */
	private void updateSubjectList(List<OrgSubjectCodeListEntity.DataBean> subjectEntityList) {
		subjectList.clear();
		if (subjectEntityList.size() > 0) {
			for (int i = 0; i < subjectEntityList.size(); i++) {
				OrgSubjectCodeListEntity.DataBean dataBean = subjectEntityList.get(i);
				if (TextUtils.equals(dataBean.getSectionCode(),filterConfig.getSectionCode())) {
					CommonFilterEntity commonFilterEntity = new CommonFilterEntity(dataBean.getCode(),dataBean.getName());
					subjectList.add(commonFilterEntity);
				}
			}
		}
		lvSubject.setSingleRow(new DropdownI.SingleRow() {
			@Override
			public void onSingleChanged(DropdownItemObject itemObject) {
				filterConfig.setSubjectCode(itemObject.getValue());
				getList(false);
			}
		})
				.setSingleRowList(DropdownMenuHelper.getSubjectSortType(subjectList), 0)
				.setButton(btnSubject, dropdownUtils)
				.show(dropdownUtils);
		getList(false);
	}
	private void resetFlag(){
		pageNo=1;
	}

	/**
	 * A fresh load forces pageNo to 1 and shows the spinner. A load-more keeps the already
	 * incremented pageNo and relies on the adapter's footer instead.
	 */
	private void getList(boolean isLoadMore) {
		if(!isLoadMore) {
			pageNo=1;
			swipeRefresh.setRefreshing(true);
		}
		resourceListPresenter.getMyResourceList(isLoadMore,filterConfig, pageNo,PAGE_SIZE);
	}
	/**
	 * Takes no arguments, because filters come from preferences and data comes from the
	 * presenters.
	 */
	public static MyCollectionHighFragment newInstance(){
		MyCollectionHighFragment fragment = new MyCollectionHighFragment();
		return fragment;
	}

	@Override
	public void onGetBaseInfoFail(String msg) {
		shortToast(TextUtils.isEmpty(msg) ? "获取信息失败" : msg);
	}

	@Override
	public void onGetSubjectList(@NonNull List<OrgSubjectCodeListEntity.DataBean> subjectEntityList) {
		updateSubjectList(subjectEntityList);
	}

	@Override
	public void onGetGradeList(@NonNull List<OrgGradeListEntity.DataBean> gradeEntityList) {
		// Subjects are requested only after grades arrive, which keeps the grade-then-subject
		// startup order.
		baseInfoPresenter.getSubjectList();
		updateGradeList(gradeEntityList);
	}

	@Override
	public void onGetResourceList(boolean isLoadMore, ResourceListEntity data) {
		swipeRefresh.setRefreshing(false);
		if (data != null) {
			if (isLoadMore) {
				if (data.getData().size() == 0) {
					adapter.loadMoreEnd(false);
					return;
				} else if(resourceList.size()>=data.getPage().getTotal()){
					adapter.loadMoreEnd(false);
					return;
				}else {
					resourceList.addAll(data.getData());
					adapter.loadMoreComplete();
				}
			} else {
				resourceList.clear();
				resourceList.addAll(data.getData());
			}
		} else {
			resourceList.clear();
		}
		// Disables load-more when the items don't fill a page, then redraws the list.
		adapter.disableLoadMoreIfNotFullPage();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onGetResourceListFail(String msg) {
		// The spinner stops on every failure. An empty message shows no toast.
		swipeRefresh.setRefreshing(false);
		if (!TextUtils.isEmpty(msg)) {
			shortToast(msg);
		}
	}

	/**
	 * Left empty because this fragment only calls getMyResourceList.
	 */
	@Override
	public void onGetRelevantResourceList(ResourceListEntity data) {

	}

	@Override
	public void onLoadMoreFail() {
		// The failed page is asked for again when load-more is retried.
		if (pageNo > 1) {
			// The guard keeps pageNo from dropping below 1.
			pageNo--;
		}
		adapter.loadMoreFail();
	}

	/**
	 * This and the following empty callbacks answer requests this fragment never makes. Its only
	 * operation is cancelFavoriteResource.
	 */
	@Override
	public void onGetSectionList(List<SectionListEntity.DataBean> sectionList) {

	}

	@Override
	public void onAddBrowseCountSuccess() {

	}

	@Override
	public void onFavoriteResourceSuccess() {

	}

	@Override
	public void onFavoriteResourceFail(String msg) {

	}

	@Override
	public void onCancelFavoriteResourceSuccess() {
		Toast.makeText(getActivity(),"已取消收藏", Toast.LENGTH_SHORT).show();
		// Reloads page 1 so the list no longer shows the removed favorite.
		getList(false);
	}

	@Override
	public void onCancelFavoriteResourceFail(String msg) {
		Toast.makeText(getActivity(),msg, Toast.LENGTH_SHORT).show();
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
