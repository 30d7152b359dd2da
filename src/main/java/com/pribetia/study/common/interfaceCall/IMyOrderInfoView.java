/*
 * View callbacks for order results: a paged order list with an isRefresh flag, a deletion result
 * paired with an int position, an order detail, and a failure message.
 */
package com.pribetia.study.common.interfaceCall;

import com.pribetia.study.entity.DelOrderResEntity;
import com.pribetia.study.entity.MyOrderInfoEntity;
import com.pribetia.study.entity.OrderDetailInfoEntity;

public interface IMyOrderInfoView {
    void onFailed(String msg);

    void onGetMyOrderInfo(boolean isRefresh, MyOrderInfoEntity myOrderInfoEntity);

    void onDelOrderSuc(DelOrderResEntity result, int position);

    void onGetOrderDetail(OrderDetailInfoEntity orderDetailInfoEntity);
}
