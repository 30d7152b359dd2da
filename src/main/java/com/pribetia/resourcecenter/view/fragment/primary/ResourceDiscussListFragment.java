/*
 * Shows a paged list of discussion comments for one resource and lets the user post comments,
 * reply to them and report them. newInstance stores resCode and resTypeL1 as arguments. The first
 * onCreateView reads them, builds the adapter over discussDetailList and requests page 1 from the
 * presenter. The presenter answers through the IResourceDiscussView callbacks, which replace or
 * append rows and then notify the adapter. EventBus subscribers, live from onCreate to onDestroy,
 * open the input dialog or the row popup. The shared repliedCommentId decides what reply target a
 * submitted comment carries.
 */
package com.pribetia.resourcecenter.view.fragment.primary;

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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.resourcecenter.R;
import com.pribetia.resourcecenter.adapter.primary.ResourceDiscussListAdapter;
import com.pribetia.resourcecenter.bean.LivePlaybackDiscussListEntity;
import com.pribetia.resourcecenter.bean.event.InnerReplyEvent;
import com.pribetia.resourcecenter.bean.event.ResourceShowCommentDialogEvent;
import com.pribetia.resourcecenter.bean.event.ShowPopWindowEvent;
import com.pribetia.resourcecenter.biz.interface4Biz.IResourceDiscussView;
import com.pribetia.resourcecenter.common.TopItemDecoration;
import com.pribetia.resourcecenter.presenter.ResourceDiscussPresenter;
import com.pribetia.resourcecenter.view.activity.primary.ResourceDetailPrimaryActivity;
import com.pribetia.resourcecenter.view.base.BaseFragment;
import com.pribetia.resourcecenter.view.dialog.CommonInputDialog;
import com.pribetia.resourcecenter.view.dialog.ReportDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.DensityUtil;

public class ResourceDiscussListFragment extends BaseFragment implements IResourceDiscussView {

