/*
 * Runs the payment as a chain of calls on one PaymentPresenter. The pay button shows a loading
 * dialog and submits the course code from the Intent. A successful submit feeds the returned order
 * code into doPayment, and the payment callbacks write the outcome into the result text. The
 * dialog stays up across both requests. It is dismissed only in onSubmitFail, onPayFailed and
 * onPaySuc, so any new way out of the chain must close it too.
 */
package com.pribetia.study.views.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pribetia.study.R;
import com.pribetia.study.base.BaseActivity;
import com.pribetia.study.common.interfaceCall.IPaymentView;
import com.pribetia.study.entity.LiveOrderEvent;
import com.pribetia.study.entity.LiveSignEntity;
import com.pribetia.study.entity.PaymentResEntity;
import com.pribetia.study.entity.SubmitOrderEntity;
import com.pribetia.study.presenter.PaymentPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Pays for a live course: the order is submitted to the server, then paid; the server's answer
 * decides whether the course is paid.
 */
public class OrderPayActivity extends BaseActivity implements IPaymentView {
    private static final String LIVE_CODE = "liveCode";
    /**
     * The payment type sent with every doPayment call from this screen.
     */
    private static final int PAY_TYPE = 1;

    /**
     * Created once in onCreate and reused for both steps, so submit and pay go through the same
     * presenter.
     */
    private PaymentPresenter mPaymentPresenter;
    private String liveCode;
    private TextView tvPayResult;

    public static void start(Context context, String liveCode) {
        Intent intent = new Intent(context, OrderPayActivity.class);
        intent.putExtra(LIVE_CODE, liveCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_order_pay);
        liveCode = getIntent().getStringExtra(LIVE_CODE);
        mPaymentPresenter = new PaymentPresenter(this, this);
        tvPayResult = findViewById(R.id.tv_pay_result);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                mPaymentPresenter.submitOrder(liveCode);
            }
        });
    }

    @Override
    public void onSubmitFail(String msg) {
        dismissLoadingDialog();
        shortToast(TextUtils.isEmpty(msg) ? "提交订单失败" : msg);
    }

    @Override
    public void onSubmitSuc(SubmitOrderEntity orderConfirmEntity) {
        // A response that is null, unsuccessful or without data goes to onSubmitFail, which also
        // closes the loading dialog.
        if (orderConfirmEntity == null || !orderConfirmEntity.isSuccess() || orderConfirmEntity.getData() == null) {
            onSubmitFail(orderConfirmEntity == null ? "" : orderConfirmEntity.getBizMsg());
            return;
        }
        // The dialog stays open here; it is closed when the payment answer or failure comes back.
        mPaymentPresenter.doPayment(orderConfirmEntity.getData().getLiveOrderCode(), PAY_TYPE);
    }

    @Override
    public void onPayFailed(String msg) {
        dismissLoadingDialog();
        tvPayResult.setText("支付失败");
    }

    @Override
    public void onPaySuc(PaymentResEntity result) {
        dismissLoadingDialog();
        if (result != null && result.isSuccess()) {
            tvPayResult.setText("支付成功");
            EventBus.getDefault().post(new LiveOrderEvent(1));
        } else {
            // A failed answer shows the response's bizMsg when there is one, and otherwise the
            // fixed failure text.
            tvPayResult.setText(result == null || TextUtils.isEmpty(result.getBizMsg()) ? "支付失败" : result.getBizMsg());
        }
    }

    @Override
    public void onSignSuc(LiveSignEntity liveSignEntity) {
    }

    @Override
    public void onSignFailed(String msg) {
    }
}
