/*
 * Wraps HeaderService so that each request, built by the Retrofit instance the study BaseBiz sets
 * up, comes back as an Observable that runs on the io scheduler and delivers on the Android main
 * thread. The account read in the constructor is sent as the session on every call, so an account
 * change after construction is not seen.
 */
package com.pribetia.xtyk.biz.retrofit.bizImpl;

import android.content.Context;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.bean.HeaderListInfoEntity;
import com.pribetia.xtyk.bean.SaveAvgResEntity;
import com.pribetia.xtyk.biz.retrofit.service.HeaderService;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HeaderBiz extends com.pribetia.study.base.BaseBiz implements HeaderService {
    private HeaderService mHeaderService;
    private Context mContext;
    private String session;

    public HeaderBiz(Context context) {
        super(context, true);
        this.mContext = context;
        session = PreferencesUtils.getAccount(mContext);
        // retrofit is the inherited field, so the superclass constructor call above has to run
        // first.
        mHeaderService = retrofit.create(HeaderService.class);
    }

    @Override
    public Observable<HeaderListInfoEntity> headerList(String sessionId, String myLevels) {
        Observable<HeaderListInfoEntity> observable = mHeaderService.headerList(session, myLevels);
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<SaveAvgResEntity> saveAvg(String sessionId, String avg) {
        Observable<SaveAvgResEntity> avgResEntityObservable = mHeaderService.saveAvg(session, avg);
        return avgResEntityObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
