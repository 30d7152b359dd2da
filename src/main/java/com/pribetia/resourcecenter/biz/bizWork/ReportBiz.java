/*
 * Sends one report request asynchronously through Retrofit's Call API rather than an Observable,
 * and turns the reply into one of three listener callbacks. On Android, Retrofit delivers these
 * callbacks on the main thread.
 */
package com.pribetia.resourcecenter.biz.bizWork;

import android.content.Context;

import com.pribetia.resourcecenter.bean.CommonEntity;
import com.pribetia.resourcecenter.biz.interface4Biz.IReportBiz;
import com.pribetia.resourcecenter.biz.listener.OnCommonRetrofitListener;
import com.pribetia.resourcecenter.biz.service.ResourceCenterService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 举报。服务器回 success false 时把 bizMsg 交给 onFail(msg)；HTTP 和网络失败调 onFail()
 */
public class ReportBiz extends BaseBiz implements IReportBiz {
    private ResourceCenterService service;

    public ReportBiz(Context context) {
        super(context);
        service = createService(ResourceCenterService.class);
    }

    @Override
    public void report(String tipsModule, String tipsContentId, String tipsContent, String defendantUserCode,
                       String tipsDesc, final OnCommonRetrofitListener<CommonEntity> listener) {
        // Every path ends in exactly one listener call, so the listener must not be null.
        service.report(tipsModule, tipsContentId, tipsContent, defendantUserCode, tipsDesc, getSessionId())
                .enqueue(new Callback<CommonEntity>() {
                    @Override
                    public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
                        // The null body check comes before isSuccess so that call cannot throw; a
                        // 204 reply, which has no body, also ends here.
                        if (!response.isSuccessful() || response.body() == null) {
                            listener.onFail();
                        } else if (response.body().isSuccess()) {
                            listener.onSuccess(response.body());
                        } else {
                            // bizMsg may itself be null; it is passed through unchanged.
                            listener.onFail(response.body().getBizMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonEntity> call, Throwable t) {
                        listener.onFail();
                    }
                });
    }
}
