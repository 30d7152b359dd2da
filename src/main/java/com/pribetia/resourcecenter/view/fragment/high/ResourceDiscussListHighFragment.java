/*
 * Comment tab of a senior-high resource detail screen. It fetches comments from
 * ResourceDiscussPresenter 20 at a time, appending them on load-more and replacing the list on the
 * first load or a refresh; pageNo tracks the last page requested. An EventBus event opens a shared
 * input dialog whose text is saved through the same presenter. A successful save reloads from page
 * 1 and asks the host activity to switch to the comment tab. Each comment's more button opens a
 * popup whose report entry reuses one ReportDialog. The protected hooks let the junior-high
 * subclass swap in its adapter and host activity.
 */
package com.pribetia.resourcecenter.view.fragment.high;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.pribetia.resourcecenter.R;
import com.pribetia.resourcecenter.adapter.high.ResourceDiscussListHighAdapter;
import com.pribetia.resourcecenter.bean.LivePlaybackDiscussListEntity;
import com.pribetia.resourcecenter.bean.event.ResourceShowCommentDialogEvent;
import com.pribetia.resourcecenter.biz.interface4Biz.IResourceDiscussView;
import com.pribetia.resourcecenter.presenter.ResourceDiscussPresenter;
import com.pribetia.resourcecenter.view.activity.high.ResourceDetailHighActivity;
import com.pribetia.resourcecenter.view.base.BaseFragment;
import com.pribetia.resourcecenter.view.dialog.CommonInputDialog;
import com.pribetia.resourcecenter.view.dialog.ReportDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 高中资源详情的评论页：评论列表（加载更多）、发表评论和举报评论
 */
public class ResourceDiscussListHighFragment extends BaseFragment implements IResourceDiscussView {
    /**
     * Page size sent with every list request.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Module code passed to the report dialog for comments.
     */
    private static final int DISCUSS_TIPS_MODULE = 10;

    /**
     * Cached so that onCreateView hands back the same view, without reloading, when the view is
     * requested again.
     */
    private View rootView;
    private RecyclerView rcvDiscussList;
    private BaseQuickAdapter<LivePlaybackDiscussListEntity.PlaybackDiscussDetail, BaseViewHolder> adapter;
    /**
     * Backing list shared with the adapter. It is changed in place, and then the adapter is
     * notified.
     */
    private List<LivePlaybackDiscussListEntity.PlaybackDiscussDetail> discussDetailList = new ArrayList<>();
    private ResourceDiscussPresenter presenter;
    private CommonInputDialog commonInputDialog;
    private ReportDialog reportDialog;
    /**
     * The latest report popup. It is handed to the report dialog to close and is dismissed in
     * onDestroy if still showing.
     */
    private PopupWindow popWnd;
    private String resCode;
    private int resTypeL1;
    /**
     * 1-based number of the last page requested. Load-more increments it before requesting, and
     * onLoadMoreFail rolls it back.
     */
    private int pageNo = 1;

    public static ResourceDiscussListHighFragment newInstance(String resCode, int resTypeL1) {
        return withArguments(new ResourceDiscussListHighFragment(), resCode, resTypeL1);
    }

