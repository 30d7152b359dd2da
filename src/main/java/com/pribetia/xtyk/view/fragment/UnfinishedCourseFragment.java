/*
 * Only adds a factory that stores the filter config under "search_config", the same key
 * FinishedCourseFragment uses; unlike that class it has no doRefresh.
 */
package com.pribetia.xtyk.view.fragment;

import android.os.Bundle;

import com.pribetia.xtyk.bean.retrofit.HomeworkFilterConfig;
import com.pribetia.xtyk.m_synccourse.view.LessonListFragment;

/**
 * 待完成的课程：课程列表（LessonListFragment）按传入的筛选条件加载
 */
public class UnfinishedCourseFragment extends LessonListFragment {

    public static UnfinishedCourseFragment newInstance(HomeworkFilterConfig homeworkFilterConfig) {
        UnfinishedCourseFragment fragment = new UnfinishedCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("search_config", homeworkFilterConfig);
        fragment.setArguments(bundle);
        return fragment;
    }
}
