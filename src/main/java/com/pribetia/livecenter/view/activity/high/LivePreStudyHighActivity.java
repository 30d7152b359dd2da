/*
 * Builds the high school version of the pre-study screen, which holds four pages for one live
 * course. The base class asks for the pages through getFragments. The static start method packs
 * the four intent extras that this screen and its base class read.
 */
package com.pribetia.livecenter.view.activity.high;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.pribetia.livecenter.view.activity.LivePreStudyActivity;
import com.pribetia.livecenter.view.fragment.high.LivePreStudyHighFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 课前导学（高中）: the pre-study screen with the high school pages.
 */
public class LivePreStudyHighActivity extends LivePreStudyActivity {

    @Override
    protected List<Fragment> getFragments() {
        // The course code comes from the extra that start puts in. If the activity was opened
        // without that extra, getStringExtra returns null and every page is created with null.
        String liveCourseCode = getIntent().getStringExtra(LIVE_COURSE_CODE);
        List<Fragment> fragments = new ArrayList<>();
        // Exactly four pages are built, and each one gets the same course code along with its own
        // index from 0 to 3.
        for (int i = 0; i < 4; i++) {
            fragments.add(LivePreStudyHighFragment.newInstance(liveCourseCode, i));
        }
        return fragments;
    }

    /**
     * flagDone is stored as an int extra under LIVE_FLAG_DONE. The other three values go in as
     * string extras under the base class's keys.
     */
    public static void start(Context context, String liveCourseCode, int flagDone, String liveCode, String liveCourseName) {
        Intent i = new Intent(context, LivePreStudyHighActivity.class);
        i.putExtra(LIVE_COURSE_CODE, liveCourseCode);
        i.putExtra(LIVE_FLAG_DONE, flagDone);
        i.putExtra(LIVE_CODE, liveCode);
        i.putExtra(LIVE_COURSE_NAME, liveCourseName);
        context.startActivity(i);
    }
}