    /**
     * Shared with subclasses so that every newInstance stores the keys that onCreateView reads.
     */
    protected static <F extends ResourceDiscussListHighFragment> F withArguments(F fragment, String resCode, int resTypeL1) {
        Bundle args = new Bundle();
        args.putString("resCode", resCode);
        args.putInt("resTypeL1", resTypeL1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy, so events arrive regardless of whether the view
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (popWnd != null && popWnd.isShowing()) {
            popWnd.dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the cached view. Arguments, adapter, presenter and the first request are set up
        // only on the first creation.
        if (rootView != null) {
            return rootView;
        }
        // Inflated without a parent, so layout params on the XML root are not applied.
        rootView = inflater.inflate(R.layout.resourcecenter_fragment_live_playback_discuss_list_primary, null);
        resCode = getArguments().getString("resCode");
        resTypeL1 = getArguments().getInt("resTypeL1");
        rcvDiscussList = rootView.findViewById(R.id.rcv_fragment_live_playback_discuss_list);
        adapter = createAdapter(discussDetailList);
        // The adapter shows this view while the list is empty.
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_primary_specially, null));
        rcvDiscussList.setLayoutManager(new LinearLayoutManager(mContext));
        rcvDiscussList.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number advances before the request, and onLoadMoreFail steps it back if
                // the request fails.
                pageNo++;
                getDiscussList(true);
            }
        }, rcvDiscussList);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Only the more button reacts, and null entries are skipped.
                if (view.getId() == R.id.iv_more && discussDetailList.get(position) != null) {
                    showReportMenu(view, discussDetailList.get(position));
                }
            }
        });
        // Created after the adapter is ready, because the first request follows immediately and
        // its callback uses the adapter.
        presenter = new ResourceDiscussPresenter(getActivity(), this);
        getDiscussList(false);
        return rootView;
    }

    /**
     * Hook that lets subclasses supply their own row adapter over the same list.
     */
    protected BaseQuickAdapter<LivePlaybackDiscussListEntity.PlaybackDiscussDetail, BaseViewHolder> createAdapter(
            List<LivePlaybackDiscussListEntity.PlaybackDiscussDetail> list) {
        return new ResourceDiscussListHighAdapter(list);
    }

    /**
     * The host must be a ResourceDetailHighActivity, otherwise the cast throws. The subclass
     * overrides both host calls for its own activity.
     */
    protected void dismissRefreshView() {
        ((ResourceDetailHighActivity) getActivity()).dismissRefreshView();
    }

    protected void jumpToDiscussFragment() {
        ((ResourceDetailHighActivity) getActivity()).jumpToDiscussFragment();
    }

    /**
     * Runs on the main thread, whatever thread posted the event. The dialog and its callback are
     * built on the first event and reused. onInput saves the text with an empty third argument,
     * and onDismiss does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowCommentDialogEvent(ResourceShowCommentDialogEvent event) {
        if (commonInputDialog == null) {
            commonInputDialog = new CommonInputDialog(mContext);
            commonInputDialog.setCallBack(new CommonInputDialog.OnInputCallBack() {
                @Override
                public void onInput(String text) {
                    presenter.saveResourceDiscuss(String.valueOf(resTypeL1), resCode, "", text);
                }

                @Override
                public void onDismiss() {
                }
            });
        }
        commonInputDialog.show();
    }

    /**
     * Each call builds a new popup and overwrites popWnd. The popup is focusable and touchable
     * outside, so a tap elsewhere closes it.
     */
    private void showReportMenu(View view, final LivePlaybackDiscussListEntity.PlaybackDiscussDetail discussDetail) {
        final View currentView = view;
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.resourcecenter_pop_layout, null);
        popWnd = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWnd.setOutsideTouchable(true);
        contentView.findViewById(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One report dialog is reused; before each show it receives this comment's details
                // and this popup.
                if (reportDialog == null) {
                    reportDialog = new ReportDialog(getActivity());
                }
                reportDialog.setItemInfo(DISCUSS_TIPS_MODULE, discussDetail.getCommentId(), discussDetail.getComment(), discussDetail.getCommentatorCode());
                reportDialog.setCurrentView(currentView, popWnd);
                reportDialog.show();
            }
        });
        // The popup drops below the tapped button, aligned to its end edge.
        popWnd.showAsDropDown(view, 0, 0, Gravity.END);
    }

    private void getDiscussList(boolean isLoadMore) {
        presenter.getResourceDiscussList(isLoadMore, String.valueOf(resTypeL1), resCode, pageNo, PAGE_SIZE);
    }

    /**
     * Resets to page 1 and loads as a first load rather than load-more, so the list is replaced.
     */
    public void refresh() {
        pageNo = 1;
        getDiscussList(false);
    }

    @Override
    public void onGetLiveDiscussList(boolean isLoadMore, LivePlaybackDiscussListEntity entity) {
        // The host's refresh indicator is stopped on every result.
        dismissRefreshView();
        if (isLoadMore) {
            // Paging ends when the page is empty or the list already holds the server total. The
            // check uses the size before appending. For example, with a total of 45 and 40 loaded,
            // page 3 is still appended to reach 45, and the next page ends paging. That final page
            // is discarded and pageNo stays advanced.
            if (entity.getData().isEmpty() || discussDetailList.size() >= entity.getPage().getTotal()) {
                adapter.loadMoreEnd(false);
                return;
            }
            discussDetailList.addAll(entity.getData());
            adapter.loadMoreComplete();
        } else {
            // A first load or refresh replaces the whole list.
            discussDetailList.clear();
            discussDetailList.addAll(entity.getData());
        }
        adapter.notifyDataSetChanged();
        // Turns load-more off when the items do not fill the screen, so a short list does not
        // request more pages.
        adapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void onGetLiveDiscussListFail(String msg) {
        // The indicator stops and the message is shown, and the list is left as it was.
        dismissRefreshView();
        shortToast(msg);
    }

    @Override
    public void onLoadMoreFail() {
        shortToast("加载更多失败");
        // Undoes the increment made before the request, never going below page 1, so the next
        // attempt asks for the same page.
        if (pageNo > 1) {
            pageNo--;
        }
        // Switches the footer to its failed state.
        adapter.loadMoreFail();
    }

    @Override
    public void onSaveDiscussSuccess() {
        shortToast("提交成功");
        // Reloads from page 1 so the new comment appears. The input dialog is then closed with its
        // keyboard hidden and its text cleared, and the host switches to the comment tab.
        // commonInputDialog is not null here, because saves start only from its callback.
        refresh();
        commonInputDialog.hideSoftInput();
        commonInputDialog.clearContent();
        commonInputDialog.dismiss();
        jumpToDiscussFragment();
    }

    @Override
    public void onSaveDiscussFail(@NonNull String msg) {
        // The dialog stays open with its text, so the user can send again.
        shortToast(msg);
    }
}
