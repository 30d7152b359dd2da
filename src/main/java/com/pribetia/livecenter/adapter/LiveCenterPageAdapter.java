/*
 * Backs a ViewPager with a list of fragments: getItem returns the fragment at the position and
 * getCount returns the list size.
 */
package com.pribetia.livecenter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the live centre screens: one given fragment a page.
 */
public class LiveCenterPageAdapter extends FragmentPagerAdapter {
    /**
     * Kept as given, not copied, so the caller's list decides the pages and their count.
     */
    private List<? extends Fragment> fragments;

    public LiveCenterPageAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
