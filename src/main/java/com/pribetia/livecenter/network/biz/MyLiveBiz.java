/*
 * Fetches live plans, before- and after-class task lists, and subject albums for the stored
 * account, and reports results through CommonListener with integer codes instead of messages. Each
 * method enqueues a Retrofit Call and applies the same rule: success needs a 2xx status,
 * isSuccess() and a non-null payload. Anything else gives 1001, and onFailure gives 1002.
 */
package com.pribetia.livecenter.network.biz;

import android.content.Context;

import com.pribetia.livecenter.bean.LiveAlbumEntity;
import com.pribetia.livecenter.bean.LivePlanEntity;
import com.pribetia.livecenter.network.listener.CommonListener;
import com.pribetia.livecenter.network.service.LiveService;
import com.pribetia.utils.PreferencesUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyLiveBiz extends BaseBiz {
    /**
     * Created once per instance while the object is constructed, after BaseBiz's constructor has
     * returned.
     */
    private LiveService service = createService(LiveService.class);

    public MyLiveBiz(Context context) {
        super(context);
    }

    // Error codes: 1001 = bad response, 1002 = request failed
    public void getLivePlan(final CommonListener<List<LivePlanEntity.LivePlanInfoDetail>> listener) {
        // Here the account goes first, followed by the fixed values 1 and 4, which callers cannot
        // change.
        Call<LivePlanEntity> call = service.getLivePlan(PreferencesUtils.getAccount(mContext), 1, 4);
        call.enqueue(new Callback<LivePlanEntity>() {
            @Override
            public void onResponse(Call<LivePlanEntity> call, Response<LivePlanEntity> response) {
                if (response.isSuccessful()) {
                    // A success flag with null data still ends in 1001, so the list handed to
                    // onSuccess has passed a non-null check.
                    if (response.body().isSuccess() && null != response.body().getData()) {
                        listener.onSuccess(response.body().getData());
                    } else {
                        listener.onFail(1001);
                    }
                } else {
                    // A non-2xx HTTP status shares code 1001 with a business failure, so listeners
                    // cannot tell the two apart.
                    listener.onFail(1001);
                }
            }

            @Override
            public void onFailure(Call<LivePlanEntity> call, Throwable t) {
                // Exceptions from the call, such as network or conversion errors, land here and
                // report 1002; the Throwable is dropped.
                listener.onFail(1002);
            }
        });
    }

    public void getMyLiveSubjectList(String classId, int subjectId, String date,
                                     int page, int pageSize, final CommonListener<LiveAlbumEntity> listener) {
        // Unlike the list methods, this requires both getData() and getPage() to be non-null, then
        // passes the whole LiveAlbumEntity so callers can read paging info along with the items.
        // The account is appended after pageSize.
        Call<LiveAlbumEntity> call = service.getMyLiveSubjectList(classId, subjectId,
                date, page, pageSize, PreferencesUtils.getAccount(mContext));
        call.enqueue(new Callback<LiveAlbumEntity>() {
            @Override
            public void onResponse(Call<LiveAlbumEntity> call, Response<LiveAlbumEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess() && null != response.body().getData() && null != response.body().getPage()) {
                        listener.onSuccess(response.body());
                    } else {
                        listener.onFail(1001);
                    }
                } else {
                    listener.onFail(1001);
                }
            }

            @Override
            public void onFailure(Call<LiveAlbumEntity> call, Throwable t) {
                listener.onFail(1002);
            }
        });
    }

    public void getLiveBeforeClassTask(final CommonListener<List<LivePlanEntity.LivePlanInfoDetail>> listener) {
        // Same success and error-code rules as getLivePlan; only the account is sent.
        Call<LivePlanEntity> call = service.getLiveBeforeClassTask(PreferencesUtils.getAccount(mContext));
        call.enqueue(new Callback<LivePlanEntity>() {
            @Override
            public void onResponse(Call<LivePlanEntity> call, Response<LivePlanEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess() && null != response.body().getData()) {
                        listener.onSuccess(response.body().getData());
                    } else {
                        listener.onFail(1001);
                    }
                } else {
                    listener.onFail(1001);
                }
            }

            @Override
            public void onFailure(Call<LivePlanEntity> call, Throwable t) {
                listener.onFail(1002);
            }
        });
    }

    public void getLiveAfterClassTask(final CommonListener<List<LivePlanEntity.LivePlanInfoDetail>> listener) {
        // Mirrors getLiveBeforeClassTask line for line, apart from the service method it calls.
        Call<LivePlanEntity> call = service.getLiveAfterClassTask(PreferencesUtils.getAccount(mContext));
        call.enqueue(new Callback<LivePlanEntity>() {
            @Override
            public void onResponse(Call<LivePlanEntity> call, Response<LivePlanEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess() && null != response.body().getData()) {
                        listener.onSuccess(response.body().getData());
                    } else {
                        listener.onFail(1001);
                    }
                } else {
                    listener.onFail(1001);
                }
            }

            @Override
            public void onFailure(Call<LivePlanEntity> call, Throwable t) {
                listener.onFail(1002);
            }
        });
    }
}
