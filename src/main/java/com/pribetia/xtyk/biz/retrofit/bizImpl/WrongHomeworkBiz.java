/*
 * Loads the filter lists of the wrong-question book (difficulty levels, grades, question types per
 * grade, and subjects) by enqueuing WrongHomeworkService calls. Each call sends the account read
 * from preferences as the `_sessionid4pad_` value. Every method returns at once and reports later
 * through its listener. The three list methods fold an HTTP error, an empty body, a transport
 * failure and a body whose success flag is false into the same onFail(). Only getSubjectList tells
 * a business failure apart by passing on the server's message. Each method reads preferences
 * through the Context it is given.
 */
package com.pribetia.xtyk.biz.retrofit.bizImpl;

import android.content.Context;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.bean.DifficultyInfoEntity;
import com.pribetia.xtyk.bean.GradeInfoEntity;
import com.pribetia.xtyk.bean.SubjectTypeEntity;
import com.pribetia.xtyk.bean.retrofit.CommonListEntity;
import com.pribetia.xtyk.bean.retrofit.WrongHomeworkListEntity;
import com.pribetia.xtyk.biz.retrofit.interface4biz.IWrongHomeBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonListListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnWrongHomeworkListener;
import com.pribetia.xtyk.biz.retrofit.service.WrongHomeworkService;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The wrong-question book's filters and subjects. Lists come as ArrayLists; any failure, a
 * business one included, reports onFail() to the list listeners.
 */
public class WrongHomeworkBiz extends BaseBiz implements IWrongHomeBiz {

    /**
     * Created once in the constructor through BaseBiz and shared by all four requests.
     */
    private final WrongHomeworkService service;

    public WrongHomeworkBiz(Context context) {
        super(context);
        service = createService(WrongHomeworkService.class);
    }

    /**
     * The success flag is checked in the same condition as the HTTP status, so a refused request
     * reaches onFail() with no message, the same as a dropped connection.
     */
    @Override
    public void getDifficultyLevel(Context context, final OnWrongHomeworkListener<ArrayList<DifficultyInfoEntity>> listener) {
        service.getDifficultyLevel(PreferencesUtils.getAccount(context)).enqueue(new Callback<CommonListEntity<DifficultyInfoEntity>>() {
            @Override
            public void onResponse(Call<CommonListEntity<DifficultyInfoEntity>> call, Response<CommonListEntity<DifficultyInfoEntity>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    listener.onSuccess(response.body().getData());
                } else {
                    listener.onFail();
                }
            }

            // Transport errors and cancelled calls both land here, also with no message.
            @Override
            public void onFailure(Call<CommonListEntity<DifficultyInfoEntity>> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    /**
     * Same pattern as getDifficultyLevel. The grade codes it yields are the kind of value
     * getHomeworkType sends as gradeCode.
     */
    @Override
    public void getGradeList(Context context, final OnWrongHomeworkListener<ArrayList<GradeInfoEntity>> listener) {
        service.getGradeList(PreferencesUtils.getAccount(context)).enqueue(new Callback<CommonListEntity<GradeInfoEntity>>() {
            @Override
            public void onResponse(Call<CommonListEntity<GradeInfoEntity>> call, Response<CommonListEntity<GradeInfoEntity>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    listener.onSuccess(response.body().getData());
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<CommonListEntity<GradeInfoEntity>> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    @Override
    public void getHomeworkType(Context context, String categoryId, final OnWrongHomeworkListener<ArrayList<SubjectTypeEntity>> listener) {
        service.getHomeworkType(categoryId, PreferencesUtils.getAccount(context)).enqueue(new Callback<CommonListEntity<SubjectTypeEntity>>() {
            @Override
            public void onResponse(Call<CommonListEntity<SubjectTypeEntity>> call, Response<CommonListEntity<SubjectTypeEntity>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    listener.onSuccess(response.body().getData());
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<CommonListEntity<SubjectTypeEntity>> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    /**
     * Arguments are passed by position: categoryId goes out as termCode and courseTypeId as
     * gradeCode. Unlike the other three methods, this one checks the business flag on its own, so
     * a refused request hands the server's message to onFail(String).
     */
    @Override
    public void getSubjectList(Context context, String categoryId, String courseTypeId, final OnCommonListListener listener) {
        service.getSubjectList(categoryId, courseTypeId, PreferencesUtils.getAccount(context)).enqueue(new Callback<WrongHomeworkListEntity>() {
            @Override
            public void onResponse(Call<WrongHomeworkListEntity> call, Response<WrongHomeworkListEntity> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body().getData());
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            // A network failure or cancellation gives the bare onFail(), so callers cannot tell it
            // from an HTTP error.
            @Override
            public void onFailure(Call<WrongHomeworkListEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }
}
