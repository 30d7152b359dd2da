/*
 * Feeds a ViewPager the three account-recovery steps in fixed order, with each tab title taken
 * from the same index of titles. The three fragments are created once, when the adapter is built,
 * and getItem returns those same instances for their positions.
 */
package com.pribetia.xtyk.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pribetia.xtyk.view.fragment.FindAccountChooseMateFragment;
import com.pribetia.xtyk.view.fragment.FindAccountSuccessFragment;
import com.pribetia.xtyk.view.fragment.FindAccountUserMsgFragment;

/**
 * 找回账号的三个步骤：填写信息、选择同学、找回成功
 */
public class FindAccountPageAdapter extends FragmentPagerAdapter {
    private final String[] titles = new String[]{"填写信息", "选择同学", "找回成功"};
    /**
     * Both arrays must keep the same length and matching order, since getCount uses
     * fragments.length while getPageTitle indexes titles by the same position.
     */
    private final Fragment[] fragments = new Fragment[]{FindAccountUserMsgFragment.newInstance(),
            FindAccountChooseMateFragment.newInstance(), FindAccountSuccessFragment.newInstance()};

    public FindAccountPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
