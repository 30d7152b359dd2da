/*
 * Supplies a ViewPager with a fixed list of fragments, one page per list entry. Tab titles are
 * optional and are taken from a parallel list at the same position.
 */
package com.pribetia.study.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class CoursePageAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private List<String> mTitleList;

    public CoursePageAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    public CoursePageAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> mTitleList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.mTitleList = mTitleList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without a title list every page title is empty; with one, the list must be at least as
        // long as the fragment list, or get throws for the extra positions.
        if (mTitleList != null)
            return mTitleList.get(position);
        return "";
    }

}
