/*
 * Sends answer, teacher-reply and answer-lock requests through the AnswerQuestionService Retrofit
 * interface and turns each asynchronous reply into listener callbacks. Every call puts the stored
 * account from PreferencesUtils.getAccount ahead of its own arguments, and the service sends it as
 * the _sessionid4pad_ form field. The answer and reply methods share one outcome scheme. An HTTP
 * success whose body reports success goes to onSuccess, a body reporting failure goes to onFail
 * with its business message, and an HTTP error or transport failure goes to onFail with no
 * argument. The lock methods keep no state here, so pairing getLock with releaseLock is left to
 * callers.
 */
package com.pribetia.xtyk.m_question.entity.biz;

import android.util.Log;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.bean.retrofit.CommonEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.BaseBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.m_question.entity.LockEntity;
import com.pribetia.xtyk.m_question.listener.OnGetLockListener;
import com.pribetia.xtyk.m_question.listener.OnReleaseLockListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p>描述：回答问题产生的相关接口</p>
 */
public class AnswerQuestionBiz extends BaseBiz implements IAnswerQuestionBiz {

    /**
     * Retrofit proxy assigned once in each constructor; every request method goes through it.
     */
    AnswerQuestionService service;

    /**
     * Passes the application instance to BaseBiz and leaves the base URL to it; the service can
     * only be created after super returns, because createService is inherited.
     */
    public AnswerQuestionBiz() {
        super(LoginUserMsgApplication.getInstance());
        service = createService(AnswerQuestionService.class);
    }

    /**
     * Hands BaseUrl to BaseBiz. Service paths without a leading slash, such as the delete and
     * schedule ones, resolve against this URL's path, while paths that start with a slash replace
     * that path from the host root.
     */
    public AnswerQuestionBiz(String BaseUrl) {
        super(LoginUserMsgApplication.getInstance(),BaseUrl);
        service = createService(AnswerQuestionService.class);
    }

    /**
     * Posts an answer for question qaId; qaAnswerId, content, attachIds and isAnonymous are sent
     * as doubtAnswerId, comment, attachmentIds and flagAnonymous.
     */
    @Override
    public void saveAnswer(String qaId, String qaAnswerId, String content, String attachIds, String isAnonymous, final OnCommonRetrofitListener<CommonEntity> listener) {
        service.saveAnswer(PreferencesUtils.getAccount(mContext),qaId,qaAnswerId,content,attachIds,isAnonymous)
                .enqueue(new Callback<CommonEntity>() {
                    @Override
                    public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
                        if(response.isSuccessful()){
                            // isSuccess is the business flag inside the body, so a 2xx reply can
                            // still carry a refused operation.
                            if (response.body().isSuccess()){
                                listener.onSuccess(response.body());
                            }else {
                                // The server's business message is passed on through the String
                                // overload of onFail, which is kept apart from the bare onFail
                                // used for HTTP and network errors.
                                listener.onFail(response.body().getBizMsg());
                            }
                        }else {
                            listener.onFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonEntity> call, Throwable throwable) {
                        // Transport and conversion failures land here and are reported the same
                        // way as a non-2xx status.
                        listener.onFail();
                    }
                });
    }

    /**
     * Edits an existing answer by qaAnswerId; no question id is sent, and the outcome is mapped
     * exactly as in saveAnswer.
     */
    @Override
    public void updateAnswer(String qaAnswerId, String content, String attachIds, String isAnonymous, final OnCommonRetrofitListener<CommonEntity> listener) {
        service.updateAnswer(PreferencesUtils.getAccount(mContext),qaAnswerId,content,attachIds,isAnonymous)
                .enqueue(new Callback<CommonEntity>() {
                    @Override
                    public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
                        if(response.isSuccessful()){
                            if (response.body().isSuccess()){
                                listener.onSuccess(response.body());
                            }else {
                                listener.onFail(response.body().getBizMsg());
                            }
                        }else {
                            listener.onFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonEntity> call, Throwable throwable) {
                        listener.onFail();
                    }
                });
    }

    /**
     * Reads the account from the application instance rather than mContext; results follow the
     * same three-way mapping.
     */
    @Override
    public void deleteAnswer(String answerId, final OnCommonRetrofitListener<CommonEntity> listener) {
        service.deleteAnswer(PreferencesUtils.getAccount(LoginUserMsgApplication.getInstance()),answerId)
                .enqueue(new Callback<CommonEntity>() {
                    @Override
                    public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
                        if(response.isSuccessful()){
                            if (response.body().isSuccess()){
                                listener.onSuccess(response.body());
                            }else {
                                listener.onFail(response.body().getBizMsg());
                            }
                        }else {
                            listener.onFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonEntity> call, Throwable throwable) {
                        listener.onFail();
                    }
                });
    }

    /**
     * Submits a teacher reply to doubtId together with the caller's user, organisation, role, IP
     * and platform details, and attachmentIds goes out under the form name attachments. The
     * listener is a raw type, so onSuccess receives the CommonEntity body without a compile-time
     * type check.
     */
    @Override
    public void scheduleReplay(String doubtId, String doubtAnswerId, String repliedUserCode, String comment, String attachmentIds, String isAnonymous, String userCode, String userName, String orgCode, String orgName, String userRole, String userIp, String platformCode, final OnCommonRetrofitListener listener) {
        service.scheduleReplay(PreferencesUtils.getAccount(LoginUserMsgApplication.getInstance()),doubtId,doubtAnswerId,
                repliedUserCode,comment,attachmentIds,isAnonymous,userCode,userName,orgCode,orgName,userRole,userIp,platformCode)
                .enqueue(new Callback<CommonEntity>() {
                    @Override
                    public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
                        if(response.isSuccessful()){
                            if (response.body().isSuccess()){
                                listener.onSuccess(response.body());
                            }else {
                                listener.onFail(response.body().getBizMsg());
                            }
                        }else {
                            listener.onFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonEntity> call, Throwable throwable) {
                        listener.onFail();
                    }
                });
    }

