/*
 * Wraps the question-related calls of QuestionService so that each public method sends one
 * asynchronous Retrofit request and reports the outcome through an OnCommonRetrofitListener. Every
 * request carries the account read from PreferencesUtils. Depending on the method, that account is
 * taken from the stored context, the inherited mContext, the application instance or a
 * caller-supplied context. The callbacks share one shape: an HTTP success whose body reports
 * success goes to onSuccess, a body reporting failure goes to onFail with its business message,
 * and an unsuccessful status or a transport failure goes to onFail. What onSuccess receives
 * differs per method: the body's data, the whole body, or the constant true.
 */
package com.pribetia.xtyk.m_question.entity.biz;

import android.content.Context;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.bean.SubjectFilterEntity;
import com.pribetia.xtyk.bean.retrofit.CommonEntity;
import com.pribetia.xtyk.bean.retrofit.ResTxtBookChapterEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.BaseBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.m_question.entity.interface4biz.IQuestionBiz;
import com.pribetia.xtyk.m_question.entity.service.QuestionService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionBiz extends BaseBiz implements IQuestionBiz {
    /**
     * Context given to the constructor; only getResTxtBookChapter and getSubjectList read the
     * account through it, since the other methods use mContext, the application instance or their
     * own context argument.
     */
    private Context context;
    /**
     * Retrofit proxy created once in the constructor and shared by every request method of this
     * object.
     */
    private QuestionService service;

    public QuestionBiz(Context context) {
        super(context);
        this.context = context;
        // Created only after the base constructor has run, because createService is a method
        // inherited from BaseBiz.
        service = createService(QuestionService.class);
    }

    @Override
    public void getResTxtBookChapter(String bookId, String bookTitle, String chapterTitle, final OnCommonRetrofitListener listener) {
        // The account goes last, after the book and chapter arguments; the call is enqueued, so
        // this method returns before any listener callback fires.
        service.getResTxtBookChapter(bookId, bookTitle, chapterTitle,
                PreferencesUtils.getAccount(context))
                .enqueue(new Callback<ResTxtBookChapterEntity>() {
                    @Override
                    public void onResponse(Call<ResTxtBookChapterEntity> call, Response<ResTxtBookChapterEntity> response) {
                        if (response.isSuccessful()) {
                            if (response.body().isSuccess()) {
                                // Only the payload from getData is forwarded, not the wrapper
                                // entity.
                                listener.onSuccess(response.body().getData());
                            } else {
                                listener.onFail(response.body().getBizMsg());
                            }
                        } else {
                            // A non-2xx status uses the no-argument onFail, so the listener gets
                            // no message here, unlike the business-failure branch above.
                            listener.onFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResTxtBookChapterEntity> call, Throwable t) {
                        // Retrofit calls onFailure for network errors or when the request or
                        // response cannot be processed; it is reported the same way as a non-2xx
                        // status.
                        listener.onFail();
                    }
                });
    }

    @Override
    public void getSubjectList(final OnCommonRetrofitListener listener) {
        // Only the account is sent; the subject list is not filtered by anything passed in by the
        // caller.
        service.getSubjectList(PreferencesUtils.getAccount(context))
                .enqueue(new Callback<SubjectFilterEntity>() {
                    @Override
                    public void onResponse(Call<SubjectFilterEntity> call, Response<SubjectFilterEntity> response) {
                        if (response.isSuccessful()) {
                            if (response.body().isSuccess()) {
                                // The data payload is forwarded, as in getResTxtBookChapter.
                                listener.onSuccess(response.body().getData());
                            } else {
                                listener.onFail(response.body().getBizMsg());
                            }
                        } else {
                            // Both an unsuccessful status and a transport failure report the same
                            // fixed message, so in this method every onFail call carries an
                            // argument.
                            listener.onFail("暂时无法获取学科列表");
                        }
                    }

                    @Override
                    public void onFailure(Call<SubjectFilterEntity> call, Throwable t) {
                        listener.onFail("暂时无法获取学科列表");
                    }
                });
    }

    @Override
    public void saveQuestion(String subjectId, String title, String content, String answer, String notes, String difficulty, String keys, String points, String explains, String type, final OnCommonRetrofitListener<CommonEntity> listener) {
        // The account and grade code come from the inherited mContext. The grade code is sent
        // twice: its first character as one argument and the full code as the next. With a stored
        // code of "A12" the request carries "A" and "A12"; with none stored it carries "" and
        // null.
        service.saveQuestion(
                PreferencesUtils.getAccount(mContext)
                , subjectId, title, content, answer, notes, PreferencesUtils.getGradeCode(mContext) == null ? "" : PreferencesUtils.getGradeCode(mContext).substring(0, 1), PreferencesUtils.getGradeCode(mContext), difficulty, keys, points, explains, type
        )
                .enqueue(new Callback<CommonEntity>() {
                    @Override
                    public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
                        if (response.isSuccessful()) {
                            if (response.body().isSuccess()) {
                                // The whole CommonEntity is passed on, matching the listener's
                                // CommonEntity type parameter.
                                listener.onSuccess(response.body());
                            } else {
                                listener.onFail(response.body().getBizMsg());
                            }
                        } else {
                            listener.onFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonEntity> call, Throwable t) {
                        listener.onFail();
                    }
                });

    }

    @Override
    public void saveAnswer(Context context, String questionId, String notes, String type, String keys, String points, String explains, final OnCommonRetrofitListener<CommonEntity> listener) {
        // The account comes from the context argument rather than the stored field, so the caller
        // decides which context supplies it.
        service.saveAnswer(
                PreferencesUtils.getAccount(context)
                , questionId, notes, type, keys, points, explains
        )
                .enqueue(new Callback<CommonEntity>() {
                    @Override
                    public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
                        if (response.isSuccessful()) {
                            if (response.body().isSuccess()) {
                                // As in saveQuestion, the full body is handed over rather than its
                                // data.
                                listener.onSuccess(response.body());
                            } else {
                                listener.onFail(response.body().getBizMsg());
                            }
                        } else {
                            listener.onFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonEntity> call, Throwable t) {
                        listener.onFail();
                    }
                });
    }

    @Override
    public void scheduleDelete(String id, String type, final OnCommonRetrofitListener listener) {
        // The account is read through the application instance, so this request does not depend on
        // the context this object was built with.
        service.scheduleDelete(
                PreferencesUtils.getAccount(LoginUserMsgApplication.getInstance())
                , id, type)
                .enqueue(new Callback<CommonEntity>() {
                    @Override
                    public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
                        if (response.isSuccessful()) {
                            if (response.body().isSuccess()) {
                                // Success is reduced to the constant true and the body is
                                // discarded; deleteQuestion and closeQuestion below do the same.
                                listener.onSuccess(true);
                            } else {
                                listener.onFail(response.body().getBizMsg());
                            }
                        } else {
                            listener.onFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonEntity> call, Throwable t) {
                        listener.onFail();
                    }
                });
    }

    @Override
    public void deleteQuestion(String questionId, final OnCommonRetrofitListener listener) {
        // The request sends just the account and the question id.
        service.deleteQuestion(
                PreferencesUtils.getAccount(LoginUserMsgApplication.getInstance())
                , questionId)
                .enqueue(new Callback<CommonEntity>() {
                    @Override
                    public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
                        if (response.isSuccessful()) {
                            if (response.body().isSuccess()) {
                                listener.onSuccess(true);
                            } else {
                                listener.onFail(response.body().getBizMsg());
                            }
                        } else {
                            listener.onFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonEntity> call, Throwable t) {
                        listener.onFail();
                    }
                });
    }

    @Override
    public void closeQuestion(String questionId, final OnCommonRetrofitListener listener) {
        // The same request shape as deleteQuestion, sent to the service's close call.
        service.closeQuestion(
                PreferencesUtils.getAccount(LoginUserMsgApplication.getInstance())
                , questionId)
                .enqueue(new Callback<CommonEntity>() {
                    @Override
                    public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
                        if (response.isSuccessful()) {
                            if (response.body().isSuccess()) {
                                listener.onSuccess(true);
                            } else {
                                listener.onFail(response.body().getBizMsg());
                            }
                        } else {
                            listener.onFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonEntity> call, Throwable t) {
                        listener.onFail();
                    }
                });
    }

    @Override
    public void pressQuestion(String id, final OnCommonRetrofitListener<CommonEntity> listener) {
        // Unlike the delete and close methods, this one passes the whole body on success.
        service.pressQuestion(
                PreferencesUtils.getAccount(LoginUserMsgApplication.getInstance())
                , id)
                .enqueue(new Callback<CommonEntity>() {
                    @Override
                    public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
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
                    public void onFailure(Call<CommonEntity> call, Throwable t) {
                        listener.onFail();
                    }
                });
    }

    @Override
    public void fileUploadAdd(String objectId, final OnCommonRetrofitListener<Boolean> listener) {
        // The argument order differs from the other calls in this class: the object id comes
        // before the account.
        service.fileUploadAdd(objectId, PreferencesUtils.getAccount(mContext))
                .enqueue(new Callback<CommonEntity>() {
                    @Override
                    public void onResponse(Call<CommonEntity> call,
                                           Response<CommonEntity> response) {
                        if (response.isSuccessful()) {
                            if (response.body().isSuccess()) {
                                // Success is reported as Boolean true, matching the listener's
                                // Boolean type parameter.
                                listener.onSuccess(true);
                            } else {
                                listener.onFail(response.body().getBizMsg());
                            }
                        } else {
                            listener.onFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonEntity> call,
                                          Throwable t) {
                        listener.onFail();
                    }
                });
    }

    @Override
    public void updateAnswer(Context context, String answerId, String notes, String type, final OnCommonRetrofitListener<CommonEntity> listener) {
        // Only the answer id, notes and type are sent; unlike saveAnswer, there are no keys,
        // points or explains.
        service.updateAnswer(
                PreferencesUtils.getAccount(context)
                , answerId, notes, type
        )
                .enqueue(new Callback<CommonEntity>() {
                    @Override
                    public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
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
                    public void onFailure(Call<CommonEntity> call, Throwable t) {
                        listener.onFail();
                    }
                });
    }

    @Override
    public void deleteAnswer(String id, final OnCommonRetrofitListener<CommonEntity> listener) {
        // The account comes from the application instance as in deleteQuestion, but here the whole
        // body is passed on success.
        service.deleteAnswer(
                PreferencesUtils.getAccount(LoginUserMsgApplication.getInstance())
                , id)
                .enqueue(new Callback<CommonEntity>() {
                    @Override
                    public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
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
                    public void onFailure(Call<CommonEntity> call, Throwable t) {
                        listener.onFail();
                    }
                });
    }

}
