package com.pribetia.xtyk.m_synccourse.view;

import com.pribetia.xtyk.m_synccourse.entity.LessonListEntity;

import java.util.ArrayList;

/**
 * Description：课程列表view端
 */

public interface IAllCourseView {
    /**
     * reloadList replaces the shown items, while loadMore appends them. Both receive the page
     * count.
     */
    void reloadList(ArrayList<LessonListEntity.LessonBean> lessonList, int totalPage);

    void loadMore(ArrayList<LessonListEntity.LessonBean> lessonList, int totalPage);

    void setAllCourseNum(int count);

    void onRefreshComplete();

    void onRefreshFail();

    void onLoadMoreComplete();

    void startLoadingView();

    void stopLoadingView();

    void isEmptyView();
}