    @Override
    public void scheduleDelete(String doubtAnswerId, String platformCode, final OnCommonRetrofitListener listener) {
        service.scheduleDelete(PreferencesUtils.getAccount(LoginUserMsgApplication.getInstance()),doubtAnswerId, platformCode)
                .enqueue(new Callback<CommonEntity>() {
                    @Override
                    public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
                        if(response.isSuccessful()){
                            if (response.body().isSuccess()){
                                // Unlike the other methods, the listener gets Boolean true instead
                                // of the response body; only the raw listener type lets this
                                // compile.
                                listener.onSuccess(true);
                            }else {
                                listener.onFail(response.body().getBizMsg());
                            }
                        }else {
                            listener.onFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonEntity> call, Throwable throwable) {
                        listener.onFail();
                    }
                });
    }

    /**
     * Sends only the answer id (as answerId), comment, attachments, user code, IP and platform;
     * anonymity and user name are not part of this request.
     */
    @Override
    public void scheduleUpdate(String doubtAnswerId, String comment, String attachmentIds, String userCode, String userIp, String platformCode, final OnCommonRetrofitListener<CommonEntity> listener) {
        service.scheduleUpdate(PreferencesUtils.getAccount(LoginUserMsgApplication.getInstance()),doubtAnswerId, comment,attachmentIds,userCode,userIp,platformCode)
                .enqueue(new Callback<CommonEntity>() {
                    @Override
                    public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
                        if(response.isSuccessful()){
                            if (response.body().isSuccess()){
                                listener.onSuccess(response.body());
                            }else {
                                listener.onFail(response.body().getBizMsg());
                            }
                        }else {
                            listener.onFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonEntity> call, Throwable throwable) {
                        listener.onFail();
                    }
                });
    }

    /**
     * Requests the answering lock on doubtId for the given modifier. The listener has no payload,
     * so callers learn only whether the lock was obtained.
     */
    @Override
    public void getLock(String platformCode, String doubtId, String modifierCode, String modifier, String modifierIP, final OnGetLockListener lockListener) {
        service.getLock(PreferencesUtils.getAccount(mContext),platformCode,doubtId,modifierCode,modifier,modifierIP).
                enqueue(new Callback<LockEntity>() {
                    @Override
                    public void onResponse(Call<LockEntity> call, Response<LockEntity> response) {
                        if (response.isSuccessful()){
                            if (response.body().isSuccess()){
                                // Only data values 1 and 2 count as acquired: data 2 calls
                                // onGetLockSuccess, while data 0 calls onGetLockFailed.
                                if(response.body().getData() == 1 || response.body().getData() == 2){
                                    lockListener.onGetLockSuccess();
                                }else {
                                    lockListener.onGetLockFailed();
                                }
                            }else {
                                // A false business flag, a non-2xx status and a transport failure
                                // all end in onGetLockFailed, so the caller cannot tell them
                                // apart.
                                lockListener.onGetLockFailed();
                            }
                        }else {
                            lockListener.onGetLockFailed();
                        }
                    }

                    @Override
                    public void onFailure(Call<LockEntity> call, Throwable throwable) {
                        lockListener.onGetLockFailed();
                    }
                });
    }

    /**
     * Gives up the lock on doubtId; unlike getLock, no modifierCode is sent.
     */
    @Override
    public void releaseLock(String platformCode, String doubtId, String modifier, String modifierIP, final OnReleaseLockListener releaseLockListener) {
        service.releaseLock(PreferencesUtils.getAccount(mContext),platformCode,doubtId,modifier,modifierIP)
                .enqueue(new Callback<LockEntity>() {
                    @Override
                    public void onResponse(Call<LockEntity> call, Response<LockEntity> response) {
                        if (response.isSuccessful()){
                            if (response.body().isSuccess()){
                                // Stricter than getLock: only data 1 means released, so data 2,
                                // which getLock accepts, calls releaseLockFailed here.
                                if (response.body().getData() == 1){
                                    //释放锁成功
                                    releaseLockListener.releaseLockSuccess();
                                }else {
                                    //释放失败
                                    releaseLockListener.releaseLockFailed();
                                }
                            }else {
                                releaseLockListener.releaseLockFailed();
                            }
                        }else {
                            releaseLockListener.releaseLockFailed();
                        }
                    }

                    @Override
                    public void onFailure(Call<LockEntity> call, Throwable throwable) {
                        releaseLockListener.releaseLockFailed();
                    }
                });
    }

    /**
     * Extends the lock on doubtId with no listener, so callers never learn the result; success is
     * only logged.
     */
    @Override
    public void modifyLockTime(String platformCode, String doubtId) {
        service.modifyLockTime(PreferencesUtils.getAccount(mContext),platformCode,doubtId)
                .enqueue(new Callback<LockEntity>() {
                    @Override
                    public void onResponse(Call<LockEntity> call, Response<LockEntity> response) {
                        // The null check on the body guards the isSuccess call, and every other
                        // outcome is ignored.
                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()){
                            Log.e("修改锁", "onResponse: 修改锁时间成功" );
                        }
                    }

                    // Transport failures are dropped with neither a callback nor a log entry.
                    @Override
                    public void onFailure(Call<LockEntity> call, Throwable throwable) {
                    }
                });
    }
}
