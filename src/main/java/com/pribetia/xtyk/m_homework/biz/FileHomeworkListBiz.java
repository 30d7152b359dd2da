/*
 * Fetches paged homework lists and per-student detail lists for file homework, converting server
 * rows into the app's HomeWorkEntity objects. getFileHomeworkList forwards the filter and paging
 * arguments to FileHomeworkListService. It then copies a different set of fields for status 10, 20
 * or 30 and hands the list and the total page count to the listener. getStudentDetailList fetches
 * the students of one published test in a chosen sort order and reports success with a possibly
 * empty list. Both calls are enqueued, so results reach the listener asynchronously.
 */
package com.pribetia.xtyk.m_homework.biz;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.bean.HomeWorkEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.BaseBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnHomeworkListListener;
import com.pribetia.xtyk.m_homework.bean.FileHomeworkListEntity;
import com.pribetia.xtyk.m_homework.bean.FileHomeworkStudentDetailListEntity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileHomeworkListBiz extends BaseBiz implements IFileHomeworkListBiz{

    private Context mContext ;
    /**
     * Package-private, so other classes in this package can reach the service directly.
     */
    FileHomeworkListService service;
    public FileHomeworkListBiz(Context context) {
        super(context);
        this.mContext = context;
        // Built through BaseBiz's createService helper, whereas FileHomeworkDetailBiz calls
        // retrofit.create itself.
        service = createService(FileHomeworkListService.class);
    }

    /**
     * termCode, gradeCode, testName, subjectCode, startTime and endTime are filters passed through
     * unchanged, and pageNo and pageSize pick the page. status is final because the callback reads
     * it to choose a mapping.
     */
    @Override
    public void getFileHomeworkList(Context context, int termCode, int gradeCode, String testName, String subjectCode,
            final int status, String startTime, String endTime, int pageNo, int pageSize,
            final OnHomeworkListListener<ArrayList<HomeWorkEntity>> listener) {

        // The session id is read from the context argument rather than mContext, so the caller's
        // context decides which stored account is used.
        Call<FileHomeworkListEntity> call = service.getFileHomeworkList(
                PreferencesUtils.getAccount(context),
                termCode,
                gradeCode,
                testName,
                subjectCode,
                status,
                startTime,
                endTime,
                pageNo,
                pageSize);
        // enqueue returns at once; the listener is called later through Retrofit's callback
        // executor.
        call.enqueue(new Callback<FileHomeworkListEntity>() {
            @Override
            public void onResponse(Call<FileHomeworkListEntity> call, Response<FileHomeworkListEntity> response) {
                FileHomeworkListEntity fileHomeworkListEntity = response.body();
                // The status is checked before any body field is used, and a non-2xx response goes
                // straight to onFail.
                if(response.isSuccessful()){
                    if (response.body().isSuccess()){
                        // status picks which fields are copied: 10 carries deadlines and timing,
                        // 20 carries submission time and state, and 30 carries correctness and
                        // evaluation time. When the body reports success and status is any other
                        // value, no case matches and the listener is not called.
                        switch (status) {
                            case 10:
                                // For status 10 each row keeps its test id as homeworkId, along
                                // with its start time, deadline, remaining time, answer durations,
                                // progress and the answer-after-deadline and look-analysis
                                // settings.
                                ArrayList<HomeWorkEntity> homeWorkEntityArrayList = new ArrayList<>();
                                // The loop re-reads getData().size() on each pass, and an empty
                                // data list produces an empty list for onSuccess.
                                for (int i = 0; i < response.body().getData().size(); i++) {
                                    HomeWorkEntity homeWorkEntity = new HomeWorkEntity();
                                    homeWorkEntity.setHomeworkId(response.body().getData().get(i).getTestId());
                                    homeWorkEntity.setHomeworkName(response.body().getData().get(i).getTestName());
                                    homeWorkEntity.setSubjectName(response.body().getData().get(i).getSubjectName());
                                    homeWorkEntity.setSubjectCode(response.body().getData().get(i).getSubjectCode());
                                    homeWorkEntity.setScenarioType(response.body().getData().get(i).getScenarioType());
                                    homeWorkEntity.setExerciseStudentId(response.body().getData().get(i).getExerciseStudentId());
                                    homeWorkEntity.setAnswerDuration(response.body().getData().get(i).getAnswerDuration());
                                    homeWorkEntity.setAnswerProgress(response.body().getData().get(i).getAnswerProgress());
                                    homeWorkEntity.setAnswerDurationTotal(response.body().getData().get(i).getAnswerDurationTotal());
                                    homeWorkEntity.setStartTime(response.body().getData().get(i).getStartTime());
                                    homeWorkEntity.setDeadline(response.body().getData().get(i).getDeadline());
                                    homeWorkEntity.setRemainTime(response.body().getData().get(i).getRemainTime());
                                    homeWorkEntity.setAllowAnswerAfterDeadline(response.body().getData().get(i).getAllowAnswerAfterDeadline());
                                    homeWorkEntity.setAllowLookAnalysisMinutes(response.body().getData().get(i).getAllowLookAnalysisMinutes());
                                    homeWorkEntity.setAllowLookAnswerMinutes(response.body().getData().get(i).getAllowLookAnswerMinutes());
                                    homeWorkEntity.setTestCode(response.body().getData().get(i).getTestCode());
                                    homeWorkEntity.setStartDealLine(response.body().getData().get(i).getStartDealLine());
                                    homeWorkEntity.setPublishMode(response.body().getData().get(i).getPublishMode());
                                    homeWorkEntity.setSubmitType(response.body().getData().get(i).getSubmitType());
                                    // The row's getRevisedCount value is stored as the entity's
                                    // needReviseCount in all three branches.
                                    homeWorkEntity.setNeedReviseCount(response.body().getData().get(i).getRevisedCount());
                                    homeWorkEntity.setWrongQuestionCount(response.body().getData().get(i).getWrongQuestionCount());
                                    homeWorkEntity.setFlagRepeat(response.body().getData().get(i).getFlagRepeat());
                                    // Only exerciseType 1 marks the entity as file homework; for
                                    // any other value the flag keeps whatever HomeWorkEntity
                                    // starts with.
                                    if(response.body().getData().get(i).getExerciseType() == 1){
                                        //文件练习
                                        homeWorkEntity.setFileHomework(true);
                                    }
                                    homeWorkEntity.setTestPublishId(response.body().getData().get(i).getTestPublishId());
                                    homeWorkEntity.setFlagAllowStudentBrowse(response.body().getData().get(i).getFlagAllowStudentBrowse());
                                    homeWorkEntityArrayList.add(homeWorkEntity);
                                }
                                // The mapped rows go out together with the total page count from
                                // the response's page block, in one listener call per response.
                                listener.onSuccess(homeWorkEntityArrayList, response.body().getPage().getTotalPageCount());
                                break;
                            // For status 20 no homeworkId, deadline or timing is copied;
                            // submitTime and the row's own status are kept instead.
                            case 20:
                                ArrayList<HomeWorkEntity> homeWorkEntityCompleteArrayList = new ArrayList<>();
                                for (int i = 0; i < response.body().getData().size(); i++) {
                                    HomeWorkEntity homeWorkEntity = new HomeWorkEntity();
                                    homeWorkEntity.setHomeworkName(response.body().getData().get(i).getTestName());
                                    homeWorkEntity.setSubjectName(response.body().getData().get(i).getSubjectName());
                                    homeWorkEntity.setSubjectCode(response.body().getData().get(i).getSubjectCode());
                                    homeWorkEntity.setSubmitTime(response.body().getData().get(i).getSubmitTime());
                                    homeWorkEntity.setExerciseStudentId(response.body().getData().get(i).getExerciseStudentId());
                                    homeWorkEntity.setTestCode(response.body().getData().get(i).getTestCode());
                                    homeWorkEntity.setStatus(response.body().getData().get(i).getStatus());
                                    homeWorkEntity.setSubmitType(response.body().getData().get(i).getSubmitType());
                                    homeWorkEntity.setNeedReviseCount(response.body().getData().get(i).getRevisedCount());
                                    homeWorkEntity.setWrongQuestionCount(response.body().getData().get(i).getWrongQuestionCount());
                                    homeWorkEntity.setFlagRepeat(response.body().getData().get(i).getFlagRepeat());
                                    if(response.body().getData().get(i).getExerciseType() == 1){
                                        //文件练习
                                        homeWorkEntity.setFileHomework(true);
                                    }
                                    homeWorkEntity.setTestPublishId(response.body().getData().get(i).getTestPublishId());
                                    homeWorkEntity.setFlagAllowStudentBrowse(response.body().getData().get(i).getFlagAllowStudentBrowse());
                                    homeWorkEntityCompleteArrayList.add(homeWorkEntity);
                                }
                                listener.onSuccess(homeWorkEntityCompleteArrayList, response.body().getPage().getTotalPageCount());
                                break;
                            // For status 30 the rows carry correctRate and evaluateFinishTime, and
                            // publishMode is copied as in status 10.
                            case 30:
                                ArrayList<HomeWorkEntity> homeWorkEntityCorrectArrayList =
                                        new ArrayList<>();
                                for (int i = 0; i < response.body().getData().size(); i++) {
                                    HomeWorkEntity homeWorkEntity = new HomeWorkEntity();
                                    homeWorkEntity.setCorrectRate(response.body().getData().get(i).getCorrectRate());
                                    homeWorkEntity.setHomeworkName(response.body().getData().get(i).getTestName());
                                    homeWorkEntity.setSubjectName(response.body().getData().get(i).getSubjectName());
                                    homeWorkEntity.setSubjectCode(response.body().getData().get(i).getSubjectCode());
                                    homeWorkEntity.setEvaluateFinishTime(response.body().getData().get(i).getEvaluateFinishTime());
                                    homeWorkEntity.setTestCode(response.body().getData().get(i).getTestCode());
                                    homeWorkEntity.setExerciseStudentId(response.body().getData().get(i).getExerciseStudentId());
                                    homeWorkEntity.setPublishMode(response.body().getData().get(i).getPublishMode());
                                    homeWorkEntity.setSubmitType(response.body().getData().get(i).getSubmitType());
                                    homeWorkEntity.setNeedReviseCount(response.body().getData().get(i).getRevisedCount());
                                    homeWorkEntity.setWrongQuestionCount(response.body().getData().get(i).getWrongQuestionCount());
                                    homeWorkEntity.setFlagRepeat(response.body().getData().get(i).getFlagRepeat());
                                    if(response.body().getData().get(i).getExerciseType() == 1){
                                        //文件练习
                                        homeWorkEntity.setFileHomework(true);
                                    }
                                    // testPublishId and flagAllowStudentBrowse are copied in all
                                    // three branches, as are exerciseStudentId and testCode.
                                    homeWorkEntity.setTestPublishId(response.body().getData().get(i).getTestPublishId());
                                    homeWorkEntity.setFlagAllowStudentBrowse(response.body().getData().get(i).getFlagAllowStudentBrowse());
                                    homeWorkEntityCorrectArrayList.add(homeWorkEntity);
                                }
                                listener.onSuccess(homeWorkEntityCorrectArrayList, response.body().getPage().getTotalPageCount());
                                break;
                        }
                    }else {
                        // A body that reports failure does not lead to onFail: the listener gets
                        // an empty list with the page count, so to the caller a business failure
                        // looks like an empty page.
                        ArrayList<HomeWorkEntity> arrayList = new ArrayList<>();
                        listener.onSuccess(arrayList,response.body().getPage().getTotalPageCount());
                    }
                }else{
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<FileHomeworkListEntity> call, Throwable t) {

                // A network failure reaches onFail here, as does an HTTP error status above.
                listener.onFail();
            }
        });
    }

    /**
     * sortType is passed to the server unchanged, and its values are not interpreted here.
     */
    @Override
    public void getStudentDetailList(int testPublishId, int sortType, final OnCommonRetrofitListener<List<FileHomeworkStudentDetailListEntity.StudentDetail>> listener) {
        // Unlike getFileHomeworkList, this call reads the session id from the application
        // instance, so it needs no Context argument.
        Call<FileHomeworkStudentDetailListEntity> call = service.getStudentDetailList(testPublishId, sortType, PreferencesUtils.getAccount(LoginUserMsgApplication.getInstance()));
        call.enqueue(new Callback<FileHomeworkStudentDetailListEntity>() {
            @Override
            public void onResponse(Call<FileHomeworkStudentDetailListEntity> call, Response<FileHomeworkStudentDetailListEntity> response) {
                // A 2xx response with no body counts as a failure instead of being read.
                if(response.isSuccessful()&&response.body() != null){
                    if (response.body().isSuccess()){
                        List<FileHomeworkStudentDetailListEntity.StudentDetail> data = response.body().getData();
                        // Null data and empty data both become a new empty list, so onSuccess
                        // never receives null here.
                        if(data != null && data.size() > 0){
                            listener.onSuccess(data);
                        }else{
                            listener.onSuccess(new ArrayList<FileHomeworkStudentDetailListEntity.StudentDetail>());
                        }
                    }else{
                        // A failed body passes its business message only when the message is
                        // non-empty; otherwise onFail is called with no message.
                        if(!TextUtils.isEmpty(response.body().getBizMsg())){
                            listener.onFail(response.body().getBizMsg());
                        }else{
                            listener.onFail();
                        }
                    }
                }else{
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<FileHomeworkStudentDetailListEntity> call, Throwable t) {
                // A transport error ends in onFail with no message, as in the list request.
                listener.onFail();
            }
        });
    }
}
