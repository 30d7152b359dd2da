/*
 * Fetches a user's points history and gift exchange history through PointsService, and converts
 * each server item into a PointRecordEntity for the caller's listener. The constructor builds the
 * service with BaseBiz.createService and keeps the context, so it must run before either fetch.
 * Both fetches are asynchronous Retrofit calls keyed by the account that PreferencesUtils reads.
 * Every response path ends in one listener call. That call is onSuccess with the converted list,
 * or onFail with no detail for an HTTP error, a business failure or a transport error.
 */
package com.pribetia.xtyk.biz.retrofit.bizImpl;

import android.content.Context;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.bean.PointRecordEntity;
import com.pribetia.xtyk.bean.retrofit.PointExchangeRecordEntity;
import com.pribetia.xtyk.biz.retrofit.interface4biz.IPointsBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnPointRecordListener;
import com.pribetia.xtyk.biz.retrofit.service.PointsService;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PointBiz extends BaseBiz implements IPointsBiz {

    /**
     * 积分记录类型
     */
    public final static int USE_RECORD = -1;
    /**
     * ACHIEVE_RECORD (1) pairs with USE_RECORD (-1). Either is sent as the query type and copied
     * onto every converted entity, and any other value makes a successful response end in onFail.
     */
    public final static int ACHIEVE_RECORD = 1;
    PointsService service;

    /**
     * Context from the constructor. getExchangeRecord uses it for the image URL prefix, while the
     * account comes from that method's own context argument.
     */
    private Context mContext;

    public PointBiz(Context context) {
        super(context);
        mContext = context;
        service = createService(PointsService.class);
    }

    Retrofit retrofit;

    /**
     * Requests one page of points records of the given type. On a business success, each data item
     * becomes an entity holding its time, action name, points and the requested type. For example,
     * type 1 with three items gives three entities, each tagged 1. A type other than USE_RECORD or
     * ACHIEVE_RECORD is still sent, but its successful response ends in onFail.
     */
    @Override
    public void getPointsRecord(Context context, final int type, int pageOfItem, int itemPerPage, final OnPointRecordListener<ArrayList<PointRecordEntity>> listener) {

        service.getPointRecord(type, pageOfItem, itemPerPage, PreferencesUtils.getAccount(context)).enqueue(new Callback<PointExchangeRecordEntity>() {
            @Override
            public void onResponse(Call<PointExchangeRecordEntity> call, Response<PointExchangeRecordEntity> response) {
                // The HTTP status and the body's success flag must both pass before conversion.
                // Otherwise the listener gets onFail without a message.
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        // The two branches differ only in the tag set on each entity, and both
                        // keep the server's item order.
                        if (type == USE_RECORD) {
                            ArrayList<PointRecordEntity> arrayList = new ArrayList<>();
                            for (int i = 0; i < response.body().getData().size(); i++) {
                                PointRecordEntity entity = new PointRecordEntity();
                                entity.setTime(response.body().getData().get(i).getActionTime());
                                entity.setActionName(response.body().getData().get(i).getActionName());
                                entity.setActionPoints(response.body().getData().get(i).getActionPoints());
                                entity.setType(USE_RECORD);
                                arrayList.add(entity);
                            }
                            listener.onSuccess(arrayList);
                        } else if (type == ACHIEVE_RECORD) {
                            ArrayList<PointRecordEntity> arrayList = new ArrayList<>();
                            for (int i = 0; i < response.body().getData().size(); i++) {
                                PointRecordEntity entity = new PointRecordEntity();
                                entity.setTime(response.body().getData().get(i).getActionTime());
                                entity.setActionName(response.body().getData().get(i).getActionName());
                                entity.setActionPoints(response.body().getData().get(i).getActionPoints());
                                entity.setType(ACHIEVE_RECORD);
                                arrayList.add(entity);
                            }
                            listener.onSuccess(arrayList);
                        } else {
                            listener.onFail();
                        }

                    } else {
                        listener.onFail();
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<PointExchangeRecordEntity> call, Throwable t) {
                listener.onFail();
            }
        });

    }

    /**
     * Requests one page of exchange records. Unlike getPointsRecord it takes no type, and it fills
     * gift fields instead of an action name: consumed points from the action points, the gift
     * name, the gift count and an image path.
     */
    @Override
    public void getExchangeRecord(Context context, int pageOfItem, int itemPerPage, final OnPointRecordListener<ArrayList<PointRecordEntity>> listener) {
        service.getExchangeRecord(pageOfItem, itemPerPage, PreferencesUtils.getAccount(context)).enqueue(new Callback<PointExchangeRecordEntity>() {
            @Override
            public void onResponse(Call<PointExchangeRecordEntity> call, Response<PointExchangeRecordEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        ArrayList<PointRecordEntity> arrayList = new ArrayList<>();
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            PointRecordEntity entity = new PointRecordEntity();
                            entity.setTime(response.body().getData().get(
                                    i).getActionTime());
                            entity.setConsumePoints(response.body().getData().get(i).getActionPoints());
                            entity.setGiftName(response.body().getData().get(i).getGoodsName());
                            // The image is the prefix that PreferencesUtils.getServerUrlUploaded
                            // returns for the constructor's context, joined directly to the
                            // thumbnail value with no separator added between them.
                            entity.setImage(PreferencesUtils.getServerUrlUploaded(mContext, "") + response.body().getData().get(i).getGoodsThumbnailJson()
                            );
                            entity.setGiftNum(response.body().getData().get(i).getConvertAmount());
                            arrayList.add(entity);
                        }
                        listener.onSuccess(arrayList);
                    } else {
                        listener.onFail();
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<PointExchangeRecordEntity> call, Throwable t) {
                listener.onFail();
            }
        });

    }

}
