/*
 * Supplies a ViewPager with three fixed pages, the unfinished, awaiting-review and reviewed
 * homework lists, each built from the same filter config. When the config changes, the fragments
 * are rebuilt and a generation counter raises every item id. Because getItemPosition reports every
 * page as gone, the pager discards its pages and asks for them again. The new ids keep the
 * fragment manager from matching old fragments by tag, so the new instances are attached.
 * instantiateItem records whichever fragment is really attached, and refreshUnRead and refreshRead
 * call doRefresh on those recorded instances.
 */
package com.pribetia.xtyk.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.pribetia.xtyk.bean.retrofit.HomeworkFilterConfig;
import com.pribetia.xtyk.m_homework.view.ReadHomeWorkFragment;
import com.pribetia.xtyk.m_homework.view.UnFinishedHomeWorkFragment;
import com.pribetia.xtyk.m_homework.view.UnReadHomeWorkFragment;

public class HomeworkFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Titles line up with fragments by index (0 unfinished, 1 awaiting review, 2 reviewed), and
     * the array's length fixes getCount at 3.
     */
    private String[] titles = new String[]{"待完成", "待批阅", "已批阅"};
    private Fragment[] fragments = new Fragment[3];
    private HomeworkFilterConfig mHomeworkFilterConfig;
    /**
     * Counts config changes from 0 and feeds getItemId.
     */
    private long mGeneration;

    private UnFinishedHomeWorkFragment unFinishedHomeWorkFragment;
    private UnReadHomeWorkFragment unReadHomeWorkFragment;
    private ReadHomeWorkFragment readHomeWorkFragment;

    public HomeworkFragmentPagerAdapter(FragmentManager manager, Context context, HomeworkFilterConfig homeworkFilterConfig) {
        super(manager);
        mHomeworkFilterConfig = homeworkFilterConfig;
        // All three fragments are built here with the initial filter config and rebuilt when the
        // config changes. getItem returns these same instances.
        unFinishedHomeWorkFragment = (UnFinishedHomeWorkFragment) UnFinishedHomeWorkFragment.newInstance(mHomeworkFilterConfig);
        unReadHomeWorkFragment = (UnReadHomeWorkFragment) UnReadHomeWorkFragment.newInstance(mHomeworkFilterConfig);
        readHomeWorkFragment = (ReadHomeWorkFragment) ReadHomeWorkFragment.newInstance(mHomeworkFilterConfig);
        fragments[0] = unFinishedHomeWorkFragment;
        fragments[1] = unReadHomeWorkFragment;
        fragments[2] = readHomeWorkFragment;
    }

    @Override
    public Fragment getItem(int position) {
        // Only positions 0 to 2 are asked for, as getCount is 3.
        return fragments[position];

    }

    /** Keeps the fragments that the fragment manager restored in place of the ones built here. */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass looks the fragment up by a tag derived from getItemId and calls getItem
        // only when none is found.
        Object item = super.instantiateItem(container, position);
        fragments[position] = (Fragment) item;
        if (item instanceof UnReadHomeWorkFragment) {
            unReadHomeWorkFragment = (UnReadHomeWorkFragment) item;
        } else if (item instanceof ReadHomeWorkFragment) {
            readHomeWorkFragment = (ReadHomeWorkFragment) item;
        }
        return item;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public long getItemId(int position) {
        // Generation 0 gives ids 0, 1, 2 and generation 1 gives 3, 4, 5, so ids never repeat
        // across configs and old fragments are not matched to new pages.
        return mGeneration * fragments.length + position;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * The new config is stored and the fragments are rebuilt with it under new item ids.
     * notifyDataSetChanged then rebuilds the pages through getItemPosition.
     */
    public void setmHomeworkFilterConfig(HomeworkFilterConfig homeworkFilterConfig) {
        mHomeworkFilterConfig = homeworkFilterConfig;
        unFinishedHomeWorkFragment = (UnFinishedHomeWorkFragment) UnFinishedHomeWorkFragment.newInstance(mHomeworkFilterConfig);
        unReadHomeWorkFragment = (UnReadHomeWorkFragment) UnReadHomeWorkFragment.newInstance(mHomeworkFilterConfig);
        readHomeWorkFragment = (ReadHomeWorkFragment) ReadHomeWorkFragment.newInstance(mHomeworkFilterConfig);
        fragments[0] = unFinishedHomeWorkFragment;
        fragments[1] = unReadHomeWorkFragment;
        fragments[2] = readHomeWorkFragment;
        // Raised before the notification, so the re-created pages get ids that match no existing
        // fragment tag.
        mGeneration++;
        notifyDataSetChanged();
    }

    public void refreshUnRead() {
        // Acts on the fragment last recorded by instantiateItem or built with the latest config.
        unReadHomeWorkFragment.doRefresh();
    }

    public void refreshRead() {
        readHomeWorkFragment.doRefresh();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as changed, so each notifyDataSetChanged destroys and re-creates
        // all three pages; otherwise the pager would keep showing the old config's fragments.
        return POSITION_NONE;
    }
}
