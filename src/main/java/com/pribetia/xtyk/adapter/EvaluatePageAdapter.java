/*
 * A pager adapter with one page, the uncompleted-evaluation fragment built in the constructor from
 * the filter config. instantiateItem replaces the field with the fragment the manager actually
 * returns. Filter changes and refreshes therefore reach the fragment that is attached, not a copy
 * the manager never used.
 */
package com.pribetia.xtyk.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.pribetia.xtyk.bean.retrofit.HomeworkFilterConfig;
import com.pribetia.xtyk.view.fragment.EvaluateUnCompleteFragment;

/**
 * 测评页：待完成的测评列表
 */
public class EvaluatePageAdapter extends FragmentPagerAdapter {
    private final String[] titles = new String[]{"待完成"};
    private EvaluateUnCompleteFragment evaluateUnCompleteFragment;

    public EvaluatePageAdapter(FragmentManager manager, Context context, HomeworkFilterConfig evaluateFilterConfig) {
        super(manager);
        evaluateUnCompleteFragment = EvaluateUnCompleteFragment.newInstance(evaluateFilterConfig);
    }

    @Override
    public Fragment getItem(int position) {
        // Every position gets the same fragment; with one title only position 0 is requested.
        return evaluateUnCompleteFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // When the manager already holds a fragment for this page, for example after state
        // restore, it returns that one instead of calling getItem, so the field is updated to
        // match.
        Object item = super.instantiateItem(container, position);
        if (item instanceof EvaluateUnCompleteFragment) {
            evaluateUnCompleteFragment = (EvaluateUnCompleteFragment) item;
        }
        return item;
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
     * 测评筛选条件发生改变
     */
    public void setmEvaluateFilterConfig(HomeworkFilterConfig evaluateFilterConfig) {
        // Reaches the fragment held in the field, which is the attached one once instantiateItem
        // has run.
        evaluateUnCompleteFragment.setFilterConfig(evaluateFilterConfig);
    }

    public void doRefresh() {
        evaluateUnCompleteFragment.doRefresh();
    }
}
