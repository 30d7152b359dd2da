/*
 * Passes a lesson's id pair to CourseDetailBiz and hands the returned BasicInfoEntity to the view.
 */
package com.pribetia.xtyk.presenter;

import android.content.Context;

import com.pribetia.xtyk.bean.retrofit.BasicInfoEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.CourseDetailBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnBasicInfoListener;
import com.pribetia.xtyk.view.interface4view.ICourseDetailView;

/**
 * Loads the basic information of a lesson for its detail screen.
 */
public class CourseDetailPresenter {

    private final CourseDetailBiz courseDetailBiz;
    private final ICourseDetailView view;

    public CourseDetailPresenter(Context context, ICourseDetailView view) {
        this.view = view;
        courseDetailBiz = new CourseDetailBiz(context);
    }

    /**
     * The context argument serves the request, while the constructor's context only builds the
     * biz; both ids pass through unchanged.
     */
    public void getBasic(Context context, int lessonId, int classLessonId) {
        courseDetailBiz.getBasic(context, lessonId, classLessonId, new OnBasicInfoListener() {
            @Override
            public void onSuccess(BasicInfoEntity basicInfo) {
                view.setTaskInfo(basicInfo);
            }

            // Does nothing, so on failure the view is never told and keeps whatever it already
            // shows.
            @Override
            public void onFail() {
            }
        });
    }
}
