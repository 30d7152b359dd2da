/*
 * Shows one paged, filterable and sortable list of questions inside a swipe-to-refresh
 * RecyclerView, and the list kind is fixed by the qa_type argument given to newInstance.
 * onCreateView binds the views, reads that type, builds the default filter, creates the adapter
 * and presenter, sends the first request, then wires refresh, load-more and item clicks. That
 * order matters: initConfig tags bound views, and initEvent needs the adapter from initView. Every
 * reload goes through resetFlag and getList, and the public onGetList, onFail, loadMoreFail and
 * onGetQADetail methods apply results to the one list the adapter shares.
 */
package com.pribetia.xtyk.m_question.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribetia.askquestions.entity.bean.QADetailBean;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.m_question.adpter.QAAdapter;
import com.pribetia.xtyk.m_question.common.WrapperLinearLayoutManager;
import com.pribetia.xtyk.m_question.entity.QAChangeBus;
import com.pribetia.xtyk.m_question.entity.QAEntity;
import com.pribetia.xtyk.m_question.entity.QAFilterChangeBus;
import com.pribetia.xtyk.m_question.entity.QAFilterConfig;
import com.pribetia.xtyk.m_question.presenter.QAClassPresenter;
import com.pribetia.xtyk.m_question.view.MyAnswerActivity;
import com.pribetia.xtyk.m_question.view.QADetailNewActivity;
import com.pribetia.xtyk.view.fragment.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;

/**
 * 答疑Fragment
 */
public class QAClassFragment extends BaseFragment {

