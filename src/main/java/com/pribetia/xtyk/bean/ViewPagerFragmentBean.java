package com.pribetia.xtyk.bean;

import android.support.v4.app.Fragment;

/**
 * One page of a tabbed pager: its fragment and its tab title.
 */
public class ViewPagerFragmentBean {

    private Fragment fragment;
    private String title;

    public ViewPagerFragmentBean(Fragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }
}
