/*
 * Shows the completed orders in the date range given to newInstance, as a pull-to-refresh list.
 * onAttach reads the range from the arguments, and onCreateView builds the list once. It then asks
 * MyOrderPresenter for HAVE_PAY orders and fills dataBeanList from onGetMyOrderInfo.
 * Pull-to-refresh and a LiveOrderEvent of type 1 both clear the list and send the request again.
 * Tapping a row opens the order detail.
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
import com.pribetia.study.adapter.PayedListAdapter;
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
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已完成fragment
 */

public class PayedFragment extends BaseFragment implements IMyOrderInfoView {

    /**
     * Filled in by ButterKnife.bind in onCreateView and null until then.
     */
    @BindView(R.id.rcv_order)
    RecyclerView rcvOrder;
    @BindView(R.id.srl_order)
    SwipeRefreshLayout srlOrder;
    private View rootView;
    private final int PAGE_SIZE = 99;
    private int mPageNo = 1;
    /**
     * The adapter holds this same instance, so changes are made in place and followed by a notify
     * call.
     */
    private List<MyOrderInfoEntity.DataBean> dataBeanList = new ArrayList<>();
    private PayedListAdapter payedListAdapter;
    private MyOrderPresenter mMyOrderPresenter;

    /**
     * Read from the arguments in onAttach and sent unchanged with each request.
     */
    private String startTime;
    private String entTime;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The guard keeps the EventBus registration and the first request to a single run, even if
        // the view is recreated.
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
        srlOrder.setDistanceToTriggerSync(150);
        srlOrder.setColorSchemeResources(R.color.studentres_color_xtyk_main);
        initRecyList();
        EventBus.getDefault().register(this);
    }

    /**
     * The keys written here must match those read in onAttach; the arguments Bundle survives the
     * system recreating the fragment.
     */
    public static PayedFragment newInstance(String startTime, String entTime) {
        PayedFragment fragment = new PayedFragment();
        Bundle args = new Bundle();
        args.putString("startTime", startTime);
        args.putString("entTime", entTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so the range is ready for the first request.
        Bundle bundle = getArguments();
        if (bundle != null) {
            startTime = bundle.getString("startTime");
            entTime = bundle.getString("entTime");
        }
    }


    /**
     * Reuses one presenter and sends a new non-load-more HAVE_PAY request on each call; the reply
     * comes back through onGetMyOrderInfo or onFailed.
     */
    protected void initPresenter() {
        if (mMyOrderPresenter == null) {
            mMyOrderPresenter = new MyOrderPresenter(this, mContext);
        }
        mMyOrderPresenter.getMyOrderInfo(false, startTime, entTime, Constants.HAVE_PAY);

    }

    public void initEvent() {
        srlOrder.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The rows are cleared before the request, so old orders vanish while it is in
                // flight.
                dataBeanList.clear();
                payedListAdapter.notifyDataSetChanged();
                mPageNo = 1;
                initPresenter();
            }
        });
        payedListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A flagOpen of "1" on the first live entry blocks opening and shows a taken-down
                // toast; otherwise the detail screen opens with the order code, live code and
                // HAVE_PAY.
                if (dataBeanList.get(position).getLiveVos().get(0).getFlagOpen().equalsIgnoreCase("1")) {
                    shortToast("该课程已下架，无法查看");
                } else {
                    OrderDetailActivity.start(getContext(), dataBeanList.get(position).getLiveOrderCode(),
                            dataBeanList.get(position).getLiveVos().get(0).getLiveCode(), Constants.HAVE_PAY);
                }
            }
        });
    }

    public void initRecyList() {
        payedListAdapter = new PayedListAdapter(dataBeanList);
        // The empty view shows while dataBeanList is empty, and the footer follows the rows.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.study_commom_empty_center_view, null);
        payedListAdapter.setEmptyView(emptyView);
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.study_commom_order_footer, null);
        payedListAdapter.setFooterView(footerView);
        payedListAdapter.bindToRecyclerView(rcvOrder);
        rcvOrder.setLayoutManager(new LinearLayoutManager(mContext));
        rcvOrder.addItemDecoration(new MyDividerItemDecoration(mContext, 0, 0, -1));
        rcvOrder.setAdapter(payedListAdapter);
    }

    @Override
    public void onGetMyOrderInfo(boolean isLoadmore, MyOrderInfoEntity myOrderInfoEntity) {
        dismissLoadingDialog();
        dismissRefreshView();
        dataBeanList.clear();
        if (myOrderInfoEntity.getData() != null && myOrderInfoEntity.getData().size() > 0) {
            dataBeanList.addAll(myOrderInfoEntity.getData());
        }
        payedListAdapter.notifyDataSetChanged();
        // Turns off load-more when the rows do not fill the RecyclerView.
        payedListAdapter.disableLoadMoreIfNotFullPage();
    }


    @Override
    public void onDelOrderSuc(DelOrderResEntity delOrder, int position) {

    }

    /**
     * Closes both the refresh spinner and the loading dialog; a null or empty message skips only
     * the toast.
     */
    @Override
    public void onFailed(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            shortToast(msg);
        }
        dismissRefreshView();
        dismissLoadingDialog();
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
        // Matches the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    public void dismissRefreshView() {
        // Safe to call when the views are unbound or no refresh is running.
        if (srlOrder != null && srlOrder.isRefreshing()) {
            srlOrder.setRefreshing(false);
        }
    }

    /**
     * Runs on the main thread because it changes the adapter. Only type 1 reloads; other types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(LiveOrderEvent event) {
        if (event.getType() == 1) {
            dataBeanList.clear();
            payedListAdapter.notifyDataSetChanged();
            mPageNo = 1;
            initPresenter();
        }
    }

}
