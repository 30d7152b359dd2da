/*
 * Displays a paged list of question entries for one live course, with an image-and-text empty view
 * shown when the list holds nothing. The course code passes from newInstance through the arguments
 * bundle to onAttach. initPresenter creates the AskQuestionPresenter and requests page 1, and the
 * presenter answers through onGetMyQueList(boolean, MyQuestionEntity) or onGetMyQueFail.
 * onLoadMore and onRefresh change pageNo and request again, sharing pageNo, isLoadMoreEnd and list
 * with the result handler. The fragment receives LiveDoubtEvent from initEvent until
 * onDestroyView, and type 1 triggers a refresh.
 */
package com.pribetia.askquestions.views.fragment.middle;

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
import com.pribetia.askquestions.adapter.middle.AskMyMiddleQueListAdapter;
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

/**
 * 中学-我的提问列表
 */
public class MyMiddleQuestionFragment extends BaseFragment implements ILiveMyQueView {
    /**
     * Key under which newInstance stores the course code and onAttach reads it back.
     */
    private static final String LIVE_COURSE_CODE = "liveCourseCode";
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.asks_rcv_fragment_live_list)
    RecyclerView mAsksRcvFragmentLiveList;
    @BindView(R.id.in_doubt_emptyView)
    RelativeLayout mRlEmptyView;
    @BindView(R.id.iv_empty_view)
    ImageView ivEmptyView;
    @BindView(R.id.tv_empty_info)
    TextView tvEmptyInfo;
    private String liveCourseCode;
    /**
     * Results are applied by changing this list in place and then calling notifyDataSetChanged on
     * the adapter that was constructed with it.
     */
    private List<MyQuestionEntity.DataBean> list;
    private AskMyMiddleQueListAdapter mAskMyQueListAdapter;
    private AskQuestionPresenter mAskQuestionPresenter;
    /**
     * Set once a load-more page reaches the server total or comes back empty. Only a non-empty
     * refresh clears it, and while it is set onLoadMore sends no request.
     */
    private boolean isLoadMoreEnd;
    /**
     * Page number last requested, counted from 1: onLoadMore raises it before asking,
     * onGetMyQueFail lowers it again and onRefresh resets it.
     */
    private int pageNo = 1;
    private LinearLayoutManager layoutManager;

    @Override
    public int getLayoutId() {
        return R.layout.asks_fragment_myque_middle_list;
    }


    @Override
    public void initViews(View view) {
        list = new ArrayList<>();
        mAskMyQueListAdapter = new AskMyMiddleQueListAdapter(list);
        mAskMyQueListAdapter.bindToRecyclerView(mAsksRcvFragmentLiveList);
        mAsksRcvFragmentLiveList.addItemDecoration(new MyDividerItemDecoration(mContext, 0, R.drawable
                .asks_shape_item_decoration));
        mAsksRcvFragmentLiveList.setAdapter(mAskMyQueListAdapter);
        // Kept in a field because onLoadMore reads the last visible position from it.
        layoutManager = new LinearLayoutManager(mContext);
        mAsksRcvFragmentLiveList.setLayoutManager(layoutManager);
        tvEmptyInfo.setText("目前暂无任何提问");
        ivEmptyView.setImageResource(R.drawable.noproblem_img_middle);
    }

    public static MyMiddleQuestionFragment newInstance(String liveCourseCode) {
        MyMiddleQuestionFragment fragment = new MyMiddleQuestionFragment();
        Bundle bundle = new Bundle();
        // The framework restores arguments when it recreates the fragment, so the course code is
        // still there after recreation.
        bundle.putString(LIVE_COURSE_CODE, liveCourseCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey(LIVE_COURSE_CODE)) {
            // Without the key, liveCourseCode stays null and is passed to the presenter unchanged.
            liveCourseCode = arguments.getString(LIVE_COURSE_CODE, "");
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // EventBus throws if an object registers twice, so this check lets initEvent run more than
        // once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        mAskQuestionPresenter = new AskQuestionPresenter(this, mContext);
        // Must follow the presenter's creation, because the private overload calls it; the first
        // load is a refresh of page 1.
        onGetMyQueList(false);
    }

    /**
     * Handles one page result. An empty load-more page marks the end; an empty refresh empties the
     * list. On load-more, the end flag is set when the items held with this page reach the server
     * total. For example, total 20 with 10 held and 10 new marks the end. A refresh clears the list
     * first and reopens paging.
     */
    @Override
    public void onGetMyQueList(boolean isLoadMore, MyQuestionEntity entity) {
        if (entity.getData() != null && entity.getData().size() > 0) {
            if (isLoadMore) {
                if (list.size() + entity.getData().size() >= entity.getPage().getTotal()) {
                    isLoadMoreEnd = true;
                    mAskMyQueListAdapter.loadMoreEnd();
                } else {
                    mAskMyQueListAdapter.loadMoreComplete();
                }
            } else {
                if (list != null && list.size() > 0) {
                    list.clear();
                }
                isLoadMoreEnd = false;
            }
            list.addAll(entity.getData());
            mAskMyQueListAdapter.notifyDataSetChanged();
        } else if (isLoadMore) {
            isLoadMoreEnd = true;
            mAskMyQueListAdapter.loadMoreEnd();
        } else {
            list.clear();
            mAskMyQueListAdapter.notifyDataSetChanged();
        }
        // The empty view is hidden while at least one item is held and shown otherwise.
        if (list != null && list.size() > 0 ) {
            mRlEmptyView.setVisibility(View.GONE);
        } else {
            mRlEmptyView.setVisibility(View.VISIBLE);
        }
        // Posted after every result here and after every failure, so subscribers hear of each
        // finished request whether or not data arrived.
        EventBus.getDefault().post(new LiveRecordedEvent());
    }

    @Override
    public void onGetMyQueFail(String error) {
        // Undoes the raise made by onLoadMore so that a retry asks for the same page. For example,
        // a failed request for page 3 leaves pageNo at 2, and it never drops below 1.
        if (pageNo > 1) {
            pageNo--;
        }
        mAskMyQueListAdapter.loadMoreFail();
        EventBus.getDefault().post(new LiveRecordedEvent());

    }

    @Override
    public void onRefresh() {
        // isLoadMoreEnd is cleared only when this refresh returns items, not here.
        pageNo = 1;
        onGetMyQueList(false);
    }

    private void onGetMyQueList(boolean isLoadMore) {
        mAskQuestionPresenter.onGetMyQuestionList(liveCourseCode, pageNo, PAGE_SIZE, isLoadMore);
    }

    @Override
    public void onLoadMore() {
        if (!isLoadMoreEnd) {
            // Requests the next page only when the last held item is on screen. For example, with
            // 10 items and last visible position 9 it asks for page 2.
            if (layoutManager.findLastVisibleItemPosition() == list.size() - 1) {
                pageNo++;
                onGetMyQueList(true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in initEvent so the fragment stops receiving events once its
        // view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(LiveDoubtEvent event) {
        int type = event.getType();
        // Only type 1 is handled; every other type is ignored by this list.
        switch (type) {
            case 1:
                onRefresh();
                break;
        }
    }
}
