/*
 * Wraps MyMsgListService calls for questions, replies, basic info and teacher or classmate
 * messages, each enqueued asynchronously with the account read from PreferencesUtils. The service
 * is created once in the constructor. Every method except checkLesson takes a Context for the
 * account lookup, while checkLesson uses the constructor's mContext. Results return through
 * per-call listeners, and the methods differ in which failures they report. Some pass the server's
 * bizMsg, some call a no-argument onFail, and some invoke no callback for certain failures.
 */
package com.pribetia.xtyk.biz.retrofit.bizImpl;

import android.content.Context;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.bean.retrofit.BasicInfoEntity;
import com.pribetia.xtyk.bean.retrofit.CommonEntity;
import com.pribetia.xtyk.bean.retrofit.MessageListEntity;
import com.pribetia.xtyk.bean.retrofit.MyMsgListEntity;
import com.pribetia.xtyk.bean.retrofit.MyMsgReplyEntity;
import com.pribetia.xtyk.biz.retrofit.interface4biz.IMyMsgListBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnBasicInfoListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnMessageListListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnMyMsgListListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnMyMsgReplyListener;
import com.pribetia.xtyk.biz.retrofit.service.MyMsgListService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MyMsgListBiz extends BaseBiz implements IMyMsgListBiz {

    /**
     * Created once in the constructor and shared by every request method.
     */
    MyMsgListService myMsgListService;
    Retrofit retrofit;

    /**
     * Constructor context, used only by checkLesson for the account lookup. The other methods take
     * their own Context.
     */
    private Context mContext;

    public MyMsgListBiz(Context mContext) {
        super(mContext);
        this.mContext = mContext;

        myMsgListService = createService(MyMsgListService.class);
    }

    /**
     * Only a response with a successful HTTP status and a body whose isSuccess is true reaches the
     * listener, and it carries getData(). The empty onFailure means transport errors produce no
     * callback.
     */
    @Override
    public void getMyMsgList(final Context context, final OnMyMsgListListener listener) {
        myMsgListService.getList(PreferencesUtils.getAccount(context)).enqueue(new Callback<MyMsgListEntity>() {
            @Override
            public void onResponse(Call<MyMsgListEntity> call, Response<MyMsgListEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body().getData());
                    }
                }
            }

            @Override
            public void onFailure(Call<MyMsgListEntity> call, Throwable t) {
            }
        });
    }

    /**
     * id, resCode, resType and flag are forwarded as given, followed by the account. onSuccess
     * needs both HTTP and body success. onFail fires only on a transport failure, so a non-2xx
     * status or a body-level failure calls neither callback.
     */
    @Override
    public void isReply(Context context, int id, String resCode, int resType, int flag, final OnMyMsgReplyListener listener) {
        myMsgListService.isReply(id, resCode, resType, flag, PreferencesUtils.getAccount(context)).enqueue(new Callback<MyMsgReplyEntity>() {
            @Override
            public void onResponse(Call<MyMsgReplyEntity> call, Response<MyMsgReplyEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess();
                    }
                }
            }

            @Override
            public void onFailure(Call<MyMsgReplyEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    /**
     * Deletes by id under the stored account, with the same callback rules as isReply.
     */
    @Override
    public void delQuestion(Context context, int id, final OnMyMsgReplyListener listener) {
        myMsgListService.delItem(id, PreferencesUtils.getAccount(context)).enqueue(new Callback<MyMsgReplyEntity>() {
            @Override
            public void onResponse(Call<MyMsgReplyEntity> call, Response<MyMsgReplyEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess();
                    }
                }
            }

            @Override
            public void onFailure(Call<MyMsgReplyEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    /**
     * The service call gets the fixed values 1 and 99 after id and account, so every call sends
     * the same two trailing arguments whatever the caller wants. Reporting matches isReply, except
     * that success delivers getData().
     */
    @Override
    public void getStudentQuestionList(Context context, int id, final OnMyMsgListListener listener) {
        myMsgListService.getStudentQuestionList(id, PreferencesUtils.getAccount(context), 1, 99).enqueue(new Callback<MyMsgListEntity>() {
            @Override
            public void onResponse(Call<MyMsgListEntity> call, Response<MyMsgListEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body().getData());
                    }
                }
            }

            @Override
            public void onFailure(Call<MyMsgListEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    /**
     * The account goes third, between gradeCode and questionerCode. Every outcome produces a
     * callback. A body-level failure passes bizMsg to onFail, while a non-2xx status or a
     * transport error calls onFail with no argument.
     */
    @Override
    public void askQuestion(Context context, int subjectCode, int gradeCode, String questionerCode, String questionerName, String questionContent, final OnMyMsgReplyListener listener) {
        myMsgListService.askQuestion(subjectCode, gradeCode, PreferencesUtils.getAccount(context), questionerCode, questionerName, questionContent).enqueue(new Callback<MyMsgReplyEntity>() {
            @Override
            public void onResponse(Call<MyMsgReplyEntity> call, Response<MyMsgReplyEntity> response) {
                if (response.isSuccessful()) {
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
            public void onFailure(Call<MyMsgReplyEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    /**
     * resType and pageSize are forwarded before the account. onSuccess gets the whole
     * BasicInfoEntity rather than its data. A non-2xx status or a body-level failure invokes no
     * callback.
     */
    @Override
    public void getBasic(Context context, int resType, int pageSize, final OnBasicInfoListener listener) {
        myMsgListService.getBasicInfo(resType, pageSize, PreferencesUtils.getAccount(context)).enqueue(new Callback<BasicInfoEntity>() {
            @Override
            public void onResponse(Call<BasicInfoEntity> call, Response<BasicInfoEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<BasicInfoEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    /**
     * Caller-chosen pageIndex and pageSize follow the account, and success hands over the whole
     * MessageListEntity. A body-level failure passes bizMsg, and any other failure calls the
     * no-argument onFail.
     */
    @Override
    public void getTeacherMsg(Context context, int pageIndex, int pageSize, final OnMessageListListener listener) {
        myMsgListService.getTeacherMsg(PreferencesUtils.getAccount(context), pageIndex, pageSize).enqueue(new Callback<MessageListEntity>() {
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

    /**
     * Same flow and reporting as getTeacherMsg. Only the service method called differs.
     */
    @Override
    public void getClassmateMsg(Context context, int pageIndex, int pageSize, final OnMessageListListener listener) {
        myMsgListService.getClassmateMsg(PreferencesUtils.getAccount(context), pageIndex, pageSize).enqueue(new Callback<MessageListEntity>() {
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

    /**
     * Takes the account from mContext, so it can be called without a Context. A body-level failure
     * passes bizMsg, and a transport failure calls onFail(). A non-2xx status produces no
     * callback.
     */
    @Override
    public void checkLesson(int resCode, final OnCommonListener listener) {
        myMsgListService.checkLesson(resCode, PreferencesUtils.getAccount(mContext)).enqueue(new Callback<CommonEntity>() {
            @Override
            public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess();
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

}
