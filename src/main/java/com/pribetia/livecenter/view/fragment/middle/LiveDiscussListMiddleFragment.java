/*
 * Shows the paged comments of one live lesson and lets the user report a comment, post a new
 * comment or reply to one. newInstance stores the lesson code, and onCreateView reads it, builds
 * the adapter and requests page 1. After that, paging is driven by the host: it calls
 * judgeIfLoadMore when scrolled and refresh to reload. The result callbacks cast the host to
 * LivePlaybackMiddleActivity to stop its refresh indicator. A reply target arrives through an
 * InnerReplyEvent, and a successful save reloads page 1. The popup, the report dialog and the
 * input dialog are each created on first use, reused afterwards, and dismissed in onDestroy.
 */
package com.pribetia.livecenter.view.fragment.middle;

import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.middle.LiveDiscussListMiddleAdapter;
import com.pribetia.livecenter.bean.LivePlaybackDiscussListEntity;
import com.pribetia.livecenter.bean.event.InnerReplyEvent;
import com.pribetia.livecenter.bean.event.ShowPopWindowEvent;
import com.pribetia.livecenter.network.interface4view.ILiveDiscussView;
import com.pribetia.livecenter.network.presenter.LiveDiscussPresenter;
import com.pribetia.livecenter.view.activity.middle.LivePlaybackMiddleActivity;
import com.pribetia.livecenter.view.dialog.CommonInputDialog;
import com.pribetia.livecenter.view.dialog.ReportMiddleDialog;
import com.pribetia.livecenter.view.fragment.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课后评论列表
 */

public class LiveDiscussListMiddleFragment extends BaseFragment implements ILiveDiscussView {
    /**
     * Number of comments asked for in each page request.
     */
    private static final int PAGE_SIZE = 20;
    private String liveCourseCode;
    /**
     * An empty string means a new top-level comment; otherwise it holds the id of the comment
     * being replied to. It is sent with every save.
     */
    private String repliedCommentId = "";
    private int resTypeL1;
    private String resCode;
    /**
     * The anchor view and comment the popup was last opened for. The report listener reads these
     * fields because the popup and its listener are created only once.
     */
    private View mView;
    private PopupWindow popWnd;
    private ReportMiddleDialog reportDialog;
    private LivePlaybackDiscussListEntity.PlaybackDiscussDetail mDiscussDetail;
    private LiveDiscussListMiddleAdapter adapter;
    private LinearLayoutManager layoutManager;
    private int pageNo = 1;
    private List<LivePlaybackDiscussListEntity.PlaybackDiscussDetail> discussDetailList;
    /**
     * Set when a load-more reply arrives with the list already at the server's total, which stops
     * judgeIfLoadMore. Any first-page load clears it.
     */
    private boolean isLoadMoreEnd;
    private CommonInputDialog commonInputDialog;

    private LiveDiscussPresenter presenter;
    private View rootView;

