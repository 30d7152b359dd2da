/*
 * Exposes two record-service queries as rx Observables that run on Schedulers.io() and deliver on
 * the Android main thread. The service is created in the constructor after super(context, true).
 * getSubjectList appends the stored account, while getMyLiveRecordList forwards only
 * caller-supplied values.
 */
package com.pribetia.livecenter.network.biz;

import android.content.Context;

import com.pribetia.livecenter.bean.MyLiveRecordEntity;
import com.pribetia.livecenter.bean.SubjectEntity;
import com.pribetia.livecenter.network.service.IMyLiveRecordService;
import com.pribetia.utils.PreferencesUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyLiveRecordBiz extends BaseBiz {
    IMyLiveRecordService mIMyLiveRecordService;

    public MyLiveRecordBiz(Context context) {
        super(context, true);
        // Created after the super(...) call returns, so the field is still unset while BaseBiz's
        // constructor is running.
        mIMyLiveRecordService = createService(IMyLiveRecordService.class);
    }

    public Observable<MyLiveRecordEntity> getMyLiveRecordList(String timeFlag, String termId, String subjectId,
                                                              int history, int pageNum,
                                                              String extra) {

        // All six arguments, including extra, go to the service exactly as given. Unlike
        // getSubjectList, no account lookup happens here.
        return mIMyLiveRecordService.getMyLiveRecordList(timeFlag, termId, subjectId, history, pageNum, extra)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<SubjectEntity> getSubjectList() {
        return mIMyLiveRecordService.getSubjectList(PreferencesUtils.getAccount(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
