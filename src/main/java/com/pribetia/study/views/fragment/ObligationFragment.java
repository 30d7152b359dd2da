/*
 * Shows the orders awaiting payment in the date range given to newInstance, as a pull-to-refresh
 * list. onAttach reads the range from the arguments, and onCreateView builds the list once. It
 * then asks MyOrderPresenter for WAIT_PAY orders. The presenter answers through onGetMyOrderInfo
 * or onFailed. A pull-to-refresh gesture or a LiveOrderEvent of type 1 clears dataBeanList and
 * sends the same request again. Row taps open the order detail, and the pay button opens the
 * payment screen.
 */
package com.pribetia.study.views.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.study.R;
import com.pribetia.study.adapter.ObligationListAdapter;
import com.pribetia.study.base.BaseFragment;
import com.pribetia.study.common.Constants;
import com.pribetia.study.common.interfaceCall.IMyOrderInfoView;
import com.pribetia.study.common.util.MyDividerItemDecoration;
import com.pribetia.study.entity.DelOrderResEntity;
import com.pribetia.study.entity.LiveOrderEvent;
import com.pribetia.study.entity.MyOrderInfoEntity;
import com.pribetia.study.entity.OrderDetailInfoEntity;
import com.pribetia.study.presenter.MyOrderPresenter;
import com.pribetia.study.views.activity.OrderDetailActivity;
import com.pribetia.study.views.activity.OrderPayActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待付款
 */

public class ObligationFragment extends BaseFragment implements IMyOrderInfoView {


