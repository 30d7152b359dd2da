/*
 * Saves and reads a student's pre-class study progress for a live course through LiveBiz and
 * reports each result to an IPrevStudyView. Both methods treat a network error and a refused
 * response alike, sending a fixed failure message. Neither reads the server's own message.
 */
package com.pribetia.livecenter.network.presenter;

import android.content.Context;

import com.pribetia.livecenter.bean.CommonEntity;
import com.pribetia.livecenter.bean.LivePreStudyInfoEntity;
import com.pribetia.livecenter.network.biz.LiveBiz;
import com.pribetia.livecenter.network.interface4view.IPrevStudyView;

import rx.Observer;

public class LivePrevStudyPresenter {

    private LiveBiz liveBiz;
    private Context context;
    private IPrevStudyView iPrevStudyView;

    public LivePrevStudyPresenter(Context context, IPrevStudyView iPrevStudyView){
        this.context = context;
        liveBiz = new LiveBiz(context);
        this.iPrevStudyView = iPrevStudyView;
    }

    /**
     * Posts the status value as given; the view learns the result only through onSaveStatusSuccess
     * or onSaveStatusFail.
     */
    public void savePrevStudyStatus(int status, String liveCourseCode){
        liveBiz.savePrevStudyStatus(status, liveCourseCode).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                iPrevStudyView.onSaveStatusFail("保存进度失败");
            }

            @Override
            public void onNext(CommonEntity commonEntity) {
                if (commonEntity != null && commonEntity.isSuccess()){
                    iPrevStudyView.onSaveStatusSuccess();
                }else {
                    iPrevStudyView.onSaveStatusFail("保存进度失败");
                }
            }
        });
    }

    /**
     * isFirstTime is not sent to the server. It is captured by the observer and handed back
     * unchanged with the data in onGetPrevStudyInfo, which lets the view tell which call a result
     * belongs to.
     */
    public void getPrevStudyInfo(boolean isFirstTime, String liveCourseCode){
        liveBiz.getPrevStudyInfo(liveCourseCode).subscribe(new Observer<LivePreStudyInfoEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                iPrevStudyView.onFail("获取课前导学观看详情失败");
            }

            @Override
            public void onNext(LivePreStudyInfoEntity livePreStudyInfoEntity) {
                if (livePreStudyInfoEntity != null && livePreStudyInfoEntity.isSuccess()){
                    iPrevStudyView.onGetPrevStudyInfo(isFirstTime, livePreStudyInfoEntity.getData());
                }else {
                    iPrevStudyView.onFail("获取课前导学观看详情失败");
                }
            }
        });
    }
}
