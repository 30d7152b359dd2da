/*
 * Fetches a student's lesson preference, the homework preference for one course, and the subject
 * list for a stage, all through StudySituationService. Each method reads the account from
 * PreferencesUtils using its own context argument and enqueues one Retrofit call. On business
 * success it hands the whole response body to the listener. Only getHomeworkPreference passes the
 * server's biz message on a business failure. The other two methods, and every HTTP or transport
 * failure, call onFail with no argument.
 */
package com.pribetia.xtyk.biz.retrofit.bizImpl;

import android.content.Context;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.bean.retrofit.HomeworkPreferenceEntity;
import com.pribetia.xtyk.bean.retrofit.LessonPreferenceEntity;
import com.pribetia.xtyk.bean.retrofit.SubjectListEntity;
import com.pribetia.xtyk.biz.retrofit.interface4biz.IStudySituationBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonListListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnLessonPreferenceListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnSubjectListListener;
import com.pribetia.xtyk.biz.retrofit.service.StudySituationService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class StudySituationBiz extends BaseBiz implements IStudySituationBiz {

    Retrofit retrofit;
    StudySituationService service;
    private Context mContext;

    public StudySituationBiz(Context context) {
        super(context);
        mContext = context;
        service = createService(StudySituationService.class);
    }

    /**
     * The parameter named mContext shadows the field, so the account comes from the caller's
     * context, not from the one given to the constructor.
     */
    @Override
    public void getLessonPreference(Context mContext, final OnLessonPreferenceListener listener) {
        service.getLessonPreference(PreferencesUtils.getAccount(mContext)).enqueue(new Callback<LessonPreferenceEntity>() {
            @Override
            public void onResponse(Call<LessonPreferenceEntity> call, Response<LessonPreferenceEntity> response) {
                if (response.isSuccessful()) {
                    // Only a successful business result reaches onSuccess here. onFail is
                    // called on business, HTTP and transport errors.
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body());
                    } else {
                        listener.onFail();
                    }
                } else {
                    listener.onFail();
                }
            }

            // Transport errors such as timeouts or a missing connection arrive here rather than in
            // onResponse.
            @Override
            public void onFailure(Call<LessonPreferenceEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }


    /**
     * Sends the account and the course id. On a business failure it passes getBizMsg to the
     * listener, unlike the other two methods in this class.
     */
    @Override
    public void getHomeworkPreference(Context mContext, String courseId, final OnCommonListListener listener) {
        service.getHomeworkPreference(PreferencesUtils.getAccount(mContext), courseId).enqueue(new Callback<HomeworkPreferenceEntity>() {
            @Override
            public void onResponse(Call<HomeworkPreferenceEntity> call, Response<HomeworkPreferenceEntity> response) {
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
            public void onFailure(Call<HomeworkPreferenceEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    /**
     * stageId is sent as a long along with the account. The listener receives the whole
     * SubjectListEntity on success, and onFail with no detail otherwise.
     */
    @Override
    public void getSubjectList(Context mContext, long stageId, final OnSubjectListListener listener) {
        service.getSubjects(PreferencesUtils.getAccount(mContext), stageId).enqueue(new Callback<SubjectListEntity>() {
            @Override
            public void onResponse(Call<SubjectListEntity> call, Response<SubjectListEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body());
                    } else {
                        listener.onFail();
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<SubjectListEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }
}
