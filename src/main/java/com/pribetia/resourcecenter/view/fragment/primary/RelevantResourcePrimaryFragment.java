/*
 * Shows up to three resources related to one resource inside ResourceDetailPrimaryActivity.
 * newInstance stores the resource code in the arguments, and creation reads it back and asks the
 * presenter for the related list. The presenter answers through onGetRelevantResourceList, which
 * refills the shared list and tells the host activity to stop its refresh indicator. refresh
 * repeats the request, and tapping an item opens that resource's detail screen and closes the
 * current activity.
 */
package com.pribetia.resourcecenter.view.fragment.primary;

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
import com.pribetia.resourcecenter.adapter.primary.ResourceListPrimaryAdapter;
import com.pribetia.resourcecenter.bean.ResourceListEntity;
import com.pribetia.resourcecenter.presenter.ResourceListPresenter;
import com.pribetia.resourcecenter.view.activity.primary.ResourceDetailPrimaryActivity;
import com.pribetia.resourcecenter.view.base.BaseFragment;
import com.pribetia.resourcecenter.view.base.CustomLoadMoreView;
import com.pribetia.resourcecenter.view.interface4view.IResourceListView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 相关资源
 */

public class RelevantResourcePrimaryFragment extends BaseFragment implements IResourceListView {


    /**
     * Cached root view; later onCreateView calls return it without running the setup again.
     */
    private View rootView;

    @BindView(R2.id.rcv_share_resource)
    RecyclerView rcvResourceList;

    /**
     * Backing list handed to the adapter and refilled in place by the relevant-list callback.
     */
    private List<ResourceListEntity.ResourceEntity> resourceList = new ArrayList<>();

    private ResourceListPresenter resourceListPresenter;
    private ResourceListPrimaryAdapter adapter;

    /**
     * Number of related resources asked for in each request.
     */
    private static final int PAGE_SIZE = 3;

    private String resCode;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        if (rootView != null)
            return rootView;
        rootView = inflater.inflate(R.layout.resourcecenter_fragment_relevant_resource_primary, null);
        ButterKnife.bind(this, rootView);
        init();
        initResourceListView();
        initEvent();
        return rootView;
    }

    private void init() {
        // Requires the arguments set by newInstance; without them getArguments returns null and
        // this line throws.
        resCode = getArguments().getString("resCode");
        resourceListPresenter = new ResourceListPresenter(getActivity(), this);
    }

    private void initResourceListView() {
        adapter = new ResourceListPrimaryAdapter(getActivity(), R.layout.resourcecenter_item_resource_list_primary,
                resourceList);

        adapter.bindToRecyclerView(rcvResourceList);

        View view = LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_primary_specially, null);
        ((TextView) view.findViewById(R.id.tv_empty_info)).setText("没有符合条件的资源");
        ((ImageView) view.findViewById(R.id.iv_empty_view)).setImageResource(R.drawable.noresources_img_primary);

        adapter.setEmptyView(view);

        adapter.setLoadMoreView(new CustomLoadMoreView(getActivity()));
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        rcvResourceList.setAdapter(adapter);
        rcvResourceList.setLayoutManager(new LinearLayoutManager(mContext));

        // The first request is sent here, after the adapter is created and attached, so the
        // callback has an adapter to notify.
        getList();

    }

    private void initEvent() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ResourceListEntity.ResourceEntity resourceEntity = (ResourceListEntity.ResourceEntity) adapter
                        .getItem(position);
                if (resourceEntity == null)
                    return;
                int resTypeL1 = resourceEntity.getResTypeL1();
                // Only the type codes 10, 11 and 80 open a detail screen; other types ignore the
                // tap.
                switch (resTypeL1) {
                    case 10:
                    case 11:
                    case 80:
                        ResourceDetailPrimaryActivity.start(getActivity(),
                                resourceEntity.getResCode(),
                                resTypeL1);
                        // Finishing the current activity makes the new detail screen replace it
                        // instead of stacking on top.
                        getActivity().finish();
                        break;
                }
            }
        });

    }

    private void getList() {
        resourceListPresenter.getRelevantResourceList(resCode, PAGE_SIZE);
    }

    public static RelevantResourcePrimaryFragment newInstance(String resCode) {
        Bundle bundle = new Bundle();
        bundle.putString("resCode", resCode);
        RelevantResourcePrimaryFragment fragment = new RelevantResourcePrimaryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onGetResourceList(boolean isLoadMore, ResourceListEntity resourceListEntity) {

    }

    /**
     * The cast requires the host activity to be ResourceDetailPrimaryActivity; the refresh
     * indicator is stopped even when no error text is shown.
     */
    @Override
    public void onGetResourceListFail(String errorInfo) {
        ((ResourceDetailPrimaryActivity) getActivity()).dismissRefreshView();
        if (!TextUtils.isEmpty(errorInfo))
            shortToast(errorInfo);
    }

    @Override
    public void onLoadMoreFail() {
        adapter.loadMoreFail();
    }


    /**
     * A null entity keeps the previous items but still stops the host's refresh indicator and
     * redraws the list.
     */
    @Override
    public void onGetRelevantResourceList(ResourceListEntity resourceListEntity) {
        ((ResourceDetailPrimaryActivity) getActivity()).dismissRefreshView();
        if (resourceListEntity != null) {
            resourceList.clear();
            resourceList.addAll(resourceListEntity.getData());
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * Public entry point that repeats the related-list request with the same resource code and
     * size.
     */
    public void refresh() {
        getList();
    }
}
