/*
 * Sends a content report through ReportService and passes the outcome to a listener. A 2xx
 * response whose body reports success passes that body to onSuccess, and a body reporting failure
 * passes its business message to onFail. A non-2xx status or a network error calls onFail() with
 * no message.
 */
package com.pribetia.askquestions.entity.biz;

import android.content.Context;

import com.pribetia.askquestions.common.network.BaseBiz;
import com.pribetia.xtyk.bean.retrofit.CommonEntity;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.utils.PreferencesUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportBiz extends BaseBiz implements IReportBiz {

	/**
	 * This initializer runs after BaseBiz's constructor returns, so createService is called on a
	 * fully set-up base.
	 */
	private ReportService service = createService(ReportService.class);

	public ReportBiz(Context context) {
		super(context);
	}

	@Override public void report(String tipsModule, String tipsContentId, String tipsContent, String defendantUserCode, String tipsDesc, final OnCommonRetrofitListener<CommonEntity> listener) {

		// The session value comes from mContext, which this class does not declare.
		service.report(tipsModule, tipsContentId, tipsContent, defendantUserCode, tipsDesc, PreferencesUtils.getAccount(mContext)).enqueue(new Callback<CommonEntity>() {
			@Override public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
				if (response.isSuccessful()) {
					if (response.body().isSuccess()) {
						listener.onSuccess(response.body());
					} else {
						listener.onFail(response.body().getBizMsg());
					}
				} else {
					listener.onFail();
				}
			}

			@Override public void onFailure(Call<CommonEntity> call, Throwable throwable) {
				listener.onFail();
			}
		});
	}
}
