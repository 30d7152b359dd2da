/*
 * Callback delivering a MonthlyStudyDataEntity on success; failure uses onFailed and carries no
 * detail.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

import com.pribetia.xtyk.bean.retrofit.MonthlyStudyDataEntity;

public interface OnMonthlyStudyDataListener {

    void onSuccess(MonthlyStudyDataEntity monthlyStudyDataEntity);

    void onFailed();

}
