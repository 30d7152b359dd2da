/*
 * Shows a paged list of the questions the user has answered, with pull-to-refresh, load-more
 * paging and a total-count label. onCreateView inflates the layout once and caches it. initView
 * then builds the presenter, the list and its adapter and requests page 1, and initEvent attaches
 * the refresh, load-more and click listeners. The presenter reports back through onGetList, onFail
 * and loadMoreFail. pageNo is the shared paging cursor: load-more raises it before the request,
 * and loadMoreFail lowers it again.
 */
package com.pribetia.xtyk.m_question.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.askquestions.entity.bean.QADetailBean;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.m_question.adpter.QAAdapter;
import com.pribetia.xtyk.m_question.common.WrapperLinearLayoutManager;
import com.pribetia.xtyk.m_question.entity.QAEntity;
import com.pribetia.xtyk.m_question.entity.biz.QABiz;
import com.pribetia.xtyk.m_question.presenter.QAMyAnswerPresenter;
import com.pribetia.xtyk.m_question.view.MyAnswerActivity;
import com.pribetia.xtyk.m_question.view.QADetailNewActivity;
import com.pribetia.xtyk.view.fragment.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class QAMyAnswerFragment extends BaseFragment {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout       swipeRefresh;
    @BindView(R.id.rcv_qa_my_answer)
    RecyclerView             rcvQaMyAnswer;
    @BindView(R.id.tv_ques_num)
    TextView                 tvQuesNum;
    private QAMyAnswerPresenter   presenter;
    private List<QADetailBean> list;
    private QAAdapter adapter;
    private int pageNo   = 1;
    private int pageSize = 10;
    private View     rootView;
    private QABiz qaBiz;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Returning the cached view keeps the bound widgets, list and page position when the view
        // is requested again, so the setup below runs only once per instance.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_qa_my_answer, null);
        ButterKnife.bind(this, rootView);
        // initView must come first because initEvent attaches listeners to the adapter that
        // initView creates.
        initView();
        initEvent();
        return rootView;
    }

    public static Fragment newInstance() {
        return new QAMyAnswerFragment();
    }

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
                // The page number is advanced before the request so the presenter fetches the next
                // page; if that fails, loadMoreFail steps it back (page 2 becomes 3, then returns
                // to 2).
                pageNo++;
                getList(true);
            }
        },rcvQaMyAnswer);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QADetailBean item = (QADetailBean) adapter.getItem(position);
                QADetailNewActivity.start(mContext, item.getDoubtId(), true);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                QADetailBean item = (QADetailBean) adapter.getItem(position);
                // A child-view click opens the answer screen for this doubt id and passes the
                // whole bean along.
                MyAnswerActivity.start(getActivity(), "" + item.getDoubtId(), "", "0",item);
            }
        });
    }

    private void initView() {
        swipeRefresh.setColorSchemeColors(mContext.getResources().getColor(R.color.colorPrimary));
        presenter = new QAMyAnswerPresenter(this);
        list = new ArrayList<>();
        // The adapter is given this same list instance, and onGetList fills it in place and then
        // notifies the adapter, so the field is never reassigned.
        adapter = new QAAdapter(list, true);
        adapter.setShowOrgAndGrade(true);
        rcvQaMyAnswer.setAdapter(adapter);
        rcvQaMyAnswer.setLayoutManager(new WrapperLinearLayoutManager(mContext));
        qaBiz = new QABiz();
        getList(false);
    }

    public void onFail() {
        swipeRefresh.setRefreshing(false);
        netErrorToast();
    }

    public void onFail(String msg){
        swipeRefresh.setRefreshing(false);
        shortToast(msg);
    }

    public void loadMoreFail() {
        // Undoes the increment made in onLoadMoreRequested, so the next load-more retries the same
        // page.
        pageNo--;
        adapter.loadMoreFail();
    }

    private void resetFlag() {
        pageNo = 1;
        // The same list instance is handed back to the adapter; the paging cursor restarts at page
        // 1 for a fresh load.
        adapter.setNewData(list);
    }

    private void getList(boolean load) {
        if (!load) {
            // Only a full refresh shows the swipe spinner; a load-more relies on the adapter's own
            // footer state.
            swipeRefresh.setRefreshing(true);
        }
        presenter.getMyAnswerList(load, pageNo, pageSize);
    }

    public void onGetList(boolean load, QAEntity entity) {
        swipeRefresh.setRefreshing(false);
        if (entity != null) {
            // A load-more appends to the list, while a refresh replaces it.
            if (load) {
                //传到此处是空数据
                if (entity.getData().size() == 0) {
                    // An empty page ends paging and returns early, so the empty-view, notify and
                    // count-label steps below are skipped.
                    adapter.loadMoreEnd(false);
                    return;
                } else {
                    // The count is checked before appending: with 20 rows shown and a total of 25,
                    // 20 < 25, so the new page is appended; with 30 rows and a total of 25, paging
                    // ends and the page is dropped.
                    if (adapter.getData().size() >= entity.getPage().getTotal()) {
                        adapter.loadMoreEnd(false);
                    } else {
                        list.addAll(entity.getData());
                        adapter.loadMoreComplete();
                    }
                }
            } else {
                list.clear();
                list.addAll(entity.getData());
            }
        } else {
            // A null result empties the list, which leads to the empty view below.
            list.clear();
        }
        if (list.size() == 0) {
            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.commom_empty_view, null);
            adapter.setEmptyView(emptyView);
        }
        // If the rows do not fill the screen, load-more is turned off so the footer does not
        // trigger another request at once.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.notifyDataSetChanged();
        // The label shows the server's total, or zero when the entity, its page or its total is
        // null.
        tvQuesNum.setText(entity == null || entity.getPage() == null || entity.getPage().getTotal()==null?"0个问题":  entity.getPage().getTotal()+"个问题");
    }
}
