/*
 * Loads one page of homework for a given status from HomeworkListService, converts each returned
 * item into a HomeWorkEntity with a different set of fields for statuses 10, 20 and 30, and passes
 * the list and total page count to an OnHomeworkListListener. It also asks the server whether an
 * item is being evaluated and hands the reply to an onCheckEvaluatingListener. Both requests run
 * asynchronously with enqueue, and the service is created once in the constructor and shared.
 */
package com.pribetia.xtyk.biz.retrofit.bizImpl;

import android.content.Context;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.bean.HomeWorkEntity;
import com.pribetia.xtyk.bean.retrofit.CheckEvaluatingEntity;
import com.pribetia.xtyk.biz.retrofit.interface4biz.IHomeworkListBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnHomeworkListListener;
import com.pribetia.xtyk.biz.retrofit.listener.onCheckEvaluatingListener;
import com.pribetia.xtyk.biz.retrofit.service.HomeworkListService;
import com.pribetia.xtyk.m_homework.bean.HomeworkListEntity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class HomeworkListBiz extends BaseBiz implements IHomeworkListBiz {
    HomeworkListService homeworkListService;
    private Context mContext;

    Retrofit retrofit;

    public HomeworkListBiz(Context context) {
        super(context);
        this.mContext = context;
        homeworkListService = createService(HomeworkListService.class);
    }

    @Override
    public void getHomeworkList(Context context, int page, int pageSize, String subjectCode, String sessionKey, final int status, final int sort, int subjectType, final OnHomeworkListListener<ArrayList<HomeWorkEntity>> listener) {
        // The account is read from the context passed to this method; page, pageSize, subjectCode,
        // sessionKey, status, sort and subjectType follow it in that order.
        homeworkListService.getHomeworkList(PreferencesUtils.getAccount(context), page, pageSize, subjectCode, sessionKey, status, sort, subjectType).enqueue(new Callback<HomeworkListEntity>() {
            @Override
            public void onResponse(Call<HomeworkListEntity> call, Response<HomeworkListEntity> response) {
                HomeworkListEntity homeworkListEntity = response.body();
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        // status decides both what is requested and which fields are copied; only
                        // 10, 20 and 30 have a branch, so for any other value a successful
                        // business reply calls no listener method.
                        if (status == 10) {
                            ArrayList<HomeWorkEntity> homeworks = new ArrayList<>();
                            for (int i = 0; i < response.body().getData().size(); i++) {
                                HomeWorkEntity entity = new HomeWorkEntity();
                                // Only this branch sets homeworkId, taken from the item's testId,
                                // along with the timing fields: answer durations, progress, start
                                // time, deadline, remaining time and the allowed answer and
                                // analysis viewing minutes.
                                entity.setHomeworkId(response.body().getData().get(i).getTestId());
                                entity.setHomeworkName(response.body().getData().get(i).getTestName());
                                entity.setSubjectName(response.body().getData().get(i).getSubjectName());
                                entity.setSubjectCode(response.body().getData().get(i).getSubjectCode());
                                entity.setScenarioType(response.body().getData().get(i).getScenarioType());
                                entity.setExerciseStudentId(response.body().getData().get(i).getExerciseStudentId());
                                entity.setAnswerDuration(response.body().getData().get(i).getAnswerDuration());
                                entity.setAnswerProgress(response.body().getData().get(i).getAnswerProgress());
                                entity.setAnswerDurationTotal(response.body().getData().get(i).getAnswerDurationTotal());
                                entity.setStartTime(response.body().getData().get(i).getStartTime());
                                entity.setDeadline(response.body().getData().get(i).getDeadline());
                                entity.setRemainTime(response.body().getData().get(i).getRemainTime());
                                entity.setAllowAnswerAfterDeadline(response.body().getData().get(i).getAllowAnswerAfterDeadline());
                                entity.setAllowLookAnalysisMinutes(response.body().getData().get(i).getAllowLookAnalysisMinutes());
                                entity.setAllowLookAnswerMinutes(response.body().getData().get(i).getAllowLookAnswerMinutes());

                                entity.setTestCode(response.body().getData().get(i).getTestCode());
                                entity.setStartDealLine(response.body().getData().get(i).getStartDealLine());
                                entity.setPublishMode(response.body().getData().get(i).getPublishMode());
                                entity.setSubmitType(response.body().getData().get(i).getSubmitType());
                                // needReviseCount is filled from the item's revisedCount, here and
                                // in the other two branches.
                                entity.setNeedReviseCount(response.body().getData().get(i).getRevisedCount());
                                entity.setWrongQuestionCount(response.body().getData().get(i).getWrongQuestionCount());
                                entity.setFlagRepeat(response.body().getData().get(i).getFlagRepeat());
                                homeworks.add(entity);
                            }
                            // Every item of the page is kept, so the list size matches what the
                            // server returned.
                            listener.onSuccess(homeworks, response.body().getPage().getTotalPageCount());
                        } else if (status == 20) {
                            ArrayList<HomeWorkEntity> homeworks = new ArrayList<>();
                            for (int i = 0; i < response.body().getData().size(); i++) {
                                HomeWorkEntity entity = new HomeWorkEntity();
                                entity.setHomeworkName(response.body().getData().get(i).getTestName());
                                entity.setSubjectName(response.body().getData().get(i).getSubjectName());
                                entity.setSubjectCode(response.body().getData().get(i).getSubjectCode());
                                entity.setSubmitTime(response.body().getData().get(i).getSubmitTime());
                                entity.setExerciseStudentId(response.body().getData().get(i).getExerciseStudentId());
                                entity.setTestCode(response.body().getData().get(i).getTestCode());
                                entity.setStatus(response.body().getData().get(i).getStatus());
                                entity.setSubmitType(response.body().getData().get(i).getSubmitType());
                                entity.setNeedReviseCount(response.body().getData().get(i).getRevisedCount());
                                entity.setWrongQuestionCount(response.body().getData().get(i).getWrongQuestionCount());
                                entity.setFlagRepeat(response.body().getData().get(i).getFlagRepeat());
                                homeworks.add(entity);
                            }
                            listener.onSuccess(homeworks, response.body().getPage().getTotalPageCount());
                        } else if (status == 30) {
                            ArrayList<HomeWorkEntity> homeworks = new ArrayList<>();
                            for (int i = 0; i < response.body().getData().size(); i++) {
                                HomeWorkEntity entity = new HomeWorkEntity();
                                entity.setCorrectRate(response.body().getData().get(i).getCorrectRate());
                                entity.setHomeworkName(response.body().getData().get(i).getTestName());
                                entity.setSubjectName(response.body().getData().get(i).getSubjectName());
                                entity.setSubjectCode(response.body().getData().get(i).getSubjectCode());
                                entity.setEvaluateFinishTime(response.body().getData().get(i).getEvaluateFinishTime());
                                entity.setTestCode(response.body().getData().get(i).getTestCode());
                                entity.setExerciseStudentId(response.body().getData().get(i).getExerciseStudentId());
                                entity.setPublishMode(response.body().getData().get(i).getPublishMode());
                                entity.setSubmitType(response.body().getData().get(i).getSubmitType());
                                entity.setNeedReviseCount(response.body().getData().get(i).getRevisedCount());
                                entity.setWrongQuestionCount(response.body().getData().get(i).getWrongQuestionCount());
                                entity.setFlagRepeat(response.body().getData().get(i).getFlagRepeat());
                                homeworks.add(entity);
                            }
                            listener.onSuccess(homeworks, response.body().getPage().getTotalPageCount());
                        }
                    } else {
                        // When the server marks the request as failed, the caller still gets
                        // onSuccess with an empty list and the page count from the same body, so
                        // only an HTTP error or a transport failure reaches onFail.
                        ArrayList<HomeWorkEntity> homeworks = new ArrayList<>();
                        listener.onSuccess(homeworks, response.body().getPage().getTotalPageCount());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<HomeworkListEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    @Override
    public void checkEvaluating(Context context, int id, String sessionCode, final onCheckEvaluatingListener onCheckEvaluatingListener) {
        // The service takes the account, then sessionCode, then id, which is a different order
        // from this method's parameters.
        homeworkListService.checkEvaluating(PreferencesUtils.getAccount(context), sessionCode, id).enqueue(new Callback<CheckEvaluatingEntity>() {
            @Override
            public void onResponse(Call<CheckEvaluatingEntity> call, Response<CheckEvaluatingEntity> response) {
                // The parsed body goes to the listener as it is; the HTTP status and the business
                // success flag are left for the listener to read.
                onCheckEvaluatingListener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<CheckEvaluatingEntity> call, Throwable t) {

            }
        });
    }

}
