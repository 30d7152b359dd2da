/*
 * Shows the user's paged messages in a swipe-to-refresh list with load-more, and tapping one marks
 * it read and opens the question detail. Paging works as in the class list: resetFlag and getList
 * drive requests, and onGetList, onFail and loadMoreFail apply results to the list the adapter
 * shares. pendingRead links each read-flag request, keyed by the tapped position, to its message
 * until onUpdateFlagReadSuccess runs.
 */
package com.pribetia.xtyk.m_question.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.m_question.adpter.QAMsgAdapter;
import com.pribetia.xtyk.m_question.entity.QAMsgEntity;
import com.pribetia.xtyk.m_question.presenter.QAMsgPresenter;
import com.pribetia.xtyk.m_question.view.QADetailNewActivity;
import com.pribetia.xtyk.view.fragment.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息Fragment
 */

public class QAMsgFragment extends BaseFragment {

    @BindView(R.id.rcv_qa_msg)
    RecyclerView rcvQaMsg;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private View rootView;
    private QAMsgAdapter adapter;
    private QAMsgPresenter presenter;
    private List<QAMsgEntity.DataBean> list;
    /**
     * Keyed by adapter position at tap time; a second tap on the same position before the callback
     * replaces the stored message.
     */
    private SparseArray<QAMsgEntity.DataBean> pendingRead = new SparseArray<>();
    private int pageNo = 1;
    private int pageSize = 10;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the existing view when the view is recreated, so the first request is not sent
        // again.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_qa_msg, null);
        ButterKnife.bind(this, rootView);
        initView();
        initEvent();
        return rootView;
    }

    public static Fragment newInstance() {
        return new QAMsgFragment();
    }

    private void initView() {
        presenter = new QAMsgPresenter(this);
        swipeRefresh.setColorSchemeColors(mContext.getResources().getColor(R.color.colorPrimary));
        list = new ArrayList<>();
        adapter = new QAMsgAdapter(list);
        rcvQaMsg.setLayoutManager(new LinearLayoutManager(mContext));
        rcvQaMsg.setAdapter(adapter);
        getList(false);
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetFlag();
                getList(false);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo++;
                getList(true);
            }
        }, rcvQaMsg);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QAMsgEntity.DataBean data = ((QAMsgEntity.DataBean) adapter.getItem(position));
                // Stored before the request is sent so the success callback can find the tapped
                // message.
                pendingRead.put(position, data);
                presenter.updateFlagRead(position, data.getDoubtId() + "");
                // The detail opens at once without waiting for the read flag; the row is updated
                // later only if the request succeeds.
                QADetailNewActivity.start(mContext, data.getDoubtId(), true);
            }
        });
    }

    /**
     * 返回请求失败
     */
    public void onFail() {
        swipeRefresh.setRefreshing(false);
        netErrorToast();
    }

    /**
     * 返回请求失败信息
     *
     * @param msg
     */
    public void onFail(String msg) {
        swipeRefresh.setRefreshing(false);
        shortToast(msg);
    }


    /**
     * 改变查看状态
     *
     * @param position
     */
    public void onUpdateFlagReadSuccess(int position) {
        // position is the index at click time. The message clicked there is looked up in the
        // current list, which a reload may have replaced.
        QAMsgEntity.DataBean data = pendingRead.get(position);
        // Removed even when the message is gone from the list, so entries do not pile up.
        pendingRead.remove(position);
        int index = list.indexOf(data);
        // indexOf gives -1 when the message is no longer in the list, or when no entry was
        // pending, and then nothing is marked.
        if(index >= 0){
            data.setFlagRead(1);
            adapter.notifyItemChanged(index);
        }
    }

    /**
     * 加载失败
     */
    public void loadMoreFail() {
        // Undoes the increment from the load-more listener so a retry asks for the same page
        // again.
        pageNo--;
        adapter.loadMoreFail();
    }

    /**
     * 重置Flag
     */
    private void resetFlag() {
        // Page 1 marks the next request as a fresh load that replaces the list.
        pageNo = 1;
        adapter.setNewData(list);
    }

    /**
     * 获取列表
     *
     * @param loadMore
     */
    private void getList(boolean loadMore) {
        if (!loadMore) {
            swipeRefresh.setRefreshing(true);
        }
        presenter.qaGetMsgList(loadMore, pageNo, pageSize);
    }

    /**
     * 获取列表回调
     *
     * @param loadMore
     * @param entity
     */
    public void onGetList(boolean loadMore, QAMsgEntity entity) {
        swipeRefresh.setRefreshing(false);
        if (entity != null) {
            if (loadMore) {
                // For load-more, an empty page ends paging and returns early; otherwise the page
                // is added only while fewer messages are loaded than the server total, for example
                // 20 loaded of 25 adds the rest.
                if (entity.getData().size() == 0) {
                    adapter.loadMoreEnd(false);
                    return;
                } else {
                    if (list.size() >= entity.getPage().getTotal()) {
                        adapter.loadMoreEnd(false);
                    } else {
                        list.addAll(entity.getData());
                        adapter.loadMoreComplete();
                    }
                }
            } else {
                // Cleared and refilled in place so the adapter keeps the same list object.
                list.clear();
                list.addAll(entity.getData());
            }
        } else {
            list.clear();
        }
        if (list.size() == 0) {
            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.commom_empty_view, null);
            adapter.setEmptyView(emptyView);
        }
        // Stops load-more when the loaded rows do not fill the screen, so a short first page does
        // not trigger another request.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.notifyDataSetChanged();
    }
}
