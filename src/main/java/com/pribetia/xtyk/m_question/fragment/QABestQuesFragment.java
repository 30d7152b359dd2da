/*
 * Displays a paged, pull-to-refresh list of question items, filtered and sorted by a
 * QAFilterConfig and loaded through QABestQuesPresenter.getBestList. onCreateView reads the qaType
 * argument, builds the default filter, wires the adapter and requests page 1. The public
 * onGetList, onFail, loadMoreFail and onGetQADetail methods take results back into the shared list
 * and adapter. EventBus events replace the filter or react to one question being deleted or
 * changed. The sort buttons switch orderType among 30, 31, 40 and 41, and each button's ImageView
 * tag remembers its last direction.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribetia.askquestions.entity.bean.QADetailBean;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.m_question.adpter.QABestAdapter;
import com.pribetia.xtyk.m_question.common.WrapperLinearLayoutManager;
import com.pribetia.xtyk.m_question.entity.QAChangeBus;
import com.pribetia.xtyk.m_question.entity.QAEntity;
import com.pribetia.xtyk.m_question.entity.QAFilterChangeBus;
import com.pribetia.xtyk.m_question.entity.QAFilterConfig;
import com.pribetia.xtyk.m_question.presenter.QABestQuesPresenter;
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

public class QABestQuesFragment extends BaseFragment {

    /**
     * Cached after the first inflation, so a later onCreateView returns the same view, with its
     * bindings and loaded list, instead of inflating and loading again.
     */
    private View rootView;
    private QABestAdapter adapter;
    /**
     * Sent with every list request; replaced wholesale by a matching QAFilterChangeBus and mutated
     * in place by the sort buttons.
     */
    private QAFilterConfig filterConfig;
    /**
     * The same list instance is given to QABestAdapter, so every change made here must be followed
     * by an adapter notify call to reach the screen.
     */
    private List<QADetailBean> list;
    private QABestQuesPresenter presenter;

    @BindView(R.id.rcv_qa_class)
    RecyclerView rcvQaClass;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.tv_qa_index_num)
    TextView tvQaIndexNum;
    @BindView(R.id.tv_time_sort)
    TextView tvTimeSort;
    @BindView(R.id.iv_time_sort)
    ImageView ivTimeSort;
    @BindView(R.id.tv_reply_sort)
    TextView tvReplySort;
    @BindView(R.id.iv_reply_sort)
    ImageView ivReplySort;
    @BindView(R.id.ll_time_sort)
    LinearLayout llTimeSort;
    @BindView(R.id.ll_reply_sort)
    LinearLayout llReplySort;

    /**
     * One-based page requested next; onLoadMoreRequested increments it before the request and
     * loadMoreFail decrements it again.
     */
    private int pageNo = 1;
    private int pageSize = 10;

   /**
    * Values passed to newInstance; the stored qaType is matched against
    * QAFilterChangeBus.getTargetId, so each list only reacts to its own filter events.
    */
   public static final int QA_MY_QUES = 1;
   public static final int QA_CLASS_QUES = 2;
   public static final int QA_BEST = 3;
   public static final String QA_TYPE = "qa_type";
   private int qaType = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView != null) {
            return rootView;
        }

        rootView = inflater.inflate(R.layout.fragment_qa_class, null);
        ButterKnife.bind(this, rootView);

        // Requires creation through newInstance, since without arguments getArguments() returns
        // null here.
        qaType = getArguments().getInt(QA_TYPE);

        // Order matters: initConfig builds filterConfig and the sort tags, initView creates the
        // adapter and presenter and then uses filterConfig for the first request, and initEvent
        // attaches listeners to that adapter.
        initConfig();
        initView();
        initEvent();

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy rather than with the view, so events can be
        // delivered while the cached view is detached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void handleEvent(QAFilterChangeBus bus) {
        // A filter change restarts from page 1 with the new config, whose orderType comes from the
        // event and not from the sort buttons.
        if (bus.getTargetId() == qaType) {
            filterConfig = bus.getFilterConfig();
            resetFlag();
            getList(false);
        }
    }

    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void handleEvent(QAChangeBus bus) {
        final int doubtId = bus.getDoubtId();

        // Observable.from walks list synchronously, and filter passes only items whose doubtId
        // matches, so onNext runs once per matching item.
        switch (bus.getType()) {
            case 3:
                //问题被删除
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
                                int indexPos = list.indexOf(bean);
                                // A match at index 0 through pageSize reloads from page 1; a later
                                // match trims the list back to the start of that item's page and
                                // reloads that page. Example with pageSize 10, 30 loaded items and
                                // a match at index 23: currentPage 2, removePos 20, removeRange
                                // 10, items 20 to 29 are removed, pageNo becomes 3, and page 3 is
                                // fetched and appended.
                                if (indexPos <= pageSize) {
                                    resetFlag();
                                    getList(false);
                                } else {
                                    int currentPage = indexPos / pageSize;
                                    int removePos = currentPage * pageSize;
                                    int removeRange = list.size() - removePos;
                                    for (int i = 0;i < removeRange;i++) {
                                        list.remove(list.size() - 1);
                                    }
                                    adapter.notifyItemRangeRemoved(removePos,removeRange);

                                    pageNo = (indexPos / pageSize) + 1;
                                    getList(true);
                                }

                            }
                        });
                break;
            case 4:
                //问题有变化，刷新对应条目
                final QADetailBean newQADetailBean = bus.getQaDetailBean();
                // When the event carries the updated bean, the item is matched by that bean's
                // doubtId and swapped in directly. Otherwise it is matched by the event's doubtId
                // and re-fetched with presenter.getDetail, whose result lands in onGetQADetail at
                // the same index.
                Observable.from(list)
                        .filter(new Func1<QADetailBean, Boolean>() {
                            @Override
                            public Boolean call(QADetailBean bean) {
                                if (newQADetailBean != null) {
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
                                    list.set(index, newQADetailBean);
                                    adapter.notifyItemChanged(index);
                                }else {
                                    presenter.getDetail(index,bean.getDoubtId());
                                }
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Defaults section and grade to the stored preferences, turning null into an empty string. It
     * leaves the other filters empty and starts with time sort 31.
     */
    private void initConfig() {
        String sectionCode = PreferencesUtils.getSectionCode(mContext) == null
                ? "" : PreferencesUtils.getSectionCode(mContext);
        String gradeCode = PreferencesUtils.getGradeCode(mContext) == null
                ? "" : PreferencesUtils.getGradeCode(mContext);
        filterConfig = new QAFilterConfig.Builder()
                .sectionCode(sectionCode)
                .subjectCode("")
                .gradeCode(gradeCode)
                .chapterCode("")
                .keyWord("")
                .orderType(31)
                .range(30)
                .flagSolve("")
                .classCode("")
                .build();

        //排序方向：30/31 时间由小到大/由大到小，40/41 回复数由小到大/由大到小
        ivTimeSort.setTag(31);
        // The tags hold each button's last direction; resetTimeSortStatus and resetReplySortStatus
        // read them when a button is re-activated.
        ivReplySort.setTag(41);
    }

    /**
     * Stores qa_type under QA_TYPE for onCreateView to read.
     */
    public static Fragment newInstance(int qa_type) {
        QABestQuesFragment fragment = new QABestQuesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(QA_TYPE,qa_type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView() {
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        list = new ArrayList<>();
        adapter = new QABestAdapter(list);
        adapter.bindToRecyclerView(rcvQaClass);
        rcvQaClass.setLayoutManager(new WrapperLinearLayoutManager(mContext));
        rcvQaClass.setAdapter(adapter);
        presenter = new QABestQuesPresenter(this);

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

        // Advances pageNo before the request; a failure must undo this through loadMoreFail, or
        // the next attempt skips a page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo++;
                getList(true);
            }
        },rcvQaClass);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击条目，跳转到详情
                QADetailBean item = (QADetailBean) adapter.getItem(position);
                QADetailNewActivity.start(mContext,item.getDoubtId(),true);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //点击子控件，跳转到回答页面
                QADetailBean item = (QADetailBean) adapter.getItem(position);

                MyAnswerActivity.start(getActivity(), item.getDoubtId() + "", "", "0", item);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Only resets the page counter and hands the same list to the adapter again; the old items
     * stay until onGetList replaces them.
     */
    private void resetFlag() {
        pageNo = 1;
        adapter.setNewData(list);
    }

    private void getList(boolean loadMore) {
        // Only a full reload shows the swipe spinner; load-more progress is shown by the adapter's
        // footer, and onGetList and both onFail methods hide the spinner again.
        if (!loadMore) {
            swipeRefresh.setRefreshing(true);
        }

        presenter.getBestList(loadMore,filterConfig,pageNo,pageSize);
    }

    /**
     * Neither onFail variant changes pageNo or the list; rolling back a failed load-more is left
     * to loadMoreFail.
     */
    public void onFail() {
        swipeRefresh.setRefreshing(false);
        netErrorToast();
    }

    public void onFail(String infoStr) {
        swipeRefresh.setRefreshing(false);
        shortToast(infoStr);
    }

    /**
     * For a load-more, an empty page ends loading and returns before the empty view and count are
     * touched. If the list already holds at least the page total, the page is dropped and loading
     * ends; otherwise it is appended. Example: with a total of 25 and 20 loaded, a 5-item page
     * brings the list to 25, and any later non-empty page is dropped. A refresh replaces the
     * contents, and a null entity clears them.
     */
    public void onGetList(final boolean loadMore, final QAEntity entity) {
        swipeRefresh.setRefreshing(false);
        if (entity != null) {
            if (loadMore) {
                if (entity.getData().size() == 0) {
                    adapter.loadMoreEnd(false);
                    return;
                }

                if (list.size() >= entity.getPage().getTotal()) {
                    adapter.loadMoreEnd(false);
                }else {
                    list.addAll(entity.getData());
                    adapter.loadMoreComplete();
                }
            }else {
                list.clear();
                list.addAll(entity.getData());
            }
        } else {
            list.clear();
        }

        if (list.size() == 0) {
            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.commom_empty_view,null);
            adapter.setEmptyView(emptyView);
        }

        // Turns load-more off when the loaded rows do not fill the screen, so a short first page
        // does not trigger onLoadMoreRequested.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.notifyDataSetChanged();

        // The header shows the server's total, not the loaded count, and falls back to zero when
        // the page info is missing.
        if (entity != null && entity.getPage() != null && entity.getPage().getTotal() != null) {
            tvQaIndexNum.setText(entity.getPage().getTotal() + "个问题");
        }else {
            tvQaIndexNum.setText("0个问题");
        }
    }

    /**
     * indexPos is the position found when getDetail was requested; the item there is replaced
     * without re-checking its doubtId.
     */
    public void onGetQADetail(int indexPos, QADetailBean detailBean) {
        list.set(indexPos,detailBean);
        adapter.notifyItemChanged(indexPos);
    }

    /**
     * Undoes the increment from onLoadMoreRequested, so a retry asks for the same page.
     */
    public void loadMoreFail() {
        pageNo--;
        adapter.loadMoreFail();
    }

    @OnClick({R.id.ll_time_sort, R.id.ll_reply_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_time_sort://排序时间
                onTimeSortChange();
                break;
            case R.id.ll_reply_sort://排序回复数
                onReplyCountChange();
                break;
            default:
                break;
        }
    }

    /**
     * With time sort active (30 or 31), a click flips its direction and records it in the tag.
     * With reply sort active (40 or 41), it restores time sort in its saved direction and greys
     * the reply button, leaving the reply arrow unselected in its current direction. Example:
     * orderType 41 with time tag 30 becomes 30, showing a selected up arrow for time and a plain
     * down arrow for replies. Any change reloads from page 1.
     */
    private void onTimeSortChange() {
        switch (filterConfig.getOrderType()) {
            case 30:
                //由大到小
                filterConfig.setOrderType(31);
                ivTimeSort.setImageResource(R.drawable.common_icon_sort_down_seleted);
                ivTimeSort.setTag(31);
                break;
            case 31:
                //由小到大
                filterConfig.setOrderType(30);
                ivTimeSort.setImageResource(R.drawable.common_icon_sort_up_seleted);
                ivTimeSort.setTag(30);
                break;
            case 40:
                //恢复时间排序
                resetTimeSortStatus();
                //重置回复排序
                tvReplySort.setTextColor(getResources().getColor(R.color.color_898989_document_2));
                ivReplySort.setImageResource(R.drawable.common_icon_sort_up);
                break;
            case 41:
                //恢复时间排序
                resetTimeSortStatus();
                //重置回复排序
                tvReplySort.setTextColor(getResources().getColor(R.color.color_898989_document_2));
                ivReplySort.setImageResource(R.drawable.common_icon_sort_down);
                break;
            default:
                break;
        }
        resetFlag();
        getList(false);
    }

    private void resetTimeSortStatus() {
        if ((int) ivTimeSort.getTag() == 31) {
            ivTimeSort.setImageResource(R.drawable.common_icon_sort_down_seleted);
            filterConfig.setOrderType(31);
            ivTimeSort.setTag(31);
        }else {
            ivTimeSort.setImageResource(R.drawable.common_icon_sort_up_seleted);
            filterConfig.setOrderType(30);
            ivTimeSort.setTag(30);
        }
        tvTimeSort.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Mirrors onTimeSortChange: from time sort it restores reply sort in its saved direction and
     * greys the time button; from reply sort it flips between 40 and 41.
     */
    private void onReplyCountChange() {
        switch (filterConfig.getOrderType()) {
            case 30:
                //重置时间排序
                resetReplySortStatus();
                tvTimeSort.setTextColor(getResources().getColor(R.color.color_898989_document_2));
                ivTimeSort.setImageResource(R.drawable.common_icon_sort_up);
                break;
            case 31:
                //重置时间排序
                resetReplySortStatus();
                tvTimeSort.setTextColor(getResources().getColor(R.color.color_898989_document_2));
                ivTimeSort.setImageResource(R.drawable.common_icon_sort_down);
                break;
            case 40:
                //回复由大到小
                filterConfig.setOrderType(41);
                ivReplySort.setImageResource(R.drawable.common_icon_sort_down_seleted);
                ivReplySort.setTag(41);
                break;
            case 41:
                //回复由小到大
                filterConfig.setOrderType(40);
                ivReplySort.setImageResource(R.drawable.common_icon_sort_up_seleted);
                ivReplySort.setTag(40);
                break;
            default:
                break;
        }

        resetFlag();
        getList(false);
    }

    private void resetReplySortStatus() {
        if ((int) ivReplySort.getTag() == 41) {
            ivReplySort.setImageResource(R.drawable.common_icon_sort_down_seleted);
            filterConfig.setOrderType(41);
            ivReplySort.setTag(41);
        }else {
            ivReplySort.setImageResource(R.drawable.common_icon_sort_up_seleted);
            filterConfig.setOrderType(40);
            ivReplySort.setTag(40);
        }
        tvReplySort.setTextColor(getResources().getColor(R.color.colorPrimary));
    }
}
