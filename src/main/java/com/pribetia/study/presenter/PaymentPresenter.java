/*
 * Handles the payment steps through PayBiz: paying an order with a chosen pay type, submitting an
 * order, and signing up for a live session. Each method subscribes to the Observable from the biz
 * and forwards every emitted entity, unchecked, to a success callback on IPaymentView. Each step
 * has its own failure callback. All three calls pass an empty string as the last biz argument.
 */
package com.pribetia.study.presenter;

import android.content.Context;

import com.pribetia.study.common.biz.PayBiz;
import com.pribetia.study.common.interfaceCall.IPaymentView;
import com.pribetia.study.entity.LiveSignEntity;
import com.pribetia.study.entity.PaymentResEntity;
import com.pribetia.study.entity.SubmitOrderEntity;
import com.socks.library.KLog;

import rx.Observer;

public class PaymentPresenter {
    private Context context;
    private IPaymentView mIPaymentView;
    private PayBiz mPayBiz;

    public PaymentPresenter(IPaymentView mIPaymentView, Context context) {
        this.mIPaymentView = mIPaymentView;
        this.mPayBiz = new PayBiz(context);
    }

    /**
     * payType is passed through as it is; its meaning is defined by PayBiz and the server.
     */
    public void doPayment(String orderId, int payType) {
        mPayBiz
                .orderPayment(orderId, payType, "")
                .subscribe(new Observer<PaymentResEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the payment path passes the error text itself (e.toString()) to the
                        // view, and it also logs that text.
                        mIPaymentView.onPayFailed(e.toString());
                        KLog.e(e.toString());
                    }

                    @Override
                    public void onNext(PaymentResEntity entity) {
                        mIPaymentView.onPaySuc(entity);
                    }
                });

    }

    public void submitOrder(String orderId) {
        mPayBiz
                .submitOrder(orderId, "")
                .subscribe(new Observer<SubmitOrderEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The submit failure carries an empty message and is not logged.
                        mIPaymentView.onSubmitFail("");
                    }

                    @Override
                    public void onNext(SubmitOrderEntity entity) {
                        mIPaymentView.onSubmitSuc(entity);
                    }
                });
    }

    /**
     * liveId and sign go to PayBiz.liveSign, and a failure reaches onSignFailed with an empty
     * message.
     */
    public void liveSign(String liveId, String sign) {
        mPayBiz
                .liveSign(liveId, sign, "")
                .subscribe(new Observer<LiveSignEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mIPaymentView.onSignFailed("");
                    }

                    @Override
                    public void onNext(LiveSignEntity entity) {
                        mIPaymentView.onSignSuc(entity);
                    }
                });
    }
}
