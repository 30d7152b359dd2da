/*
 * Queries CourseService for paged course and lesson lists and for the grade and subject lists used
 * to filter them, passing each result to the matching listener. Every request carries the account
 * read from the context argument at call time and runs asynchronously. For the two paged lists, a
 * false success flag becomes an empty list passed to onSuccess. The grade and subject lists report
 * such a flag as a failure. The subject list also gains a leading 全部 entry.
 */
package com.pribetia.xtyk.biz.retrofit.bizImpl;

import android.content.Context;
import android.util.Log;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.bean.CourseEntity;
import com.pribetia.xtyk.bean.retrofit.CourseListEntity;
import com.pribetia.xtyk.biz.retrofit.interface4biz.ICourseListBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCourseListListener;
import com.pribetia.xtyk.biz.retrofit.service.CourseService;
import com.pribetia.xtyk.m_synccourse.OnGradeListListener;
import com.pribetia.xtyk.m_synccourse.OnLessonListListener;
import com.pribetia.xtyk.m_synccourse.OnSubjectListListener;
import com.pribetia.xtyk.m_synccourse.entity.GradeEntity;
import com.pribetia.xtyk.m_synccourse.entity.LessonListEntity;
import com.pribetia.xtyk.m_synccourse.entity.SubjectEntity;
import com.wangjie.wheelview.WheelView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 获取课程列表的BIZ
 */

public class CourseListBiz extends BaseBiz implements ICourseListBiz {

    private Context mContext;
    CourseService courseService;
    Retrofit retrofit;

    public CourseListBiz(Context context) {
        super(context);
        mContext = context;
        courseService = createService(CourseService.class);
    }

    /**
     * 获取课程列表数据
     */
    @Override
    public void getCourseList(Context context, final int pageSize, String tenantId, String courseId, int courseStatusId, int courseStatus, int page, final OnCourseListListener<ArrayList<CourseEntity>> onCourseListListener) {
        // The argument order differs from this method's signature: account first, then pageSize,
        // tenantId, courseId, the two status values, and page last.
        courseService.getCourseList(PreferencesUtils.getAccount(context), pageSize, tenantId, courseId, courseStatusId, courseStatus, page).enqueue(new Callback<CourseListEntity>() {
            @Override
            public void onResponse(Call<CourseListEntity> call, Response<CourseListEntity> response) {
                // The body is taken before the status check but is used only inside the
                // isSuccessful branch.
                CourseListEntity entity = response.body();
                if (response.isSuccessful()) {
                    // A false success flag still calls onSuccess, with an empty list and the
                    // server's total page count, so callers show an empty page rather than an
                    // error; for example, a rejected page 3 of 5 delivers an empty list and 5.
                    if (response.body().isSuccess()) {
                        // The raw ArrayList cast requires getData() to return an ArrayList
                        // instance; the element type is not checked here.
                        onCourseListListener.onSuccess((ArrayList) entity.getData(), entity.getPage().getTotalPageCount());
                    } else {
                        ArrayList list = new ArrayList();
                        onCourseListListener.onSuccess(list, entity.getPage().getTotalPageCount());
                    }
                } else {
                    onCourseListListener.onFail();
                }
            }

            @Override
            public void onFailure(Call<CourseListEntity> call, Throwable t) {
                onCourseListListener.onFail();
            }
        });
    }

    /**
     * 获取课堂列表数据
     */
    @Override
    public void getLessonList(Context context, String tenantId, String courseId, String courseStatusId, int courseStatus, int page, int pageSize, String startTime, String endTime,
                              final OnLessonListListener<ArrayList<LessonListEntity.LessonBean>> listener) {
        // After the account, the arguments follow the same order as this method's own parameters.
        courseService.getLessonList(
                PreferencesUtils.getAccount(context),
                tenantId, courseId, courseStatusId, courseStatus, page, pageSize,
                startTime, endTime).enqueue(new Callback<LessonListEntity>() {
            @Override
            public void onResponse(Call<LessonListEntity> call, Response<LessonListEntity> response) {
                LessonListEntity entity = response.body();
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        // The listener gets the lesson list, the total page count and the total
                        // record count; the log loop runs only after the listener returns.
                        listener.onSuccess(entity.getData(), entity.getPage().getTotalPageCount(), entity.getPage().getTotal());
                        for (int i = 0; i < entity.getData().size(); i++) {
                            // Logs each returned lesson at error level under WheelView's tag.
                            Log.e(WheelView.TAG, "onResponse: 课程:" + entity.getData().get(i));
                        }
                    } else {
                        ArrayList list = new ArrayList();

                        // A business failure yields an empty list, the server's total page count
                        // and 0 as the record total.
                        listener.onSuccess(list, entity.getPage().getTotalPageCount(), 0);
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<LessonListEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    @Override
    public void getGradeList(Context context, final OnGradeListListener<ArrayList<GradeEntity.DataBean>> listListener) {
        courseService.getGradeList(PreferencesUtils.getAccount(context)).enqueue(new Callback<GradeEntity>() {
            @Override
            public void onResponse(Call<GradeEntity> call, Response<GradeEntity> response) {
                GradeEntity entity = response.body();
                if (response.isSuccessful()) {
                    // GradeEntity exposes success and data as public fields, not through getters.
                    if (response.body().success) {
                        listListener.onGradeListSuccess(entity.data);

                    } else {
                        // Unlike the paged lists, a false flag here counts as a failure, so the
                        // caller receives no grade list.
                        listListener.onGradeFail();
                    }
                } else {
                    listListener.onGradeFail();
                }
            }

            @Override
            public void onFailure(Call<GradeEntity> call, Throwable t) {
                listListener.onGradeFail();
            }
        });
    }

    @Override
    public void getSubjectList(Context context, final OnSubjectListListener<ArrayList<SubjectEntity.DataBean>> listListener) {
        courseService.getSubjectList(PreferencesUtils.getAccount(context)).enqueue(new Callback<SubjectEntity>() {
            @Override
            public void onResponse(Call<SubjectEntity> call, Response<SubjectEntity> response) {
                SubjectEntity entity = response.body();
                ArrayList list = new ArrayList();
                if (response.isSuccessful()) {
                    if (response.body().success) {
                        //添加一个全部项目
                        SubjectEntity.DataBean newMode = new SubjectEntity.DataBean();
                        newMode.code = "";
                        newMode.name = "全部";
                        newMode.sectionCode = PreferencesUtils.getSectionCode(context);
                        list.add(newMode);
                        list.addAll(entity.data);

                        listListener.onSubjectListSuccess(list);
                    } else {
                        listListener.onSubjectListFail();
                    }
                } else {
                    listListener.onSubjectListFail();
                }
            }

            @Override
            public void onFailure(Call<SubjectEntity> call, Throwable t) {
                // A transport failure ends the same way as a false flag or an HTTP error, with no
                // subject list delivered.
                listListener.onSubjectListFail();

            }
        });
    }

}
