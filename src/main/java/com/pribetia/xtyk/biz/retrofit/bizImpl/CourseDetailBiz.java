/*
 * Loads the basic information of one item by id and test type and reports the whole
 * BasicInfoEntity to an OnBasicInfoListener. The request runs asynchronously through the service
 * built in the constructor. Any outcome other than an HTTP success with a true success flag ends
 * in onFail().
 */
package com.pribetia.xtyk.biz.retrofit.bizImpl;

import android.content.Context;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.bean.retrofit.BasicInfoEntity;
import com.pribetia.xtyk.biz.retrofit.interface4biz.ICourseDetailBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnBasicInfoListener;
import com.pribetia.xtyk.biz.retrofit.service.MyMsgListService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CourseDetailBiz extends BaseBiz implements ICourseDetailBiz {

    private Context mContext;
    MyMsgListService myMsgListService;
    Retrofit retrofit;

    public CourseDetailBiz(Context context) {
        super(context);
        mContext = context;
        myMsgListService = createService(MyMsgListService.class);
    }


    @Override
    public void getBasic(Context context, final int id, int testType, final OnBasicInfoListener onBasicInfoListener) {
        // The account comes from the context passed to this call, not from the mContext stored at
        // construction.
        myMsgListService.getBasicInfo(id, testType, PreferencesUtils.getAccount(context)).enqueue(new Callback<BasicInfoEntity>() {
            @Override
            public void onResponse(Call<BasicInfoEntity> call, Response<BasicInfoEntity> response) {
                // Both conditions must hold; an HTTP success with a false flag is reported the
                // same way as a transport failure, with no message.
                if (response.isSuccessful() && response.body().isSuccess()) {
                    onBasicInfoListener.onSuccess(response.body());
                } else {
                    onBasicInfoListener.onFail();
                }
            }

            @Override
            public void onFailure(Call<BasicInfoEntity> call, Throwable t) {
                onBasicInfoListener.onFail();
            }
        });
    }
}
