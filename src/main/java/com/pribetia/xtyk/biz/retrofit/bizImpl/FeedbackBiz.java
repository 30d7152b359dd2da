/*
 * Fetches the feedback modules and submits a feedback entry through FeedbackService, each as one
 * asynchronous Retrofit call. On success true the reply hands on the data, or a plain success for
 * a submit; on success false it passes bizMsg; anything else gives onFail(). The module list reads
 * the account value through the context given at construction, while submitFeedback reads it
 * through the context it is handed.
 */
package com.pribetia.xtyk.biz.retrofit.bizImpl;

import android.content.Context;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.bean.retrofit.CommonEntity;
import com.pribetia.xtyk.bean.retrofit.FeedbackModuleListEntity;
import com.pribetia.xtyk.biz.retrofit.interface4biz.IFeedbackBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.biz.retrofit.service.FeedbackService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Feedback: the modules it may be about, and sending it with its uploaded pictures' ids.
 */
public class FeedbackBiz extends BaseBiz implements IFeedbackBiz {

    private final FeedbackService service;

    public FeedbackBiz(Context context) {
        // super(context) builds the Retrofit that createService uses, so service can only be set
        // after that call.
        super(context);
        service = createService(FeedbackService.class);
    }

    @Override
    public void getFeedbackModuleList(final OnCommonRetrofitListener<List<FeedbackModuleListEntity.DataBean>> listener) {
        // Takes no context: the account value comes from mContext, the context given at
        // construction.
        service.getFeedbackModuleList(PreferencesUtils.getAccount(mContext)).enqueue(new Callback<FeedbackModuleListEntity>() {
            @Override
            public void onResponse(Call<FeedbackModuleListEntity> call, Response<FeedbackModuleListEntity> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess()) {
                        // getData() is handed on unchanged, so an empty or null list reaches
                        // onSuccess as it is.
                        listener.onSuccess(response.body().getData());
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<FeedbackModuleListEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    @Override
    public void submitFeedback(Context context, String imgIds, String content, String moduleId, final OnCommonListener listener) {
        // imgIds, content and moduleId are passed through untouched. The picture ids must already
        // exist, so any upload has to finish before this call is made.
        service.submitFeedback(imgIds, content, moduleId, PreferencesUtils.getAccount(context)).enqueue(new Callback<CommonEntity>() {
            @Override
            public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess();
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<CommonEntity> call, Throwable t) {
                // Retrofit also calls onFailure when Gson can't convert the body, so a malformed
                // reply ends in onFail() with no message.
                listener.onFail();
            }
        });
    }
}
