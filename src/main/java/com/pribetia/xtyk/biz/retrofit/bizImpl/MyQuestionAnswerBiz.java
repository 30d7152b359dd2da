/*
 * Loads grade, section and subject lists for the stored account, plus textbook chapters for a
 * chosen grade, subject and section. The service is built in the constructor from the inherited
 * retrofit field. All four methods use the constructor's context for the account, so callers pass
 * only a listener and any filter codes. Every method reports through OnCommonRetrofitListener in
 * the same way. Success delivers the body's data list, a body-level failure passes the server's
 * bizMsg, and a non-2xx status or transport error calls the no-argument onFail.
 */
package com.pribetia.xtyk.biz.retrofit.bizImpl;

import android.content.Context;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.bean.retrofit.OrgGradeListEntity;
import com.pribetia.xtyk.bean.retrofit.OrgSubjectCodeListEntity;
import com.pribetia.xtyk.bean.retrofit.ResTxtBookChapterEntity;
import com.pribetia.xtyk.bean.retrofit.SectionListEntity;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.biz.retrofit.service.MyQuestionAnswerService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyQuestionAnswerBiz extends BaseBiz {

    /**
     * Built directly from the inherited retrofit instance rather than through createService as the
     * other classes here are.
     */
    MyQuestionAnswerService service;
    /**
     * Constructor context, read on every call to look up the account and held for the object's
     * lifetime.
     */
    Context context;

    public MyQuestionAnswerBiz(Context context) {
        super(context);
        this.context = context;
        service = retrofit.create(MyQuestionAnswerService.class);
    }

    /**
     * The listener receives getData() as a List of OrgGradeListEntity.DataBean.
     */
    public void getGradeList(final OnCommonRetrofitListener<List<OrgGradeListEntity.DataBean>> listener) {
        service.getGradeList(PreferencesUtils.getAccount(context)).enqueue(new Callback<OrgGradeListEntity>() {
            @Override
            public void onResponse(Call<OrgGradeListEntity> call, Response<OrgGradeListEntity> response) {
                // Checked first because Retrofit leaves body() null for non-2xx responses, so
                // isSuccess is read only after this passes.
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

            @Override
            public void onFailure(Call<OrgGradeListEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    /**
     * Same flow as getGradeList, run against the section endpoint.
     */
    public void getSectionList(final OnCommonRetrofitListener<List<SectionListEntity.DataBean>> listener) {
        service.getSectionList(PreferencesUtils.getAccount(context)).enqueue(new Callback<SectionListEntity>() {
            @Override
            public void onResponse(Call<SectionListEntity> call, Response<SectionListEntity> response) {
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

            @Override
            public void onFailure(Call<SectionListEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    /**
     * Same flow as getGradeList, run against the subject endpoint.
     */
    public void getSubjectList(final OnCommonRetrofitListener<List<OrgSubjectCodeListEntity.DataBean>> listener) {
        service.getSubjectList(PreferencesUtils.getAccount(context)).enqueue(new Callback<OrgSubjectCodeListEntity>() {
            @Override
            public void onResponse(Call<OrgSubjectCodeListEntity> call, Response<OrgSubjectCodeListEntity> response) {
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

            @Override
            public void onFailure(Call<OrgSubjectCodeListEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    /**
     * The three codes are strings forwarded unchanged ahead of the account, with no local
     * validation.
     */
    public void getResTxtBookChapter(String gradeCode, String subjectCode, String sectionCode, final OnCommonRetrofitListener<List<ResTxtBookChapterEntity.DataBean>> listener) {
        service.getResTxtBookChapter(gradeCode, subjectCode, sectionCode, PreferencesUtils.getAccount(context)).enqueue(new Callback<ResTxtBookChapterEntity>() {
            @Override
            public void onResponse(Call<ResTxtBookChapterEntity> call, Response<ResTxtBookChapterEntity> response) {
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

            @Override
            public void onFailure(Call<ResTxtBookChapterEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }
}
