/*
 * Feeds a ViewPager from a list of fragment beans. The page count is the list size, and each
 * position returns that bean's fragment and, for the tab strip, its title.
 */
package com.pribetia.xtyk.m_question.adpter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pribetia.xtyk.bean.ViewPagerFragmentBean;

import java.util.List;

/**
 * One page for each fragment of the list, titled with its name for the tab layout.
 */
public class QAIndexPageAdapter extends FragmentPagerAdapter {

    /**
     * Held as passed, not copied. FragmentPagerAdapter reuses a fragment it has already made for a
     * position, so later edits to this list do not replace pages that already exist.
     */
    private List<ViewPagerFragmentBean> fragmentBeanList;

    public QAIndexPageAdapter(FragmentManager fm, List<ViewPagerFragmentBean> fragmentBeanList) {
        super(fm);
        this.fragmentBeanList = fragmentBeanList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentBeanList.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return fragmentBeanList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragmentBeanList.get(position).getTitle();
    }
}
