/*
 * Reads the live-course code from the starting Intent and asks OrderConfirmPresenter for the order
 * details. When the answer arrives through the IOrderInfoView callbacks, it fills in the name,
 * time range and price. The pay button hands the same code to OrderPayActivity and does not wait
 * for the details to load.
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
import com.pribetia.study.common.interfaceCall.IOrderInfoView;
import com.pribetia.study.entity.OrderConfirmEntity;
import com.pribetia.study.presenter.OrderConfirmPresenter;
import com.pribetia.utils.StringUtils;

/**
 * Confirms the order of a live course: shows the course and its price, then goes on to payment.
 */
public class OrderConfirmateActivity extends BaseActivity implements IOrderInfoView {
    /**
     * The extra key used by both start and onCreate; the two must use the same string.
     */
    private static final String LIVE_CODE = "liveCode";

    private String liveCode;

    public static void start(Context context, String liveCode) {
        Intent intent = new Intent(context, OrderConfirmateActivity.class);
        intent.putExtra(LIVE_CODE, liveCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_order_confirm);
        liveCode = getIntent().getStringExtra(LIVE_CODE);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because this screen finishes here, going back from the payment screen skips it.
                OrderPayActivity.start(OrderConfirmateActivity.this, liveCode);
                finish();
            }
        });
        // Requested last, after the listeners are set, because the callback writes into views it
        // looks up by id.
        new OrderConfirmPresenter(this, this).comfirmOrder(liveCode);
    }

    @Override
    public void onFailed(String msg) {
        shortToast(TextUtils.isEmpty(msg) ? "获取订单信息失败" : msg);
    }

    @Override
    public void onGetOrderConfirmInfo(OrderConfirmEntity orderConfirmEntity) {
        // A null response and a response without data both count as failure. bizMsg is passed on
        // when there is a response, and onFailed uses its own fixed text when that message is
        // empty.
        if (orderConfirmEntity == null || orderConfirmEntity.getData() == null) {
            onFailed(orderConfirmEntity == null ? "" : orderConfirmEntity.getBizMsg());
            return;
        }
        // The begin and end dates are joined with "~" exactly as received. The price goes through
        // StringUtils.fomatFloat before the "¥ " prefix is added.
        OrderConfirmEntity.DataBean data = orderConfirmEntity.getData();
        ((TextView) findViewById(R.id.tv_course_name)).setText(data.getLiveName());
        ((TextView) findViewById(R.id.tv_course_time)).setText(data.getBeginDate() + "~" + data.getEndDate());
        ((TextView) findViewById(R.id.tv_real_pay_price)).setText("¥ " + StringUtils.fomatFloat(data.getLivePrice()));
    }
}
