package com.pribetia.xtyk.m_synccourse.view;

import com.pribetia.xtyk.m_synccourse.entity.LessonListEntity;

import java.util.ArrayList;

/**
 * Description：课程列表view端
 */

public interface IAllCourseView {
    /**
     * reloadList replaces the shown items, while loadMore appends them. Both receive the page
     * value p.
     */
    void reloadList(ArrayList<LessonListEntity.LessonBean> statisData, int p);

    void loadMore(ArrayList<LessonListEntity.LessonBean> statisData, int p);

    void setAllCourseNum(int count);

    void onRefreshComplete();

    void onRefreshFail();

    void onLoadMoreComplete();

    void startLoadingView();

    void stopLoadingView();

    void isEmptyView();
}
