/*
 * Fetches the revision list for a student test over HTTP and sorts the outcome into the listener's
 * success or failure callbacks. The constructor builds a ReviseService through
 * BaseBiz.createService and keeps the Context, which each call uses to read the stored account as
 * the session id. getNeedReviseCount enqueues the request and returns at once; exactly one
 * listener method then runs per call, from onResponse or from onFailure.
 */
package com.pribetia.xtyk.m_homework.biz;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.biz.retrofit.bizImpl.BaseBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.m_homework.bean.NeedReviseEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReviseBiz extends BaseBiz implements IReviseBiz {
    private Context mContext;
    /**
     * Built once in the constructor and reused for every request.
     */
    private ReviseService service;

    public ReviseBiz(Context context) {
        super(context);
        mContext = context;
        service = createService(ReviseService.class);
    }

    @Override
    public void getNeedReviseCount(String studentTestId, String status, final OnCommonRetrofitListener<NeedReviseEntity> listener) {
        // The session id is read from preferences at call time, so an account change takes effect
        // on the next request; enqueue is asynchronous and this method returns before any callback
        // runs.
        service.getNeedReviseList(PreferencesUtils.getAccount(mContext), studentTestId, status).enqueue(new Callback<NeedReviseEntity>() {
            @Override
            public void onResponse(Call<NeedReviseEntity> call, Response<NeedReviseEntity> response) {
                NeedReviseEntity body = response.body();
                // A non-2xx status or an empty body ends here with the no-argument onFail; testing
                // body for null first keeps the later branches from dereferencing it.
                if (!response.isSuccessful() || body == null) {
                    listener.onFail();
                } else if (body.isSuccess() && body.getData() != null) {
                    listener.onSuccess(body);
                } else if (!TextUtils.isEmpty(body.getBizMsg())) {
                    listener.onFail(body.getBizMsg());
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<NeedReviseEntity> call, Throwable t) {
                // Network errors and body conversion errors arrive here; the Throwable is dropped
                // and the listener gets the plain onFail.
                listener.onFail();
            }
        });
    }
}
