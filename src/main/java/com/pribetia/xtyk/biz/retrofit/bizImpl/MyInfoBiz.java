/*
 * Fetches the logged-in user's profile and monthly study data, keyed by the account stored in
 * PreferencesUtils. The constructor builds MyInfoService once through createService, and both
 * methods enqueue asynchronous calls on it. getUserInfo passes nothing to its listener. It writes
 * the profile into preferences and then calls onSuccess, so callers read the saved values
 * afterward. getMonthlyStudyData hands the whole response body to its listener instead.
 */
package com.pribetia.xtyk.biz.retrofit.bizImpl;

import android.content.Context;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.bean.retrofit.MonthlyStudyDataEntity;
import com.pribetia.xtyk.bean.retrofit.MyInfoEntity;
import com.pribetia.xtyk.biz.retrofit.interface4biz.IMyInfoBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnMonthlyStudyDataListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnMyInfoListener;
import com.pribetia.xtyk.biz.retrofit.service.MyInfoService;
import com.pribetia.xtyk.common.L;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MyInfoBiz extends BaseBiz implements IMyInfoBiz {

    MyInfoService myInfoService;
    Retrofit retrofit;

    private Context mContext;

    public MyInfoBiz(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        myInfoService = createService(MyInfoService.class);
    }

    /**
     * userRole 10 selects the teacher-info endpoint, and any other value selects the student-info
     * one. Both send the account as it is read at call time. A transport failure is only logged.
     */
    @Override
    public void getUserInfo(final Context context, final OnMyInfoListener listener) {
        Call<MyInfoEntity> call;

        if (LoginUserMsgApplication.userRole == 10) {
            call = myInfoService.getTeacherInfo(PreferencesUtils.getAccount(context));
        } else {
            call = myInfoService.getStudentInfo(PreferencesUtils.getAccount(context));
        }

        call.enqueue(new Callback<MyInfoEntity>() {
            @Override
            public void onResponse(Call<MyInfoEntity> call, Response<MyInfoEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        //保存数据
                        PreferencesUtils.setGender(context, "");
                        // Together with the gender reset above, blanking these keys first means a
                        // key that is not overwritten below ends up empty instead of keeping an
                        // earlier value. Gender for a code other than 1 or 2 is one such key.
                        PreferencesUtils.setOrgName(context, "");
                        PreferencesUtils.setOrgCode(context, "");
                        PreferencesUtils.setSubjectCode(context, "");
                        PreferencesUtils.setSubjectName(context, "");
                        PreferencesUtils.setGradeName(context, "");

                        //学校名称
                        PreferencesUtils.setOrgName(context, response.body().data.getOrgName());
                        //学校Code
                        PreferencesUtils.setOrgCode(context, response.body().data.getOrgCode());
                        //学科Code  名称
                        PreferencesUtils.setSubjectCode(context, response.body().data.getSubjectCode());
                        PreferencesUtils.setSubjectName(context, response.body().data.getSubjectName());
                        //年级
                        PreferencesUtils.setGradeName(context, response.body().data.getGradeName());
                        //生日
                        PreferencesUtils.setBirthday(context, response.body().data.getBirthday());
                        //性别
                        if (response.body().data.getGender() == null) {
                            PreferencesUtils.setGender(context, "未设置");
                        } else {
                            // Gender codes 1 and 2 map to the two labels. Any other non-null code
                            // leaves the empty string written at the start.
                            if (response.body().data.getGender() == 1) {
                                PreferencesUtils.setGender(context, "男");
                            } else if (response.body().data.getGender() == 2) {
                                PreferencesUtils.setGender(context, "女");
                            }
                        }

                        // Teaching class name is reset and subject name is rewritten from the
                        // top-level data, so these are the final values when classList is empty.
                        PreferencesUtils.setTeachingClassName(context, "");
                        PreferencesUtils.setSubjectName(context, response.body().data.getSubjectName());

                        // Only the first class is read, and its subject name replaces the
                        // top-level one. Example: with two classes, the first class's teaching
                        // class name and subject name are stored and the second class is ignored.
                        if (response.body().data.classList.size() != 0) {
                            PreferencesUtils.setTeachingClassName(context, response.body().data.classList.get(0).getTeachingClassName());
                            PreferencesUtils.setSubjectName(context, response.body().data.classList.get(0).getSubjectName());
                        }

                        // Runs after every write above, so a listener that reads preferences sees
                        // the new profile.
                        listener.onSuccess();
                    }
                }
            }

            @Override
            public void onFailure(Call<MyInfoEntity> call, Throwable t) {
                L.d("获取信息失败");
            }
        });
    }

    /**
     * Dates are forwarded unchanged with the stored account. onSuccess gets the full body only
     * when the HTTP status and isSuccess both pass. onFailed fires only on a transport failure, so
     * a non-2xx status or a body-level failure calls neither callback.
     */
    @Override
    public void getMonthlyStudyData(final Context context, String startDate, String endDate, final OnMonthlyStudyDataListener listener) {
        myInfoService.getMonthlyStudyData(PreferencesUtils.getAccount(context), startDate, endDate).enqueue(new Callback<MonthlyStudyDataEntity>() {
            @Override
            public void onResponse(Call<MonthlyStudyDataEntity> call, Response<MonthlyStudyDataEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<MonthlyStudyDataEntity> call, Throwable t) {
                listener.onFailed();
            }
        });
    }

}
