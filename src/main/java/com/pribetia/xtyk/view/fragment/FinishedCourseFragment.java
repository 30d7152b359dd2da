/*
 * Creates a LessonListFragment whose filter config travels in the arguments under "search_config",
 * and lets callers apply it again later through doRefresh.
 */
package com.pribetia.xtyk.view.fragment;

import android.os.Bundle;

import com.pribetia.xtyk.bean.retrofit.HomeworkFilterConfig;
import com.pribetia.xtyk.m_synccourse.view.LessonListFragment;

/**
 * 已完成的课程：课程列表（LessonListFragment），doRefresh 按当前筛选条件重新加载
 */
public class FinishedCourseFragment extends LessonListFragment {

    public static FinishedCourseFragment newInstance(HomeworkFilterConfig homeworkFilterConfig) {
        FinishedCourseFragment fragment = new FinishedCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("search_config", homeworkFilterConfig);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void doRefresh() {
        // Skips the refresh until the view exists; it also expects the arguments that newInstance
        // sets.
        if (getView() != null) {
            onFilter((HomeworkFilterConfig) getArguments().getSerializable("search_config"));
        }
    }
}
