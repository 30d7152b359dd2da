/*
 * Shows the current user's own questions for one live course as a paged list. The course code
 * comes from the arguments set by newInstance and is read in onAttach. initPresenter creates the
 * presenter and requests page 1; the presenter answers through onGetMyQueList or onGetMyQueFail.
 * onLoadMore moves pageNo forward and onRefresh resets it. Both work on the list that the adapter
 * displays, and isLoadMoreEnd blocks further paging until a refresh result with data clears it. A
 * LiveDoubtEvent of type 1 triggers a refresh, and every result or failure posts a
 * LiveRecordedEvent.
 */
package com.pribetia.askquestions.views.fragment.high;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.adapter.high.AskMyHighQueListAdapter;
import com.pribetia.askquestions.entity.bean.MyQuestionEntity;
import com.pribetia.askquestions.entity.event.LiveDoubtEvent;
import com.pribetia.askquestions.presenter.AskQuestionPresenter;
import com.pribetia.askquestions.views.fragment.BaseFragment;
import com.pribetia.askquestions.views.iCallView.ILiveMyQueView;
import com.pribetia.xtyk.widget.MyDividerItemDecoration;
import com.pribetia.studentres.studentEvent.LiveRecordedEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyHighQuestionFragment extends BaseFragment implements ILiveMyQueView {

    @BindView(R.id.asks_rcv_fragment_live_list)
    RecyclerView mAsksRcvFragmentLiveList;
    @BindView(R.id.iv_empty_view)
    ImageView ivEmptyView;
    @BindView(R.id.in_emptyView)
    RelativeLayout mRlEmptyView;
    @BindView(R.id.tv_empty_info)
    TextView tvEmptyInfo;
    private AskMyHighQueListAdapter mAskMyHighQueListAdapter;
    /**
     * 1-based page last requested. It is incremented before a load-more request and decremented on
     * failure, so a retry asks for the same page again.
     */
    private int pageNo = 1;
    /**
     * The adapter is built on this same instance, so editing it and calling notifyDataSetChanged
     * is how rows reach the RecyclerView. It must not be reassigned after initViews.
     */
    private List<MyQuestionEntity.DataBean> list;
    private static final int PAGE_SIZE = 10;
    private static final String LIVE_COURSE_CODE = "liveCourseCode";
    private String liveCourseCode;
    private AskQuestionPresenter mAskQuestionPresenter;
    /**
     * Set once the server reports no further pages. Only a non-load-more result that has data
     * resets it.
     */
    private boolean isLoadMoreEnd;
    private LinearLayoutManager layoutManager;


    @Override
    public int getLayoutId() {
        return R.layout.asks_fragment_myque_high_list;
    }

    @Override
    public void initViews(View rootView) {
        list = new ArrayList<>();
        mAskMyHighQueListAdapter = new AskMyHighQueListAdapter(list);
        mAskMyHighQueListAdapter.bindToRecyclerView(mAsksRcvFragmentLiveList);
        mAsksRcvFragmentLiveList.addItemDecoration(new MyDividerItemDecoration(mContext, 0, R.drawable.asks_shape_item_decoration));
        mAsksRcvFragmentLiveList.setAdapter(mAskMyHighQueListAdapter);
        layoutManager = new LinearLayoutManager(mContext);
        // Kept in a field because onLoadMore reads the last visible position from it.
        mAsksRcvFragmentLiveList.setLayoutManager(layoutManager);
        tvEmptyInfo.setText("目前暂无任何提问");
        ivEmptyView.setImageResource(R.drawable.noproblem_img_high);
    }

    /**
     * The course code travels in the arguments Bundle, which Android restores when it re-creates
     * the fragment.
     */
    public static MyHighQuestionFragment newInstance(String liveCourseCode) {
        MyHighQuestionFragment fragment = new MyHighQuestionFragment();
        Bundle args = new Bundle();
        args.putString(LIVE_COURSE_CODE, liveCourseCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(LIVE_COURSE_CODE)) {
                // If the key is absent, liveCourseCode stays null. If the key maps to null, the
                // default "" is used.
                liveCourseCode = bundle.getString(LIVE_COURSE_CODE, "");
            }
        }
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        mAskQuestionPresenter = new AskQuestionPresenter(this, mContext);
        // The first load is sent as a refresh (isLoadMore false), so its result replaces the list
        // instead of appending to it.
        onGetMyQueList(false);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // EventBus throws if a subscriber registers twice, so this check makes repeated initEvent
        // calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onGetMyQueList(boolean isLoadMore, MyQuestionEntity entity) {
        // A page with items is appended for load-more, or replaces the list for a refresh.
        if (entity.getData() != null && entity.getData().size() > 0) {
            if (isLoadMore) {
                // The count includes this page, so with a total of 25, page 3 arrives with 20
                // held and 5 new, and loading ends.
                if (list.size() + entity.getData().size() >= entity.getPage().getTotal()) {
                    isLoadMoreEnd = true;
                    mAskMyHighQueListAdapter.loadMoreEnd();
                } else
                    mAskMyHighQueListAdapter.loadMoreComplete();
            } else {
                if (list != null && list.size() > 0) {
                    list.clear();
                }
                isLoadMoreEnd = false;
            }
            list.addAll(entity.getData());
            mAskMyHighQueListAdapter.notifyDataSetChanged();
        } else if (isLoadMore) {
            isLoadMoreEnd = true;
            mAskMyHighQueListAdapter.loadMoreEnd();
        } else {
            list.clear();
            mAskMyHighQueListAdapter.notifyDataSetChanged();
            mRlEmptyView.setVisibility(View.VISIBLE);
        }
        // The empty view is hidden here when items are held; an empty refresh shows it above.
        if (list != null && list.size() > 0) {
            mRlEmptyView.setVisibility(View.GONE);
        }
        EventBus.getDefault().post(new LiveRecordedEvent());
    }

    @Override
    public void onGetMyQueFail(String error) {
        // A failed page-1 request leaves pageNo at 1. loadMoreFail is called whether or not the
        // failed request was a load-more.
        if (pageNo > 1) pageNo--;
        mAskMyHighQueListAdapter.loadMoreFail();
        EventBus.getDefault().post(new LiveRecordedEvent());
    }

    @Override
    public void onRefresh() {
        // Paging restarts from the first page. The result clears the list because isLoadMore is
        // false.
        pageNo = 1;
        onGetMyQueList(false);
    }

    private void onGetMyQueList(boolean isLoadMore) {
        // isLoadMore passes through the presenter and comes back in onGetMyQueList, which uses it
        // to decide between appending and replacing.
        mAskQuestionPresenter.onGetMyQuestionList(liveCourseCode, pageNo, PAGE_SIZE, isLoadMore);
    }

    @Override
    public void onLoadMore() {
        if (isLoadMoreEnd) {
            return;
        }
        // The next page is requested only when the last row is visible. pageNo is rolled back in
        // onGetMyQueFail if that request fails.
        if (layoutManager.findLastVisibleItemPosition() == list.size() - 1) {
            pageNo++;
            onGetMyQueList(true);
        }
    }

    @Override
    public void onDestroyView() {
        // Matches the registration in initEvent, so no event reaches views that are being
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread because the handler touches views. Only type 1 is acted on;
     * other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(LiveDoubtEvent event) {
        int type = event.getType();
        switch (type) {
            case 1:
                onRefresh();
                break;
        }
    }
}
