/*
 * Shows a short list of resources related to one resource, inside ResourceDetailHighActivity. The
 * resource code arrives through the argument bundle that newInstance builds. One request of size 3
 * is sent when the list is first set up, and again on each refresh call. Results replace the
 * list's contents. Both success and failure cast the host to ResourceDetailHighActivity to dismiss
 * its refresh indicator. Tapping a supported item opens a new detail screen and finishes the
 * current one.
 */
package com.pribetia.resourcecenter.view.fragment.high;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.resourcecenter.R;
import com.pribetia.resourcecenter.R2;
import com.pribetia.resourcecenter.adapter.high.ResourceListHighAdapter;
import com.pribetia.resourcecenter.bean.ResourceListEntity;
import com.pribetia.resourcecenter.presenter.ResourceListPresenter;
import com.pribetia.resourcecenter.view.activity.high.ResourceDetailHighActivity;
import com.pribetia.resourcecenter.view.base.BaseFragment;
import com.pribetia.resourcecenter.view.base.CustomLoadMoreView;
import com.pribetia.resourcecenter.view.interface4view.IResourceListView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class RelevantResourceHighFragment extends BaseFragment implements IResourceListView{
	/**
	 * Number of related items requested per fetch.
	 */
	private static final int PAGE_SIZE = 3;
	private List<ResourceListEntity.ResourceEntity> resourceList;
	@BindView(R2.id.rcv_share_resource)
	RecyclerView rcvResourceList;
	private ResourceListHighAdapter adapter;
	private ResourceListPresenter resourceListPresenter;
	private View rootView;
	/**
	 * Read from the arguments in init and sent with every request.
	 */
	private String resCode;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The cached view is returned unchanged, so a recreated view does not trigger another
		// fetch.
		if(rootView!=null){
			return rootView;
		}
		rootView = inflater.inflate(R.layout.resourcecenter_fragment_relevant_resource_high, null);
		ButterKnife.bind(this, rootView);
		init();
		initResourceListView();
		initEvent();
		return rootView;
	}

	private void init() {
		resourceList = new ArrayList<>();
		// This requires the arguments set by newInstance. The "resCode" key must match the one
		// written there.
		resCode = getArguments().getString("resCode");
		resourceListPresenter = new ResourceListPresenter(getActivity(), this);
	}

	private void initResourceListView(){
		adapter = new ResourceListHighAdapter(getActivity(), R.layout.resourcecenter_item_resource_list_high, resourceList);
		adapter.bindToRecyclerView(rcvResourceList);
		View mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_high_specially, null);
		TextView emptyTextView=(TextView)mEmptyView.findViewById(R.id.tv_empty_info);
		emptyTextView.setText("没有符合条件的资源");
		ImageView emptyView=(ImageView)mEmptyView.findViewById(R.id.iv_empty_view);
		emptyView.setImageResource(R.drawable.noresources_img_high);
		adapter.setEmptyView(mEmptyView);
		adapter.setLoadMoreView(new CustomLoadMoreView(getActivity()));
		adapter.openLoadAnimation(2);

		rcvResourceList.setAdapter(adapter);
		rcvResourceList.setLayoutManager(new LinearLayoutManager(mContext));
		// The first fetch starts only after the adapter exists, because the result callback
		// notifies it.
		getList();
	}

	private void initEvent() {
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				ResourceListEntity.ResourceEntity resourceEntity = (ResourceListEntity.ResourceEntity) adapter.getItem(position);
				if(resourceEntity==null){
					return;
				}
				int type = resourceEntity.getResTypeL1();
				// only these resource types open the detail page
				switch (type) {
					case 80:
					case 10:
					case 11:
						ResourceDetailHighActivity.start(getActivity(),resourceEntity.getResCode(), type);
						// Opening a related item replaces the current detail screen instead of
						// stacking another one on top.
						getActivity().finish();
						break;
					default:
						break;
				}
			}
		});
	}

	private void getList() {
		// There is no page number here; each call fetches the whole short list again.
		resourceListPresenter.getRelevantResourceList(resCode, PAGE_SIZE);
	}
	public static RelevantResourceHighFragment newInstance(String resCode){
		Bundle bundle = new Bundle();
		bundle.putString("resCode", resCode);
		RelevantResourceHighFragment fragment = new RelevantResourceHighFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onGetResourceListFail(String msg) {
		((ResourceDetailHighActivity)getActivity()).dismissRefreshView();
		if (!TextUtils.isEmpty(msg)) {
			shortToast(msg);
		}
	}

	@Override
	public void onLoadMoreFail() {
		// This only changes the footer state; no load-more listener is set in this fragment.
		adapter.loadMoreFail();
	}

	/**
	 * Left empty because this fragment only requests relevant resources.
	 */
	@Override
	public void onGetResourceList(boolean isLoadMore, ResourceListEntity data) {

	}

	@Override
	public void onGetRelevantResourceList(ResourceListEntity dataList) {
		((ResourceDetailHighActivity)getActivity()).dismissRefreshView();
		// A null result keeps the current items but still redraws the list.
		if(dataList!=null){
			resourceList.clear();
			resourceList.addAll(dataList.getData());
		}
		adapter.notifyDataSetChanged();
	}
	/**
	 * The host activity calls this to fetch the related list again.
	 */
	public void refresh(){
		getList();
	}
}
