/*
 * Sends the comment requests of a lecture through CommentService and queues each with Retrofit's
 * enqueue, so results come back asynchronously. One shared callback turns each Retrofit answer
 * into the listener's three outcomes.
 */
package com.pribetia.livecenter.network.biz;

import android.content.Context;

import com.pribetia.livecenter.bean.CommonEntity;
import com.pribetia.livecenter.bean.LiveCommentQuestionEntity;
import com.pribetia.livecenter.network.service.CommentService;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Comments on a live lecture. Results are sorted as in LiveBiz: a business failure passes on
 * getBizMsg(), an HTTP or network failure calls onFail().
 */
public class CommentBiz extends BaseBiz {
    /**
     * This initializer runs after the BaseBiz constructor, so the Retrofit client already exists
     * when the service is created.
     */
    private CommentService service = createService(CommentService.class);

    public CommentBiz(Context context) {
        super(context);
    }

    /**
     * Checks in order: a non-2xx status or an empty body gives onFail(), then the body's success
     * flag picks onSuccess or onFail with the server's message. It is package-private and static
     * so QuestionAndActivityBiz can reuse it.
     */
    static <T extends CommonEntity> Callback<T> callback(final OnCommonRetrofitListener<T> listener) {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    listener.onFail();
                } else if (response.body().isSuccess()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFail(response.body().getBizMsg());
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                listener.onFail();
            }
        };
    }

    public void checkCanComment(String liveCourseCode, OnCommonRetrofitListener<CommonEntity> listener) {
        // The account is read from preferences on each call, so a change of login applies from the
        // next request.
        service.checkCanComment(liveCourseCode, PreferencesUtils.getAccount(mContext)).enqueue(callback(listener));
    }

    public void getCommentQuestionList(OnCommonRetrofitListener<LiveCommentQuestionEntity> listener) {
        service.getCommentQuestionList(PreferencesUtils.getAccount(mContext)).enqueue(callback(listener));
    }

    public void saveComment(String liveCode, String liveCourseCode, String content, String score, String questionOptionJson,
                            OnCommonRetrofitListener<CommonEntity> listener) {
        service.saveComment(liveCode, liveCourseCode, content, score, questionOptionJson, PreferencesUtils.getAccount(mContext))
                .enqueue(callback(listener));
    }
}
