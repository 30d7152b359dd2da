/*
 * View callbacks for three operations, submit, pay and sign; each has a success method taking an
 * entity and a failure method taking a message string.
 */
package com.pribetia.study.common.interfaceCall;

import com.pribetia.study.entity.LiveSignEntity;
import com.pribetia.study.entity.PaymentResEntity;
import com.pribetia.study.entity.SubmitOrderEntity;

public interface IPaymentView {
    void onSubmitFail(String msg);

    void onSubmitSuc(SubmitOrderEntity orderConfirmEntity);

    void onPayFailed(String msg);

    void onPaySuc(PaymentResEntity result);

    void onSignSuc(LiveSignEntity liveSignEntity);

    void onSignFailed(String msg);
}
