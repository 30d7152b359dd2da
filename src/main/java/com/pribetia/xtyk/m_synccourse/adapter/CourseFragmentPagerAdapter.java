/*
 * Feeds a ViewPager with course fragments created once in the constructor from a shared filter
 * config. The lesson list fragment sits at index 0 and the finished-course fragment at index 1,
 * with titles taken from the same positions. getCount returns COUNT, which is 1, so the pager
 * requests only position 0, titled "待完成". getItemPosition always returns POSITION_NONE, so
 * notifyDataSetChanged makes the pager treat every current page as changed.
 */
package com.pribetia.xtyk.m_synccourse.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.pribetia.xtyk.bean.retrofit.HomeworkFilterConfig;
import com.pribetia.xtyk.m_synccourse.view.LessonListFragment;
import com.pribetia.xtyk.view.fragment.FinishedCourseFragment;
import com.pribetia.xtyk.view.fragment.UnfinishedCourseFragment;

public class CourseFragmentPagerAdapter extends FragmentPagerAdapter {
    private String[] titles = new String[]{"待完成","已完成"};
    /**
     * Page position maps directly to an index in this array and in titles; the unfinished-course
     * fragment is created but not placed in it.
     */
    private Fragment[] fragments = new Fragment[2];
    /**
     * COUNT is static, so it is shared by every instance of this adapter.
     */
    private static int COUNT = 1;
    private Context context;
    private UnfinishedCourseFragment unfinishedCourseFragment;
    private FinishedCourseFragment finishedCourseFragment;
    private LessonListFragment lessonListFragment;
    private HomeworkFilterConfig mCourseFilterConfig;

    public CourseFragmentPagerAdapter(FragmentManager fm, Context context,
                                      HomeworkFilterConfig courseFilterConfig) {
        super(fm);
        this.context = context;
        this.mCourseFilterConfig = courseFilterConfig;
        unfinishedCourseFragment = UnfinishedCourseFragment.newInstance(mCourseFilterConfig);
        finishedCourseFragment = FinishedCourseFragment.newInstance(mCourseFilterConfig);
        lessonListFragment = LessonListFragment.newInstance(mCourseFilterConfig);

        fragments[0] = lessonListFragment;
        fragments[1] = finishedCourseFragment;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * 任务筛选条件发生改变
     */
    public void setmCourseFilterConfig(HomeworkFilterConfig courseFilterConfig) {
        // Only stores the new config and notifies the pager. The fragments were built with the
        // config given to the constructor and are not passed the new one here.
        this.mCourseFilterConfig = courseFilterConfig;
        notifyDataSetChanged();
    }

    /**
     * 刷新已完成列表
     */
    public void doRefresh() {
        // Forwards to the finished-course fragment held in fragments[1], whatever page is showing.
        finishedCourseFragment.doRefresh();
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
