/*
 * Declares fetching user info with no id argument, and one month's study data for a given userId
 * and monthId, each through its own listener.
 */
package com.pribetia.xtyk.biz.retrofit.interface4biz;

import android.content.Context;

import com.pribetia.xtyk.biz.retrofit.listener.OnMonthlyStudyDataListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnMyInfoListener;

public interface IMyInfoBiz {
    void getUserInfo(Context context, OnMyInfoListener listener);
    void getMonthlyStudyData(Context context, String userId, String monthId, OnMonthlyStudyDataListener listener);
}