    //**************Views********************
    @BindView(R.id.rcv_fragment_live_playback_discuss_list)
    RecyclerView rcvDiscussList;
    //**************Component****************
    private ResourceDiscussListAdapter adapter;
    /**
     * Rows shown by the adapter; item clicks index into it by adapter position, so it must stay in
     * step with what the adapter displays.
     */
    private List<LivePlaybackDiscussListEntity.PlaybackDiscussDetail> discussDetailList;
    private LinearLayoutManager layoutManager;
    private ResourceDiscussPresenter presenter;
    private ReportDialog reportDialog;
    private CommonInputDialog commonInputDialog;
    //**************View对象******************
    private View rootView;
    private PopupWindow popWnd;
    //**********变量*********
    private String resCode;
    private int resTypeL1;
    /**
     * Empty for a top-level comment, otherwise the id being replied to; it keeps its value until
     * showInnerCommentDialog, showInputDialogByReplyAll or onDestroy changes it.
     */
    private String repliedCommentId = "";
    /**
     * 1-based page index; it is raised before a load-more request and lowered again in
     * onLoadMoreFail, so a failed page is requested again with the same number.
     */
    private int pageNo = 1;
    private static final int PAGE_SIZE = 20;
    /**
     * Anchor row and comment of the latest popup request; the report listener is created once, so
     * it reads these fields rather than the arguments of the first call.
     */
    private View mView;
    private LivePlaybackDiscussListEntity.PlaybackDiscussDetail mDiscussDetail;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning the kept rootView means later calls skip binding, reading arguments and
        // reloading page 1.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.resourcecenter_fragment_live_playback_discuss_list_primary, null);
        ButterKnife.bind(this, rootView);
        resolveBundle();
        initView();
        initEvent();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscribers stay active for the
        // fragment's whole lifetime, even while its view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (popWnd != null && popWnd.isShowing()) {
            popWnd.dismiss();
        }
        repliedCommentId = "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowCommentDialogEvent(ResourceShowCommentDialogEvent event){
        showInputDialog();
    }


    private void resolveBundle() {
        // Needs the arguments set by newInstance; if no arguments were set, getArguments() is null
        // and this throws, and a missing resTypeL1 reads as 0.
        resCode= getArguments().getString("resCode");
        resTypeL1=getArguments().getInt("resTypeL1");
    }

    private void initView() {
        discussDetailList =new ArrayList<>();
        adapter=new ResourceDiscussListAdapter(discussDetailList);
        //设置EmptyView
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_primary_specially, null);
        ImageView ivEmptyView = (ImageView) emptyView.findViewById(R.id.iv_empty_view);
        ivEmptyView.setImageResource(R.drawable.nocomments_img_primary);
        TextView tv_empty_info = (TextView) emptyView.findViewById(R.id.tv_empty_info);
        tv_empty_info.setText("参与讨论，也是一种学习");
        adapter.setEmptyView(emptyView);
        rcvDiscussList.addItemDecoration(new TopItemDecoration(DensityUtil.dip2px(16),
                1));
        rcvDiscussList.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(mContext);
        rcvDiscussList.setLayoutManager(layoutManager);
        presenter=new ResourceDiscussPresenter(getActivity(),this);
        // Not a load-more request, so the response replaces the list.
        getDiscussList(false);
    }
    private void resetFlag(){
        pageNo=1;
    }

    private void getDiscussList(boolean isLoadMore) {
        presenter.getResourceDiscussList(isLoadMore,String.valueOf(resTypeL1),resCode,pageNo,PAGE_SIZE);
    }

    private void initEvent() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A null row is ignored, and only the iv_more child opens the popup.
                LivePlaybackDiscussListEntity.PlaybackDiscussDetail discussDetail = discussDetailList.get(position);
                if (discussDetail == null) {
                    return;
                }
                if (view.getId() == R.id.iv_more) {
                    initPopupWindow(view, discussDetail);
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request; onLoadMoreFail undoes it.
                pageNo ++;
                getDiscussList(true);
            }
        }, rcvDiscussList);
    }


    /**
     * 初始化PopupWindow
     */
    private void initPopupWindow(View view,  LivePlaybackDiscussListEntity.PlaybackDiscussDetail discussDetail) {
        mView = view;
        mDiscussDetail = discussDetail;
        View contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.resourcecenter_pop_layout, null);

        // The popup and its report listener are built only on the first call; later calls reuse
        // them, and the newly inflated contentView then serves only for measuring.
        if (popWnd == null) {
            popWnd = new PopupWindow(getActivity());

            popWnd.setContentView(contentView);
            // 设置弹框的宽度和高度
            popWnd.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            popWnd.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popWnd.setOutsideTouchable(true);

            TextView tvReport = (TextView) contentView
                    .findViewById(R.id.tv_report);


            tvReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (reportDialog == null) {
                        reportDialog = new ReportDialog(getActivity());
                    }
                    // Reads mDiscussDetail at click time, so the report concerns the row of the
                    // most recent popup.
                    reportDialog.setItemInfo(10, mDiscussDetail.getCommentId(),mDiscussDetail.getComment(),mDiscussDetail.getCommentatorCode());
                    reportDialog.setCurrentView(mView, popWnd);
                    reportDialog.show();
                    popWnd.dismiss();
                }
            });
        }


        // Measuring with 0 specs (UNSPECIFIED) yields the wrap-content size before showing, which
        // the position below needs.
        contentView.measure(0, 0);
        int popupHeight = contentView.getMeasuredHeight();
        int popupWidth = contentView.getMeasuredWidth();

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        // Right-aligns the popup with the anchor's right edge minus its start padding, just below
        // it; anchor x 900, width 60, padding 10, popup width 200 gives x = 900 - 200 + 60 - 10 =
        // 750.
        popWnd.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - popupWidth
                + view.getWidth() - view.getPaddingStart(), location[1] + view.getHeight());

    }

    private void refreshList(){
        resetFlag();
        getDiscussList(false);
    }

    private void addDiscussList(List<LivePlaybackDiscussListEntity.PlaybackDiscussDetail> data) {
        // Appends only; callers notify the adapter afterwards.
        discussDetailList.addAll(data);
    }

    private void showInputDialog() {
        // Dialog and callback are created once; the callback reads repliedCommentId when text is
        // submitted, so whatever value was set before show() is used.
        if (commonInputDialog == null) {
            commonInputDialog = new CommonInputDialog(mContext);
            commonInputDialog.setCallBack(new CommonInputDialog.OnInputCallBack() {
                @Override
                public void onInput(String text) {
                    presenter.saveResourceDiscuss(String.valueOf(resTypeL1),resCode,repliedCommentId,text);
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
        // A fixed Locale keeps the formatted digits independent of the device locale.
        repliedCommentId = String.format(Locale.CHINA, "%d", event.getRepliedCommentId());
        showInputDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPopwindow(ShowPopWindowEvent event) {
        // Lets code outside this fragment open the row popup by posting an anchor view and its
        // comment.
        initPopupWindow(event.getView(), event.getDiscussDetail());
    }
    /**
     * 生成一个实例
     */
    public static ResourceDiscussListFragment newInstance(String resourceCode,int typeCode) {

        Bundle args = new Bundle();
        args.putString("resCode",resourceCode);
        args.putInt("resTypeL1",typeCode);
        ResourceDiscussListFragment fragment = new ResourceDiscussListFragment();

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Casts the host, so the fragment must be attached to a ResourceDetailPrimaryActivity.
     */
    @Override
    public void onGetLiveDiscussListFail(String message) {
        ((ResourceDetailPrimaryActivity)getActivity()).dismissRefreshView();
        shortToast(message);
    }

    @Override
    public void onLoadMoreFail() {
        shortToast("加载更多失败");
        // Restores the page number raised in onLoadMoreRequested so a retry asks for the same
        // page.
        pageNo--;
        adapter.loadMoreFail();
    }

    @Override
    public void onGetLiveDiscussList(boolean isLoadMore, LivePlaybackDiscussListEntity entity) {
        ((ResourceDetailPrimaryActivity)getActivity()).dismissRefreshView();
        if (entity != null) {
            if(isLoadMore){
                // Once the list holds at least the reported total, the page is dropped and
                // load-more ends: total 45 with 40 loaded still appends, with 45 loaded it stops;
                // the return also skips the notify calls below.
                if(discussDetailList.size()>=entity.getPage().getTotal()){
                    adapter.loadMoreEnd(false);
                    return;
                }
                addDiscussList(entity.getData());
                adapter.loadMoreComplete();

            }else {
                // A first load or refresh replaces all rows.
                discussDetailList.clear();
                addDiscussList(entity.getData());
            }

        }else {
            // A null response leaves the list with no rows.
            adapter.removeAll();
            adapter.notifyDataSetChanged();
        }
        adapter.notifyDataSetChanged();
        // Turns load-more off when the rows don't fill the list, so a short page doesn't
        // immediately trigger another request.
        adapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void onSaveDiscussFail(@NonNull String message) {
        shortToast(message);
    }

    @Override
    public void onSaveDiscussSuccess() {
        shortToast("提交成功");
        // Reloads from page 1 so the new comment appears; the dialog is non-null here because
        // saves start only from its callback.
        refreshList();
        commonInputDialog.hideSoftInput();
        commonInputDialog.clearContent();
        commonInputDialog.dismiss();
        ((ResourceDetailPrimaryActivity)getActivity()).jumpToDiscussFragment();
    }

    /**
     * Clears the reply target so the next submission is a top-level comment.
     */
    public void showInputDialogByReplyAll() {
        repliedCommentId = "";
        showInputDialog();
    }

    /**
     * Public reload for the host; it does the same as refreshList.
     */
    public void refresh() {
        resetFlag();
        getDiscussList(false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The popup is placed at screen coordinates that a configuration change makes stale, so it
        // is dismissed first.
        if (popWnd != null && popWnd.isShowing()) {
            popWnd.dismiss();
        }
        super.onConfigurationChanged(newConfig);
    }
}
