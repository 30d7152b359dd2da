/*
 * Two view callbacks: an order confirmation entity on success, a message on failure.
 */
package com.pribetia.study.common.interfaceCall;

import com.pribetia.study.entity.OrderConfirmEntity;

public interface IOrderInfoView {
    void onFailed(String msg);

    void onGetOrderConfirmInfo(OrderConfirmEntity orderConfirmEntity);
}
