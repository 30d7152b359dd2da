/*
 * Requests one page of lessons through CourseListBiz and forwards the outcome to an
 * IAllCourseView. Each getLessonList call registers its own listener that captures isLoadMore. On
 * success the listener either replaces the shown list and ends the refresh, or appends to it. On
 * failure it either reports a failed refresh or ends the load-more state. Both outcomes stop the
 * loading indicator and update the total course count.
 */
package com.pribetia.xtyk.m_synccourse.presenter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.pribetia.xtyk.biz.retrofit.bizImpl.CourseListBiz;
import com.pribetia.xtyk.biz.retrofit.interface4biz.ICourseListBiz;
import com.pribetia.xtyk.m_synccourse.OnLessonListListener;
import com.pribetia.xtyk.m_synccourse.entity.LessonListEntity;
import com.pribetia.xtyk.m_synccourse.view.IAllCourseView;

import java.util.ArrayList;

/**
 * Description：获取课程列表
 */

public class LessonListPresenter {
    private ICourseListBiz iCourseListBiz;
    private IAllCourseView iCourseAllView;

    /**
     * The biz object is built once from the given context and reused for every request.
     */
    public LessonListPresenter(Context context, IAllCourseView iCourseAllView) {
        this.iCourseAllView = iCourseAllView;
        iCourseListBiz = new CourseListBiz(context);
    }

    /**
     * isLoadMore decides between replacing the list and appending to it. The other arguments pass
     * unchanged to the biz layer, which takes extraFlag (the lesson type) before the page and its
     * size.
     */
    public void getLessonList(final boolean isLoadMore, Context context, String type, String status, String mContent,
                              final int mCurrentPages, int mPageSize, final int extraFlag, String extraParam, String sortParams) {
        iCourseListBiz.getLessonList(context, type, status, mContent, extraFlag, mCurrentPages, mPageSize, extraParam, sortParams, new OnLessonListListener<ArrayList<LessonListEntity.LessonBean>>() {
            @Override
            public void onSuccess(ArrayList<LessonListEntity.LessonBean> lessonList, int totalPage, int totalCount) {
                iCourseAllView.stopLoadingView();
                Log.e("GifHeaderParser", "onSuccess: 显示：" + lessonList.size());
                if (!isLoadMore) {
                    iCourseAllView.reloadList(lessonList, totalPage);
                    iCourseAllView.onRefreshComplete();
                } else {
                    iCourseAllView.loadMore(lessonList, totalPage);
                }
                iCourseAllView.setAllCourseNum(totalCount);
            }

            @Override
            public void onFail() {
                // new Handler() binds to the Looper of the thread that calls onFail. The view
                // updates are therefore queued on that thread, instead of running at once as they
                // do in onSuccess.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        iCourseAllView.stopLoadingView();
                        if (!isLoadMore) {
                            iCourseAllView.onRefreshFail();
                        } else {
                            iCourseAllView.onLoadMoreComplete();
                        }
                        // A failure shows a count of zero in both modes, replacing any count from
                        // an earlier page.
                        iCourseAllView.setAllCourseNum(0);
                    }
                });
            }
        });
    }
}
