/*
 * Sends a report about a target through ReportService and forwards the result to an
 * OnCommonRetrofitListener. The reporter's account comes from PreferencesUtils, using the context
 * held by BaseBiz. A business failure passes the server's biz message to onFail, while HTTP and
 * transport errors call onFail with no argument.
 */
package com.pribetia.xtyk.biz.retrofit.bizImpl;

import android.content.Context;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.bean.retrofit.CommonEntity;
import com.pribetia.xtyk.biz.retrofit.interface4biz.IReportBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.biz.retrofit.service.ReportService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportBiz extends BaseBiz implements IReportBiz{

    private ReportService service;

    public ReportBiz(Context context){
        super(context);
        service = createService(ReportService.class);
    }

    /**
     * The five report strings go to the service unchanged. On success the listener receives the
     * whole CommonEntity body, not just a flag.
     */
    @Override
    public void report(String source, String targetType, String targetId, String description, String reason, final OnCommonRetrofitListener<CommonEntity> responseListener) {
        service.report(source, targetType, targetId, description, reason, PreferencesUtils.getAccount(mContext)).enqueue(new Callback<CommonEntity>() {
            @Override
            public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
                if(response.isSuccessful()){
                    if(response.body().isSuccess()){
                        responseListener.onSuccess(response.body());
                    }else{
                        responseListener.onFail(response.body().getBizMsg());
                    }
                }else{
                    responseListener.onFail();
                }
            }

            @Override
            public void onFailure(Call<CommonEntity> call, Throwable t) {
                responseListener.onFail();
            }
        });
    }
}