    /**
     * Both views are filled in by ButterKnife.bind in onCreateView and stay null until then.
     */
    @BindView(R.id.rcv_order)
    RecyclerView rcvOrder;
    @BindView(R.id.srl_order)
    SwipeRefreshLayout srlOrder;
    /**
     * Keeps the inflated layout so a later onCreateView call returns the same view without setting
     * it up again.
     */
    private View rootView;
    private final int PAGE_SIZE = 99;
    private int mPageNo = 1;
    /**
     * The same list instance is handed to the adapter in initRecyList, so every update changes
     * this list in place and then notifies the adapter; replacing the reference would detach it
     * from the adapter.
     */
    private List<MyOrderInfoEntity.DataBean> dataBeanList = new ArrayList<>();
    private ObligationListAdapter mObligationListAdapter;
    private MyOrderPresenter mMyOrderPresenter;
    /**
     * Set in onAttach from the arguments, or left null without arguments, and passed unchanged to
     * every order request.
     */
    private String startTime;
    private String entTime;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The setup runs only on the first call, so the EventBus registration and the first
        // request are not repeated when the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.study_obligation_order, null);
            ButterKnife.bind(this, rootView);
            initViews();
            initPresenter();
            initEvent();
        }
        return rootView;
    }

    public void initViews() {
        // The user must pull 150 pixels before a refresh fires.
        srlOrder.setDistanceToTriggerSync(150);
        srlOrder.setColorSchemeResources(R.color.studentres_color_xtyk_main);
        initRecyList();
        // This registration happens once, because of the rootView guard, and is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Stores the range under the keys "startTime" and "entTime" that onAttach reads back; keeping
     * them in the arguments lets them survive the system recreating the fragment.
     */
    public static ObligationFragment newInstance(String startTime, String entTime) {
        ObligationFragment fragment = new ObligationFragment();
        Bundle args = new Bundle();
        args.putString("startTime", startTime);
        args.putString("entTime", entTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so the dates are set before initPresenter sends the
        // first request.
        Bundle bundle = getArguments();
        if (bundle != null) {
            startTime = bundle.getString("startTime");
            entTime = bundle.getString("entTime");
        }
    }

    /**
     * Creates the presenter once, then sends a fresh non-load-more request for WAIT_PAY orders on
     * every call; the result arrives through onGetMyOrderInfo or onFailed.
     */
    protected void initPresenter() {
        if (mMyOrderPresenter == null) {
            mMyOrderPresenter = new MyOrderPresenter(this, mContext);
        }
        mMyOrderPresenter.getMyOrderInfo(false, startTime, entTime, Constants.WAIT_PAY);

    }

    public void initEvent() {
        srlOrder.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing before the request removes the stale rows at once, so the empty view
                // shows until the reply arrives.
                dataBeanList.clear();
                mObligationListAdapter.notifyDataSetChanged();
                mPageNo = 1;
                initPresenter();
            }
        });
        mObligationListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the first live entry of the order is checked: a flagOpen of "1" shows a
                // toast saying the course has been taken down and cannot be viewed; any other
                // value opens the detail screen.
                if (dataBeanList.get(position).getLiveVos().get(0).getFlagOpen().equalsIgnoreCase("1")) {
                    shortToast("该课程已下架，无法查看");
                } else {
                    OrderDetailActivity.start(getContext(), dataBeanList.get(position).getLiveOrderCode(),
                            dataBeanList.get(position).getLiveVos().get(0).getLiveCode(), Constants.WAIT_PAY);
                }
            }
        });
        mObligationListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The pay button starts payment for the first live entry's code; clicks on
                    // other child views do nothing.
                    case R.id.tv_pay:
                        OrderPayActivity.start(mContext, dataBeanList.get(position).getLiveVos().get(0).getLiveCode());
                        break;
                }
            }
        });
    }


    public void initRecyList() {
        mObligationListAdapter = new ObligationListAdapter(dataBeanList);
        // The adapter shows the empty view whenever dataBeanList has no rows, and the footer after
        // the rows.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.study_commom_empty_center_view, null);
        mObligationListAdapter.setEmptyView(emptyView);
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.study_commom_order_footer, null);
        mObligationListAdapter.setFooterView(footerView);
        mObligationListAdapter.bindToRecyclerView(rcvOrder);
        rcvOrder.setLayoutManager(new LinearLayoutManager(mContext));
        rcvOrder.addItemDecoration(new MyDividerItemDecoration(mContext, 0, 0, -1));
        rcvOrder.setAdapter(mObligationListAdapter);
    }

    @Override
    public void onGetMyOrderInfo(boolean isLoadmore, MyOrderInfoEntity myOrderInfoEntity) {
        dismissLoadingDialog();
        dismissRefreshView();
        dataBeanList.clear();
        if (myOrderInfoEntity.getData() != null && myOrderInfoEntity.getData().size() > 0) {
            dataBeanList.addAll(myOrderInfoEntity.getData());
        }
        mObligationListAdapter.notifyDataSetChanged();
        // Turns off the adapter's load-more when the rows do not fill the RecyclerView.
        mObligationListAdapter.disableLoadMoreIfNotFullPage();
    }

    /**
     * Required by IMyOrderInfoView; this screen does nothing with delete or detail results.
     */
    @Override
    public void onDelOrderSuc(DelOrderResEntity delOrder, int position) {

    }

    @Override
    public void onFailed(String msg) {
        // An empty or null message shows no toast, but the refresh spinner is still stopped.
        if (!TextUtils.isEmpty(msg)) {
            shortToast(msg);
        }
        dismissRefreshView();
    }

    @Override
    public void onGetOrderDetail(OrderDetailInfoEntity orderDetailInfoEntity) {

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews, so a destroyed fragment no longer receives
        // LiveOrderEvent.
        EventBus.getDefault().unregister(this);
    }

    public void dismissRefreshView() {
        // Does nothing when the views are not bound or no refresh is showing, so it is safe to
        // call from every presenter reply.
        if (srlOrder != null && srlOrder.isRefreshing()) {
            srlOrder.setRefreshing(false);
        }
    }


    /**
     * Delivered on the main thread because it touches the adapter. Type 1 triggers the same reload
     * as pull-to-refresh, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(LiveOrderEvent event) {
        if (event.getType() == 1) {
            dataBeanList.clear();
            mObligationListAdapter.notifyDataSetChanged();
            mPageNo = 1;
            initPresenter();
        }

    }
}
