/*
 * Fetches the number of live-course records the user has not viewed and passes it to a screen. The
 * constructor builds a MyLiveRecordBiz from the context. getLiveCourseUnViewInfo hands the biz a
 * listener that unpacks the result detail and reports either the count or a failure message.
 */
package com.pribetia.xtyk.presenter;

import android.content.Context;

import com.pribetia.xtyk.bean.retrofit.MyNotViewRecordEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.MyLiveRecordBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.view.interface4view.IMyLiveRecordView;

public class MyLiveRecordPresenter {
    private IMyLiveRecordView iMyLiveRecordView;
    private MyLiveRecordBiz mMyLiveRecordBiz;
    public MyLiveRecordPresenter(Context context, IMyLiveRecordView iMyLiveRecordView){
        this.iMyLiveRecordView = iMyLiveRecordView;
        mMyLiveRecordBiz = new MyLiveRecordBiz(context);
    }

    /**
     * 获取未观看课程数量
     * @param context
     */
    public void getLiveCourseUnViewInfo(Context context) {
        mMyLiveRecordBiz.getLiveCourseUnViewInfo(context, new OnCommonRetrofitListener<MyNotViewRecordEntity.MyNotViewRecordDetail>() {
            @Override
            public void onSuccess(MyNotViewRecordEntity.MyNotViewRecordDetail myNotViewRecordDetail) {
                // Only the unviewed number is taken from the detail. The detail must be non-null,
                // since it is dereferenced without a check.
                iMyLiveRecordView.onGetMyLiveRecordCount(myNotViewRecordDetail.getUnViewNum());
            }

            @Override
            public void onFail() {
                // A failure without a message is reported with an empty string, so the view
                // handles every failure through one method.
                iMyLiveRecordView.onGetMyLiveRecordFail("");
            }

            @Override
            public void onFail(String msg) {
                iMyLiveRecordView.onGetMyLiveRecordFail(msg);
            }
        });
    }
}
