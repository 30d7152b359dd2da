/*
 * Lists the user's closed orders for a time range in a pull-to-refresh list, where the user can
 * open an order's details or delete it. A presenter is asked for closed orders with the range from
 * the arguments, and onGetMyOrderInfo replaces the shared list that backs the adapter. Pull to
 * refresh and a LiveOrderEvent of type 1 clear the list and ask again. Deletion needs a confirm
 * dialog, stores the order code, calls the presenter, and removes the matching entry in
 * onDelOrderSuc. Loading and refresh indicators are cleared in the result and failure callbacks.
 */
package com.pribetia.study.views.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.study.R;
import com.pribetia.study.adapter.ClosedOrderListAdapter;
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

public class ColseOrderFragment extends BaseFragment implements IMyOrderInfoView {

    private MyOrderPresenter mMyOrderPresenter;
    private View rootView;
    private ClosedOrderListAdapter mClosedOrderListAdapter;
    @BindView(R.id.rcv_order)
    RecyclerView rcvOrder;
    @BindView(R.id.srl_order)
    SwipeRefreshLayout srlOrder;
    /**
     * The start and end of the time range come from the arguments and are passed unchanged to
     * every order request.
     */
    private String startTime,entTime;


    private final int PAGE_SIZE = 99;
    private int mPageNo = 1;
    private String mDelOrderCode;
    /**
     * The same list instance backs the adapter, so the screen shows a change here only after
     * notifyDataSetChanged is called.
     */
    private List<MyOrderInfoEntity.DataBean> dataBeanList = new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is cached, so view setup, the first request and EventBus registration run once
        // per fragment instance; later calls return the same view.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.study_obligation_order,null);
            ButterKnife.bind(this, rootView);
            initViews();
            initPresenter();
            initEvent();

        }
        return rootView;
    }

    public void initViews(){

        srlOrder.setDistanceToTriggerSync(150); // 设定下拉多少距离触发刷新.
        srlOrder.setColorSchemeResources(R.color.studentres_color_xtyk_main);
        initRecyList();
        // Registration happens once, together with creating rootView, and is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    public static ColseOrderFragment newInstance(String startTime,String entTime){
        ColseOrderFragment fragment = new ColseOrderFragment();
        Bundle args = new Bundle();
        args.putString("startTime",startTime);
        args.putString("entTime",entTime);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Arguments are read here, before onCreateView, so startTime and entTime are set before
     * initPresenter sends the first request; with no arguments both stay null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            startTime = bundle.getString("startTime");
            entTime = bundle.getString("entTime");
        }
    }

    /**
     * The presenter is created once. Each call, from the first load, pull to refresh or a
     * LiveOrderEvent, asks for closed orders in the same range, and the answer arrives in
     * onGetMyOrderInfo or onFailed.
     */
    protected void initPresenter() {
        if (mMyOrderPresenter == null){
            mMyOrderPresenter = new MyOrderPresenter(this,mContext);
        }
        mMyOrderPresenter.getMyOrderInfo(false,startTime,entTime, Constants.HAVE_CLOSE_PAY);
    }

    public void initEvent() {
        srlOrder.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied and redrawn before the request, so old orders are not shown
                // while reloading.
                dataBeanList.clear();
                mClosedOrderListAdapter.notifyDataSetChanged();
                mPageNo = 1;
                initPresenter();
            }
        });


        mClosedOrderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Only the first entry of the order's liveVos is checked. A flagOpen of "1" in any
                // letter case blocks opening and shows a toast saying the course was taken off
                // sale; any other value opens the details with the first live's code.
                if (dataBeanList.get(position).getLiveVos().get(0).getFlagOpen().equalsIgnoreCase("1")) {
                    shortToast("该课程已下架，无法查看");
                } else {
                    OrderDetailActivity.start(getContext(), dataBeanList.get(position).getLiveOrderCode(),
                            dataBeanList.get(position).getLiveVos().get(0).getLiveCode(),Constants.HAVE_CLOSE_PAY);
                }
            }
        });

        mClosedOrderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                // Only the delete button reacts, and deletion waits for the positive button of the
                // confirm dialog.
                if (view.getId() == R.id.tv_del_order){
                    new MaterialDialog.Builder(getActivity())
                            .title("提示")
                            .content("确定删除此订单？")
                            .positiveText("确定")
                            .negativeText("取消")
                            .positiveColorRes(R.color.studentres_color_xtyk_main_title)
                            .negativeColorRes(R.color.studentres_color_xtyk_assist_2)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // The clicked order's code is kept so that onDelOrderSuc
                                    // removes the entry with that same code.
                                    mDelOrderCode = dataBeanList.get(position).getLiveOrderCode();
                                    mMyOrderPresenter.delOrder(mDelOrderCode,position);
                                    // The loading dialog is closed again in onDelOrderSuc or
                                    // onFailed.
                                    showLoadingDialog();
                                }
                            })
                            .show();
                }
            }
        });
    }

    /**
     * The empty view shows while the list has no items, and the footer is added after the orders.
     */
    public void initRecyList(){
        mClosedOrderListAdapter = new ClosedOrderListAdapter(dataBeanList);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.study_commom_empty_center_view, null);
        mClosedOrderListAdapter.setEmptyView(emptyView);
        mClosedOrderListAdapter.setFooterView(LayoutInflater.from(mContext).inflate(R.layout.study_commom_order_footer, null));
        mClosedOrderListAdapter.bindToRecyclerView(rcvOrder);

        rcvOrder.setLayoutManager(new LinearLayoutManager(mContext));
        rcvOrder.addItemDecoration(new MyDividerItemDecoration(mContext, 0, 0, -1));
        rcvOrder.setAdapter(mClosedOrderListAdapter);
    }


    @Override
    public void onGetMyOrderInfo(boolean isMore,MyOrderInfoEntity mlist) {
        // Each response replaces the whole list rather than appending; null or empty data leaves
        // the list empty, so the empty view shows.
        dismissLoadingDialog();
        dismissRefreshView();
        dataBeanList.clear();
        if(mlist.getData() != null && mlist.getData().size() > 0){
            dataBeanList.addAll(mlist.getData());
        }
        mClosedOrderListAdapter.notifyDataSetChanged();
        // BaseQuickAdapter's disableLoadMoreIfNotFullPage turns load-more off when the items do
        // not fill the screen.
        mClosedOrderListAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void onGetOrderDetail(OrderDetailInfoEntity orderDetailInfoEntity) {
    }

    @Override
    public void onFailed(String errorMsg) {
        // An empty message gets no toast, but the refresh spinner and loading dialog are always
        // cleared.
        if(!TextUtils.isEmpty(errorMsg))
        shortToast(errorMsg);
        dismissRefreshView();
        dismissLoadingDialog();
    }

    @Override
    public void onDelOrderSuc(DelOrderResEntity delOrderResEntity, int position) {
        dismissLoadingDialog();
        // The entry is found by the stored order code, not the passed position, so the confirmed
        // order is removed even if the list was reloaded in between. Only the first match is
        // removed, and an unsuccessful response leaves the list unchanged with no toast.
        if (delOrderResEntity != null && delOrderResEntity.isSuccess()){
            shortToast("删除成功");
            for (int i = 0; i < dataBeanList.size(); i++) {
                if (TextUtils.equals(dataBeanList.get(i).getLiveOrderCode(), mDelOrderCode)) {
                    dataBeanList.remove(i);
                    break;
                }
            }
            mClosedOrderListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Does nothing when the layout is not bound or no refresh is running, so any callback may call
     * it.
     */
    public void dismissRefreshView() {
        if (srlOrder != null && srlOrder.isRefreshing()) {
            srlOrder.setRefreshing(false);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(LiveOrderEvent event) {
        // Type 1 reloads the same way as pull to refresh; other types are ignored.
        if(event.getType() == 1){
            dataBeanList.clear();
            mClosedOrderListAdapter.notifyDataSetChanged();
            mPageNo = 1;
            initPresenter();
        }

    }

}
