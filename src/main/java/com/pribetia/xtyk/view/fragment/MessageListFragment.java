/*
 * Lists teacher or classmate messages ten at a time through MessageListPresenter, which calls back
 * into the IMessageListView methods here. The first load and each refresh request page 1, whose
 * result goes to setMsgList and replaces the adapter's data. Scrolling to the end while more pages
 * remain requests the next page, which arrives in loadMore and is appended. pageIndex and
 * totalPage come from each response, and isLoading together with the adapter footer marks a page
 * request in flight. Tapping a message parses its properties JSON, remembers its tapId and asks
 * the presenter for follow-up data whose callbacks open QADetailNewActivity.
 */
package com.pribetia.xtyk.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.adapter.MessageListAdapter;
import com.pribetia.xtyk.bean.retrofit.MessageListEntity;
import com.pribetia.xtyk.bean.retrofit.MyMsgListEntity;
import com.pribetia.xtyk.m_question.view.QADetailNewActivity;
import com.pribetia.xtyk.presenter.MessageListPresenter;
import com.pribetia.xtyk.view.interface4view.IMessageListView;
import com.pribetia.xtyk.widget.LVCircularJump;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 消息列表：老师消息（"teacher"）或同学消息（"classmate"），下拉刷新，滑到底部加载下一页；
 * 点击消息打开它所说的问题（tapId），疑惑（qa）先取本课（masterId）我的提问，互助（bbs）先核对本课
 */
public class MessageListFragment extends BaseFragment implements IMessageListView {
    private static final String MSG_TYPE = "msg_type";
    private static final int PAGE_SIZE = 10;
    private MessageListPresenter presenter;
    private MessageListAdapter adapter;
    private PtrClassicFrameLayout ptrFrame;
    private LVCircularJump loadingView;
    private View emptyView;
    private boolean isTeacher;
    /**
     * Both come from the page info of the last response; they start at 1, so no load-more is
     * attempted until a response reports more pages.
     */
    private int pageIndex = 1;
    private int totalPage = 1;
    /**
     * True from the scroll trigger until onLoadMoreComplete, which prevents duplicate next-page
     * requests.
     */
    private boolean isLoading;
    /**
     * Set in open and read later by checkSuccess, so it holds the tapId of the most recently
     * tapped message.
     */
    private int questionId;

    public static MessageListFragment newInstance(String type) {
        MessageListFragment fragment = new MessageListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(MSG_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_message_list, container, false);
        // Any type other than exactly "teacher", null included, selects classmate messages; the
        // arguments must exist, as newInstance provides.
        isTeacher = "teacher".equals(getArguments().getString(MSG_TYPE));
        presenter = new MessageListPresenter(mContext, this);
        ptrFrame = (PtrClassicFrameLayout) rootView.findViewById(R.id.ptr_message_list);
        loadingView = (LVCircularJump) rootView.findViewById(R.id.lv_circular_jump);
        emptyView = rootView.findViewById(R.id.ll_empty_view);
        final RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.rcv_message_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts empty; the click listener maps the clicked view back to its adapter
        // position to find the message.
        adapter = new MessageListAdapter(mContext, new ArrayList<MessageListEntity.Data>(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(adapter.getItemData(recyclerView.getChildAdapterPosition(v)));
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // The next page loads only when scrolling stops, no page request is pending, more
                // pages exist and the last item is visible; with pageIndex 1, totalPage 3 and 10
                // items, last visible position 9 gives 9 + 1 == 10, so page 2 is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isLoading && pageIndex < totalPage
                        && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    isLoading = true;
                    adapter.addFoot();
                    load(true, pageIndex + 1);
                }
            }
        });
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                load(false, 1);
            }
        });
        showLoadingView();
        load(false, 1);
        return rootView;
    }

    private void load(boolean isLoadMore, int page) {
        if (isTeacher) {
            presenter.getTeacherMsg(isLoadMore, mContext, page, PAGE_SIZE);
        } else {
            presenter.getClassmateMsg(isLoadMore, mContext, page, PAGE_SIZE);
        }
    }

    private void open(MessageListEntity.Data data) {
        // The properties are stored as a JSON string and parsed with Gson on each tap; only "qa"
        // and "bbs" taps send a request, and any other tap only updates questionId.
        MessageListEntity.MsgProperties properties = new Gson().fromJson(data.getMsgPropertiesJson(), MessageListEntity.MsgProperties.class);
        questionId = properties.getTapId();
        if ("qa".equals(properties.getTap())) {
            presenter.getStudentQuestionList(mContext, properties.getMasterId(), properties.getTapId(), data);
        } else if ("bbs".equals(properties.getTap())) {
            presenter.checkLesson(properties.getMasterId());
        }
    }

    /**
     * Besides copying the data, this updates the paging state; a null entity or null data yields
     * an empty list, and missing page info leaves the paging state unchanged, while a response for
     * page 2 of 3 sets pageIndex 2 and totalPage 3.
     */
    private ArrayList<MessageListEntity.Data> dataOf(MessageListEntity entity) {
        ArrayList<MessageListEntity.Data> list = new ArrayList<>();
        if (entity != null && entity.getData() != null) list.addAll(entity.getData());
        if (entity != null && entity.getPage() != null) {
            pageIndex = entity.getPage().getPageNo();
            totalPage = entity.getPage().getTotalPageCount();
        }
        return list;
    }

    @Override
    public void setMsgList(MessageListEntity messageListEntity) {
        ArrayList<MessageListEntity.Data> list = dataOf(messageListEntity);
        adapter.setList(list);
        emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadMore(MessageListEntity messageListEntity) {
        // The footer is removed and the flag cleared before the new rows are added.
        onLoadMoreComplete();
        adapter.addList(dataOf(messageListEntity));
    }

    @Override
    public void onLoadMoreComplete() {
        if (isLoading) {
            adapter.removeFoot();
            isLoading = false;
        }
    }

    @Override
    public void onRefreshComplete() {
        ptrFrame.refreshComplete();
    }

    @Override
    public void onRefreshFail() {
        ptrFrame.refreshComplete();
        netErrorToast();
    }

    @Override
    public void onFail() {
        netErrorToast();
    }

    @Override
    public void onFail(String errMsg) {
        shortToast(errMsg);
    }

    @Override
    public void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startAnim();
    }

    @Override
    public void hideLoadingView() {
        loadingView.stopAnim();
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Only entranceType is used here; the list and the message data are ignored.
     */
    @Override
    public void afterGetQA(List<MyMsgListEntity.Data> dataList, int entranceType, MessageListEntity.Data data) {
        QADetailNewActivity.start(mContext, entranceType, true);
    }

    @Override
    public void loadSuccessButNull() {
        // Checks the adapter rather than the response, so an empty later page keeps the rows
        // already shown.
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void checkSuccess() {
        // Relies on open having set questionId for the lesson that was just checked.
        QADetailNewActivity.start(mContext, questionId, true);
    }
}