    @BindView(R.id.rcv_fragment_live_playback_discuss_list)
    RecyclerView rcvDiscussList;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is reused, so setup and the first request run only once per instance.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.live_fragment_live_playback_discuss_list_middle, null);
        ButterKnife.bind(this, rootView);
        init();
        initView();
        initEvent();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (popWnd != null && popWnd.isShowing()) {
            popWnd.dismiss();
        }
        if (reportDialog != null) {
            reportDialog.dismiss();
        }
        if (commonInputDialog != null) {
            commonInputDialog.dismiss();
        }
        repliedCommentId = "";
    }

    private void init() {
        Bundle arguments = getArguments();
        // No null check is made here, so the fragment must be created through newInstance.
        liveCourseCode = arguments.getString("liveCourseCode");
    }

    private void initView() {
        discussDetailList = new ArrayList<>();
        adapter = new LiveDiscussListMiddleAdapter(discussDetailList);

        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_middle, null));
        rcvDiscussList.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(mContext);
        rcvDiscussList.setLayoutManager(layoutManager);

        presenter = new LiveDiscussPresenter(getActivity(), this);

        // Requests page 1 as soon as the list is set up.
        getDiscussList(false);
        // Nested scrolling is off. Paging does not use the adapter's load-more; the host triggers
        // it through judgeIfLoadMore.
        rcvDiscussList.setNestedScrollingEnabled(false);
    }

    private void resetFlag() {
        pageNo = 1;
    }

    private void getDiscussList(boolean loadMore) {
        presenter.getLivePlaybackDiscussList(loadMore, liveCourseCode, pageNo, PAGE_SIZE);
    }

    private void initEvent() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position is used directly as an index into the backing list.
                LivePlaybackDiscussListEntity.PlaybackDiscussDetail discussDetail = discussDetailList.get(position);
                if (discussDetail == null) {
                    return;
                }
                if (view.getId() == R.id.iv_more) {
                    initPopupWindow(view, discussDetail);
                }
            }
        });
    }

    private void initPopupWindow(View view, LivePlaybackDiscussListEntity.PlaybackDiscussDetail discussDetail) {
        mView = view;
        mDiscussDetail = discussDetail;
        // A fresh popView is inflated on every call, but only the first one becomes the popup's
        // content. Later copies of the same layout are used only for measuring the size.
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.live_pop_layout_middle, null);
        if (popWnd == null) {
            popWnd = new PopupWindow(getActivity());
            popWnd.setContentView(popView);
            popWnd.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popWnd.setBackgroundDrawable(new ColorDrawable(0));
            //设置全屏触摸消失
            popWnd.setOutsideTouchable(true);

            TextView tv_report = (TextView) popView.findViewById(R.id.tv_report);
            tv_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (reportDialog == null) {
                        reportDialog = new ReportMiddleDialog(getActivity());
                    } else {
                        reportDialog.resetView();
                    }
                    // Fills the report with the id, text and author code of the comment the popup
                    // was last opened for.
                    reportDialog.setItemInfo(55, mDiscussDetail.getCommentId(), mDiscussDetail.getComment(), mDiscussDetail.getCommentatorCode());
                    reportDialog.setCurrentView(mView, popWnd);
                    reportDialog.show();
                    // The popup is closed once the report dialog is showing.
                    popWnd.dismiss();
                }
            });
        }

        //计算宽高
        // Measuring with 0 (unspecified) gives the popup's natural size. It is placed with its
        // right edge at the anchor's left and its top at the anchor's bottom. Example: anchor at
        // (900, 400), height 60, popup width 200 gives position (700, 460).
        popView.measure(0, 0);
        int height = popView.getMeasuredHeight();
        int width = popView.getMeasuredWidth();

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        popWnd.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - width, location[1] + view.getHeight());
    }

    private void refreshList() {
        resetFlag();
        getDiscussList(false);
    }

    private void addDiscussList(List<LivePlaybackDiscussListEntity.PlaybackDiscussDetail> data) {
        discussDetailList.addAll(data);
    }

    private void showInputDialog() {
        // Created once. Its callback reads repliedCommentId at the moment the user submits, so the
        // reply target set before show() is the one that gets sent.
        if (commonInputDialog == null) {
            commonInputDialog = new CommonInputDialog(mContext, R.layout.live_dialog_common_input_middle);
            commonInputDialog.setCallBack(new CommonInputDialog.OnInputCallBack() {
                @Override
                public void onInput(String content) {
                    presenter.saveLivePlaybackDiscuss(liveCourseCode, repliedCommentId, content);
                }

                @Override
                public void onDismiss() {

                }
            });
        }
        commonInputDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showInnerCommentDialog(InnerReplyEvent event) {
        // Turns the numeric id into a decimal string, for example 1234 becomes "1234". The fixed
        // locale keeps the digits independent of the device's language setting.
        repliedCommentId = String.format(Locale.CHINA, "%d", event.getRepliedCommentId());
        showInputDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPopwindow(ShowPopWindowEvent event) {
        // Lets other views open the same report popup that the iv_more button opens.
        initPopupWindow(event.getView(), event.getDiscussDetail());
    }

    public static LiveDiscussListMiddleFragment newInstance(String liveCourseCode) {
        Bundle args = new Bundle();
        args.putString("liveCourseCode", liveCourseCode);
        LiveDiscussListMiddleFragment fragment = new LiveDiscussListMiddleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stops the host's refresh indicator and shows the message. The host must be a
     * LivePlaybackMiddleActivity, or the cast throws a ClassCastException.
     */
    @Override
    public void onGetLiveDiscussListFail(String msg) {
        ((LivePlaybackMiddleActivity) getActivity()).dismissRefreshView();
        shortToast(msg);
    }

    @Override
    public void onLoadMoreFail() {
        shortToast("加载更多失败");
        // Steps the page back after a failed load-more, but never below 1.
        if (pageNo > 1) {
            pageNo--;
        }
        adapter.loadMoreFail();
    }

    @Override
    public void onGetLiveDiscussList(boolean loadMore, LivePlaybackDiscussListEntity result) {
        ((LivePlaybackMiddleActivity) getActivity()).dismissRefreshView();
        if (result != null) {
            if (loadMore) {
                // The size is checked before adding, so the page that brings the list up to the
                // total is still added, and only the next request marks the end. Example: total
                // 45, pages of 20: after page 3 the list holds 45, page 4 is requested, and 45 >=
                // 45 sets isLoadMoreEnd.
                if (discussDetailList.size() >= result.getPage().getTotal()) {
                    isLoadMoreEnd = true;
                } else {
                    addDiscussList(result.getData());
                }
            } else {
                // A first-page load replaces the list and turns paging back on.
                discussDetailList.clear();
                addDiscussList(result.getData());
                isLoadMoreEnd = false;
            }
            adapter.notifyDataSetChanged();
        } else {
            // A null result empties the list.
            adapter.removeAll();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSaveDiscussFail(@NonNull String msg) {
        shortToast(msg);
    }

    @Override
    public void onSaveDiscussSuccess() {
        // Reloads page 1 so the new comment shows, then clears and closes the input dialog so it
        // starts empty next time. The dialog is never null here, because a save is only sent from
        // its callback.
        shortToast("提交成功");
        refreshList();
        commonInputDialog.hideSoftInput();
        commonInputDialog.clearContent();
        commonInputDialog.dismiss();
    }

    public void judgeIfLoadMore() {
        // Requests the next page only when the last item is visible and the end has not been
        // reached. The page number goes up first and onLoadMoreFail steps it back on failure.
        if (!isLoadMoreEnd && layoutManager.findLastVisibleItemPosition() == discussDetailList.size() - 1) {
            pageNo++;
            getDiscussList(true);
        }
    }

    public void showInputDialogByReplyAll() {
        // An empty id makes the next save a top-level comment.
        repliedCommentId = "";
        showInputDialog();
    }

    public void refresh() {
        resetFlag();
        getDiscussList(false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The popup is placed in screen coordinates worked out from its anchor, so it is closed
        // when the configuration changes.
        if (popWnd != null && popWnd.isShowing()) {
            popWnd.dismiss();
        }
        super.onConfigurationChanged(newConfig);
    }
}
