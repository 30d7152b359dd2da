/*
 * Supplies the two pages of the message screen, teacher messages and classmate messages, to a
 * ViewPager from a fragment array that the caller builds.
 */
package com.pribetia.xtyk.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class MyMsgFragmentPagerAdapter extends FragmentPagerAdapter {
    //上下文
    private Context context;
    //fragment的个数
    private static int COUNT = 2;
    //标题
    private String[] titles = {"老师消息", "同学消息"};
    //碎片
    private Fragment[] fragments;

    /**
     * 构造方法
     *
     * @param fm 碎片管理者
     * @param context
     * @param fragments
     */
    public MyMsgFragmentPagerAdapter(FragmentManager fm, Context context, Fragment[] fragments) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
    }

    /**
     * 得到每个页面
     *
     * @param position
     * @return
     */
    @Override
    public Fragment getItem(int position) {
        // Indexes the array directly with positions 0 and 1, so it must hold at least two
        // fragments, in the same order as the titles.
        return fragments[position];
    }

    /**
     * 滑动个数
     *
     * @return
     */
    @Override
    public int getCount() {
        // The page count is fixed at 2, whatever the array's length, and matches the two titles.
        return COUNT;
    }

    /**
     * 标题
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 is titled teacher messages and position 1 classmate messages.
        return titles[position];
    }
}
