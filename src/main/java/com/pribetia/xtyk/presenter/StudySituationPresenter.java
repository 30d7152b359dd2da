/*
 * Fetches three sets of study-situation data through StudySituationBiz: the lesson preference, the
 * homework preference for one homework id, and the subject list for a stage id. Each successful
 * result is handed straight to the IStudySituationView. Every onFail body here is empty, so
 * failures reach neither the view nor the log.
 */
package com.pribetia.xtyk.presenter;

import android.content.Context;

import com.pribetia.xtyk.bean.retrofit.HomeworkPreferenceEntity;
import com.pribetia.xtyk.bean.retrofit.LessonPreferenceEntity;
import com.pribetia.xtyk.bean.retrofit.SubjectListEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.StudySituationBiz;
import com.pribetia.xtyk.biz.retrofit.interface4biz.IStudySituationBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonListListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnLessonPreferenceListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnSubjectListListener;
import com.pribetia.xtyk.view.interface4view.IStudySituationView;

/**
 * 学情Presenter
 */
public class StudySituationPresenter {
    private IStudySituationView iStudySituationView;
    private IStudySituationBiz iStudySituationBiz;

    public StudySituationPresenter(Context context, IStudySituationView iStudySituationView) {
        this.iStudySituationView = iStudySituationView;
        // The context given here only builds the biz; each fetch method takes its own context as
        // well.
        iStudySituationBiz = new StudySituationBiz(context);
    }

    /**
     * 获取教研偏好
     *
     * @param context
     */
    public void getLessonPreference(Context context) {
        iStudySituationBiz.getLessonPreference(context, new OnLessonPreferenceListener() {
            @Override
            public void onSuccess(LessonPreferenceEntity jsonBeanHomeworkPreference) {
                // The entity is passed on without a null or success check, so the view must cope
                // with whatever the biz returns.
                iStudySituationView.setLessonPreference(jsonBeanHomeworkPreference);
            }

            @Override
            public void onFail() {
            }
        });
    }

    /**
     * 获取作业偏好设置
     *
     * @param context
     * @param homeworkId
     */
    public void getHomeworkPreference(Context context, String homeworkId) {
        iStudySituationBiz.getHomeworkPreference(context, homeworkId, new OnCommonListListener() {
            @Override
            public void onSuccess(Object jsonBean) {
                // The listener is untyped, so the result is cast; any other type would throw
                // ClassCastException here.
                iStudySituationView.setHomeworkPreference((HomeworkPreferenceEntity) jsonBean);
            }

            @Override
            public void onFail() {
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    /**
     * 获取用户下所用科目
     *
     * @param context
     * @param stageId
     */
    public void getSubjectList(Context context, long stageId) {
        iStudySituationBiz.getSubjectList(context, stageId, new OnSubjectListListener() {
            @Override
            public void onSuccess(SubjectListEntity jsonBean) {
                // Passed through unchecked, like the other successful results.
                iStudySituationView.setSubjectList(jsonBean);
            }

            @Override
            public void onFail() {
            }
        });
    }

}
