/*
 * Shows a short list of resources related to one resource code inside
 * ResourceDetailMiddleActivity. newInstance stores the code in the arguments. onCreateView reads
 * it back, builds the adapter and sends the first request at the end of setup. The presenter
 * answers through onGetRelevantResourceList, which replaces the rows and tells the host activity
 * to dismiss its refresh view. refresh lets the host request the list again.
 */
package com.pribetia.resourcecenter.view.fragment.middle;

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
import com.pribetia.resourcecenter.adapter.middle.ResourceListMiddleAdapter;
import com.pribetia.resourcecenter.bean.ResourceListEntity;
import com.pribetia.resourcecenter.presenter.ResourceListPresenter;
import com.pribetia.resourcecenter.view.activity.middle.ResourceDetailMiddleActivity;
import com.pribetia.resourcecenter.view.base.BaseFragment;
import com.pribetia.resourcecenter.view.base.CustomLoadMoreView;
import com.pribetia.resourcecenter.view.interface4view.IResourceListView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class RelevantResourceMiddleFragment extends BaseFragment implements IResourceListView {

    @BindView(R2.id.rcv_share_resource)
    RecyclerView rcvResourceList;

    /**
     * Size sent with each related-resource request; this screen requests no further pages.
     */
    private static final int PAGE_SIZE = 3;

    /**
     * Cached so a later onCreateView returns the built view without sending another request.
     */
    private View rootView;

    private ResourceListPresenter resourceListPresenter;

    private ResourceListMiddleAdapter adapter;

    private List<ResourceListEntity.ResourceEntity> resourceList = new ArrayList<> ();

    private String resCode;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (rootView != null){
            return rootView;
        }
        rootView = inflater.inflate(R.layout.resourcecenter_fragment_relevant_resource_middle,
                null);
        ButterKnife.bind(this, rootView);
        init();
        initResourceListView();
        initEvent();
        return rootView;
    }


    private void init() {
        // Arguments exist only when the fragment comes from newInstance; without them this lookup
        // has no bundle to read.
        Bundle bundle = getArguments();
        resCode = bundle.getString("resCode");
        resourceListPresenter = new ResourceListPresenter(getActivity(), this);
    }

    private void initResourceListView(){
        adapter = new ResourceListMiddleAdapter(getActivity(), R.layout
                .resourcecenter_item_resource_list_middle,resourceList);
        adapter.bindToRecyclerView(rcvResourceList);

        View view = LayoutInflater.from(mContext).inflate(R.layout
                .studentres_commom_empty_view_middle_specially,null);
        ((TextView)view.findViewById(R.id.tv_empty_info)).setText("没有符合条件的资源") ;
        ((ImageView)view.findViewById(R.id.iv_empty_view)).setImageResource(R.drawable.noresources_img_middle);
        adapter.setEmptyView(view);
        adapter.setLoadMoreView(new CustomLoadMoreView(getActivity()));
        adapter.openLoadAnimation(2);
        rcvResourceList.setAdapter(adapter);
        rcvResourceList.setLayoutManager(new LinearLayoutManager(mContext));
        // Sent last so the adapter already exists when the response arrives.
        getList();
    }


    private void initEvent() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ResourceListEntity.ResourceEntity entity = (ResourceListEntity.ResourceEntity)
                        adapter.getItem(position);
                if (entity == null) {
                    return;
                }
                int resourceType = entity.getResTypeL1();
                // Only the three listed type codes open a detail screen; other types are ignored.
                switch (resourceType) {
                    case 10:
                    case 11:
                    case 80:
                        ResourceDetailMiddleActivity.start(getActivity(), entity.getResCode(),
                                resourceType);
                        // Finishing the current activity makes the related item replace this
                        // detail screen instead of stacking a new one on top.
                        getActivity().finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }


    private void getList() {
        resourceListPresenter.getRelevantResourceList(resCode, PAGE_SIZE);
    }


    public static RelevantResourceMiddleFragment newInstance(String resCode){
        Bundle bundle = new Bundle();
        bundle.putString("resCode", resCode);
        RelevantResourceMiddleFragment fragment = new RelevantResourceMiddleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onGetResourceList(boolean isLoadMore, ResourceListEntity listEntity) {

    }

    @Override
    public void onGetResourceListFail(String msg) {
        ((ResourceDetailMiddleActivity)getActivity()).dismissRefreshView();
        if( !TextUtils.isEmpty(msg) ){
            shortToast(msg);
        }
    }

    @Override
    public void onLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void onGetRelevantResourceList(ResourceListEntity entity) {
        ((ResourceDetailMiddleActivity)getActivity()).dismissRefreshView();
        // A null entity keeps the previous rows, but the host's refresh view is dismissed and the
        // adapter is still notified.
        if (entity != null) {
            resourceList.clear();
            resourceList.addAll(entity.getData());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Public so the host activity can request the list again with the same resCode and size.
     */
    public void refresh(){
        getList();
    }
}
