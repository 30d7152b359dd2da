/*
 * Fetches shared lookup data from CommonService: grade, section and subject lists, textbook
 * chapters and the student's class list. The four callback methods follow one pattern. Each sends
 * the account from preferences with the request. A true success flag delivers getData(), a false
 * one delivers the server's business message, and an HTTP error or transport failure calls
 * onFail() with no message. getStudentClassList instead returns an RxJava Observable that uses a
 * session value captured when the object is built.
 */
package com.pribetia.xtyk.biz.retrofit.bizImpl;

import android.content.Context;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.bean.StudentClassEntity;
import com.pribetia.xtyk.bean.retrofit.OrgGradeListEntity;
import com.pribetia.xtyk.bean.retrofit.OrgSubjectCodeListEntity;
import com.pribetia.xtyk.bean.retrofit.ResTxtBookChapterEntity;
import com.pribetia.xtyk.bean.retrofit.SectionListEntity;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.biz.retrofit.service.CommonService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommonBiz extends BaseBiz {
    /**
     * Field initializers run after the BaseBiz constructor returns, so the inherited retrofit
     * field must already be set by then for this create call to work.
     */
    CommonService service = retrofit.create(CommonService.class);
    /**
     * Read once at construction from the current activity, so getStudentClassList keeps using this
     * value even if the account changes later; the callback methods read the account on each call
     * instead.
     */
    String session = PreferencesUtils.getAccount(LoginUserMsgApplication.currentActivity());

    public CommonBiz(Context context) {
        super(context);
    }

    public CommonBiz() {
        super(true);
    }

    public void getGradeList(final OnCommonRetrofitListener<List<OrgGradeListEntity.DataBean>> listener) {
        // The account is read from mContext on each call and sent as the request argument.
        Call<OrgGradeListEntity> call = service.getGradeList(PreferencesUtils.getAccount(mContext));
        call.enqueue(new Callback<OrgGradeListEntity>() {
            @Override
            public void onResponse(Call<OrgGradeListEntity> call, Response<OrgGradeListEntity> response) {
                if (response.isSuccessful()) {
                    // The server's success flag separates a business failure, which carries
                    // getBizMsg(), from an HTTP failure, which carries nothing.
                    if (response.body().isSuccess()) {
                        //获取年级列表成功
                        listener.onSuccess(response.body().getData());
                    } else {
                        //获取年级列表失败
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    //接口调用失败
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<OrgGradeListEntity> call, Throwable t) {
                //接口调用失败
                listener.onFail();
            }
        });
    }


    public void getSectionList(final OnCommonRetrofitListener<List<SectionListEntity.DataBean>> listener) {
        // Same flow as getGradeList, with the section list as the payload.
        Call<SectionListEntity> call = service.getSectionList(PreferencesUtils.getAccount(mContext));
        call.enqueue(new Callback<SectionListEntity>() {
            @Override
            public void onResponse(Call<SectionListEntity> call, Response<SectionListEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        //获取学段列表成功
                        listener.onSuccess(response.body().getData());
                    } else {
                        //获取学段列表失败
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    //接口调用失败
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<SectionListEntity> call, Throwable t) {
                //接口调用失败
                listener.onFail();
            }
        });
    }


    public void getSubjectList(final OnCommonRetrofitListener<List<OrgSubjectCodeListEntity.DataBean>> listener) {
        // Same flow again, delivering the subject code list.
        Call<OrgSubjectCodeListEntity> call = service.getSubjectList(PreferencesUtils.getAccount(mContext));
        call.enqueue(new Callback<OrgSubjectCodeListEntity>() {
            @Override
            public void onResponse(Call<OrgSubjectCodeListEntity> call, Response<OrgSubjectCodeListEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        //获取学科列表成功
                        listener.onSuccess(response.body().getData());
                    } else {
                        //获取学科列表失败
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    //接口调用失败
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<OrgSubjectCodeListEntity> call, Throwable t) {
                //接口调用失败
                listener.onFail();
            }
        });
    }

    public void getResTxtBookChapter(String schoolLevelCode, String subjectCode, String gradeCode, final OnCommonRetrofitListener<List<ResTxtBookChapterEntity.DataBean>> listener) {
        // The school level, subject and grade codes go to the service in that order, followed by
        // the account; together they select which textbook chapters come back.
        Call<ResTxtBookChapterEntity> call = service.getResTxtBookChapter(schoolLevelCode, subjectCode, gradeCode, PreferencesUtils.getAccount(mContext));
        call.enqueue(new Callback<ResTxtBookChapterEntity>() {
            @Override
            public void onResponse(Call<ResTxtBookChapterEntity> call, Response<ResTxtBookChapterEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        //获取教材章节成功
                        listener.onSuccess(response.body().getData());
                    } else {
                        //获取教材章节失败
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    //接口调用失败
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<ResTxtBookChapterEntity> call, Throwable t) {
                //接口调用失败
                listener.onFail();
            }
        });
    }

    //获取学生班级列表数据
    public Observable<StudentClassEntity> getStudentClassList() {
        // subscribeOn(io) moves the request off the main thread and observeOn(mainThread) delivers
        // its results there, so subscribers can update views directly.
        return service.getStudentClassList(session).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
