package com.pribetia.livecenter.common;

import android.content.Context;

import com.pribetia.livecenter.view.activity.middle.LiveMyRecordMiddleActivity;
import com.pribetia.livecenter.view.activity.primary.LiveMyRecordPrimaryActivity;

/**
 * Opens the live-centre screen that fits the student's school section (2 primary, 3 middle,
 * 4 high).
 */
public class LiveCenterFactory {
    public static final int SECTION_PRIMARY_SCHOOL = 2;

    public static void enterMyLiveRecord(Context context, int sectionCode) {
        if (sectionCode == SECTION_PRIMARY_SCHOOL) {
            LiveMyRecordPrimaryActivity.start(context);
        } else {
            LiveMyRecordMiddleActivity.start(context);
        }
    }
}
