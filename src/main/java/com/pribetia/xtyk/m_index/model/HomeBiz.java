/*
 * Loads the current user's questions, recommended resources, and recent and all unfinished tasks,
 * and marks questions read. Each is one asynchronous HomeService request carrying the stored
 * account value as the session field. The four fetch methods share one rule: onSuccess with the
 * body when the status is 2xx and the body reports success, onFail with the body's message when it
 * does not, and a bare onFail on a non-2xx status or network failure. The requests are
 * independent, so results may arrive in any order, and setQaHasRead reports nothing back.
 */
package com.pribetia.xtyk.m_index.model;

import android.content.Context;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.bean.retrofit.CommonEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.BaseBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.m_index.bean.MyAllNeedFinishTaskEntity;
import com.pribetia.xtyk.m_index.bean.MyQaEntity;
import com.pribetia.xtyk.m_index.bean.MyRecentNeedFinishTaskEntity;
import com.pribetia.xtyk.m_index.bean.MyRecommendResEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeBiz extends BaseBiz implements IHomeBiz {
    /**
     * This service is built from the inherited retrofit after super(context) has run, unlike
     * AllQaBiz and AllResBiz, which go through createService.
     */
    HomeService homeService = retrofit.create(HomeService.class);

    public HomeBiz(Context context) {
        super(context);
    }

    @Override
    public void getMyQaList(final OnCommonRetrofitListener<MyQaEntity> listener) {
        // The account value is read fresh on each call, so a login change between calls is picked
        // up by the next request.
        homeService.getMyQaList(PreferencesUtils.getAccount(LoginUserMsgApplication.getInstance()))
                .enqueue(new Callback<MyQaEntity>() {
                    @Override
                    public void onResponse(Call<MyQaEntity> call, Response<MyQaEntity> response) {
                        // A 2xx status alone is not success: the body's own success flag decides
                        // between onSuccess and onFail with the business message.
                        if (response.isSuccessful()) {
                            if (response.body().isSuccess()) {
                                listener.onSuccess(response.body());
                            } else {
                                listener.onFail(response.body().getBizMsg());
                            }
                        } else {
                            // With a non-2xx status there is no business message to pass on, so
                            // the bare onFail overload is used.
                            listener.onFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<MyQaEntity> call, Throwable t) {
                        // Retrofit calls this for a network error or an exception while building
                        // the request or reading the response.
                        listener.onFail();
                    }
                });
    }

    @Override
    public void getRecommendResList(final OnCommonRetrofitListener<MyRecommendResEntity> listener) {
        // Retrofit drops both null values (flagRefresh and count) from the form, so only the
        // session field is sent; unlike AllResBiz, no page number or size goes out.
        homeService.getRecommendResList(null, null, PreferencesUtils.getAccount(LoginUserMsgApplication.getInstance()))
                .enqueue(new Callback<MyRecommendResEntity>() {
                    @Override
                    public void onResponse(Call<MyRecommendResEntity> call, Response<MyRecommendResEntity> response) {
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

                    @Override
                    public void onFailure(Call<MyRecommendResEntity> call, Throwable t) {
                        listener.onFail();
                    }
                });
    }

    @Override
    public void getRecentNeedFinishTask(final OnCommonRetrofitListener<MyRecentNeedFinishTaskEntity> listener) {
        // Requests recent tasks from the task path; getAllNeedFinishTask uses the unFinished path
        // for the full list under the same success rule.
        homeService.getRecentNeedFinishTask(PreferencesUtils.getAccount(LoginUserMsgApplication.getInstance()))
                .enqueue(new Callback<MyRecentNeedFinishTaskEntity>() {
                    @Override
                    public void onResponse(Call<MyRecentNeedFinishTaskEntity> call, Response<MyRecentNeedFinishTaskEntity>
                            response) {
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

                    @Override
                    public void onFailure(Call<MyRecentNeedFinishTaskEntity> call, Throwable t) {
                        listener.onFail();
                    }
                });
    }

    @Override
    public void getAllNeedFinishTask(final OnCommonRetrofitListener<MyAllNeedFinishTaskEntity> listener) {
        // The result here is typed as MyAllNeedFinishTaskEntity, not the recent-task entity, so
        // listeners for the two requests are not interchangeable.
        homeService.getAllNeedFinishTask(PreferencesUtils.getAccount(LoginUserMsgApplication.getInstance()))
                .enqueue(new Callback<MyAllNeedFinishTaskEntity>() {
                    @Override
                    public void onResponse(Call<MyAllNeedFinishTaskEntity> call, Response<MyAllNeedFinishTaskEntity>
                            response) {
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

                    @Override
                    public void onFailure(Call<MyAllNeedFinishTaskEntity> call, Throwable t) {
                        listener.onFail();
                    }
                });
    }

    @Override
    public void setQaHasRead(int qaId) {
        // This is the same request as AllQaBiz.setQaHasRead; both discard the outcome, so a failed
        // mark is neither retried nor reported.
        homeService.setQaHasRead(qaId, PreferencesUtils.getAccount(LoginUserMsgApplication.getInstance()))
                .enqueue(new Callback<CommonEntity>() {
                    // the result of marking as read is not needed
                    @Override
                    public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
                    }

                    @Override
                    public void onFailure(Call<CommonEntity> call, Throwable t) {
                    }
                });
    }
}
