/*
 * Shows a paged list of discussion comments for one live course inside LivePlaybackActivity, with
 * a per-item popup for reporting a comment and an input dialog for posting a reply.
 * LiveDiscussPresenter fetches pages and answers through the ILiveDiscussView callbacks. pageNo is
 * advanced by judgeIfLoadMore, rolled back when a load-more fails, and reset to 1 by refresh. The
 * list given to the adapter's constructor is cleared or appended in place, followed by
 * notifyDataSetChanged. EventBus events from list items either set repliedCommentId and open the
 * reply dialog, or open the popup.
 */
package com.pribetia.livecenter.view.fragment;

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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.R2;
import com.pribetia.livecenter.adapter.LiveDiscussListAdapter;
import com.pribetia.livecenter.bean.LivePlaybackDiscussListEntity;
import com.pribetia.livecenter.bean.event.InnerReplyEvent;
import com.pribetia.livecenter.bean.event.ShowPopWindowEvent;
import com.pribetia.livecenter.common.TopItemDecoration;
import com.pribetia.livecenter.network.interface4view.ILiveDiscussView;
import com.pribetia.livecenter.network.presenter.LiveDiscussPresenter;
import com.pribetia.livecenter.utils.DensityUtil;
import com.pribetia.livecenter.view.activity.primary.LivePlaybackActivity;
import com.pribetia.livecenter.view.dialog.CommonInputDialog;
import com.pribetia.livecenter.view.dialog.ReportDialog;
import com.pribetia.livecenter.view.fragment.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveDiscussListFragment extends BaseFragment implements ILiveDiscussView {

    @BindView(R2.id.rcv_fragment_live_playback_discuss_list)
    RecyclerView rcvDiscussList;

    private View rootView;
    private String liveCourseCode;
    private List<LivePlaybackDiscussListEntity.PlaybackDiscussDetail> discussDetailList;
    private LiveDiscussListAdapter adapter;
    private CommonInputDialog commonInputDialog;
    /**
     * An empty string means the reply targets the whole discussion, as set by
     * showInputDialogByReplyAll. Otherwise it holds the id of the comment being answered, sent
     * along with the typed text.
     */
    private String repliedCommentId = "";
    private LiveDiscussPresenter presenter;
    /**
     * One-based page index. It is incremented before each load-more request, decremented when that
     * request fails, and reset to 1 by resetFlag.
     */
    private int pageNo = 1;
    private static final int PAGE_SIZE = 20;
    /**
     * Set once a load-more response finds the list already holding the server's total, and cleared
     * by any non-load-more result. While it is true, judgeIfLoadMore sends no requests.
     */
    private boolean isLoadMoreEnd;
    private LinearLayoutManager layoutManager;
    /**
     * The report listener is created only once, together with the popup, and reads these two
     * fields instead of captured values, so it always acts on the item whose popup was opened
     * last.
     */
    private LivePlaybackDiscussListEntity.PlaybackDiscussDetail mDiscussDetail;
    private View mView;
    private PopupWindow popWnd;
    private ReportDialog reportDialog;
    private String resCode;
    private int resTypeL1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached and returned whenever the view is recreated, so binding,
        // argument reading, adapter setup and the first request run once per fragment instance.
        if(rootView != null)
            return rootView;
        rootView = inflater.inflate(R.layout.live_fragment_live_playback_discuss_list,null);
        ButterKnife.bind(this,rootView);
        init();
        initView();
        initEvent();
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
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
        // Clears the reply target so a later reply does not go to a stale comment.
        repliedCommentId = "";
    }

    private void init(){
        // Relies on the Bundle set by newInstance; without it getArguments() returns null and this
        // line throws.
        liveCourseCode = getArguments().getString("liveCourseCode");
    }

    private void initView() {
        discussDetailList = new ArrayList<>();
        adapter = new LiveDiscussListAdapter(discussDetailList);
        int layoutId = R.layout.studentres_commom_empty_view_primary;
        View emptyView = LayoutInflater.from(mContext).inflate(layoutId,null);
        adapter.setEmptyView(emptyView);
        rcvDiscussList.addItemDecoration(new TopItemDecoration(DensityUtil.dip2px(getActivity(),16)));
        rcvDiscussList.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(mContext);
        rcvDiscussList.setLayoutManager(layoutManager);
        presenter = new LiveDiscussPresenter(getActivity(),this);
        // Requests the first page; the result arrives in onGetLiveDiscussList with isLoadMore
        // false.
        getDiscussList(false);
        rcvDiscussList.setNestedScrollingEnabled(false);
    }

    private void resetFlag(){
        pageNo = 1;
    }

    private void getDiscussList(boolean isLoadMore){
        presenter.getLivePlaybackDiscussList(isLoadMore,liveCourseCode,pageNo,PAGE_SIZE);
    }

    private void initEvent() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position indexes discussDetailList directly, because the adapter was
                // built over this list.
                LivePlaybackDiscussListEntity.PlaybackDiscussDetail discussDetail = discussDetailList.get(position);
                if(discussDetail == null)
                    return;
                if (view.getId() == R.id.iv_more) {
                    initPopupWindow(view,discussDetail);
                }

            }
        });

    }

    private void initPopupWindow(View view, LivePlaybackDiscussListEntity.PlaybackDiscussDetail discussDetail){
        mView = view;
        mDiscussDetail = discussDetail;
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.live_pop_layout, null);
        // A layout is inflated on every call, but it becomes the popup's content only on the first
        // call. On later calls it is used just for measuring below, while the popup and its
        // listener are reused.
        if (popWnd == null) {
            popWnd = new PopupWindow(getActivity());
            popWnd.setContentView(contentView);
            popWnd.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
            popWnd.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            popWnd.setBackgroundDrawable(new ColorDrawable(0));
            popWnd.setOutsideTouchable(true);
            TextView reportText = contentView.findViewById(R.id.tv_report);
            reportText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(reportDialog==null){
                        reportDialog = new ReportDialog(getActivity());
                    }else {
                        reportDialog.resetView();
                    }
                    // Loads the dialog with the current item's comment id, text and commentator
                    // code; a reused dialog is reset first by the branch above.
                    reportDialog.setItemInfo(55,mDiscussDetail.getCommentId(), mDiscussDetail.getComment(), mDiscussDetail.getCommentatorCode());
                    reportDialog.setCurrentView(mView,popWnd);
                    reportDialog.show();
                    popWnd.dismiss();
                }
            });
        }
        // A measure spec of 0 is UNSPECIFIED, so this yields the content's natural size before it
        // is shown. For example, an anchor at x=900, y=400 with height 48 and a popup width of 200
        // places the popup at (700, 448).
        contentView.measure(0, 0);
        int popViewHeight = contentView.getMeasuredHeight();
        int popViewWidth = contentView.getMeasuredWidth();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // show the popup below the anchor, shifted left by its own width
        popWnd.showAtLocation(view, Gravity.NO_GRAVITY,location[0]-popViewWidth, location[1]+view.getHeight());
    }

    private void refreshList(){
        resetFlag();
        getDiscussList(false);
    }

    /**
     * getData() must not be null, since addAll throws on a null collection.
     */
    private void addDiscussList(List<LivePlaybackDiscussListEntity.PlaybackDiscussDetail> list){
        discussDetailList.addAll(list);
    }

    private void showInputDialog(){
        if(commonInputDialog == null){
            commonInputDialog = new CommonInputDialog(mContext);
            commonInputDialog.setCallBack(new CommonInputDialog.OnInputCallBack() {
                @Override
                public void onInput(String content) {
                    // The presenter reads repliedCommentId at submit time, so whatever target was
                    // set last is used. The result comes back through onSaveDiscussSuccess or
                    // onSaveDiscussFail.
                    presenter.saveLivePlaybackDiscuss(liveCourseCode,repliedCommentId,content);
                }

                @Override
                public void onDismiss() {

                }
            });
        }
        // The dialog and its callback are created once and reused; the typed text is cleared only
        // after a successful save.
        commonInputDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showInnerCommentDialog(InnerReplyEvent event){
        // %d formats the numeric id in decimal, for example 1024 becomes "1024". Locale.CHINA
        // fixes the digit style regardless of the device locale.
        repliedCommentId = String.format(Locale.CHINA,"%d",event.getRepliedCommentId());
        showInputDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPopwindow(ShowPopWindowEvent event){
        // The event carries both the anchor view and the item, so this follows the same path as a
        // tap on the item's "more" view.
        initPopupWindow(event.getView(),event.getDiscussDetail());
    }

    /**
     * Only this factory supplies the "liveCourseCode" argument that init reads.
     */
    public static LiveDiscussListFragment newInstance(String liveCourseCode){
        Bundle bundle = new Bundle();
        bundle.putString("liveCourseCode",liveCourseCode);
        LiveDiscussListFragment f = new LiveDiscussListFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onGetLiveDiscussListFail(String errMsg) {
        ((LivePlaybackActivity)getActivity()).dismissRefreshView();
        shortToast(errMsg);
    }

    @Override
    public void onLoadMoreFail() {
        shortToast("加载更多失败");
        // Undoes the increment from judgeIfLoadMore, so the next attempt requests the same page
        // again.
        pageNo--;
        adapter.loadMoreFail();
    }

    @Override
    public void onGetLiveDiscussList(boolean isLoadMore,LivePlaybackDiscussListEntity entity) {
        ((LivePlaybackActivity)getActivity()).dismissRefreshView();
        if(entity != null){
            if(isLoadMore){
                // The size is checked before the new page is appended. With a total of 45 and
                // pages of 20, the second and third pages bring the list to 40 and then 45. The
                // fourth request then finds 45 >= 45, sets the end flag, and its data is not
                // added.
                if(discussDetailList.size() >= entity.getPage().getTotal()) {
                    isLoadMoreEnd = true;
                }else {
                    addDiscussList(entity.getData());
                }

            }else {
                // A first-page or refresh result replaces all items and re-enables paging.
                discussDetailList.clear();
                addDiscussList(entity.getData());
                isLoadMoreEnd = false;
            }
            adapter.notifyDataSetChanged();
        }else{
            // A null entity empties the adapter instead of leaving stale items.
            adapter.removeAll();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSaveDiscussFail(@NonNull String errMsg) {
        shortToast(errMsg);
    }

    @Override
    public void onSaveDiscussSuccess() {
        shortToast("提交成功");
        refreshList();
        // A save is started only from the input dialog's callback, so the dialog exists here. The
        // list is reloaded before the keyboard is hidden and the dialog is cleared and closed.
        commonInputDialog.hideSoftInput();
        commonInputDialog.clearContent();
        commonInputDialog.dismiss();
    }

    /**
     * Requests the next page only when the last visible row is the last list item. For example,
     * with 20 items and row 19 visible, pageNo becomes 2 and a load-more request is sent.
     */
    public void judgeIfLoadMore() {
        if(!isLoadMoreEnd){
            if(layoutManager.findLastVisibleItemPosition() == discussDetailList.size() - 1){
                pageNo++;
                getDiscussList(true);
            }
        }
    }

    /**
     * Clears any comment target so the submitted text is saved as a top-level comment.
     */
    public void showInputDialogByReplyAll() {
        repliedCommentId = "";
        showInputDialog();
    }

    /**
     * Public entry for the same reset-and-reload that refreshList performs, results arriving as a
     * non-load-more response.
     */
    public void refresh() {
        resetFlag();
        getDiscussList(false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The popup was placed from the anchor's screen coordinates, which are stale after a
        // configuration change, so it is closed.
        if(popWnd!=null && popWnd.isShowing()) {
            popWnd.dismiss();
        }
        super.onConfigurationChanged(newConfig);
    }

}
