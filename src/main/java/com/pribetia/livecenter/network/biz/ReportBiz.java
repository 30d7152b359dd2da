/*
 * Submits a report about a target to ReportService, appends the stored account, and relays the
 * result to an OnCommonRetrofitListener. A 2xx response whose body reports success hands the whole
 * CommonEntity to onSuccess. A business failure passes getBizMsg(), and a non-2xx status or a call
 * exception calls onFail() without arguments.
 */
package com.pribetia.livecenter.network.biz;

import android.content.Context;

import com.pribetia.livecenter.bean.CommonEntity;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.livecenter.network.service.ReportService;
import com.pribetia.utils.PreferencesUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportBiz extends BaseBiz {
    private ReportService service = createService(ReportService.class);

    public ReportBiz(Context context) {
        super(context);
    }
    public void report(String targetIdType, String targetId,
                                    String reasonId, String reason,String reportFrom,
                                    final OnCommonRetrofitListener<CommonEntity> listener){
        // The five string arguments are forwarded unchanged and in order; none is checked for null
        // or empty here.
        service.report(targetIdType, targetId, reasonId, reason, reportFrom,PreferencesUtils.getAccount(mContext)).enqueue(
                new Callback<CommonEntity>() {
                    @Override
                    public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
                        if (response.isSuccessful()) {
                            if (response.body().isSuccess()) {
                                listener.onSuccess(response.body());
                            } else {
                                // getBizMsg() is passed even when it is empty, with no fallback to
                                // the no-argument onFail().
                                listener.onFail(response.body().getBizMsg());
                            }
                        } else {
                            listener.onFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonEntity> call, Throwable t) {
                        // The Throwable is not forwarded, so network and conversion errors look
                        // the same to the listener as a non-2xx status.
                        listener.onFail();
                    }
                }
        );
    }
}
