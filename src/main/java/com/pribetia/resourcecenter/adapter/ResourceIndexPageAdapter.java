/*
 * Serves a fixed list of fragments to a ViewPager, with optional page titles.
 */
package com.pribetia.resourcecenter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的页面：fragmentList 和 titleList（可以没有）一一对应
 */
public class ResourceIndexPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private List<String> titleList;

    public ResourceIndexPageAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        // Without titles, getPageTitle returns null for every page.
        this(fm, fragmentList, null);
    }

    public ResourceIndexPageAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        // Pages come straight from the list, so position must be below its size.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When titles are given, titleList must be at least as long as fragmentList, or asking for
        // a page past its end throws.
        return titleList == null ? null : titleList.get(position);
    }
}
