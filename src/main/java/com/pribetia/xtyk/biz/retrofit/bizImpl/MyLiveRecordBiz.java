/*
 * Requests the live-course not-viewed record for the stored account and reports it through a
 * generic listener. The constructor sets the inherited mContext field and builds
 * IMyMsgRecordService once via createService.
 */
package com.pribetia.xtyk.biz.retrofit.bizImpl;

import android.content.Context;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.bean.retrofit.MyNotViewRecordEntity;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.biz.retrofit.service.IMyMsgRecordService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyLiveRecordBiz extends BaseBiz {
    private IMyMsgRecordService mRecordService;
    public MyLiveRecordBiz(Context context) {
        super(context);
        mContext = context;
        mRecordService = createService(IMyMsgRecordService.class);
    }

    /**
     * Every outcome reaches the listener. onSuccess gets the body's data, and onFail gets the
     * server's bizMsg when the body reports failure. A non-2xx status or a transport error sends
     * onFail a fixed connection message. The context argument, not mContext, supplies the account.
     */
    public void getLiveCourseUnViewInfo(Context context,final OnCommonRetrofitListener<MyNotViewRecordEntity.MyNotViewRecordDetail>listener) {
        mRecordService.getLiveCourseUnViewInfo(PreferencesUtils.getAccount(context)).enqueue(new Callback<MyNotViewRecordEntity>() {
            @Override
            public void onResponse(Call<MyNotViewRecordEntity> call, Response<MyNotViewRecordEntity> response) {
                if (response.isSuccessful()){
                    if (response.body().isSuccess()){
                        listener.onSuccess(response.body().getData());
                    }else {
                        listener.onFail(response.body().getBizMsg());
                    }
                }else {
                    listener.onFail("服务器连接失败");
                }
            }

            @Override
            public void onFailure(Call<MyNotViewRecordEntity> call, Throwable t) {
                listener.onFail("网络连接失败");
            }
        });
    }




}
