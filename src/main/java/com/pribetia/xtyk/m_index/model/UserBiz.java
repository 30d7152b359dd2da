/*
 * Fetches the current user's profile, points, and the first page of teacher and classmate messages
 * through UserService. The session field is the stored account value, read with the inherited
 * mContext. Each method enqueues one request and maps its outcome to one listener call: onSuccess
 * when the status is 2xx and the body reports success, onFail with the body's business message
 * otherwise, and a bare onFail on a non-2xx status or network failure. Only the profile request
 * branches on LoginUserMsgApplication.userRole.
 */
package com.pribetia.xtyk.m_index.model;

import android.content.Context;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.bean.retrofit.MessageListEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.BaseBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.m_index.bean.UserInfoEntity;
import com.pribetia.xtyk.m_index.bean.UserPointEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserBiz extends BaseBiz implements IUserBiz {
    /**
     * This service is created from the inherited retrofit after super(mContext) returns and is
     * shared by all four methods.
     */
    UserService userService = retrofit.create(UserService.class);

    public UserBiz(Context mContext) {
        super(mContext);
    }

    @Override
    public void getUserInfo(final OnCommonRetrofitListener<UserInfoEntity> listener) {
        // A userRole of exactly 10 selects the teacher profile endpoint and any other value the
        // student one. Both yield UserInfoEntity, so the single callback below serves either. The
        // role is read at call time, so it must be set before this runs.
        Call<UserInfoEntity> call = LoginUserMsgApplication.userRole == 10 ? userService.getTeacherInfo(PreferencesUtils
                .getAccount(mContext)) : userService.getStudentInfo(PreferencesUtils.getAccount(mContext));
        call.enqueue(new Callback<UserInfoEntity>() {

            @Override
            public void onResponse(Call<UserInfoEntity> call, Response<UserInfoEntity> response) {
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
            public void onFailure(Call<UserInfoEntity> call, Throwable t) {
                // This covers a network error or a failure while processing the response; no
                // message is passed on.
                listener.onFail();
            }
        });
    }

    @Override
    public void getUserPoint(final OnCommonRetrofitListener<UserPointEntity> listener) {
        // Points come from a separate path (apps/point/org/user), which receives only the session
        // field.
        userService.getUserPoint(PreferencesUtils.getAccount(mContext)).enqueue(new Callback<UserPointEntity>() {
            @Override
            public void onResponse(Call<UserPointEntity> call, Response<UserPointEntity> response) {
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
            public void onFailure(Call<UserPointEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    @Override
    public void getTeacherMessage(final OnCommonRetrofitListener<MessageListEntity> listener) {
        // The request always asks for pageNo 1 with pageSize 10; callers cannot reach later pages
        // through this method.
        userService.getTeacherMessage(1, 10, PreferencesUtils.getAccount(mContext)).enqueue(new Callback<MessageListEntity>() {
            @Override
            public void onResponse(Call<MessageListEntity> call, Response<MessageListEntity> response) {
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
            public void onFailure(Call<MessageListEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    @Override
    public void getClassmateMessage(final OnCommonRetrofitListener<MessageListEntity> listener) {
        // This uses the same fixed first page of 10 as getTeacherMessage but reads the classmate
        // list path; both return MessageListEntity.
        userService.getMateMessage(1, 10, PreferencesUtils.getAccount(mContext)).enqueue(new Callback<MessageListEntity>() {
            @Override
            public void onResponse(Call<MessageListEntity> call, Response<MessageListEntity> response) {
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
            public void onFailure(Call<MessageListEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }
}
