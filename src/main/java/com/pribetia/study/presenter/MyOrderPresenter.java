/*
 * Drives the order screens: it lists the user's orders over a time range page by page, deletes an
 * order, and fetches one order's details. All three go through an OrderBiz and are reported to an
 * IMyOrderInfoView. onNext hands every entity straight to the view without null or isSuccess()
 * checks, so the view judges the response. Errors go to onFailed and are logged with KLog, and
 * each call passes an empty string as the last argument to the biz.
 */
package com.pribetia.study.presenter;

import android.content.Context;

import com.pribetia.study.common.biz.OrderBiz;
import com.pribetia.study.common.interfaceCall.IMyOrderInfoView;
import com.pribetia.study.entity.DelOrderResEntity;
import com.pribetia.study.entity.MyOrderInfoEntity;
import com.pribetia.study.entity.OrderDetailInfoEntity;
import com.socks.library.KLog;

import rx.Observer;

public class MyOrderPresenter {
    private Context context;
    private IMyOrderInfoView mIMyOrderInfoView;
    private OrderBiz mOrderBiz;

    public MyOrderPresenter(IMyOrderInfoView mIMyOrderInfoView, Context context) {
        this.mIMyOrderInfoView = mIMyOrderInfoView;
        this.mOrderBiz = new OrderBiz(context);
    }

    /**
     * load is captured and returned with the result through onGetMyOrderInfo, which ties the
     * entity to the kind of request that produced it.
     */
    public void getMyOrderInfo(final boolean load, String startTime, String endTime, int pageNum) {
        mOrderBiz
                .getMyOrderInfo(startTime, endTime, pageNum, "")
                .subscribe(new Observer<MyOrderInfoEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message here is empty, whereas delete and detail failures carry
                        // fixed texts.
                        mIMyOrderInfoView.onFailed("");
                        KLog.e(e.toString());

                    }

                    @Override
                    public void onNext(MyOrderInfoEntity entity) {
                        mIMyOrderInfoView.onGetMyOrderInfo(load, entity);
                    }
                });

    }

    /**
     * position is not sent to the server; it is kept and handed back with the delete result so the
     * view can find the row the order came from.
     */
    public void delOrder(String orderid, final int position) {
        mOrderBiz
                .delOrder(orderid, "")
                .subscribe(new Observer<DelOrderResEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed delete is reported to the view as a failure.
                    @Override
                    public void onError(Throwable e) {
                        mIMyOrderInfoView.onFailed("删除失败");
                        KLog.e(e.toString());
                    }

                    @Override
                    public void onNext(DelOrderResEntity delOrderResEntity) {
                        // The result is passed on without any check of its content, so
                        // onDelOrderSuc runs for any entity that is emitted.
                        mIMyOrderInfoView.onDelOrderSuc(delOrderResEntity, position);
                    }
                });
    }

    public void orderDetail(String orderId) {
        mOrderBiz
                .orderDetail(orderId, "")
                .subscribe(new Observer<OrderDetailInfoEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are logged and the view is told the request failed.
                    @Override
                    public void onError(Throwable e) {
                        mIMyOrderInfoView.onFailed("获取信息失败");
                        KLog.e(e.toString());
                    }

                    @Override
                    public void onNext(OrderDetailInfoEntity entity) {
                        mIMyOrderInfoView.onGetOrderDetail(entity);
                    }
                });
    }
}
