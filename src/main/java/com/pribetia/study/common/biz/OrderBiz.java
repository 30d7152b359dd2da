/*
 * Wraps four form-encoded POSTs: a filtered page of orders, deleting one, reading one, and
 * confirming a new order for a live course. Each public method forwards the caller's token as the
 * token field and adds PreferencesUtils.getAccount(mContext) as _sessionid4pad_. It returns an
 * Observable that works on the io scheduler and delivers on the main thread. A delete is sent
 * again on each subscription.
 */
package com.pribetia.study.common.biz;

import android.content.Context;

import com.pribetia.livecenter.network.biz.BaseBiz;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.study.entity.DelOrderResEntity;
import com.pribetia.study.entity.MyOrderInfoEntity;
import com.pribetia.study.entity.OrderConfirmEntity;
import com.pribetia.study.entity.OrderDetailInfoEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The user's live-course orders: the list by state, one order, deleting one, and confirming a new one.
 * The last argument of each request is the order token the callers hand on (they pass "").
 */
public class OrderBiz extends BaseBiz {
    /**
     * A field initializer, so it runs after the BaseBiz constructor; createService sees whatever
     * that constructor set up.
     */
    private final Service service = createService(Service.class);

    public OrderBiz(Context context) {
        super(context);
    }

    public Observable<MyOrderInfoEntity> getMyOrderInfo(String startTime, String endTime, int orderStatus, String token) {
        // orderStatus goes as its decimal text, so 3 becomes "3"; startTime and endTime pass
        // through unchanged, and Retrofit drops a null one from the form.
        return service.getMyOrderInfo(startTime, endTime, orderStatus, token, PreferencesUtils.getAccount(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DelOrderResEntity> delOrder(String orderId, String token) {
        // orderId is sent as liveOrderCode, the same field orderDetail uses.
        return service.delOrder(orderId, token, PreferencesUtils.getAccount(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<OrderDetailInfoEntity> orderDetail(String orderId, String token) {
        // The account is read now, when this method is called, not when the Observable is
        // subscribed.
        return service.orderDetail(orderId, token, PreferencesUtils.getAccount(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<OrderConfirmEntity> getOrderConfrimInfo(String courseId, String token) {
        // courseId is sent as liveCode, the field name the live-course requests elsewhere in this
        // package use for a course.
        return service.getOrderConfrimInfo(courseId, token, PreferencesUtils.getAccount(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    interface Service {
        @FormUrlEncoded
        @POST("/live/order/getMyOrderPage")
        Observable<MyOrderInfoEntity> getMyOrderInfo(@Field("startTime") String startTime,
                                                     @Field("endTime") String endTime,
                                                     @Field("orderStatus") int orderStatus,
                                                     @Field("token") String token,
                                                     @Field("_sessionid4pad_") String sessionId);

        @FormUrlEncoded
        @POST("/live/order/delete")
        Observable<DelOrderResEntity> delOrder(@Field("liveOrderCode") String orderId,
                                               @Field("token") String token,
                                               @Field("_sessionid4pad_") String sessionId);

        @FormUrlEncoded
        @POST("/live/order/getOrderInfo")
        Observable<OrderDetailInfoEntity> orderDetail(@Field("liveOrderCode") String orderId,
                                                      @Field("token") String token,
                                                      @Field("_sessionid4pad_") String sessionId);

        @FormUrlEncoded
        @POST("/live/order/confirm")
        Observable<OrderConfirmEntity> getOrderConfrimInfo(@Field("liveCode") String courseId,
                                                           @Field("token") String token,
                                                           @Field("_sessionid4pad_") String sessionId);
    }
}