    /**
     * Values for the qa_type argument; qaType is compared with a filter event's target id, so each
     * instance only reacts to filter events aimed at its own kind.
     */
    public static final int QA_MY_QUES = 1;
    public static final int QA_CLASS_QUES = 2;
    public static final int QA_BEST = 3;
    public static final String QA_TYPE = "qa_type";
    @BindView(R.id.tv_qa_index_num)
    TextView tvQaIndexNum;
    @BindView(R.id.iv_time_sort)
    ImageView ivTimeSort;
    @BindView(R.id.tv_time_sort)
    TextView tvTimeSort;
    @BindView(R.id.ll_time_sort)
    LinearLayout llTimeSort;
    @BindView(R.id.iv_reply_sort)
    ImageView ivReplySort;
    @BindView(R.id.tv_reply_sort)
    TextView tvReplySort;
    @BindView(R.id.ll_reply_sort)
    LinearLayout llReplySort;
    @BindView(R.id.rcv_qa_class)
    RecyclerView rcvQaClass;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Stays 0 until onCreateView reads the argument; before that, filter events whose target id is
     * 0 would match.
     */
    private int qaType = 0;
    private View rootView;
    private QAAdapter adapter;
    private QAClassPresenter presenter;
    /**
     * The same list object is handed to QAAdapter, so every add, set or remove here changes what
     * the adapter shows, and a notify call must follow.
     */
    private List<QADetailBean> list;
    /**
     * Carries the sort code, where 30/31 mean publish time ascending/descending and 40/41 mean
     * reply count ascending/descending, going by the switch comments.
     */
    private QAFilterConfig filterConfig;
    /**
     * 1-based page index; load-more raises it before requesting, and loadMoreFail lowers it again
     * so a retry asks for the same page.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the view built earlier when the fragment's view is recreated, so binding, config
        // and the first request run only once per instance.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_qa_class, null);
        ButterKnife.bind(this, rootView);
        // getArguments() is non-null only when the fragment was built through newInstance.
        qaType = getArguments().getInt(QA_TYPE);
        initConfig();
        initView();
        initEvent();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime rather than the view's, so events that arrive
        // while the view is gone still touch list and adapter.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(QAFilterChangeBus filterChangeBus) {
        // Several fragments of different types may receive the same event; only the one whose
        // qaType equals the target id applies the new filter and reloads from page 1.
        if (filterChangeBus.getTargetId() == qaType) {
            this.filterConfig = filterChangeBus.getFilterConfig();
            resetFlag();
            getList(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(final QAChangeBus qaChangeBus) {
        final int doubtId = qaChangeBus.getDoubtId();
        // Type 3 drops a question, 4 refreshes one row, 5 reloads everything; any other type is
        // ignored.
        switch (qaChangeBus.getType()) {
            case 3:
                //筛选出相应 DoubId 进行移除
                Observable.from(list)
                        .filter(new Func1<QADetailBean, Boolean>() {
                            @Override
                            public Boolean call(QADetailBean inQaDetailBean) {
                                // Observable.from walks list in order on this thread, so onNext
                                // runs once for each bean whose doubtId matches.
                                return inQaDetailBean.getDoubtId() == doubtId;
                            }
                        })
                        .subscribe(new Observer<QADetailBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(QADetailBean qaDetailBean) {
                                int indexOf = list.indexOf(qaDetailBean);
                                // Indexes 0 through pageSize count as the first page, where a full
                                // reload from page 1 is simpler than trimming the list.
                                if (indexOf <= pageSize) {
                                    //第一页第元素 直接刷新第一页
                                    resetFlag();
                                    getList(false);
                                } else {
                                    //移除所在页之后得所有数据，然后重新加载
                                    int appIndex = (indexOf / pageSize) * pageSize;
                                    int removeSize = list.size() - appIndex;
                                    // Trims from the tail, so the removed item and everything
                                    // after it are dropped and reloaded from the server instead of
                                    // shifting positions by hand.
                                    for (int i = 0; i < removeSize; i++) {
                                        list.remove(list.size() - 1);
                                    }
                                    adapter.notifyItemRangeRemoved(appIndex, removeSize);
                                    //page
                                    pageNo = (indexOf / pageSize) + 1;
                                    getList(true);
                                }
                            }
                        });
                break;
            case 5:
                //刷新列表
                resetFlag();
                getList(false);
                break;
            // The match is either the bean sent with the event, compared through Objects.equals on
            // doubtId, or, when none was sent, the event's own doubtId.
            case 4:
                //刷新列表Item
                final QADetailBean newQADetailBean = qaChangeBus.getQaDetailBean();
                Observable.from(list)
                        .filter(new Func1<QADetailBean, Boolean>() {
                            @Override
                            public Boolean call(QADetailBean qaDetailBean) {
                                if (newQADetailBean != null) {
                                    return Objects.equals(qaDetailBean.getDoubtId(), newQADetailBean.getDoubtId());
                                } else {
                                    return qaDetailBean.getDoubtId() == doubtId;
                                }
                            }
                        })
                        .subscribe(new Observer<QADetailBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(QADetailBean qaDetailBean) {
                                int indexOf = list.indexOf(qaDetailBean);
                                if (newQADetailBean != null) {
                                    // Swaps in the bean from the event at the first equal index
                                    // and redraws only that row.
                                    list.set(indexOf, newQADetailBean);
                                    adapter.notifyItemChanged(indexOf);
                                } else {
                                    // Without a bean in the event the detail is fetched again;
                                    // onGetQADetail later overwrites the row at the position it is
                                    // given.
                                    presenter.getDetail(indexOf, qaDetailBean.getDoubtId());
                                }
                            }
                        });
                break;
        }
    }

    private void initConfig() {
        // Defaults to publish time descending with empty filters, and takes grade and section from
        // stored preferences, falling back to "" when they are empty.
        filterConfig = new QAFilterConfig.Builder()
                .chapterCode("")
                .classCode("")
                .keyWord("")
                .orderType(31)//默认发布时间  降序
                .range(30)
                .flagSolve("")
                .gradeCode(TextUtils.isEmpty(PreferencesUtils.getGradeCode(mContext)) ? "" : PreferencesUtils.getGradeCode(mContext))
                .sectionCode(TextUtils.isEmpty(PreferencesUtils.getSectionCode(mContext)) ? "" : PreferencesUtils.getSectionCode(mContext))
                .subjectCode("")
                .build();

        // The tags remember each column's last direction; resetTimeSortStatus and
        // resetReplySortStatus read them when a column is selected again, and they expect Integer
        // tags.
        ivTimeSort.setTag(31);
        ivReplySort.setTag(41);
    }

    /**
     * Only this factory stores qa_type, which onCreateView reads.
     */
    public static Fragment newInstance(int qaType) {
        QAClassFragment qaClassFragment = new QAClassFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(QA_TYPE, qaType);
        qaClassFragment.setArguments(bundle);
        return qaClassFragment;
    }

