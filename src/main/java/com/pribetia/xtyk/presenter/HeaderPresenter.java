/*
 * Loads the list of avatar images and saves a chosen avatar through Observables returned by
 * HeaderBiz, reporting to HeaderInfoView. Each method subscribes immediately and sets no scheduler
 * here. The thread its callbacks run on therefore depends on the Observables that HeaderBiz
 * returns.
 */
package com.pribetia.xtyk.presenter;

import android.content.Context;

import com.pribetia.xtyk.bean.HeaderListInfoEntity;
import com.pribetia.xtyk.bean.SaveAvgResEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.HeaderBiz;
import com.pribetia.xtyk.biz.retrofit.listener.HeaderInfoView;

import rx.Observable;
import rx.Observer;

public class HeaderPresenter {

    private HeaderInfoView mHeaderInfoView;
    private HeaderBiz mHeaderBiz;

    public HeaderPresenter(HeaderInfoView headerView, Context mContext) {
        this.mHeaderInfoView = headerView;
        mHeaderBiz = new HeaderBiz(mContext);
    }

    public void headerList() {
        Observable<HeaderListInfoEntity> mHeaerListInfo;
        // The current time in milliseconds, converted to a decimal string, is sent as the second
        // argument, so each call sends a new value.
        mHeaerListInfo = mHeaderBiz.headerList("", System.currentTimeMillis() + "");
        mHeaerListInfo.subscribe(new Observer<HeaderListInfoEntity>() {
            @Override
            public void onError(Throwable e) {
                // Any error reports one fixed failure text, and the Throwable itself is dropped.
                mHeaderInfoView.onFailed("获取头像失败");
            }

            @Override
            public void onNext(HeaderListInfoEntity dataInfo) {

                mHeaderInfoView.onGetHeadersSuc(dataInfo);

            }

            @Override
            public void onCompleted() {

            }
        });
    }

    public void saveAvg(String encsscipher) {
        Observable<SaveAvgResEntity> headerSaveInfo;
        // encsscipher is forwarded unchanged as the second argument.
        headerSaveInfo = mHeaderBiz.saveAvg("", encsscipher);
        headerSaveInfo.subscribe(new Observer<SaveAvgResEntity>() {
            @Override
            public void onError(Throwable e) {
                mHeaderInfoView.onFailed("修改头像失败");
            }

            @Override
            public void onNext(SaveAvgResEntity dataInfo) {

                mHeaderInfoView.onUpdateHeadersSuc(dataInfo);

            }

            // Success is reported only from onNext, so if the Observable completes without
            // emitting, the view hears nothing.
            @Override
            public void onCompleted() {

            }
        });

    }

}
