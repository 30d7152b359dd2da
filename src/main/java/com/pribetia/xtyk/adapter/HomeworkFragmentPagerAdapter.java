package com.pribetia.xtyk.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pribetia.xtyk.bean.retrofit.HomeworkFilterConfig;
import com.pribetia.xtyk.m_homework.view.ReadHomeWorkFragment;
import com.pribetia.xtyk.m_homework.view.UnFinishedHomeWorkFragment;
import com.pribetia.xtyk.m_homework.view.UnReadHomeWorkFragment;

/**
 * Three fixed tabs. Index i of titles must pair with index i of fragments, and getCount follows
 * titles.length.
 */
public class HomeworkFragmentPagerAdapter extends FragmentPagerAdapter {
    private String[] titles = new String[]{"待完成", "待批阅", "已批阅"};
    private Fragment[] fragments = new Fragment[3];
    private HomeworkFilterConfig mHomeworkFilterConfig;

    private UnFinishedHomeWorkFragment unFinishedHomeWorkFragment;
    private UnReadHomeWorkFragment unReadHomeWorkFragment;
    private ReadHomeWorkFragment readHomeWorkFragment;

    public HomeworkFragmentPagerAdapter(FragmentManager manager, Context context, HomeworkFilterConfig homeworkFilterConfig) {
        super(manager);
        mHomeworkFilterConfig = homeworkFilterConfig;
        // All three fragments are built once here with the initial filter config. getItem returns
        // these same instances.
        unFinishedHomeWorkFragment = (UnFinishedHomeWorkFragment) UnFinishedHomeWorkFragment.newInstance(mHomeworkFilterConfig);
        unReadHomeWorkFragment = (UnReadHomeWorkFragment) UnReadHomeWorkFragment.newInstance(mHomeworkFilterConfig);
        readHomeWorkFragment = (ReadHomeWorkFragment) ReadHomeWorkFragment.newInstance(mHomeworkFilterConfig);
        fragments[0] = unFinishedHomeWorkFragment;
        fragments[1] = unReadHomeWorkFragment;
        fragments[2] = readHomeWorkFragment;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];

    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * The new config is only stored in this field. notifyDataSetChanged then rebuilds the pages
     * through getItemPosition.
     */
    public void setmHomeworkFilterConfig(HomeworkFilterConfig homeworkFilterConfig) {
        mHomeworkFilterConfig = homeworkFilterConfig;
        notifyDataSetChanged();
    }

    public void refreshUnRead() {
        unReadHomeWorkFragment.doRefresh();
    }

    public void refreshRead() {
        readHomeWorkFragment.doRefresh();
    }

    /**
     * POSITION_NONE makes every notifyDataSetChanged remove and re-add all pages instead of
     * keeping them in place.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
