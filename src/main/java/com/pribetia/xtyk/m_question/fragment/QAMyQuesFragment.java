/*
 * Shows the user's own questions as a paged list that can be sorted by question time or by answer
 * time, re-filtered, and partly reloaded in response to events. filterConfig is the query sent
 * with every request. initConfig builds it from the stored section and grade codes, and the sort
 * headers and filter events change it afterwards. The fragment is registered on EventBus for its
 * whole life. A filter event replaces the query; a change event reloads from page 1, reloads from
 * one item's page onward, or patches a single row. The presenter answers through onGetList,
 * onGetQADetail, deleteQuesSuccess, onFail and loadMoreFail, and pageNo is the paging cursor they
 * share.
 */
package com.pribetia.xtyk.m_question.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.askquestions.entity.bean.QADetailBean;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.m_question.adpter.QAMyQaAdapter;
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

public class QAMyQuesFragment extends BaseFragment {
    public static final int QA_MY_QUES = 1;
    public static final int QA_CLASS_QUES = 2;
    public static final int QA_BEST = 3;
    public static final String QA_TYPE = "qa_type";
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.rcv_qa_class)
    RecyclerView       rcvQaClass;
    @BindView(R.id.tv_qa_index_num)
    TextView           tvQaIndexNum;
    @BindView(R.id.tv_time_sort)
    TextView           tvTimeSort;
    @BindView(R.id.iv_time_sort)
    ImageView          ivTimeSort;
    @BindView(R.id.ll_time_sort)
    LinearLayout       llTimeSort;
    @BindView(R.id.tv_reply_sort)
    TextView           tvReplySort;
    @BindView(R.id.iv_reply_sort)
    ImageView          ivReplySort;
    @BindView(R.id.ll_reply_sort)
    LinearLayout       llReplySort;
    private QAClassPresenter presenter;
    private List<QADetailBean> list;
    private QAMyQaAdapter adapter;
    private int pageNo   = 1;
    private int pageSize = 10;
    /**
     * Holds the current query, including orderType; every getList call sends it, and its orderType
     * changes in place when a sort header is tapped.
     */
    private QAFilterConfig filterConfig;
    private View           rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Reuses the inflated view so that list state and the sort tags survive the view being
        // requested again.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_qa_class, null);
        ButterKnife.bind(this, rootView);
        // initConfig runs before initView because initView's first getList sends filterConfig, and
        // the sort arrows' tags must be set before any header is tapped.
        initConfig();
        initView();
        initEvent();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy ties event delivery to the
        // fragment's lifetime rather than to its view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void handleEvent(QAFilterChangeBus bus) {
        // Only filter events with target id 1 apply here; any other target is ignored.
        if (bus.getTargetId() == 1) {
            filterConfig = bus.getFilterConfig();
            resetFlag();
            getList(false);
        }
    }

    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void handleEvent(QAChangeBus bus) {
        final int doubtId = bus.getDoubtId();
        // Type 3 reloads from the changed item's page onward, type 5 reloads everything, and type
        // 4 replaces one row in place; other types do nothing.
        switch (bus.getType()) {
            case 3:
                // Emits each bean in the list whose doubt id matches, synchronously, so onNext
                // runs for every match before handleEvent returns.
                Observable.from(list)
                        .filter(new Func1<QADetailBean, Boolean>() {
                            @Override
                            public Boolean call(QADetailBean bean) {
                                return bean.getDoubtId() == doubtId;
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
                            public void onNext(QADetailBean bean) {
                                int index = list.indexOf(bean);
                                // A match among the first rows triggers a full reload from page 1
                                // instead of a partial one; with pageSize 10, index 0 through 10
                                // takes this path.
                                if (index <= pageSize) {
                                    resetFlag();
                                    getList(false);
                                } else {
                                    // drop the page holding the item and everything after it, then reload from there
                                    int curPage = index / pageSize;
                                    // Worked example with pageSize 10 and 30 rows: index 23 gives
                                    // curPage 2, start 20 and length 10, so rows 20–29 are
                                    // removed.
                                    int start = curPage * pageSize;
                                    int length = list.size() - start;
                                    for (int i = 0; i < length; i++) {
                                        // Removing from the tail keeps the earlier indices stable
                                        // while exactly length rows are dropped.
                                        list.remove(list.size() - 1);
                                    }
                                    adapter.notifyItemRangeRemoved(start, length);
                                    // The cursor points at the page that begins at start (page 3
                                    // in the example), and getList(true) appends it through
                                    // onGetList's load-more path.
                                    pageNo = index / pageSize + 1;
                                    getList(true);
                                }

                            }
                        });
                break;
            case 5:
                resetFlag();
                getList(false);
                break;
            case 4:
                // When the event carries an updated bean, it is swapped in directly; otherwise the
                // presenter fetches fresh detail for that row.
                final QADetailBean newQADetailBean = bus.getQaDetailBean();
                Observable.from(list)
                        .filter(new Func1<QADetailBean, Boolean>() {
                            @Override
                            public Boolean call(QADetailBean bean) {
                                if (newQADetailBean != null) {
                                    // Matches by the updated bean's doubt id when one is supplied,
                                    // and by the event's doubt id otherwise.
                                    return Objects.equals(bean.getDoubtId(), newQADetailBean.getDoubtId());
                                }
                                return bean.getDoubtId() == doubtId;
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
                            public void onNext(QADetailBean bean) {
                                int index = list.indexOf(bean);
                                if (newQADetailBean != null) {
                                    // The row is replaced at the index found by indexOf, and only
                                    // that row is redrawn.
                                    list.set(index, newQADetailBean);
                                    adapter.notifyItemChanged(index);

                                } else {
                                    // The index is passed along so that onGetQADetail writes the
                                    // fetched bean back into the same position.
                                    presenter.getDetail(index, bean.getDoubtId());
                                }
                            }
                        });
                break;
        }
    }

    private void initConfig() {
        // Section and grade come from stored preferences, with an empty string in place of null;
        // orderType 11 starts the list in descending question-time order.
        filterConfig = new QAFilterConfig.Builder()
                .sectionCode(PreferencesUtils.getSectionCode(mContext) == null ? "" : PreferencesUtils.getSectionCode(mContext))
                .subjectCode("")
                .gradeCode(PreferencesUtils.getGradeCode(mContext) == null ? "" : PreferencesUtils.getGradeCode(mContext))
                .chapterCode("")
                .keyWord("")
                .orderType(11)
                .range(30)
                .flagSolve("")
                .classCode("")
                .build();
        // These tags record each sort's last direction while the other sort is active: time
        // starts as the default 11, reply as descending 21.
        ivTimeSort.setTag(11);
        ivReplySort.setTag(21);
    }

    public static Fragment newInstance() {
        QAMyQuesFragment fragment = new QAMyQuesFragment();

        return fragment;
    }

    private void initView() {
        tvTimeSort.setText("提问时间");
        tvReplySort.setText("回答时间");
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        list = new ArrayList<>();
        adapter = new QAMyQaAdapter(list);
        // Attaches the adapter to the RecyclerView before the layout manager and adapter are set
        // on the view itself.
        adapter.bindToRecyclerView(rcvQaClass);
        rcvQaClass.setLayoutManager(new WrapperLinearLayoutManager(mContext));
        rcvQaClass.setAdapter(adapter);
        presenter = new QAClassPresenter(this);
        // Loads page 1 with the default filter as soon as the view is built.
        getList(false);
    }

    private void initEvent() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetFlag();
                getList(false);
            }
        });
        // Advances the page before requesting it; loadMoreFail steps the cursor back if the
        // request fails.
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
                QADetailBean item = (QADetailBean) adapter.getItem(position);
                // Only items whose question status is exactly 0 open the detail screen; a null
                // item, a null status or any other status does nothing.
                if (item != null && item.getQuestionStatus() != null && item.getQuestionStatus() == 0) {
                    QADetailNewActivity.start(mContext, item.getDoubtId(), true);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final QADetailBean dataBean = (QADetailBean) adapter.getItem(position);
                // Child clicks are routed by view id: delete asks for confirmation first, and
                // answer opens the answer screen with the bean.
                switch (view.getId()) {
                    case R.id.tv_qa_delete:
                        new MaterialDialog.Builder(mContext)
                                .title("提示")
                                .content("是否确认删除？")
                                .positiveText("确认")
                                .negativeText("取消")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // The loading dialog stays up until deleteQuesSuccess
                                        // dismisses it after the presenter reports success.
                                        showLoadingDialog();
                                        // A successful delete calls deleteQuesSuccess, which
                                        // reloads from page 1.
                                        presenter.qaDelete(dataBean.getDoubtId());
                                    }
                                })
                                .show();
                        break;
                    case R.id.tv_qa_answer:
                        MyAnswerActivity.start(getActivity(),
                                "" + dataBean.getDoubtId(),
                                "",
                                "0",
                                dataBean);
                        break;
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only delegates to the superclass; visibility changes do not trigger a reload.
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void resetFlag() {
        pageNo = 1;
        // Restarts paging at page 1 and gives the adapter the same list instance again before a
        // fresh request.
        adapter.setNewData(list);
    }

    private void getList(boolean load) {
        // Refresh requests show the swipe spinner; load-more requests rely on the adapter footer.
        if (!load) {
            swipeRefresh.setRefreshing(true);
        }
        // Sends the current filterConfig, so a sort or filter change takes effect on the very next
        // call.
        presenter.getMyQues(load, filterConfig, pageNo, pageSize);
    }

    public void onFail() {
        swipeRefresh.setRefreshing(false);
        netErrorToast();
    }

    public void onFail(String msg) {
        swipeRefresh.setRefreshing(false);
        shortToast(msg);
    }

    public void deleteQuesSuccess() {
        dismissLoadingDialog();
        // After a delete, the whole list is reloaded so that positions and the total count are
        // correct again.
        resetFlag();
        getList(false);
    }

    public void onGetList(boolean load, QAEntity qaEntity) {
        swipeRefresh.setRefreshing(false);
        if (qaEntity != null) {
            // A load-more appends to the list; a refresh or a null result replaces or empties it.
            if (load) {
                //传到此处是空数据
                if (qaEntity.getData().size() == 0) {
                    // An empty page ends paging and returns before the empty-view, notify and
                    // count-label steps.
                    adapter.loadMoreEnd(false);
                    return;
                } else {
                    // The row count is compared before appending: 20 rows against a total of 25
                    // appends the page, while 30 rows against 25 ends paging without adding it.
                    if (adapter.getData().size() >= qaEntity.getPage().getTotal()) {
                        adapter.loadMoreEnd(false);
                    } else {
                        list.addAll(qaEntity.getData());
                        adapter.loadMoreComplete();
                    }
                }
            } else {
                list.clear();
                list.addAll(qaEntity.getData());
            }
        } else {
            list.clear();
        }
        if (list.size() == 0) {
            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.commom_empty_view, null);
            adapter.setEmptyView(emptyView);
        }
        // Turns off load-more when the rows do not fill the screen, so the footer does not fire at
        // once.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.notifyDataSetChanged();
        // Shows the server's total when the entity, its page and its total are all present, and
        // zero otherwise.
        if (qaEntity != null && qaEntity.getPage() != null && qaEntity.getPage().getTotal() != null) {
            tvQaIndexNum.setText(qaEntity.getPage().getTotal() + "个问题");
        } else {
            tvQaIndexNum.setText("0个问题");

        }
    }

    public void onGetQADetail(int index, QADetailBean detailBean) {
        // index is the position captured when getDetail was requested from a type 4 change event.
        list.set(index, detailBean);
        adapter.notifyItemChanged(index);
    }

    public void loadMoreFail() {
        // Rolls back the increment made by the load-more listener, so the next attempt retries the
        // same page.
        pageNo--;
        adapter.loadMoreFail();
    }

    @OnClick({R.id.ll_time_sort, R.id.ll_reply_sort})
    public void onViewClicked(View view) {
        // Both sort headers are bound here and routed by view id.
        switch (view.getId()) {
            case R.id.ll_time_sort:
                onTimeSortChange();
                break;
            case R.id.ll_reply_sort:
                onReplyCountChange();
                break;
        }
    }

    // order types: 10/11 time ascending/descending, 20/21 reply ascending/descending
    private void onTimeSortChange() {
        // If time sort is active (10 or 11), its direction and arrow flip. If reply sort is
        // active, the reply header turns grey and time sort returns to its last direction taken
        // from the arrow's tag. For example, order 21 with time tag 10 becomes order 10, with the
        // time arrow set to up and selected.
        switch (filterConfig.getOrderType()) {
            case 10:
                filterConfig.setOrderType(11);
                ivTimeSort.setImageResource(R.drawable.common_icon_sort_down_seleted);
                ivTimeSort.setTag(11);
                break;
            case 11:
                filterConfig.setOrderType(10);
                ivTimeSort.setImageResource(R.drawable.common_icon_sort_up_seleted);
                ivTimeSort.setTag(10);
                break;
            case 20:
                resetTimeSortStatus();
                tvReplySort.setTextColor(getResources().getColor(R.color.color_898989_document_2));
                ivReplySort.setImageResource(R.drawable.common_icon_sort_up);
                break;
            case 21:
                resetTimeSortStatus();
                tvReplySort.setTextColor(getResources().getColor(R.color.color_898989_document_2));
                ivReplySort.setImageResource(R.drawable.common_icon_sort_down);
                break;
        }
        // Every sort change reloads from page 1 with the new order.
        resetFlag();
        getList(false);
    }

    /**
     * 重置时间排序置灰状态
     */
    private void resetTimeSortStatus() {
        // The tag holds the time sort's last direction; initConfig sets it to 11 before any header
        // can be tapped, so the unboxing cast has a value.
        if ((int) ivTimeSort.getTag() == 11) {
            ivTimeSort.setImageResource(R.drawable.common_icon_sort_down_seleted);
            filterConfig.setOrderType(11);
            ivTimeSort.setTag(11);
        } else {
            ivTimeSort.setImageResource(R.drawable.common_icon_sort_up_seleted);
            filterConfig.setOrderType(10);
            ivTimeSort.setTag(10);
        }
        tvTimeSort.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    private void onReplyCountChange() {
        // Mirrors onTimeSortChange: tapping the active reply sort flips 20 and 21, while tapping
        // it during time sort greys the time header and restores reply sort from its tag, so order
        // 11 with reply tag 21 becomes order 21.
        switch (filterConfig.getOrderType()) {
            case 10:
                resetReplySortStatus();
                tvTimeSort.setTextColor(getResources().getColor(R.color.color_898989_document_2));
                ivTimeSort.setImageResource(R.drawable.common_icon_sort_up);
                break;
            case 11:
                resetReplySortStatus();
                tvTimeSort.setTextColor(getResources().getColor(R.color.color_898989_document_2));
                ivTimeSort.setImageResource(R.drawable.common_icon_sort_down);
                break;
            case 20:
                filterConfig.setOrderType(21);
                ivReplySort.setImageResource(R.drawable.common_icon_sort_down_seleted);
                ivReplySort.setTag(21);
                break;
            case 21:
                filterConfig.setOrderType(20);
                ivReplySort.setImageResource(R.drawable.common_icon_sort_up_seleted);
                ivReplySort.setTag(20);
                break;
        }
        resetFlag();
        getList(false);
    }

    private void resetReplySortStatus() {
        // The reply arrow's tag keeps the direction last used for reply sort (21 from initConfig
        // until changed), and that direction becomes the new orderType.
        if ((int) ivReplySort.getTag() == 21) {
            ivReplySort.setImageResource(R.drawable.common_icon_sort_down_seleted);
            filterConfig.setOrderType(21);
            ivReplySort.setTag(21);
        } else {
            ivReplySort.setImageResource(R.drawable.common_icon_sort_up_seleted);
            filterConfig.setOrderType(20);
            ivReplySort.setTag(20);
        }
        tvReplySort.setTextColor(getResources().getColor(R.color.colorPrimary));

    }
}
