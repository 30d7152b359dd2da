/*
 * Wraps QuestionService calls in callback-style methods for chapters, subjects, saving and
 * answering questions, and deleting, closing, pressing or scheduling questions; the service is
 * obtained through BaseBiz.createService. Each method reads the account string from
 * PreferencesUtils, enqueues the Retrofit Call so it runs asynchronously, and reports back through
 * one OnCommonRetrofitListener. All callbacks follow the same ladder: an HTTP success whose body
 * reports success goes to onSuccess, a body reporting failure goes to onFail with the server's
 * business message, and a non-2xx status or transport error goes to onFail. Every path through a
 * callback calls the listener once.
 */
package com.pribetia.askquestions.entity.biz;

import android.content.Context;

import com.pribetia.askquestions.common.network.BaseBiz;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.bean.retrofit.CommonEntity;
import com.pribetia.xtyk.bean.retrofit.ResTxtBookChapterEntity;
import com.pribetia.xtyk.bean.SubjectFilterEntity;
import com.pribetia.askquestions.entity.interface4biz.IQuestionBiz;
import com.pribetia.askquestions.entity.service.QuestionService;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionBiz extends BaseBiz implements IQuestionBiz {

  /**
   * Context given at construction, used for the account lookup by most methods. saveQuestion and
   * fileUploadAdd read mContext instead, which this class does not declare, and saveAnswer and
   * updateAnswer use their own context parameter.
   */
  private Context context;
  private QuestionService service;

  public QuestionBiz(Context context) {
    super(context);
    this.context = context;
    // createService runs after super(context) has returned, so it sees a fully initialised base
    // class. Every method below needs this field to be set.
    service = createService(QuestionService.class);
  }

  @Override
  public void getResTxtBookChapter(
          String sectionCode, String gradeCode, String subjectCode,
      final OnCommonRetrofitListener listener) {

    // On success only getData() reaches the listener, not the whole entity. Because the listener
    // is a raw type, the caller must cast that data itself.
    service.getResTxtBookChapter(sectionCode, gradeCode, subjectCode,
        PreferencesUtils.getAccount(context)).enqueue(
        new Callback<ResTxtBookChapterEntity>() {
          @Override public void onResponse(Call<ResTxtBookChapterEntity> call,
              Response<ResTxtBookChapterEntity> response) {
            if (response.isSuccessful()) {
              if (response.body().isSuccess()) {
                listener.onSuccess(response.body().getData());
              } else {
                listener.onFail(response.body().getBizMsg());
              }
            } else {
              listener.onFail();
            }
          }

          @Override public void onFailure(Call<ResTxtBookChapterEntity> call, Throwable throwable) {
            listener.onFail();
          }
        });
  }

  @Override
  public void getSubjectList(final OnCommonRetrofitListener listener) {
    // Both an HTTP error status and a network failure pass the same fixed text to onFail(String),
    // so the caller can show it directly. This is the only method here that never calls the
    // no-argument onFail().
    service.getSubjectList(PreferencesUtils.getAccount(context))
        .enqueue(new Callback<SubjectFilterEntity>() {
          @Override public void onResponse(Call<SubjectFilterEntity> call,
              Response<SubjectFilterEntity> response) {
            if (response.isSuccessful()) {
              if (response.body().isSuccess()) {
                listener.onSuccess(response.body().getData());
              } else {
                listener.onFail(response.body().getBizMsg());
              }
            } else {
              listener.onFail("暂时无法获取学科列表");
            }
          }

          @Override public void onFailure(Call<SubjectFilterEntity> call, Throwable throwable) {
            listener.onFail("暂时无法获取学科列表");
          }
        });
  }

  @Override public void saveQuestion(String sourceType,
                                     String sectionCode,
                                     String subjectCode,
                                     String resTypeL1,
                                     String resCode,
                                     String resName,
                                     String resScreenshotTime,
                                     String linkPath,
                                     String chapterCodes,
                                     String questionContent,
                                     final OnCommonRetrofitListener<CommonEntity> listener) {

    // The account string is the first argument in this call. The grade code is read from
    // preferences up to three times. A null code yields an empty string; otherwise only its first
    // character is kept. A stored 3201 is therefore sent as 3, followed by the full 3201 in the
    // next argument.
    service.saveQuestion(PreferencesUtils.getAccount(mContext),
        sourceType,
        sectionCode,
        subjectCode,
        resTypeL1,
        resCode,
        PreferencesUtils.getGradeCode(mContext) == null ? "" : PreferencesUtils.getGradeCode(mContext).substring(0, 1),
        PreferencesUtils.getGradeCode(mContext),
        resName,
        resScreenshotTime,
        linkPath, chapterCodes,
        questionContent).enqueue(new Callback<CommonEntity>() {
      // The whole CommonEntity reaches onSuccess, so the caller can read more than the success
      // flag.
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

  @Override public void saveAnswer(Context context,
                                   String doubtId,
                                   String doubtAnswerId,
                                   String comment,
                                   String attachmentIds, String flagAnonymous, String schoolCode,
                                   final OnCommonRetrofitListener<CommonEntity> listener) {

    // The Context comes from the caller, so this call does not use the instance's own context.
    // doubtId, doubtAnswerId and the other values pass through as strings without any parsing
    // here.
    service.saveAnswer(PreferencesUtils.getAccount(context), doubtId, doubtAnswerId, comment,
        attachmentIds, flagAnonymous, schoolCode).enqueue(new Callback<CommonEntity>() {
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

  @Override
  public void scheduleDelete(String doubtId, String scheduleTime,
      final OnCommonRetrofitListener listener) {
    // scheduleTime is passed through exactly as given, together with doubtId.
    service.scheduleDelete(PreferencesUtils.getAccount(context), doubtId, scheduleTime)
        .enqueue(new Callback<CommonEntity>() {
          @Override
          public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
            if (response.isSuccessful()) {
              if (response.body().isSuccess()) {
                // scheduleDelete, deleteQuestion and closeQuestion signal success with the
                // constant true rather than the body, so nothing from the response reaches the
                // caller on success.
                listener.onSuccess(true);
              } else {
                listener.onFail(response.body().getBizMsg());
              }
            } else {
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
  public void deleteQuestion(String doubtId, final OnCommonRetrofitListener listener) {
    service.deleteQuestion(PreferencesUtils.getAccount(context), doubtId)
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
          public void onFailure(Call<CommonEntity> call, Throwable throwable) {
            listener.onFail();
          }
        });
  }

  @Override
  public void closeQuestion(String doubtId, final OnCommonRetrofitListener listener) {
    service.closeQuestion(PreferencesUtils.getAccount(context), doubtId)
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
          public void onFailure(Call<CommonEntity> call, Throwable throwable) {
            listener.onFail();
          }
        });
  }

  @Override
  public void pressQuestion(String doubtId, final OnCommonRetrofitListener<CommonEntity> listener) {
    service.pressQuestion(PreferencesUtils.getAccount(context), doubtId)
        .enqueue(new Callback<CommonEntity>() {
          @Override
          public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
            if (response.isSuccessful()) {
              if (response.body().isSuccess()) {
                // Unlike deleteQuestion and closeQuestion, this method hands the whole body to
                // onSuccess.
                listener.onSuccess(response.body());
              } else {
                listener.onFail(response.body().getBizMsg());
              }
            } else {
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
  public void fileUploadAdd(String fileUrl, final OnCommonRetrofitListener<Boolean> listener) {
    service.fileUploadAdd(fileUrl, PreferencesUtils.getAccount(mContext))
            .enqueue(new Callback<CommonEntity>() {
              @Override
              public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
                if (response.isSuccessful()) {
                  if (response.body().isSuccess()) {
                    // Success yields true, matching the listener's Boolean type.
                    listener.onSuccess(true);
                  } else {
                    listener.onFail(response.body().getBizMsg());
                  }
                } else {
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
  public void updateAnswer(Context context, String doubtAnswerId, String comment,
      String attachmentIds, final OnCommonRetrofitListener<CommonEntity> listener) {
    // The account lookup uses the context parameter, as in saveAnswer, and does not consult the
    // instance field.
    service.updateAnswer(PreferencesUtils.getAccount(context), doubtAnswerId, comment,
        attachmentIds).enqueue(new Callback<CommonEntity>() {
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
      public void onFailure(Call<CommonEntity> call, Throwable throwable) {
        listener.onFail();
      }
    });
  }

  @Override
  public void deleteAnswer(String answerId, final OnCommonRetrofitListener<CommonEntity> listener) {
    // Follows the same ladder as the other methods and hands the full body to onSuccess.
    service.deleteAnswer(PreferencesUtils.getAccount(context), answerId).enqueue(new Callback<CommonEntity>() {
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
      public void onFailure(Call<CommonEntity> call, Throwable throwable) {
        listener.onFail();
      }
    });
  }
}