    /**
     * 初始化布局
     */
    private void initView() {
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        list = new ArrayList<>();
        adapter = new QAAdapter(list, false);
        adapter.bindToRecyclerView(rcvQaClass);
        // The layout manager is set after bindToRecyclerView and before setAdapter; getList then
        // starts the first page with the refresh spinner showing.
        rcvQaClass.setLayoutManager(new WrapperLinearLayoutManager(mContext));
        rcvQaClass.setAdapter(adapter);
        presenter = new QAClassPresenter(this);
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
        // Pages are asked for in order: pageNo is raised first, and getList(true) requests that
        // page without showing the refresh spinner.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo++;
                getList(true);
            }
        }, rcvQaClass);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QADetailBean qaDetailBean = (QADetailBean) adapter.getItem(position);
                // A row tap opens the question detail, and a tap on a child view of the row opens
                // MyAnswerActivity for that question, passing the doubtId as a string and the
                // whole bean.
                QADetailNewActivity.start(mContext, qaDetailBean.getDoubtId(), true);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                QADetailBean qaDetailBean = (QADetailBean) adapter.getItem(position);
                MyAnswerActivity.start(getActivity(), "" + qaDetailBean.getDoubtId(), "", "0",qaDetailBean);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 重置Flag
     */
    private void resetFlag() {
        // Page 1 marks the next request as a fresh load; the shared list is handed to the adapter
        // again with setNewData.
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
        // The filter object is passed itself, so sort changes made by setOrderType appear in the
        // next request.
        presenter.getClassQues(loadMore, filterConfig, pageNo, pageSize);
    }

    /**
     * 请求失败
     */
    public void onFail() {
        // A failed request only stops the spinner and shows a toast; list and pageNo stay as they
        // were.
        swipeRefresh.setRefreshing(false);
        netErrorToast();
    }

    /**
     * 请求失败
     *
     * @param msg
     */
    public void onFail(String msg) {
        swipeRefresh.setRefreshing(false);
        shortToast(msg);
    }

    /**
     * 返回列表
     *
     * @param entity
     */
    public void onGetList(boolean loadMore, QAEntity entity) {
        // For load-more, an empty page or an already complete list ends paging. For example, with
        // total 25 and 20 loaded, page 3 adds 5; at the next load-more 25 >= 25, so the page
        // received is not appended.
        swipeRefresh.setRefreshing(false);
        if (entity != null) {
            if (loadMore) {
                // Returns early, so the empty view, the full redraw and the count label are
                // skipped for this response.
                if (entity.getData().size() == 0) {
                    adapter.loadMoreEnd(false);
                    return;
                } else {
                    if (adapter.getData().size() >= entity.getPage().getTotal()) {
                        adapter.loadMoreEnd(false);
                    } else {
                        list.addAll(entity.getData());
                        adapter.loadMoreComplete();
                    }
                }
            } else {
                // A fresh load replaces the contents instead of assigning a new list, so the
                // adapter keeps pointing at the same list object.
                list.clear();
                list.addAll(entity.getData());
            }
        } else {
            // A null response empties the list, and the empty view and "0个问题" label follow below.
            list.clear();
        }
        if (list.size() == 0) {
            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.commom_empty_view, null);
            adapter.setEmptyView(emptyView);
        }
        // Turns load-more off when the rows shown do not fill the screen, so a short first page
        // does not trigger a page 2 request at once.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.notifyDataSetChanged();
        // The label shows the server's total count, not the number of loaded rows; a missing page
        // or total shows 0.
        if (entity != null && entity.getPage() != null && entity.getPage().getTotal() != null) {
            tvQaIndexNum.setText(entity.getPage().getTotal() + "个问题");
        } else {
            tvQaIndexNum.setText("0个问题");
        }
    }

    /**
     * 获取问题详情回调
     *
     * @param position
     * @param bean
     */
    public void onGetQADetail(int position, QADetailBean bean) {
        // position must still be a valid index in list; a reload between the request and this
        // callback could shift or shorten it.
        list.set(position, bean);
        adapter.notifyItemChanged(position);
    }

    public void loadMoreFail() {
        // Undoes the increment from onLoadMoreRequested so the adapter's retry asks for the same
        // page.
        pageNo--;
        adapter.loadMoreFail();
    }

    /**
     * 按钮点击
     *
     * @param view
     */
    @OnClick({R.id.ll_time_sort, R.id.ll_reply_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_time_sort:
                //时间排序
                onTimeSortChange();
                break;
            case R.id.ll_reply_sort:
                //回复数量排序
                onReplyCountChange();
                break;
        }
    }

    /**
     * 时间排序
     */
    private void onTimeSortChange() {
        // Tapping the selected time column flips its direction and icon; tapping it while reply
        // count is selected restores the remembered time direction and greys out the reply column.
        // Any change reloads from page 1.
        switch (filterConfig.getOrderType()) {
            case 30:
                //时间 升序
                filterConfig.setOrderType(31);
                ivTimeSort.setImageResource(R.drawable.common_icon_sort_down_seleted);
                ivTimeSort.setTag(31);
                break;
            case 31:
                //时间 降序
                filterConfig.setOrderType(30);
                ivTimeSort.setImageResource(R.drawable.common_icon_sort_up_seleted);
                ivTimeSort.setTag(30);
                break;
            case 40:
                //回复数 升序
                resetTimeSortStatus();
                tvReplySort.setTextColor(getResources().getColor(R.color.color_898989_document_2));
                ivReplySort.setImageResource(R.drawable.common_icon_sort_up);
                break;
            case 41:
                //回复数 降序
                resetTimeSortStatus();
                tvReplySort.setTextColor(getResources().getColor(R.color.color_898989_document_2));
                ivReplySort.setImageResource(R.drawable.common_icon_sort_down);
                break;
        }
        resetFlag();
        getList(false);
    }

    /**
     * 重置发布时间排序
     */
    private void resetTimeSortStatus() {
        // The tag holds the last direction chosen for time, so switching back from reply sorting
        // gives, for example, 31 again if it was descending before.
        int tag = (int) ivTimeSort.getTag();
        if (tag == 31) {
            //降序
            ivTimeSort.setImageResource(R.drawable.common_icon_sort_down_seleted);
            filterConfig.setOrderType(31);
            ivTimeSort.setTag(31);
        } else {
            //升序
            ivTimeSort.setImageResource(R.drawable.common_icon_sort_up_seleted);
            filterConfig.setOrderType(30);
            ivTimeSort.setTag(30);
        }
        tvTimeSort.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * 回复数量排序
     */
    private void onReplyCountChange() {
        // Mirrors onTimeSortChange: with time selected, reply sorting is restored from its tag (41
        // at start) and time is greyed; with reply selected, its direction flips.
        switch (filterConfig.getOrderType()) {
            case 30:
                //时间 升序
                resetReplySortStatus();
                tvTimeSort.setTextColor(getResources().getColor(R.color.color_898989_document_2));
                ivTimeSort.setImageResource(R.drawable.common_icon_sort_up);
                break;
            case 31:
                //时间 降序
                resetReplySortStatus();
                tvTimeSort.setTextColor(getResources().getColor(R.color.color_898989_document_2));
                ivTimeSort.setImageResource(R.drawable.common_icon_sort_down);
                break;
            case 40:
                //回复数 升序
                filterConfig.setOrderType(41);
                ivReplySort.setImageResource(R.drawable.common_icon_sort_down_seleted);
                ivReplySort.setTag(41);
                break;
            case 41:
                //回复数 降序
                filterConfig.setOrderType(40);
                ivReplySort.setImageResource(R.drawable.common_icon_sort_up_seleted);
                ivReplySort.setTag(40);
                break;
        }
        resetFlag();
        getList(false);
    }

    /**
     * 重置回复数排序
     */
    private void resetReplySortStatus() {
        // Defaults to descending (41) from initConfig until the user flips it to 40.
        int tag = (int) ivReplySort.getTag();
        if (tag == 41) {
            //降序
            ivReplySort.setImageResource(R.drawable.common_icon_sort_down_seleted);
            filterConfig.setOrderType(41);
            ivReplySort.setTag(41);
        } else {
            //升序
            ivReplySort.setImageResource(R.drawable.common_icon_sort_up_seleted);
            filterConfig.setOrderType(40);
            ivReplySort.setTag(40);
        }
        tvReplySort.setTextColor(getResources().getColor(R.color.colorPrimary));
    }
}
