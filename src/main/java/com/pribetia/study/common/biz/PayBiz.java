/*
 * Wraps three form-encoded POSTs: paying an order with a chosen payType, submitting an order for a
 * live course, and saving a sign-up with a sign value. Each public method forwards token and adds
 * PreferencesUtils.getAccount(mContext) as _sessionid4pad_. It returns an Observable that runs on
 * the io scheduler and delivers on the main thread. Every subscription sends the request again.
 */
package com.pribetia.study.common.biz;

import android.content.Context;

import com.pribetia.livecenter.network.biz.BaseBiz;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.study.entity.LiveSignEntity;
import com.pribetia.study.entity.PaymentResEntity;
import com.pribetia.study.entity.SubmitOrderEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Paying an order, submitting it, and signing up for a live course: requests to the app's own
 * server, which decides what is paid.
 */
public class PayBiz extends BaseBiz {
    /**
     * Built after the BaseBiz constructor returns, as all field initializers are.
     */
    private final Service service = createService(Service.class);

    public PayBiz(Context context) {
        super(context);
    }

    public Observable<PaymentResEntity> orderPayment(String orderId, int payType, String token) {
        // payType travels as its decimal text; this class gives no meaning to its values.
        return service.orderPayment(orderId, payType, token, PreferencesUtils.getAccount(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<SubmitOrderEntity> submitOrder(String orderId, String token) {
        // orderId is sent as liveCode here, while orderPayment sends its order as liveOrderCode.
        return service.submitOrder(orderId, token, PreferencesUtils.getAccount(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<LiveSignEntity> liveSign(String liveId, String sign, String token) {
        // liveId becomes liveCode; sign is passed as given, and Retrofit leaves a null one out of
        // the form.
        return service.liveSign(liveId, sign, token, PreferencesUtils.getAccount(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    interface Service {
        @FormUrlEncoded
        @POST("/live/order/pay")
        Observable<PaymentResEntity> orderPayment(@Field("liveOrderCode") String orderId,
                                                  @Field("payType") int payType,
                                                  @Field("token") String token,
                                                  @Field("_sessionid4pad_") String sessionId);

        @FormUrlEncoded
        @POST("/live/order/submit")
        Observable<SubmitOrderEntity> submitOrder(@Field("liveCode") String orderId,
                                                  @Field("token") String token,
                                                  @Field("_sessionid4pad_") String sessionId);

        @FormUrlEncoded
        @POST("/live/student/saveLiveSignInfo")
        Observable<LiveSignEntity> liveSign(@Field("liveCode") String liveId,
                                            @Field("sign") String sign,
                                            @Field("token") String token,
                                            @Field("_sessionid4pad_") String sessionId);
    }
}
