/*
 * Junior-high variant of the comment tab. Paging, posting and reporting work as in the parent, but
 * rows use the junior-high adapter and the host is a ResourceDetailMiddleActivity for stopping the
 * refresh and switching tabs.
 */
package com.pribetia.resourcecenter.view.fragment.middle;

import com.pribetia.resourcecenter.adapter.middle.ResourceDiscussListMiddleAdapter;
import com.pribetia.resourcecenter.bean.LivePlaybackDiscussListEntity;
import com.pribetia.resourcecenter.view.activity.middle.ResourceDetailMiddleActivity;
import com.pribetia.resourcecenter.view.fragment.high.ResourceDiscussListHighFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 初中资源详情的评论页（同高中，用初中的列表样式）
 */
public class ResourceDiscussListMiddleFragment extends ResourceDiscussListHighFragment {

    /**
     * Stores the arguments through the parent's helper, so the parent's onCreateView reads them
     * unchanged.
     */
    public static ResourceDiscussListMiddleFragment newInstance(String resCode, int resTypeL1) {
        return withArguments(new ResourceDiscussListMiddleFragment(), resCode, resTypeL1);
    }

    @Override
    protected BaseQuickAdapter<LivePlaybackDiscussListEntity.PlaybackDiscussDetail, BaseViewHolder> createAdapter(
            List<LivePlaybackDiscussListEntity.PlaybackDiscussDetail> list) {
        // Called once, from the parent's onCreateView, with the shared backing list.
        return new ResourceDiscussListMiddleAdapter(list);
    }

    @Override
    protected void dismissRefreshView() {
        ((ResourceDetailMiddleActivity) getActivity()).dismissRefreshView();
    }

    @Override
    protected void jumpToDiscussFragment() {
        ((ResourceDetailMiddleActivity) getActivity()).jumpToDiscussFragment();
    }
}
