/*
 * Fetches order confirmation data for a course through OrderBiz and passes whatever entity arrives
 * to IOrderInfoView.onGetOrderConfirmInfo. An error is only logged, and the view receives no
 * failure call from this presenter.
 */
package com.pribetia.study.presenter;

import android.content.Context;

import com.pribetia.study.common.biz.OrderBiz;
import com.pribetia.study.common.interfaceCall.IOrderInfoView;
import com.pribetia.study.entity.OrderConfirmEntity;
import com.socks.library.KLog;

import rx.Observer;

public class OrderConfirmPresenter {
    private Context context;
    private IOrderInfoView mIOrderInfoView;
    private OrderBiz mOrderBiz;

    public OrderConfirmPresenter(IOrderInfoView mIOrderInfoView, Context context) {
        this.mIOrderInfoView = mIOrderInfoView;
        this.mOrderBiz = new OrderBiz(context);
    }

    /**
     * courseId and an empty trailing string go to getOrderConfrimInfo.
     */
    public void comfirmOrder(String courseId) {
        mOrderBiz
                .getOrderConfrimInfo(courseId, "")
                .subscribe(new Observer<OrderConfirmEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged, so a view waiting on onGetOrderConfirmInfo
                        // gets no callback when the request fails.
                        KLog.e(e.toString());

                    }

                    @Override
                    public void onNext(OrderConfirmEntity orderConfirmEntity) {
                        mIOrderInfoView.onGetOrderConfirmInfo(orderConfirmEntity);
                    }
                });
    }
}
