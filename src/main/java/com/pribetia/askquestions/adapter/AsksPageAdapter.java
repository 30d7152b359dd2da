/*
 * Feeds a FragmentPagerAdapter from a list of question fragments, one page for each entry in list
 * order: the pager takes its page count from the list size and each page's fragment by index.
 */
package com.pribetia.askquestions.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pribetia.askquestions.views.fragment.BaseFragment;

import java.util.List;

/**
 * One page for each question list fragment.
 */
public class AsksPageAdapter extends FragmentPagerAdapter {
    /**
     * The caller's list is kept by reference, so entries it adds or removes later show up in the
     * next getCount and getItem.
     */
    private List<BaseFragment> fragments;

    public AsksPageAdapter(FragmentManager fm, List<BaseFragment> fragments) {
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
