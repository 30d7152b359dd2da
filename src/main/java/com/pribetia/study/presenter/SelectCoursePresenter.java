/*
 * Requests a page of selectable courses from SelectCourseBiz and passes the result, with the
 * caller's loadMore flag, to IGetSelectCourseView.onGetSelectCourseSuc. The entity is forwarded
 * without null or success checks, and a stream error becomes onFailed with an empty message.
 */
package com.pribetia.study.presenter;

import android.content.Context;

import com.pribetia.study.common.biz.SelectCourseBiz;
import com.pribetia.study.common.interfaceCall.IGetSelectCourseView;
import com.pribetia.study.entity.CourseSelectPageEntity;

import rx.Observer;

public class SelectCoursePresenter {
    private Context context;
    private IGetSelectCourseView iGetSelectCourseView;
    private SelectCourseBiz mSelectCourseBiz;

    public SelectCoursePresenter(IGetSelectCourseView iGetSelectCourseView, Context context) {
        this.iGetSelectCourseView = iGetSelectCourseView;
        this.mSelectCourseBiz = new SelectCourseBiz(context);
    }

    /**
     * Paging and filter values travel as strings straight into the biz call named getLiveCanlder.
     * loadMore is only echoed back to the view; for example, a call with loadMore false reports
     * its entity with false.
     */
    public void getSelectCourseList(final boolean loadMore, String pageNum, String pageSize, String courseStatus, String order) {
        mSelectCourseBiz
                .getLiveCanlder(pageNum, pageSize, courseStatus, order)
                .subscribe(new Observer<CourseSelectPageEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iGetSelectCourseView.onFailed("");
                    }

                    @Override
                    public void onNext(CourseSelectPageEntity entity) {
                        iGetSelectCourseView.onGetSelectCourseSuc(loadMore, entity);
                    }
                });

    }
}
